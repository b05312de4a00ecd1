/*
 * Posts a picture moment and a video moment through the server's admin side for a signed-in user.
 * It fetches them back through MomentApi to get MomentItem objects, then hands those objects to
 * each screen: the news list, a tax moment page reached by ARouter with the whole list, and detail
 * pages for the picture and the video. Each ARouter navigation only records a started intent,
 * which open() then builds into a set-up activity. Each like is checked twice: on the page's
 * counter at once, and on the server's LikeCount after waiting.
 */
package ltd.deepblue.eip.ui.activity;

import static ltd.deepblue.eip.ui.activity.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.api2.MomentApi;
import ltd.deepblue.eip.http.model.config.MomentItem;
import ltd.deepblue.eip.http.request.config.MomentsRequest;
import ltd.deepblue.wallet.R;
import server.ServerSide;
import server.StubServer;

/** Moments: the news list, a tax moment, a picture and a video moment, each of which can be liked. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void showsTheMomentsAndLikesAPictureAndAVideo() throws Exception {
        UserSteps.signedIn("13900000016");
        String img = "http://127.0.0.1:" + StubServer.httpPort() + "/img/moment.png";
        // The type-0 moment carries Images and the type-1 moment a Video; both point at the stub
        // server's image address.
        ServerSide.admin("Moment", json("{'Title':'报销小技巧','Description':'发票抬头要写全称','MomentType':0,'Images':[{'Thumbnail':'" + img + "','ImageUrl':'" + img + "'}]}"));
        ServerSide.admin("Moment", json("{'Title':'开票视频','Description':'三分钟学会开票','MomentType':1,'Video':{'Thumbnail':'" + img + "','VideoUrl':'" + img + "'}}"));
        // blockingFirst waits for the request's first emission, so the items are in hand before
        // any screen starts.
        List<MomentItem> moments = MomentApi.ServiceHolder.getService().getMoments(new MomentsRequest()).blockingFirst().getData().DataList;
        MomentItem picture = find(moments, "报销小技巧"), video = find(moments, "开票视频");

        // the news list shows the picture moments
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView newsList = news.findViewById(R.id.mRecyclerView);
        // Of the two moments, only the picture one reaches the news list.
        waitFor("the news", () -> newsList.getAdapter().getItemCount() == 1);
        assertEquals("报销小技巧", text(row(newsList, 0), R.id.tvTitle));

        // a tax moment page lists the moments it is given
        List<MomentItem> tax = new ArrayList<>(moments);
        ARouter.getInstance().build("/App/Family/TaxMomentActivity").withObject("momentItems", tax).navigation();
        Activity taxPage = open();
        RecyclerView taxList = taxPage.findViewById(R.id.recyclerView);
        assertEquals(2, taxList.getAdapter().getItemCount());
        // On this page the video moment comes first, even though the picture moment was posted
        // first.
        assertEquals("开票视频", text(row(taxList, 0), R.id.tvTitle));

        // a picture moment: its title, and a like that the server counts
        ARouter.getInstance().build("/App/Home/PictureDetailActivity").withObject("item", picture).navigation();
        Activity picturePage = open();
        RecyclerView detail = picturePage.findViewById(R.id.recyclerView);
        // On the picture page, position 1 holds the title row and position 2 the row with the like
        // button and count.
        assertEquals("报销小技巧", text(row(detail, 1), R.id.tvTitle));
        row(detail, 2).findViewById(R.id.btnLikeExt).performClick();
        // The count reads 1 at once, before the server has counted the like.
        assertEquals("1", text(row(detail, 2), R.id.tvLikeCount));
        waitFor("the picture's like", () -> likes("报销小技巧") == 1);

        // a video moment: its player, and a like that the server counts
        ARouter.getInstance().build("/App/Home/VideoDetail").withObject("item", video).navigation();
        Activity videoPage = open();
        assertEquals("三分钟学会开票", ((TextView) videoPage.findViewById(R.id.tv_moment_description)).getText().toString());
        videoPage.findViewById(R.id.btnLikeExt).performClick();
        assertEquals("1", ((TextView) videoPage.findViewById(R.id.tv_liked_count)).getText().toString());
        waitFor("the video's like", () -> likes("开票视频") == 1);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static MomentItem find(List<MomentItem> moments, String title) {
        for (MomentItem m : moments) if (title.equals(m.getTitle())) return m;
        throw new AssertionError("no moment " + title);
    }

    private static int likes(String title) {
        // Returns -1 when no moment has the title; that never equals the awaited 1, so a missing
        // row makes the wait time out rather than throw.
        for (JsonObject m : ServerSide.rows("*", "Moment")) if (title.equals(m.get("Title").getAsString())) return m.get("LikeCount").getAsInt();
        return -1;
    }

    /** Opens the screen the app just navigated to. */
    private static Activity open() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent's class name is turned into an Activity class, so the screen the
        // route resolved to is the one built; if nothing was started, next is null and this
        // throws.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // The 4000 px height lets rows up to position 2 of the detail page be bound; rows outside
        // the laid-out area have no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
