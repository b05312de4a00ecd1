/*
 * Runs the family-creation screen against the test server. A newly signed-in user types a nickname
 * and submits, and the test then finds that nickname in two places: in the member list the app
 * opens next, and in the family record the server returns for the user's token.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

/** Creating a family under a chosen name opens its member list, with the user as its one member. */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void createsTheFamilyAndListsTheUserAsItsMember() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000201");

        CreateFamilyActivity create = ScreenSteps.route("/App/Family/CreateFamilyActivity", CreateFamilyActivity.class);
        ((EditText) create.findViewById(R.id.nickNameInput)).setText("爸爸");
        create.findViewById(R.id.createButton).performClick();

        FamilyMemberListActivity members = ScreenSteps.next(FamilyMemberListActivity.class);
        RecyclerView rows = members.findViewById(R.id.recyclerView);
        // The member list fills asynchronously, so the test polls until a layout pass gives
        // exactly one row before it reads row 0.
        ScreenSteps.waitFor("one member", () -> ScreenSteps.laidOut(rows).getChildCount() == 1);
        assertEquals("爸爸", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_userName)).getText().toString());
        JsonObject family = ScreenSteps.family(token);
        assertEquals("爸爸", family.getAsJsonArray("Members").get(0).getAsJsonObject().get("NickName").getAsString());
    }
}
