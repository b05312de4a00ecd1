package app.eip.step;

import app.cache.util.GsonUtils;
import app.cache.util.QueryUtils;
import app.task.CrawlTask;
import app.task.model.NameValuePair;
import app.task.type.ContentType;
import app.task.type.MergeMode;
import app.task.type.SelectorType;
import app.task.type.TaskType;

import common.jsonpath.core.JsonDocument;
import common.jsonpath.core.JsonPathFactory;
import jsonlib.core.model.JsonArray;
import jsonlib.core.model.JsonObject;
import htmllib.parser.HtmlSource;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

import java.util.ArrayList;
import java.util.List;

public class ExtractStep extends Step {

    public ContentType inputType;
    public MergeMode outputType;
    public SelectorType selectorType;
    public List<NameValuePair> fields = new ArrayList<>();
    private CrawlTask context;

    @Override
    public TaskType getType() {
        return TaskType.EipTransform;
    }

    @Override
    public void parse(org.dom4j.Element node) {
        super.parse(node);
        try {
            inputType = ContentType.fromString(node.attribute("InputType").getValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outputType = MergeMode.fromString(node.attributeValue("OutputType"));
        selectorType = SelectorType.fromString(node.attributeValue("SelectorType"));

        for (org.dom4j.Element field : (List<org.dom4j.Element>) node.elements("Field")) {
            NameValuePair pair = new NameValuePair();
            pair.value = field.getData().toString();
            pair.name = field.attributeValue("Name");
            this.fields.add(pair);
        }
    }

    @Override
    public StepResult execute2(CrawlTask task) {
        this.context = task;
        StepResult result = StepResult.success(this, task);
        try {
            String text = task.resolveValue(input);
            switch (inputType) {
                case Html:
                    org.jsoup.nodes.O0000Oo0_2 doc = HtmlSource.parse(text).O000OO00();
                    JsonArray jsonArray = new JsonArray();

                    for (org.jsoup.nodes.O0000o00_2 postElement : doc.O0000oO()) {

                        JsonObject item = new JsonObject();
                        for (NameValuePair field : this.fields) {
                            switch (this.selectorType) {
                                case Regex: {
                                    Pattern pattern = Pattern.compile(field.value);
                                    Matcher matcher = pattern.matcher(postElement.O0000OoO());
                                    String val = QueryUtils.extractMatch(matcher);
                                    item.putField(field.name, val);
                                    break;
                                }
                                case Css: {
                                    org.jsoup.nodes.O0000o00_2 el = HtmlSource.parse(postElement.O0000OoO()).O0000Oo(field.value);
                                    item.putField(field.name, el == null ? "" : el.O0000OoO());
                                    break;
                                }
                                case XPath: {
                                    String el = QueryUtils.xpathSelect(postElement.O0000OoO(), field.value);
                                    item.putField(field.name, el);
                                    break;
                                }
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
                    JsonDocument jsonData = JsonPathFactory.parse(text);
                    JsonArray jsonDataArray;
                    Object result2 = jsonData.read("$");
                    if (result2 instanceof JsonObject) {
                        jsonDataArray = new JsonArray();
                        jsonDataArray.add(result2);
                    } else if (result2 instanceof JsonArray) {
                        jsonDataArray = (JsonArray) result2;
                    } else {
                        jsonDataArray = new JsonArray();
                    }

                    JsonArray outArray = new JsonArray();
                    for (int i = 0; i < jsonDataArray.size(); i++) {
                        JsonObject outObject = new JsonObject();
                        for (NameValuePair field : fields) {
                            switch (this.selectorType) {
                                case Regex: {
                                    String str = jsonDataArray.get(i).toString();
                                    Pattern pattern = Pattern.compile(field.value);
                                    Matcher matcher = pattern.matcher(str);
                                    String val = QueryUtils.extractMatch(matcher);
                                    outObject.putField(field.name, val);
                                    break;
                                }
                                case Css:
                                    break;
                                case XPath:
                                    break;
                                case JsonPath: {
                                    String data = GsonUtils.toJson2(jsonDataArray.get(i));
                                    String str = QueryUtils.jsonPathSelect(data, field.value);
                                    outObject.putField(field.name, str);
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

    private void saveResults(JsonArray results) {
        String outkey = context.expandTemplate(output);
        if (outputType == MergeMode.Merge) {
            if (context.params.containsKey(outkey)) {
                JsonDocument jsonData = JsonPathFactory.parse(context.importCookies(outkey));
                JsonArray array = (JsonArray) jsonData.read("$");
                array.addAll(results);
                context.addCookies(outkey, array.toJSONString());
                return;
            }
        }
        context.addCookies(outkey, results.toJSONString());
    }
}
