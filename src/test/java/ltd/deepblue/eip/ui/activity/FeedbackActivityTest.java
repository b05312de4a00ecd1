/*
 * Exercises the feedback form: an empty submit must show the hint toast, the picture grid is
 * filled through a faked picker result, and a full submit must leave one Feedback row on the
 * server. The five pictures are real PNG files written to the cache directory by picture, and
 * their paths travel back in the result intent. The submit answers asynchronously, so the test
 * steps the main looper itself until the form finishes, then reads what the server stored.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.wallet.R;
import server.ServerSide;

/** Feedback: text and up to five pictures reach the server; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Runs even after a failure, so the server brought up by the sign-in step does not outlive the
     * test.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void sendsTheTextWithFivePicturesAndRefusesEmptyText() throws Exception {
        UserSteps.signedIn("13900000017");
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // With the text still empty, the click is refused and only the toast appears; it is
        // compared with the eip_feed_back_hint string resource.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals(form.getString(R.string.eip_feed_back_hint), ShadowToast.getTextOfLatestToast());

        // the add cell opens the picker; five pictures come back and the add cell goes away
        GridView grid = form.findViewById(R.id.gridview);
        // In the empty grid, position 0 is the add cell; its child_iv image starts the picker.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.child_iv).performClick();
        // The intent started for a result is needed by receiveResult to route the reply back to
        // the form.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(SelectPictureByFeedbackActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> pictures = new ArrayList<>();
        for (int i = 0; i < 5; i++) pictures.add(picture(form, i));
        // The paths go back as a string ArrayList under intent_selected_picture. With five chosen,
        // the grid counts 5 cells and no add cell.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", pictures));
        assertEquals(5, grid.getAdapter().getCount());

        ((EditText) form.findViewById(R.id.editText)).setText("导出的表格缺少税额");
        ((EditText) form.findViewById(R.id.contactEditText)).setText("13900000017");
        form.findViewById(R.id.submit_btn).performClick();
        // the loading dialog spins until the answer, which closes the form: run the screen's tasks one at a time
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 5000 rounds of a 4 ms sleep plus one main-thread task, about 20 seconds. The
        // sleep gives worker threads time to post the server's answer.
        for (int i = 0; i < 5000 && !form.isFinishing(); i++) {
            Thread.sleep(4);
            main.runOneTask();
        }
        // Fails here if the loop ran out before the answer closed the form.
        assertTrue(form.isFinishing());
        // The first Feedback row of any user is taken; the three asserts tie it to this
        // submission.
        JsonObject sent = ServerSide.rows("*", "Feedback").get(0);
        assertEquals("导出的表格缺少税额", sent.get("ContentText").getAsString());
        assertEquals("13900000017", sent.get("Contact").getAsString());
        assertEquals(5, sent.getAsJsonArray("Pictures").size());
    }

    /** A photo on the device. */
    private static String picture(Activity context, int n) throws Exception {
        // Each picture differs by its red channel 40 * n, which is 0 to 160 for n from 0 to 4,
        // inside 0 to 255; files are photo0.png to photo4.png.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40 * n, 120, 200));
        File file = new File(context.getCacheDir(), "photo" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
