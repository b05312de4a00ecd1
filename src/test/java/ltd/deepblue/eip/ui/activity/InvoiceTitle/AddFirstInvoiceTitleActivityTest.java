/*
 * Checks the first-title screen's company lookup and save against the local server. Another
 * account first creates a company title with a taxpayer code and bank details, so the lookup has a
 * company to find. The tested user then signs in, types part of the name and picks the single
 * suggestion, and must see the taxpayer code and bank filled in. Pressing the add group must
 * create a title on the server, under this user's token, with the same name and taxpayer code.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.wallet.R;

/** The first-title screen finds a company by part of its name, fills in its details and saves it as the user's title. */
@RunWith(RobolectricTestRunner.class)
public class AddFirstInvoiceTitleActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void findsTheCompanyByNameAndSavesItsTitle() throws Exception {
        AppRun.startServer();
        // The company belongs to a different account, so the user's own title list is empty until
        // the save and the details can come only through the lookup.
        String other = ScreenSteps.other("13800000106");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + other + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,"
                + "\"TaxpayerCode\":\"91330100MA2EEEEE5X\",\"BankName\":\"招商银行\",\"BankAccount\":\"571900000020202\"}");
        String token = ScreenSteps.signIn("13800000105");

        AddFirstInvoiceTitleActivity screen = ScreenSteps.open(AddFirstInvoiceTitleActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFirstInvoiceTitleActivity.class));
        AutoCompleteTextView name = screen.findViewById(R.id.tv_unit_name);
        name.setText("深蓝");
        ScreenSteps.waitFor("the company found", () -> name.getAdapter().getCount() == 1);
        // The listener is invoked directly at position 0, the only suggestion. The test passes
        // null views and relies on the position alone.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        EditText taxpayer = screen.findViewById(R.id.tv_taxpayer);
        // The details arrive asynchronously after the pick, so the taxpayer field is polled.
        ScreenSteps.waitFor("its details", () -> "91330100MA2EEEEE5X".equals(taxpayer.getText().toString()));
        assertEquals("招商银行", ((EditText) screen.findViewById(R.id.tv_bank)).getText().toString());

        screen.findViewById(R.id.groupisAdd).performClick();
        // Saving is asynchronous, so the server is polled until this token has any title, and then
        // the first one is checked.
        ScreenSteps.waitFor("the saved title", () -> titles(token) > 0);
        JsonObject title = ScreenSteps.post("InvoiceTitle/GetInvoiceTitles", "{\"Token\":\"" + token + "\"}")
                .getAsJsonArray("Titles").get(0).getAsJsonObject();
        assertEquals("深蓝科技有限公司", title.get("Name").getAsString());
        assertEquals("91330100MA2EEEEE5X", title.get("TaxpayerCode").getAsString());
    }

    private static int titles(String token) {
        try {
            // Counts the titles for this token. Checked exceptions are wrapped so the helper can
            // be used in a waitFor lambda.
            return ScreenSteps.post("InvoiceTitle/GetInvoiceTitles", "{\"Token\":\"" + token + "\"}").getAsJsonArray("Titles").size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
