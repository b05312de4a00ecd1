/*
 * Signs in a fresh user and works through the task list the way a user would. Position 0 shows the
 * total points, and the later rows are tasks matched by title. Rating the app completes its task,
 * its reward button then appears, and tapping it credits the points. Results are checked on
 * screen, in the user's Point on the server, and in the server's Task rows. Rows are reached by
 * forcing a measure and layout tall enough to bind every item.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Tasks and points: the task list under the user's points, completing a task, picking up its reward. */
@RunWith(RobolectricTestRunner.class)
public class AllTasksActivityTest {

    private static final String PHONE = "13900000014";
    private static final String RATE_APP = "给应用评分";

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void completingATaskAndPickingUpItsRewardAddsItsPoints() throws Exception {
        UserSteps.signedIn(PHONE);
        AllTasksActivity screen = Robolectric.buildActivity(AllTasksActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for the 14 items this test expects; position 0 holds the points total, which
        // starts at "0 积分".
        waitFor("the tasks", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("0 积分", text(row(list, 0), R.id.txt_task_TotalPoint));

        // rating the app completes its task: the row now offers the reward
        row(list, RATE_APP).findViewById(R.id.txt_task_toComplete).performClick();
        // the list is rebuilt from the server's answer meanwhile: the row may be missing for a moment
        waitFor("the reward offer", () -> {
            try {
                return row(list, RATE_APP).findViewById(R.id.txt_task_getReward).getVisibility() == View.VISIBLE;
            } catch (AssertionError | NullPointerException rebuilding) {
                return false;
            }
        });

        row(list, RATE_APP).findViewById(R.id.txt_task_getReward).performClick();
        // Picking up the reward takes the total from 0 to 5 points.
        waitFor("the points", () -> text(row(list, 0), R.id.txt_task_TotalPoint).equals("5 积分"));
        assertEquals(View.VISIBLE, row(list, RATE_APP).findViewById(R.id.img_task_complete).getVisibility());
        assertEquals(5, ServerSide.user(PHONE).get("Point").getAsInt());
        // The server must hold a Task row with Type 13 and TaskStatus 3 for this user.
        assertTrue(ServerSide.rows(PHONE, "Task").stream().anyMatch(t -> t.get("Type").getAsInt() == 13 && t.get("TaskStatus").getAsInt() == 3));
    }

    private static View row(RecyclerView list, int position) {
        // An exact 720 by 20000 pixel measure and layout make room to bind every row, so
        // findViewHolderForAdapterPosition finds a holder for any current position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, String title) {
        // The search starts at 1 to skip the points row. If no title matches it throws
        // AssertionError, which the reward wait above treats as not ready.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.txt_task_title).equals(title)) return row(list, i);
        }
        throw new AssertionError("no task " + title);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
