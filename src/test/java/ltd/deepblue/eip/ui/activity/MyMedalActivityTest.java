/*
 * Opens the medal screen for a signed-in user, waits until its grid holds four medals, checks the
 * first two names and taps the second. The started intent must target MedalDetailActivity, which
 * is then built from that intent so its pager of three pages can be checked. The row helper lays
 * the grid out before reading holders.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;

/** The user's medals, and one medal's levels. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void listsTheMedalsAndOpensOnesLevels() throws Exception {
        UserSteps.signedIn("13900000015");
        MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        waitFor("the medals", () -> grid.getAdapter().getItemCount() == 4);
        assertEquals("收票达人", name(row(grid, 0)));
        assertEquals("抬头管家", name(row(grid, 1)));

        row(grid, 1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MedalDetailActivity.class.getName(), detail.getComponent().getClassName());
        MedalDetailActivity levels = Robolectric.buildActivity(MedalDetailActivity.class, detail).setup().get();
        ViewPager pager = levels.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The first page the pager has attached carries the tapped medal's name, so the detail
        // screen got its medal from the intent.
        View page = pager.getChildAt(0);
        assertEquals("抬头管家", ((TextView) page.findViewById(R.id.txt_medalName)).getText().toString());
        assertEquals("抬头管家：累计1次", ((TextView) page.findViewById(R.id.txt_medalDescription)).getText().toString());
        assertEquals("已完成 0/1", ((TextView) page.findViewById(R.id.txt_date)).getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        // Laying the grid out at 720 by 1280 px binds the visible cells so that their holders can
        // be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_medalName)).getText().toString();
    }
}
