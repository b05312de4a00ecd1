/*
 * Drives the family member list screen end to end against a server the test starts and the @After
 * stops. The test prepares a second number with ScreenSteps.other, signs in with the first and
 * creates a family, so the list opens with the creator as its only row. Each later step is checked
 * both on screen and on the server: an invite through the add screens, a card rename through the
 * long-press menu's first item, and a removal through its second item. The helpers members and
 * member read the server's member array by token. The helper name reads a row's text.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

/** The member list: add a member by name and phone, rename the member's card, remove the member. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberListActivityTest {

    /**
     * Runs whether the test passes or fails, so the server started in the test is always shut
     * down.
     */
    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void invitesByNameAndPhoneRenamesAndRemovesTheMember() throws Exception {
        AppRun.startServer();
        // The number handed to other here is the one typed into the invite form and later expected
        // as the member's MobilePhone.
        ScreenSteps.other("13800000212");
        String token = ScreenSteps.signIn("13800000211");
        // The family must exist before the list opens; its creator is then the single row the
        // first wait expects.
        ScreenSteps.post("Family/CreateFamily", "{\"Token\":\"" + token + "\",\"NickName\":\"妈妈\"}");

        FamilyMemberListActivity list = ScreenSteps.route("/App/Family/FamilyMemberListActivity", FamilyMemberListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The row count is read inside the condition, so it is checked again on each poll until
        // the creator's row appears.
        ScreenSteps.waitFor("the creator", () -> ScreenSteps.laidOut(rows).getChildCount() == 1);

        // txt_add opens AddFamilyMemberActivity, whose layout_add opens InviteBySelfActivity,
        // where the name and phone are typed.
        list.findViewById(R.id.txt_add).performClick();
        ScreenSteps.next(AddFamilyMemberActivity.class).findViewById(R.id.layout_add).performClick();
        InviteBySelfActivity invite = ScreenSteps.next(InviteBySelfActivity.class);
        ((EditText) invite.findViewById(R.id.nameEdit)).setText("儿子");
        ((EditText) invite.findViewById(R.id.phoneEdit)).setText("13800000212");
        invite.findViewById(R.id.submitButton).performClick();
        // Row 1 is the invited member because the creator holds row 0; member indexes the server's
        // array the same way.
        ScreenSteps.waitFor("the invited member in the list", () -> ScreenSteps.laidOut(rows).getChildCount() == 2);
        assertEquals("儿子", name(rows, 1));
        assertEquals("13800000212", member(token, 1, "MobilePhone"));

        // A long press opens a dialog list; item 0 is the one whose result is a new card name, and
        // item 1, used further down, removes the member.
        ScreenSteps.laidOut(rows).getChildAt(1).performLongClick();
        menuItem(0).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.ed_remarks)).setText("小明");
        card.findViewById(R.id.btn_right).performClick();
        // Both the server's NickName and the row's text must change, so the wait covers the
        // request and the list refresh.
        ScreenSteps.waitFor("the new card name", () -> "小明".equals(member(token, 1, "NickName")) && "小明".equals(name(rows, 1)));

        ScreenSteps.laidOut(rows).getChildAt(1).performLongClick();
        menuItem(1).performClick();
        // Removal asks for confirmation in a further dialog, whose btn_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        ScreenSteps.waitFor("the member removed", () -> members(token).size() == 1 && ScreenSteps.laidOut(rows).getChildCount() == 1);
    }

    private static String name(RecyclerView rows, int row) {
        return ((TextView) ScreenSteps.laidOut(rows).getChildAt(row).findViewById(R.id.txt_userName)).getText().toString();
    }

    /**
     * A fresh view is built from the latest dialog's adapter, so performClick reaches only a click
     * listener that the adapter sets on the item view itself.
     */
    private static android.view.View menuItem(int index) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        return list.getAdapter().getView(index, null, list);
    }

    private static JsonArray members(String token) {
        return ScreenSteps.family(token).getAsJsonArray("Members");
    }

    /**
     * Gives null when the index is past the end. For example, before the invite lands there is 1
     * member, and index 1 yields null. The equals checks in the waits are then false, and polling
     * goes on instead of throwing.
     */
    private static String member(String token, int index, String field) {
        JsonArray m = members(token);
        return m.size() > index ? m.get(index).getAsJsonObject().get(field).getAsString() : null;
    }
}
