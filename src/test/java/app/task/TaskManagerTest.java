/*
 * Tests of crawl tasks started through the TaskManager singleton, observed by a RecordingCallback.
 * Covers event order for a good run and for a failing step, querying and cancelling a running
 * task, and removing its cache file. Also checks that cookies survive a JSON round trip and that
 * user params are kept per platform and user until deleteCache clears them.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cache.util.CookieStore;
import app.cache.util.FileCache;
import app.task.model.CacheKey;
import app.task.model.TaskRequest;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tasks started through the TaskManager: their events, query, cancel and clean, and what they keep per task. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh callback; tearDown
     * removes it from the shared manager.
     */
    private final RecordingCallback callback = new RecordingCallback();

    @After
    public void tearDown() {
        TaskManager.getInstance().removeListener(callback);
    }

    /**
     * taskKey and label form the task's CacheKey, shown in events as "start:platform/user".
     */
    private static TaskRequest request(String xml, String platform, String user, CookieStore cookies) {
        TaskRequest request = new TaskRequest();
        request.source = xml;
        request.taskKey = platform;
        request.label = user;
        request.params = new HashMap<>();
        request.cacheRef = cookies;
        return request;
    }

    @Test
    public void eventsReachListeners() throws Exception {
        try (LoopbackPages pages = new LoopbackPages()) {
            TaskManager.getInstance().addListener(callback);
            TaskManager.getInstance().startTask(request(pages.task(
                    "<Download Output=\"list\"><Url>{host}/list</Url></Download>"
                    + "<Progress Phase=\"page\" Finished=\"1\" TotalWork=\"4\" Begin=\"0\" End=\"100\"/>"
                    + "<CrawlResult Input=\"{platform} {userId} found\"/>"), "shop", "bob", new CookieStore()));
            callback.awaitEnd();
            // Progress 1 of 4 over the range 0 to 100 gives 25.0. {platform} and {userId} are
            // filled from taskKey and label.
            assertEquals(Arrays.asList("start:shop/bob", "progress:page 25.0",
                    "crawled:shop bob found", "finish"), callback.events);
        }
    }

    @Test
    public void aStepThatThrowsFailsTheTask() throws Exception {
        try (LoopbackPages pages = new LoopbackPages()) {
            TaskManager.getInstance().addListener(callback);
            // an XSLT step without its style sheet throws
            TaskManager.getInstance().startTask(request(pages.task("<XsltTransform Input=\"x\" XPath=\"/a\"/>"
                    + "<CrawlResult Input=\"not reached\"/>"), "shop", "gail", new CookieStore()));
            callback.awaitEnd();
            // The result event releases the latch, but finish may come later, so this polls for up
            // to 2 seconds.
            for (int i = 0; i < 200 && !callback.events.contains("finish"); i++) Thread.sleep(10);
            // Code -1 marks the failed step, and the CrawlResult after it never runs.
            assertEquals(Arrays.asList("start:shop/gail", "result:-1", "finish"), callback.events);
        }
    }

    @Test
    public void aTaskIsQueriedCancelledAndItsCacheCleaned() throws Exception {
        try (LoopbackPages pages = new LoopbackPages()) {
            TaskManager manager = TaskManager.getInstance();
            manager.addListener(callback);
            manager.startTask(request(pages.task("<SetUserParam Key=\"acct\" Value=\"kept\"/><Delay Seconds=\"2\"/>"
                    + "<CrawlResult Input=\"not reached\"/>"), "mail", "carol", new CookieStore()));
            CacheKey key = new CacheKey("mail", "carol");
            while (!manager.isRunning(key)) Thread.sleep(10);
            // the task's first step writes its cache; the 2 s delay after it keeps the task running
            for (int i = 0; i < 150 && !FileCache.cacheFile(key).exists(); i++) Thread.sleep(10);
            assertFalse(manager.isRunning(new CacheKey("mail", "dave")));
            assertTrue(FileCache.cacheFile(key).exists());

            // Deleting the cache of a running task cancels it: the events end with "cancel" and no
            // "finish".
            manager.deleteCache(key);
            callback.awaitEnd();

            assertEquals(Arrays.asList("start:mail/carol", "cancel"), callback.events);
            assertFalse(FileCache.cacheFile(key).exists());
        }
    }

    @Test
    public void cookiesAndParamsPersistPerTask() throws Exception {
        try (LoopbackPages pages = new LoopbackPages()) {
            CookieStore cookies = new CookieStore();
            TaskFlow flow = new TaskFlow(pages.task("<Download Output=\"list\"><Url>{host}/login</Url></Download>"
                    + "<SetUserParam Key=\"acct\" Field=\"page\" Value=\"3\"/>"));
            CrawlTask task = flow.createTask("site", "erin", new HashMap<>(), cookies);
            assertTrue(task.runSteps(flow.getSteps()).isSuccess());

            CookieStore restored = new CookieStore();
            assertTrue(restored.importCookies(cookies.getCookiesJson()));
            // The login's cookie, with Path=/, is returned for the /api URL on the same host.
            assertEquals("sid=abc; path=/", restored.loadForRequest(HttpUrl.parse(pages.url() + "/api")).get(0).toString());

            TaskFlow later = new TaskFlow(pages.task(""));
            // A new task for the same platform and user reads the stored acct param. Another user
            // gets none, and after deleteCache erin gets none either.
            assertEquals("{\"page\":\"3\"}", later.createTask("site", "erin", new HashMap<>(), new CookieStore()).params.get("acct"));
            assertNull(later.createTask("site", "frank", new HashMap<>(), new CookieStore()).params.get("acct"));
            TaskManager.getInstance().deleteCache(new CacheKey("site", "erin"));
            assertNull(new TaskFlow(pages.task("")).createTask("site", "erin", new HashMap<>(), new CookieStore()).params.get("acct"));
        }
    }
}
