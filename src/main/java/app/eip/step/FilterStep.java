/*
 * Applies one regex, XPath, JsonPath or CSS expression to a task param and writes the selection to
 * another param. parse reads the expression from the element text and takes the SingleNode and
 * ExpressionType attributes. execute expands the input key, output key and expression as
 * templates, looks up the input value and writes either the first hit or all hits. Any exception
 * during execute, including an unset expression type, is reported as FAILURE.
 */
package app.eip.step;

import app.cache.util.QueryUtils;
import app.task.CrawlTask;
import app.task.type.SelectorType;
import app.task.type.TaskType;

import org.jsoup.Jsoup;

import android.text.TextUtils;
import android.util.Log;

import com.google.code.regexp.Matcher;
import com.google.code.regexp.Pattern;

import java.util.ArrayList;

public class FilterStep extends Step {
    public Boolean singleNode = false;
    public SelectorType expressionType;
    public String          expression;

    @Override
    public TaskType getType() {
        return TaskType.Filter;
    }

    @Override
    public void parse(org.dom4j.Element node) {
        super.parse(node);
        this.expression = node.getText();
        try {
            // Only the exact text true turns on single mode; a missing attribute throws here and
            // falls back to false.
            this.singleNode = node.attribute("SingleNode").getValue().equals("true");
        } catch (Exception ex) {
            this.singleNode = false;
        }
        // ExpressionType must be present, because a missing attribute throws out of parse; an
        // unrecognized value leaves expressionType null, which makes execute fail.
        String filterExpressionType = node.attribute("ExpressionType").getValue();
        if (!TextUtils.isEmpty(filterExpressionType)) {
            switch (filterExpressionType) {
                case "JsonPath":
                    this.expressionType = SelectorType.JsonPath;
                    break;

                case "Css":
                    this.expressionType = SelectorType.Css;
                    break;

                case "XPath":
                    this.expressionType = SelectorType.XPath;
                    break;

                case "Regex":
                    this.expressionType = SelectorType.Regex;
                    break;
            }
        }
    }
    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        String filterInput, filterOutput, filterExpression;
        try {
            // The expanded input names a param, and the expression runs on that param's value, not
            // on the name.
            filterInput = task.lookupParam(task.expandTemplate(this.input));
            filterOutput = task.expandTemplate(this.output);
            filterExpression = task.expandTemplate(this.expression);
            switch (this.expressionType) {
                case Regex: {
                    Pattern pattern = Pattern.compile(filterExpression);
                    Matcher matcher = pattern.matcher(filterInput);
                    if (this.singleNode) {
                        // With no match the output param is not written, so any earlier value
                        // under that key remains.
                        if (matcher.find()) {

                            task.putParam(filterOutput, QueryUtils.extractMatch(matcher));
                        }
                    } else {
                        ArrayList<String> matches = new ArrayList<>();
                        while (matcher.find()) {
                            matches.add(QueryUtils.extractMatch(matcher));
                        }
                        // All matches are joined with newlines, so hits a and b give a, a newline,
                        // then b; no match stores an empty string.
                        task.putParam(filterOutput, TextUtils.join("\n", matches));
                    }
                    break;
                }
                case XPath:
                    if (this.singleNode) {
                        task.putParam(filterOutput, QueryUtils.xpathSelect(filterInput, filterExpression));
                    } else {
                        task.putParam(filterOutput, QueryUtils.xpathSelectAll(filterInput, filterExpression));
                    }
                    break;
                case JsonPath:
                    if (this.singleNode) {
                        String filterValue = QueryUtils.jsonPathSelect(filterInput, filterExpression);
                        task.putParam(filterOutput, filterValue);
                    } else {
                        task.putParam(filterOutput, QueryUtils.jsonPathRead(filterInput, filterExpression));
                    }
                    break;
                case Css:
                    // The input is parsed as a full HTML document before selecting.
                    org.jsoup.nodes.Element fd = Jsoup.parse(filterInput);
                    if (this.singleNode) {
                        org.jsoup.nodes.Element el = fd.selectFirst(filterExpression);
                        // Unlike the regex case, no match here stores an empty string.
                        task.putParam(filterOutput, el == null ? "" : el.outerHtml());
                    } else {
                        org.jsoup.select.Elements list = fd.select(filterExpression);
                        StringBuilder builder = new StringBuilder();
                        for (org.jsoup.nodes.Element data : list) {
                            // Matched elements are joined with no separator, so two matched links
                            // come back as two anchor tags side by side.
                            builder.append(data.outerHtml());
                        }
                        task.putParam(filterOutput, builder.toString());
                     }
                    break;
            }

        } catch (Exception ex) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + FilterStep.class.getSimpleName() + ex.toString();
            result.exception = ex;
            android.util.Log.w("Filter", "Execute", ex);
        }
        return result;
    }
}
