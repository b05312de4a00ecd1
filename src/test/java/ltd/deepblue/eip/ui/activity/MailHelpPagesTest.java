/*
 * Checks three help screens around the mailboxes after signing in and syncing. A web page's bridge
 * call must open the mail instructions at a URL built from the user's phone. The add-mailbox
 * safety note must open the insurance page stored by the sync. Opening a zip attachment must show
 * the file tips screen with the file's name and formatted size.
 */
package ltd.deepblue.eip.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.util.FileDownloader;
import ltd.deepblue.eip.util.FileUtils;
import ltd.deepblue.wallet.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MailHelpPagesTest {

    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The help pages around the mailboxes: a web page's "open the invoice mailbox" call shows the
     * mail instructions for the user's phone, the add-mailbox screen's safety note shows the
     * server's guarantee page, and an attachment the app can't show opens the file tips with its
     * name and size.
     */
    @Test
    public void theHelpPagesShowWhatTheServerAndTheFileHold() throws Exception {
        AppRun.startServer();
        SignIn.phone("13800000014");
        // The sync runs in the background; the safety screen later loads the insurance URL it
        // stores, so the test waits for that value.
        SyncDataUtils.syncInBackground();
        UserSteps.waitFor("the server's pages in the local store", () -> ContentQuery.getInsuranceUrl() != null);
        String pages = "http://127.0.0.1:" + StubServer.httpPort() + "/page/";

        // The URL loaded here plays no part; the test needs only the screen's "eip" JavaScript
        // interface.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", pages + "x");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        ((WebJsBridge) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("eip")).openInvoiceMailBox();
        // Calling the bridge method directly, as a page script would, must start the instructions
        // screen.
        InvoiceMailInstructionsActivity instructions = MailSteps.openStarted(InvoiceMailInstructionsActivity.class);
        // The loaded URL ends with the signed-in phone number, so the instructions page differs
        // per user.
        assertEquals(pages + "MAIL_URL13800000014", shadowOf((WebView) instructions.findViewById(R.id.webView)).getLastLoadedUrl());

        AddPersonalMailActivity add = Robolectric.buildActivity(AddPersonalMailActivity.class).setup().get();
        add.binding.safeTipsLayout.performClick();
        SafetyGuaranteeActivity safety = MailSteps.openStarted(SafetyGuaranteeActivity.class);
        assertEquals(pages + "INSURANCE_URL", shadowOf((WebView) safety.findViewById(R.id.webView)).getLastLoadedUrl());

        // A 2048-byte zip placed in the attachment directory gives openFile a real file with a
        // known name and size.
        File archive = new File(FileDownloader.createDirectory(FileDownloader.getAttachmentDir()), "receipts.zip");
        Files.write(archive.toPath(), new byte[2048]);
        FileUtils.openFile(archive.getPath());
        OpenFileTipsActivity tips = MailSteps.openStarted(OpenFileTipsActivity.class);
        assertEquals("receipts.zip", tips.mViewBinding.textView1.getText().toString());
        // The expected text comes from FileUtils.formatFileSize(2048), so the check does not
        // depend on the exact size format.
        assertEquals(FileUtils.formatFileSize(2048), tips.mViewBinding.textView2.getText().toString());
    }
}
