/*
 * Helpers that a crawl task uses to pull values out of fetched text: regex matches, JSON paths,
 * XPath on HTML or XML, and a truthiness test on resolved expressions. Most of them turn results
 * into strings and map failures to a fixed empty-ish string instead of throwing, so callers get ""
 * or "[]" on a bad path. JSON path reads share one configuration backed by json-smart, whose
 * arrays and objects print as JSON.
 */
package app.cache.util;

import app.task.CrawlTask;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.spi.json.JsonSmartJsonProvider;
import common.util.log.Logger;
import net.minidev.json.JSONArray;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.JSONParser;
import markup.xpath.core.HtmlParser;
import markup.xpath.core.HtmlNode;
import markup.source.HtmlSource;

import android.text.TextUtils;

import com.google.code.regexp.Matcher;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QueryUtils
{
    /** JSON paths read json-smart's own objects and arrays, whose toString is their JSON. */
    public static final Configuration JSON = Configuration.builder()
            .jsonProvider(new JsonSmartJsonProvider(JSONParser.MODE_PERMISSIVE, JSONValue.defaultReader.DEFAULT)).build();

    /**
     * Prefers a named group "out" when the pattern declares one and it matched non-empty text;
     * e.g. pattern id=(?<out>\d+) on "id=42" gives "42", while a pattern without that group gives
     * the whole match.
     */
    public static String extractMatch(Matcher matcher) {
        boolean hasOutGroup = matcher.namedPattern().groupNames().contains("out");
        if (hasOutGroup) {
            String group = matcher.group("out");
            if (TextUtils.isEmpty(group)) {
                return matcher.group();
            }
            else {
                return group;
            }
        }
        else {
            return matcher.group();
        }
    }

    /**
     * Any parse or path error yields "[]"; a scalar result such as 5 comes back as "5" and arrays
     * or objects as their JSON text.
     */
    public static String jsonPathRead(String json, String path) {
        try {
            return JsonPath.using(JSON).parse(json).read(path).toString();
        }
        catch (Exception e) {
            return "[]";
        }
    }



    /**
     * Joins every selected node's text; text and attribute nodes get a trailing newline, element
     * nodes are appended directly, and any failure gives "".
     */
    public static String xpathSelectAll(String html, String xpath){
        try {
            List<HtmlNode> nodes = HtmlParser.create(HtmlSource.fromHtml(html).getDocument().getRootNode()).selectNodes(xpath);
            StringBuilder stringBuilder = new StringBuilder();
            for (HtmlNode node: nodes) {
                if (node.isText()) {
                    stringBuilder.append(node.toString()).append("\n");
                }else if(node.isAttribute()){
                    stringBuilder.append(node.toString()).append("\n");
                }else{
                    stringBuilder.append(node.toString());
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses the input as XML rather than HTML and keeps only the first match; if nothing matches,
     * calling toString on the null node throws and "" is returned.
     */
    public static String xpathSelect(String xml, String xpath) {
        try {
            HtmlNode node = HtmlParser.create(HtmlSource.fromXml(xml).getDocument().getRootNode()).selectNode(xpath);
            Logger.log("xpath", "xpath = " + xpath);
            Logger.log("xpath", "jxNode = " + node.toString());
            if (node.isText()) {
                return node.toString();
            }
            if (node.isAttribute()) {
                return node.toString();
            }
            return node.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty expression counts as true; otherwise the value resolved by the task is false when
     * empty or, ignoring case, "0" or "false", and true for anything else, e.g. "FALSE" gives
     * false and "no" gives true. The two case numbers are String.hashCode of "0" and "false", each
     * confirmed with equals.
     */
    public static boolean isTruthy(CrawlTask task, String expression) {
        if (TextUtils.isEmpty(expression)) {
            return true;
        } else {
            expression = task.resolveValue(expression);
            if (TextUtils.isEmpty(expression)) {
                return false;
            } else {
                expression = expression.toLowerCase();
                byte index = -1;
                switch(expression.hashCode()) {
                    case 48:
                        if (expression.equals("0")) {
                            index = 0;
                        }
                        break;
                    case 97196323:
                        if (expression.equals("false")) {
                            index = 1;
                        }
                }

                if (index != 0 && index != 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Null is ignored and a close failure is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Parsing runs before the try, so malformed JSON reaches the caller, while errors while
     * reading the path give "".
     */
    public static String jsonPathSelect(String json, String jsonXpath) {
        DocumentContext jsonObjectTor = JsonPath.using(JSON).parse(json);
        Logger.log("JsonPathSelectEnd", json, jsonXpath);

        try {
            Object result = jsonObjectTor.read(jsonXpath);
            Logger.log("JsonPathSelectBengin", result.toString(), GsonUtils.toJson(result));
            Logger.log("JsonPathSelectType", result.getClass().getSimpleName());


            Object first;
            // Exact class comparison: only a JSONArray itself is unwrapped to its first element;
            // an empty array or any other result is returned via toString().
            if (result.getClass() == JSONArray.class) {
                JSONArray array = (JSONArray)result;
                if (array.size() > 0) {
                    first = array.get(0);
                    Logger.log("JsonPathSelectBengin", first.toString(), GsonUtils.toJson(first));
                    Logger.log("JsonPathSelectType", first.getClass().getSimpleName());
                }else{
                    return result.toString();
                }
            } else {
                return result.toString();
            }

            // A JSON object as first element is re-serialized through Gson; e.g. a result
            // ["x","y"] gives "x", and [{"a":1}] gives {"a":1}.
            if (first instanceof Map) {
                return GsonUtils.toJson(first);
            } else {
                return first.toString();
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * A new random type-4 UUID in its standard 36-character text form.
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }


}
