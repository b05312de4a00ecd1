/*
 * Checks that the choose screen hands the picked title back to its callback. Two titles are
 * created for the signed-in user: a personal one and a company one with a taxpayer code. The
 * screen is launched through its companion with a callback that stores the JSON it receives. The
 * second laid-out row is tapped and next is pressed, and the stored JSON must name the company and
 * its taxpayer code.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.wallet.R;

/** A caller asks the user to choose a title; the one tapped and confirmed is handed back to it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleChooseActivityTest {

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void handsTheChosenTitleToTheCaller() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000104");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token + "\",\"Name\":\"王五\",\"UseType\":1}");
        ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token
                + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2DDDDD4X\"}");

        // AtomicReference gives the anonymous callback a holder it can write into while the
        // variable itself stays effectively final.
        AtomicReference<String> chosen = new AtomicReference<>();
        InvoiceTitleChooseActivity.Companion.launch(new InvoiceTitleChooseActivity.TitleCallback() {
            @Override
            public void onTitleSelected(String titleJson) {
                chosen.set(titleJson);
            }
        });
        InvoiceTitleChooseActivity choose = ScreenSteps.next(InvoiceTitleChooseActivity.class);
        RecyclerView rows = choose.findViewById(R.id.mRecyclerView);
        // The test polls until two row views exist, since tapping index 1 any earlier would find
        // no child there.
        ScreenSteps.waitFor("the two titles", () -> ScreenSteps.laidOut(rows).getChildCount() == 2);
        // Row 1 is expected to be the company title, which was created second.
        ScreenSteps.laidOut(rows).getChildAt(1).performClick();
        choose.findViewById(R.id.mBtnNext).performClick();

        // The result is read right after the click, so the test relies on the callback having run
        // during performClick.
        JsonObject title = JsonParser.parseString(chosen.get()).getAsJsonObject();
        assertEquals("深蓝科技有限公司", title.get("Name").getAsString());
        assertEquals("91330100MA2DDDDD4X", title.get("TaxpayerCode").getAsString());
    }
}
