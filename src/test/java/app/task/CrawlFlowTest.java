/*
 * Integration tests that build crawl tasks from task XML and check what each run leaves behind.
 * The first test feeds one task of every step type the pages at LoopbackPages can serve, runs it
 * directly with runSteps, then reads params, pdfInfos, streams, emails and the listener's events.
 * The second starts the stub server, signs in, seeds four invoices on its crawl site, runs the
 * server's own crawl config through TaskManager, then syncs until the local Invoice table holds
 * all four. The third checks that stream batches stay buffered while the server is down. The
 * @After method stops the stub server after every test.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.cache.util.CookieStore;
import app.eip.step.StepResult;

import android.database.Cursor;

import app.task.model.TaskRequest;

import java.util.Arrays;
import java.util.HashMap;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.SpiderApi;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.http.model.StreamInfo;
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A crawl task flow from its XML runs each step type against pages served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CrawlFlowTest {

    /**
     * AppRun.stopServer first waits for the app's sync and OkHttp calls on other threads to end,
     * then stops the stub server.
     */
    @After
    public void stopServer() {
        AppRun.stopServer();
    }

    /**
     * The angle brackets are written as entities because the style sheet sits inside an XML
     * attribute. It prints each mail's subject followed by ';', which gives "S1;S2;" for the
     * /mails page.
     */
    private static final String XSLT = "&lt;xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'&gt;"
            + "&lt;xsl:output method='text'/&gt;&lt;xsl:template match='/mails'&gt;&lt;xsl:for-each select='mail'&gt;"
            + "&lt;xsl:value-of select='subject'/&gt;;&lt;/xsl:for-each&gt;&lt;/xsl:template&gt;&lt;/xsl:stylesheet&gt;";

    @Test
    public void eachStepTypeRuns() throws Exception {
        try (LoopbackPages pages = new LoopbackPages()) {
            // Trace of the expected values: /login redirects to /list, so UrlName stores the final
            // URL; DataLoop runs twice over rows, so n is "2" and the second PDF gets OrderId "2";
            // Condition with Expression "1" runs its body MaxLoopCount times, so count goes 0 to
            // 3; Progress 1 of 2 gives 0.5; StartTask runs the /child XML, whose result arrives
            // before this task's CrawlResult.
            TaskFlow flow = new TaskFlow(pages.task(
                    "<Download Output=\"list\"><Url>{host}/login</Url><UrlName>landed</UrlName></Download>"
                    + "<Filter Input=\"list\" Output=\"title\" ExpressionType=\"Css\" SingleNode=\"true\">title</Filter>"
                    + "<Filter Input=\"list\" Output=\"amounts\" ExpressionType=\"XPath\">//span/text()</Filter>"
                    + "<Filter Input=\"list\" Output=\"links\" ExpressionType=\"Regex\">href=\"(?&lt;out&gt;[^\"]+)\"</Filter>"
                    + "<EipTransform Input=\"list\" Output=\"rows\" InputType=\"Html\" SelectorType=\"Regex\">"
                    + "<Field Name=\"url\">href=\"(?&lt;out&gt;[^\"]+)\"</Field></EipTransform>"
                    + "<DataLoop Input=\"rows\" DataName=\"row\" IndexName=\"i\" CountName=\"n\"><Steps>"
                    + "<Filter Input=\"row\" Output=\"url\" ExpressionType=\"JsonPath\" SingleNode=\"true\">$.url</Filter>"
                    + "<PdfInvoice Source=\"demo\" PdfUrl=\"{host}{url}\" OrderId=\"{i}\"/></Steps></DataLoop>"
                    + "<SetCookies Url=\"{host}\" Cookie=\"lang=zh\" Expression=\"1\"/>"
                    + "<Download Output=\"api\"><Url>{host}/api</Url></Download>"
                    + "<Filter Input=\"api\" Output=\"ids\" ExpressionType=\"JsonPath\">$.items[*].id</Filter>"
                    + "<EipTransform Input=\"api\" Output=\"mails\" InputType=\"Json\" SelectorType=\"JsonPath\">"
                    + "<Field Name=\"subject\">$.items[1].subject</Field></EipTransform>"
                    + "<Condition Expression=\"1\" MaxLoopCount=\"3\"><Steps>"
                    + "<Javascript Output=\"count\">{count} + 1</Javascript></Steps></Condition>"
                    + "<Delay Seconds=\"0.01\"/><Log/>"
                    + "<Codec Input=\"title\" Output=\"encoded\" CodecType=\"UrlEncode\"/>"
                    + "<SetUserParam Key=\"acct\" Field=\"last\" Value=\"{n}\"/>"
                    + "<Download Output=\"xml\"><Url>{host}/mails</Url></Download>"
                    + "<XsltTransform Input=\"xml\" Output=\"subjects\" XPath=\"/mails\" Xslt=\"" + XSLT + "\"/>"
                    + "<XmlToJson Input=\"xml\" Output=\"json\"/>"
                    + "<FileDownloader Output=\"pdf\"><Url>{host}/pdf/1.pdf</Url></FileDownloader>"
                    + "<StreamInvoice Source=\"demo\" PdfStream=\"pdf\" OrderId=\"1\" FileName=\"1.pdf\"/>"
                    + "<EmailInvoice MailId=\"m1\" Subject=\"S1\" Sender=\"shop@example.com\">"
                    + "<AttachmentName>1.pdf</AttachmentName><AttachmentUrl>{host}/pdf/1.pdf</AttachmentUrl></EmailInvoice>"
                    + "<Progress Phase=\"downloading\" Finished=\"1\" TotalWork=\"2\"/>"
                    + "<Download Output=\"childXml\"><Url>{host}/child</Url></Download>"
                    + "<StartTask Input=\"childXml\"/>"
                    + "<CrawlResult Input=\"{title}|{ids}\"/>"));
            HashMap<String, Object> params = new HashMap<>();
            // The Javascript step adds 1 to {count}, so it needs a starting number here.
            params.put("count", "0");
            CrawlTask task = flow.createTask("demo", "alice", params, new CookieStore());
            RecordingCallback callback = new RecordingCallback();
            task.setListeners(Arrays.asList(callback));

            // Steps run on this thread without TaskManager, so only events sent to the task's own
            // listeners are recorded.
            StepResult result = task.runSteps(flow.getSteps());

            assertTrue(result.message, result.isSuccess());
            assertEquals(pages.url() + "/list", task.params.get("landed"));
            assertEquals("<title>Invoices</title>", task.params.get("title"));
            assertEquals("100\n200\n", task.params.get("amounts"));
            // The Regex filter keeps only the named group "out" of each match and joins the
            // matches with newlines.
            assertEquals("/pdf/1.pdf\n/pdf/2.pdf", task.params.get("links"));
            // The JSON writer escapes each '/' as "\/".
            assertEquals("[{\"url\":\"\\/pdf\\/1.pdf\"},{\"url\":\"\\/pdf\\/2.pdf\"}]", task.params.get("rows"));
            assertEquals("2", task.params.get("n"));
            assertEquals(2, task.pdfInfos.size());
            assertEquals(pages.url() + "/pdf/2.pdf", task.pdfInfos.get(1).Url);
            assertEquals("2", task.pdfInfos.get(1).OrderId);
            // /api echoes the Cookie header it got: sid=abc comes from the login's Set-Cookie,
            // lang=zh from the SetCookies step.
            assertTrue(task.params.get("api"), task.params.get("api").contains("sid=abc"));
            assertTrue(task.params.get("api"), task.params.get("api").contains("lang=zh"));
            assertEquals("[\"m1\",\"m2\"]", task.params.get("ids"));
            // The JsonPath index is zero-based, so $.items[1] selects S2.
            assertEquals("[{\"subject\":\"S2\"}]", task.params.get("mails"));
            assertEquals("3", task.params.get("count"));
            assertEquals("%3Ctitle%3EInvoices%3C%2Ftitle%3E", task.params.get("encoded"));
            // SetUserParam stores a JSON object under the key, with the field "last" set to {n},
            // which is "2" after the loop.
            assertEquals("{\"last\":\"2\"}", task.params.get("acct"));
            assertEquals("S1;S2;", task.params.get("subjects"));
            // XmlToJson turns the id attribute into a field and the repeated mail elements into an
            // array.
            assertEquals("{\"mails\":{\"mail\":[{\"id\":\"1\",\"subject\":\"S1\"},{\"id\":\"2\",\"subject\":\"S2\"}]}}",
                    task.params.get("json"));
            // NO_WRAP keeps line breaks out of the expected Base64 text. The stream's To field
            // holds the task's user, "alice".
            String pdf = Base64.encodeToString(LoopbackPages.PDF.getBytes(), Base64.NO_WRAP);
            assertEquals(pdf, task.streams.get(0).Stream);
            assertEquals("alice", task.streams.get(0).To);
            assertEquals("m1", task.emails.get(0).InvoiceMailId);
            assertEquals(pages.url() + "/pdf/1.pdf", task.emails.get(0).Attachments.get(0).Url);
            // RecordingCallback records onError messages with the "crawled:" prefix, and these are
            // the crawl results.
            assertEquals(Arrays.asList("progress:downloading 0.5", "crawled:child ran", "crawled:<title>Invoices</title>|[\"m1\",\"m2\"]"),
                    callback.events);
        }
    }

    /** A platform's crawl config from the server finds four invoices there; they are sent in batches and the server keeps them. */
    @Test
    public void foundInvoicesReachTheServer() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000005");
        String site = "http://127.0.0.1:" + StubServer.httpPort() + "/crawl/ShopPlatform";
        CookieStore cookies = new CookieStore();
        // The client shares its cookie store with the task through cacheRef, so the login session
        // below carries over to the crawl.
        OkHttpClient web = new OkHttpClient.Builder().cookieJar(cookies).build();
        // Seeds invoices 10000001 to 10000004 with amounts 10 to 40 for the account "shopper".
        for (int i = 1; i <= 4; i++) {
            post(web, site + "/issue?account=shopper", "application/json",
                    "{\"InvoiceCode\":\"044001900111\",\"InvoiceNumber\":\"1000000" + i + "\",\"Amount\":" + i + "0}");
        }
        post(web, site + "/login", "application/x-www-form-urlencoded", "account=shopper&password=pw");
        SpiderProvider shop = null;
        // If the server lists no provider with code ShopPlatform, shop stays null and the next
        // lines throw.
        for (SpiderProvider p : SpiderApi.getService().getSpiderProviders(new GetSpiderProvidersRequest()).blockingFirst().Data) {
            if ("ShopPlatform".equals(p.Code)) shop = p;
        }
        TaskRequest request = new TaskRequest();
        request.source = shop.CrawlConfig;
        request.taskKey = shop.Code;
        request.label = "shopper";
        request.params = new HashMap<>();
        request.params.put("GetDays", "30");
        request.cacheRef = cookies;
        RecordingCallback callback = new RecordingCallback();
        // The listener is added before the start so no event is missed. It is removed in finally
        // because the TaskManager instance outlives this test.
        TaskManager.getInstance().addListener(callback);
        try {
            TaskManager.getInstance().startTask(request);
            callback.awaitEnd();
        } finally {
            TaskManager.getInstance().removeListener(callback);
        }
        assertTrue(callback.events.toString(), callback.events.contains("crawled:{\"type\":0,\"tripCount\":0,\"invoiceCount\":4}"));

        String numbers = "";
        // Each try waits 200 ms, runs a full sync, then rereads the table. It stops after 50 tries
        // or once 32 characters are read, which is four 8-digit numbers.
        for (int tries = 0; tries < 50 && numbers.length() < 32; tries++) {
            Thread.sleep(200);
            // The sync runs on its own thread and is joined, so the query below sees its finished
            // work.
            Thread sync = new Thread(() -> { try { SyncDataUtils.syncAll(); } catch (Exception e) { throw new RuntimeException(e); } });
            sync.start();
            sync.join();
            numbers = "";
            // ORDER BY makes the joined string match the fixed order in the assertion.
            try (Cursor c = SqliteDbHelper.getDatabase().rawQuery("SELECT InvoiceNumber FROM Invoice ORDER BY InvoiceNumber", null)) {
                while (c.moveToNext()) numbers += c.getString(0);
            }
        }
        assertEquals("10000001100000021000000310000004", numbers);
    }

    /** An invoice batch that the server doesn't take stays in the task's buffer for the next send. */
    @Test
    public void aBatchTheServerDoesNotTakeIsKept() throws Exception {
        // The server runs only long enough to sign in. After it stops, sending a batch cannot
        // succeed.
        AppRun.startServer();
        SignIn.phone("13900000006");
        AppRun.stopServer();
        try (LoopbackPages pages = new LoopbackPages()) {
            CrawlTask task = new TaskFlow(pages.task("")).createTask("demo", "alice", new HashMap<>(), new CookieStore());
            for (int i = 1; i <= 3; i++) {
                StreamInfo stream = new StreamInfo();
                stream.OrderId = String.valueOf(i);
                task.addStream(stream);
            }
            // The loop sleeps only while fewer than three streams are buffered, up to 50 tries of
            // 100 ms; at three it stops at once.
            for (int tries = 0; tries < 50 && task.streams.size() < 3; tries++) {
                Thread.sleep(100);
            }
            assertEquals(3, task.streams.size());
        }
    }

    private static void post(OkHttpClient web, String url, String type, String body) throws Exception {
        // The call runs synchronously and its response is closed to release the connection. The
        // status code is not checked.
        web.newCall(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(type), body)).build()).execute().close();
    }
}
