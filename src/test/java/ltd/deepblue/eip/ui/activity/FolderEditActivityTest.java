/*
 * Works through three folder operations for one phone, each checked against the server's Folder
 * rows. FolderAddActivity adds 差旅, FolderEditActivity's list leads to FolderEditNameActivity to
 * rename it 出差, and the list's first two rows are swapped through the activity's private drag
 * callback. Leaving the edit screen with back must then store Sort values that follow the order
 * shown. names reads the server side and shownIds the adapter side of these checks.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.Views;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Folders: a new one is added, renamed from the folder list, and the list's order is saved. */
@RunWith(RobolectricTestRunner.class)
public class FolderEditActivityTest {
    /**
     * Every server read in this class is filtered by this phone.
     */
    private static final String PHONE = "13800000103";

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void addsRenamesAndReordersFolders() throws Exception {
        Invoicing.userWithInvoices(PHONE);
        ARouter.getInstance().build("/App/FolderAdd").navigation(Invoicing.caller());
        FolderAddActivity add = Invoicing.next(FolderAddActivity.class);
        ((EditText) add.findViewById(R.id.editText)).setText("差旅");
        Views.tap(add.getWindow().getDecorView(), "保存");
        Invoicing.waitFor(add::isFinishing);
        // Exactly one folder may carry the name, so a duplicate created by the save also fails.
        assertEquals(1, names().values().stream().filter("差旅"::equals).count());
        Invoicing.sync();

        ARouter.getInstance().build("/App/FolderEdit").navigation(Invoicing.caller());
        FolderEditActivity edit = Invoicing.next(FolderEditActivity.class);
        RecyclerView list = edit.findViewById(R.id.RecyclerView);
        // The list is ready once its rows match the server's folder count, new folder included.
        Invoicing.waitFor(() -> Invoicing.rows(list) == names().size());
        Invoicing.row(list, 0);
        Views.tap(list, "差旅");
        FolderEditNameActivity rename = Invoicing.next(FolderEditNameActivity.class);
        ((EditText) rename.findViewById(R.id.editText)).setText("出差");
        Views.tap(rename.getWindow().getDecorView(), "保存");
        Invoicing.waitFor(rename::isFinishing);
        assertEquals(1, names().values().stream().filter("出差"::equals).count());

        // The order is taken from the adapter's data before the drag, to compare with after it.
        List<String> before = shownIds(list);
        // The callback is a private field read by reflection; renaming it in the activity makes
        // getDeclaredField throw NoSuchFieldException.
        Field drag = FolderEditActivity.class.getDeclaredField("mItemDragAndSwipeCallback");
        drag.setAccessible(true);
        Invoicing.row(list, 0);
        ItemTouchHelper.Callback dragging = (ItemTouchHelper.Callback) drag.get(edit);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
        // As ItemTouchHelper does, onMoved runs only when onMove accepts the move, here from
        // position 0 to 1.
        if (dragging.onMove(list, first, second)) dragging.onMoved(list, first, 0, second, 1, 0, 0);
        List<String> after = shownIds(list);
        // If onMove refused, the two orders are equal and this fails.
        assertNotEquals(before, after);
        // The order is saved on leaving, so the Sort values are read only after the screen
        // finishes.
        edit.onBackPressed();
        Invoicing.waitFor(edit::isFinishing);
        Map<String, Integer> sort = new HashMap<>();
        for (JsonObject f : ServerSide.rows(PHONE, "Folder")) sort.put(f.get("Id").getAsString(), f.get("Sort").getAsInt());
        // Sort counts down from the top. With three folders shown as A, B, C, the expected values
        // are 2, 1 and 0. An id missing on the server unboxes null and throws.
        for (int i = 0; i < after.size(); i++) {
            assertEquals(after.size() - 1 - i, (int) sort.get(after.get(i)));
        }
    }

    /**
     * Keyed by Id, so two folders with the same name stay as separate entries.
     */
    private static Map<String, String> names() {
        Map<String, String> names = new HashMap<>();
        for (JsonObject f : ServerSide.rows(PHONE, "Folder")) names.put(f.get("Id").getAsString(), f.get("Name").getAsString());
        return names;
    }

    /**
     * Reads the adapter's data list, not views, so rows scrolled off screen count too.
     */
    private static List<String> shownIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object f : ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((InvoiceFolderModel) f).getId());
        }
        return ids;
    }
}
