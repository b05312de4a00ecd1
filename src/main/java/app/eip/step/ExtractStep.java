/*
 * Turns a resolved input string into a JSON array of records, one per top-level HTML body element
 * or per JSON root element, where each record maps every configured field name to what that
 * field's selector picks out. parse fills in the input type, merge mode, selector type and the
 * Name/selector pairs from the step's XML. execute reads the input, builds the array and passes it
 * to saveResults, which either overwrites the output param or appends to the array already stored
 * there. execute must set context before saveResults runs, because saveResults reads and writes
 * params through it.
 */
package app.eip.step;

import app.cache.util.GsonUtils;
import app.cache.util.QueryUtils;
import app.task.CrawlTask;
import app.task.model.NameValuePair;
import app.task.type.ContentType;
import app.task.type.MergeMode;
import app.task.type.SelectorType;
import app.task.type.TaskType;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import org.jsoup.Jsoup;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExtractStep extends Step {

    public ContentType inputType;
    public MergeMode outputType;
    public SelectorType selectorType;
    /**
     * Ordered Name/selector pairs; each one becomes a key in every output record.
     */
    public List<NameValuePair> fields = new ArrayList<>();
    /**
     * Task of the current execute call, kept so saveResults can expand the output key and read and
     * write params.
     */
    private CrawlTask context;

    @Override
    public TaskType getType() {
        return TaskType.EipTransform;
    }

    @Override
    public void parse(org.dom4j.Element node) {
        super.parse(node);
        try {
            // A missing InputType attribute makes attribute() return null and throw here; the
            // catch leaves inputType null, and execute then reports FAILURE instead of parsing.
            inputType = ContentType.fromString(node.attribute("InputType").getValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outputType = MergeMode.fromString(node.attributeValue("OutputType"));
        selectorType = SelectorType.fromString(node.attributeValue("SelectorType"));

        // Each Field child adds one pair, with its text as the selector expression and its Name
        // attribute as the output key; two fields with the same name write one key, and the later
        // field wins.
        for (org.dom4j.Element field : node.elements("Field")) {
            NameValuePair pair = new NameValuePair();
            pair.value = field.getData().toString();
            pair.name = field.attributeValue("Name");
            this.fields.add(pair);
        }
    }

    @Override
    public StepResult execute(CrawlTask task) {
        this.context = task;
        StepResult result = StepResult.success(this, task);
        try {
            String text = task.resolveValue(input);
            if (inputType == null) {
                result.code = StepResult.StatusCode.FAILURE;
                result.message = "执行出错:" + ExtractStep.class.getSimpleName() + " 缺少或无效的InputType属性";
                return result;
            }
            switch (inputType) {
                case Html:
                    // Each direct child of the body becomes one record; for example, a body
                    // holding three div posts yields a three-element array.
                    org.jsoup.nodes.Element doc = Jsoup.parse(text).body();
                    JSONArray jsonArray = new JSONArray();

                    for (org.jsoup.nodes.Element postElement : doc.children()) {

                        JSONObject item = new JSONObject();
                        for (NameValuePair field : this.fields) {
                            // A null selectorType makes this switch throw, and the catch at the
                            // end of execute turns that into FAILURE.
                            switch (this.selectorType) {
                                case Regex: {
                                    Pattern pattern = Pattern.compile(field.value);
                                    // The pattern runs against the child's full markup, tags
                                    // included, and only the first match is kept; no match gives
                                    // an empty string.
                                    Matcher matcher = pattern.matcher(postElement.outerHtml());
                                    String val = matcher.find() ? QueryUtils.extractMatch(matcher) : "";
                                    item.put(field.name, val);
                                    break;
                                }
                                case Css: {
                                    // The child's markup is parsed again as its own document, so
                                    // the selector cannot reach sibling elements; the first hit's
                                    // outer HTML is stored, or an empty string.
                                    org.jsoup.nodes.Element el = Jsoup.parse(postElement.outerHtml()).selectFirst(field.value);
                                    item.put(field.name, el == null ? "" : el.outerHtml());
                                    break;
                                }
                                case XPath: {
                                    String el = QueryUtils.xpathSelect(postElement.outerHtml(), field.value);
                                    item.put(field.name, el);
                                    break;
                                }
                                // This returns with code -5 before saveResults, so no records from
                                // this run are stored.
                                case JsonPath:
                                    result.code = -5;
                                    result.message = "Html输入类型不持JsonPath选择器";
                                    return result;
                            }
                        }
                        jsonArray.add(item);
                    }
                    saveResults(jsonArray);
                    break;
                case Json:
                    DocumentContext jsonData = JsonPath.using(QueryUtils.JSON).parse(text);
                    JSONArray jsonDataArray;
                    // The root decides the records: an object becomes a one-element array, an
                    // array is used as is, and any other root, such as a string or number, gives
                    // no records, so an empty array is saved.
                    Object result2 = jsonData.read("$");
                    if (result2 instanceof Map) {
                        jsonDataArray = new JSONArray();
                        jsonDataArray.add(result2);
                    } else if (result2 instanceof JSONArray) {
                        jsonDataArray = (JSONArray) result2;
                    } else {
                        jsonDataArray = new JSONArray();
                    }

                    JSONArray outArray = new JSONArray();
                    for (int i = 0; i < jsonDataArray.size(); i++) {
                        JSONObject outObject = new JSONObject();
                        for (NameValuePair field : fields) {
                            switch (this.selectorType) {
                                case Regex: {
                                    // The regex runs over the element's toString form, not over
                                    // the raw input text.
                                    String str = jsonDataArray.get(i).toString();
                                    Pattern pattern = Pattern.compile(field.value);
                                    Matcher matcher = pattern.matcher(str);
                                    String val = matcher.find() ? QueryUtils.extractMatch(matcher) : "";
                                    outObject.put(field.name, val);
                                    break;
                                }
                                case Css:
                                    break;
                                case XPath:
                                    break;
                                case JsonPath: {
                                    // Each element is serialized back to JSON on its own, so a
                                    // path like $.id is applied first to {"id":1} and then to
                                    // {"id":2}, giving one record per element.
                                    String data = GsonUtils.toJson(jsonDataArray.get(i));
                                    String str = QueryUtils.jsonPathSelect(data, field.value);
                                    outObject.put(field.name, str);
                                    break;
                                }
                            }
                        }
                        outArray.add(outObject);
                    }
                    saveResults(outArray);
                    break;
            }
        } catch (Exception e) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + ExtractStep.class.getSimpleName() + e.toString();
            result.exception = e;
            e.printStackTrace();
        }

        return result;
    }

    private void saveResults(JSONArray results) {
        String outkey = context.expandTemplate(output);
        // Merge appends to an array already stored under the key: with [a] stored and [b,c]
        // extracted, the param becomes [a,b,c]. Any other mode, or a key not yet present,
        // overwrites the param with the new array.
        if (outputType == MergeMode.Merge) {
            if (context.params.containsKey(outkey)) {
                DocumentContext jsonData = JsonPath.using(QueryUtils.JSON).parse(context.lookupParam(outkey));
                // The stored value must parse to a JSON array, otherwise this cast throws and
                // execute reports FAILURE.
                JSONArray array = (JSONArray) jsonData.read("$");
                array.addAll(results);
                context.putParam(outkey, array.toJSONString());
                return;
            }
        }
        context.putParam(outkey, results.toJSONString());
    }
}
