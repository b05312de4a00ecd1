/*
 * Checks against the local server that a remark typed on the invoice title remark screen is saved
 * there. A title is created through the API and handed to the screen through the router. The test
 * then checks the name the screen shows, saves a remark, and reads the title back from the server
 * to find that remark on it.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.wallet.R;

/** The remark screen shows the title's name and saves the remark typed for it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleRemarkActivityTest {

    /**
     * Runs after the test even when an assertion fails, so the server started inside the test is
     * always stopped.
     */
    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void savesTheRemark() throws Exception {
        AppRun.startServer();
        String token = ScreenSteps.signIn("13800000103");
        JsonObject saved = ScreenSteps.post("InvoiceTitle/CreateInvoiceTitle", "{\"Token\":\"" + token
                + "\",\"Name\":\"深蓝科技有限公司\",\"UseType\":0,\"TaxpayerCode\":\"91330100MA2CCCCC3X\"}").getAsJsonObject("Data");
        InvoiceTitleModel model = new InvoiceTitleModel();
        // Only the server-issued Id and the name are filled in; the Id is what links the saved
        // remark to the title created above.
        model.Id = saved.get("Id").getAsString();
        model.Name = "深蓝科技有限公司";

        ARouter.getInstance().build("/App/InvoiceTitle/InvoiceTitleRemark").withObject(InvoiceTitleRemarkActivity.DATA_NAME, model).navigation();
        InvoiceTitleRemarkActivity remark = ScreenSteps.next(InvoiceTitleRemarkActivity.class);
        assertEquals("深蓝科技有限公司", ((TextView) remark.findViewById(R.id.mTvInvoiceTitleName)).getText().toString());
        ((EditText) remark.findViewById(R.id.tv_remarks)).setText("报销用");
        remark.findViewById(R.id.mBtnSave).performClick();
        // The save completes out of step with the click, so the server is queried only once the
        // screen is finishing.
        ScreenSteps.waitFor("the remark saved", remark::isFinishing);
        // Index 0 is taken as the title created above, the only one this test creates for this
        // user.
        JsonObject title = ScreenSteps.post("InvoiceTitle/GetInvoiceTitles", "{\"Token\":\"" + token + "\"}")
                .getAsJsonArray("Titles").get(0).getAsJsonObject();
        assertEquals("报销用", title.get("Remark").getAsString());
    }
}
