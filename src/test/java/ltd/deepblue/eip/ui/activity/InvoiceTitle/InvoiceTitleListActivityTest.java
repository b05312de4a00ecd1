/*
 * Tests the title list screen against the local server. The first test creates a default personal
 * title and a company title. Through each row's long-press dialog it makes the company the default
 * and deletes the personal title, checking both the server's list and the rows shown. The second
 * test starts with no titles, adds one through 新增 and the add screen, then opens that screen
 * through the edit route with the saved model and renames it. The list must show the new name and
 * the server must still hold a single title.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.ui.activity.AddInvoiceHeaderActivity;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.wallet.R;

/** The title list: the user's titles from the server, a long press to set one as default, and to delete one; 新增 and the edit route. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleListActivityTest {

    /** ARouter takes its context once a JVM, from the first test's application: the screens' own navigation() is to start from this test's. */
    @Before
    public void routeFromThisApp() throws Exception {
        // The router's internal class holds the context in a static field, so it is replaced here
        // by reflection, with null as the target for a static set.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void listsTheTitlesSetsTheDefaultAndDeletesOne() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000101");
        // The personal title starts as the default, so moving the default to the company can be
        // seen on both titles.
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token + "\",\"Name\":\"张三\",\"UseType\":1,\"IsDefault\":true}");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2AAAAA1X\"}");

        InvoiceTitleListActivity screen = ScreenSteps.route("/App/InvoiceTitle/ListActivity", InvoiceTitleListActivity.class);
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        ScreenSteps.waitFor("the two titles", () -> ScreenSteps.laidOut(rows).getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.tv_name) != null);
        assertEquals("深蓝科技有限公司", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // A long press on row 1, the company title, opens the menu dialog. Items are chosen by
        // position: 0 sets the default and 1 deletes.
        ScreenSteps.laidOut(rows).getChildAt(1).performLongClick();
        menuItem(0).performClick();
        ScreenSteps.waitFor("the company title as default", () -> isDefault(token, "深蓝科技有限公司"));
        // Only one title stays default: the personal title loses the flag once the company gains
        // it.
        assertTrue(!isDefault(token, "张三"));

        // Row 0 is the personal title. It is deleted after its confirm dialog's right button is
        // pressed.
        ScreenSteps.laidOut(rows).getChildAt(0).performLongClick();
        menuItem(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Both the server and the screen must drop to one title, which confirms the list reloads
        // after the delete.
        ScreenSteps.waitFor("one title left", () -> titles(token).size() == 1 && ScreenSteps.laidOut(rows).getChildCount() == 1);
        assertEquals("深蓝科技有限公司", titles(token).get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void newOpensTheAddScreenAndTheEditRouteOpensTheTitleFilledIn() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000107");
        InvoiceTitleListActivity screen = ScreenSteps.route("/App/InvoiceTitle/ListActivity", InvoiceTitleListActivity.class);
        Views.tap(screen.getWindow().getDecorView(), "新增");

        AddInvoiceHeaderActivity add = ScreenSteps.next(AddInvoiceHeaderActivity.class);
        ((EditText) add.findViewById(R.id.ed_person_name)).setText("王五");
        ((EditText) add.findViewById(R.id.ed_telphone)).setText("13800000107");
        ((EditText) add.findViewById(R.id.ed_email_person)).setText("wangwu@example.com");
        add.findViewById(R.id.btn_save).performClick();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // firstName stays null until exactly one row is bound, so this wait covers both the list's
        // refresh and the row's text.
        ScreenSteps.waitFor("the new title in the list", () -> "王五".equals(firstName(rows)));

        // The server's JSON for the saved title is turned into the model that the edit route
        // carries as its "data" object.
        InvoiceTitleModel saved = GsonUtils.fromJson(titles(token).get(0).toString(), InvoiceTitleModel.class);
        ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").withObject("data", saved).navigation();
        AddInvoiceHeaderActivity edit = ScreenSteps.next(AddInvoiceHeaderActivity.class);
        EditText name = edit.findViewById(R.id.ed_person_name);
        assertEquals("王五", name.getText().toString());
        assertEquals("wangwu@example.com", ((EditText) edit.findViewById(R.id.ed_email_person)).getText().toString());
        name.setText("王五六");
        edit.findViewById(R.id.btn_save).performClick();
        ScreenSteps.waitFor("the edited title in the list", () -> "王五六".equals(firstName(rows)));
        // The edit must change the existing title rather than add a second one, so the server
        // still holds exactly one.
        assertEquals(1, titles(token).size());
        assertEquals("王五六", titles(token).get(0).getAsJsonObject().get("Name").getAsString());
    }

    private static String firstName(RecyclerView rows) {
        // Returns null unless exactly one row is laid out and bound, which makes it usable as a
        // poll condition that fails until the list settles.
        if (ScreenSteps.laidOut(rows).getChildCount() != 1 || rows.getChildAt(0).findViewById(R.id.tv_name) == null) return null;
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    private static android.view.View menuItem(int index) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView list = menu.findViewById(R.id.dialog_list_view);
        // The item's view is built from the dialog list's adapter. A click on it reaches only a
        // listener the adapter sets on that view, never a ListView item-click listener.
        return list.getAdapter().getView(index, null, list);
    }

    private static JsonArray titles(String token) {
        try {
            // Request errors are wrapped in RuntimeException, so the helper can be called inside
            // lambdas.
            return ScreenSteps.post("InvoiceTitle/GetInvoiceTitles", "{\"Token\":\"" + token + "\"}").getAsJsonArray("Titles");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isDefault(String token, String name) {
        // Returns the IsDefault flag of the first title with this name. When no title matches it
        // returns false, so a deleted title reads as not default.
        for (com.google.gson.JsonElement t : titles(token)) {
            JsonObject o = t.getAsJsonObject();
            if (name.equals(o.get("Name").getAsString())) {
                return o.get("IsDefault").getAsBoolean();
            }
        }
        return false;
    }
}
