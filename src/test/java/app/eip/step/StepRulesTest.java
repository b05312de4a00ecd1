/*
 * Runs short lists of steps through a task flow and checks the params they leave behind. task()
 * wraps an XML Steps fragment in a Task and creates a task with the given key and value pairs.
 * run() executes every top-level step, and each test asserts on the result's success and on
 * task.params. The tests cover template expansion, how Condition and DataLoop loop and stop, how
 * cookie and query pieces without a value are handled, and Filter selection by regex, XPath, JSON
 * path and CSS.
 */
package app.eip.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.cache.util.CookieStore;
import app.task.CrawlTask;
import app.task.LoopbackPages;
import app.task.TaskFlow;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the steps follow: templates, loops and their limits, filters. */
@RunWith(RobolectricTestRunner.class)
public class StepRulesTest {

    private static CrawlTask task(String steps, String... params) {
        HashMap<String, Object> values = new HashMap<>();
        // params alternate between key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) values.put(params[i], params[i + 1]);
        TaskFlow flow = new TaskFlow("<Task Id=\"1\" Name=\"rules\" CookieUrl=\"\"><Steps>" + steps + "</Steps></Task>");
        // The platform "rules" and user "user" are what {platform}/{userId} expands to in the
        // template test.
        return flow.createTask("rules", "user", values, new CookieStore());
    }

    private static StepResult run(CrawlTask task) {
        return task.runSteps(task.taskFlow.getSteps());
    }

    @Test
    public void templatesFillNamesJsonPathsAndRandoms() {
        CrawlTask task = task("", "name", "alice", "acct", "{\"page\":3,\"tags\":[\"a\",\"b\"]}");
        // An unknown name is left as its literal text in braces.
        assertEquals("alice-{missing}", task.expandTemplate("{name}-{missing}"));
        // {acct$.page} applies a JSON path to the acct param. For an array result only the first
        // item is used, so tags ["a","b"] gives "a" and the whole template gives "p3 a".
        assertEquals("p3 a", task.expandTemplate("p{acct$.page} {acct$.tags}"));
        assertEquals("alice", task.resolveValue("name"));
        // {random} expands to a fraction written as 0 followed by digits.
        assertTrue(task.expandTemplate("{random}").matches("0\\.\\d+"));
        assertEquals("rules/user", task.expandTemplate("{platform}/{userId}"));
    }

    @Test
    public void conditionLoopsWhileTrueUpToItsLimit() {
        // The first loop runs while more is true: count goes to 1, 2, then 3, and 3 < 3 sets more
        // to "false", well before the limit of 10. The second loop's expression is always 1, so
        // only MaxLoopCount 2 stops it, leaving other at 2. &lt; is the XML escape for <.
        CrawlTask task = task("<Condition Expression=\"{more}\" MaxLoopCount=\"10\"><Steps>"
                + "<Javascript Output=\"count\">{count} + 1</Javascript>"
                + "<Javascript Output=\"more\">{count} &lt; 3</Javascript></Steps></Condition>"
                + "<Condition Expression=\"1\" MaxLoopCount=\"2\"><Steps>"
                + "<Javascript Output=\"other\">{other} + 1</Javascript></Steps></Condition>", "count", "0", "more", "1", "other", "0");
        assertTrue(run(task).isSuccess());
        // Step outputs are stored as strings, which is why the asserts compare against "3" and
        // "false".
        assertEquals("3", task.params.get("count"));
        assertEquals("false", task.params.get("more"));
        assertEquals("2", task.params.get("other"));
    }

    @Test
    public void dataLoopStopsOnItsExpressionOrAFailedStep() {
        // seen collects "a" and then "b". After "b", go turns false and the loop stops before "c".
        // The index param ends at 2, while the count param holds the input's length, 3, even
        // though only two items ran.
        CrawlTask task = task("<DataLoop Input=\"items\" DataName=\"item\" IndexName=\"i\" CountName=\"n\" Expression=\"{go}\"><Steps>"
                + "<Javascript Output=\"seen\">'{seen}' + '{item}'</Javascript>"
                + "<Javascript Output=\"go\">'{item}' != 'b'</Javascript></Steps></DataLoop>",
                "items", "[\"a\",\"b\",\"c\"]", "go", "1", "seen", "");
        assertTrue(run(task).isSuccess());
        assertEquals("ab", task.params.get("seen"));
        assertEquals("2", task.params.get("i"));
        assertEquals("3", task.params.get("n"));

        // The second script fails on the first item, so the loop and the run fail, while last
        // keeps the "a" that the earlier step wrote.
        CrawlTask failing = task("<DataLoop Input=\"items\" DataName=\"item\"><Steps>"
                + "<Javascript Output=\"last\">'{item}'</Javascript><Javascript>{item}.oops()</Javascript></Steps></DataLoop>",
                "items", "[\"a\",\"b\"]");
        assertFalse(run(failing).isSuccess());
        assertEquals("a", failing.params.get("last"));
    }

    @Test
    public void piecesWithoutAValueAreSkippedInCookiesAndKeptInQueries() {
        // The HttpOnly piece has no value, so it is dropped from the stored cookie and path=/
        // appears in its place; the result is a JSON list in "cookies". UrlEncodeValue keeps "a="
        // despite its empty value and encodes only values, turning the space into +.
        CrawlTask task = task("<SetCookies Url=\"http://h.example/\" Cookie=\"sid=1; HttpOnly\" Expression=\"1\"/>"
                + "<Codec Input=\"q\" Output=\"o\" CodecType=\"UrlEncodeValue\"/>", "q", "a=&b=1 2");
        assertTrue(run(task).isSuccess());
        assertEquals("[{\"Url\":\"http://h.example/\",\"Cookie\":\"sid=1; path=/\"}]", task.params.get("cookies"));
        assertEquals("a=&b=1+2", task.params.get("o"));
    }

    @Test
    public void filtersSelectByRegexXPathJsonPathAndCss() {
        // &gt; and &lt; decode to the regex span>(?<out>\d+). With SingleNode that regex yields
        // its named group's first match, "100". Without SingleNode all full matches are joined by
        // newlines. XPath attribute values each end with a newline. An XPath element, and CSS
        // matches joined with no separator, come out as outer HTML. A SingleNode JSON path takes
        // the first match, and objects are written back as JSON.
        CrawlTask task = task("<Filter Input=\"page\" Output=\"first\" ExpressionType=\"Regex\" SingleNode=\"true\">span&gt;(?&lt;out&gt;\\d+)</Filter>"
                + "<Filter Input=\"page\" Output=\"spans\" ExpressionType=\"Regex\">&lt;span&gt;\\d+</Filter>"
                + "<Filter Input=\"page\" Output=\"hrefs\" ExpressionType=\"XPath\">//a/@href</Filter>"
                + "<Filter Input=\"page\" Output=\"link\" ExpressionType=\"XPath\" SingleNode=\"true\">//div[2]/a</Filter>"
                + "<Filter Input=\"page\" Output=\"names\" ExpressionType=\"Css\">div.inv a</Filter>"
                + "<Filter Input=\"json\" Output=\"id\" ExpressionType=\"JsonPath\" SingleNode=\"true\">$.items[*].id</Filter>"
                + "<Filter Input=\"json\" Output=\"item\" ExpressionType=\"JsonPath\" SingleNode=\"true\">$.items[1]</Filter>",
                "page", LoopbackPages.LIST, "json", "{\"items\":[{\"id\":\"m1\"},{\"id\":\"m2\"}]}");
        assertTrue(run(task).isSuccess());
        assertEquals("100", task.params.get("first"));
        assertEquals("<span>100\n<span>200", task.params.get("spans"));
        assertEquals("/pdf/1.pdf\n/pdf/2.pdf\n", task.params.get("hrefs"));
        assertEquals("<a href=\"/pdf/2.pdf\">B</a>", task.params.get("link"));
        assertEquals("<a href=\"/pdf/1.pdf\">A</a><a href=\"/pdf/2.pdf\">B</a>", task.params.get("names"));
        assertEquals("m1", task.params.get("id"));
        assertEquals("{\"id\":\"m2\"}", task.params.get("item"));
    }
}
