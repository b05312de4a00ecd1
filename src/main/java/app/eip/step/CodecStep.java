/*
 * Converts one task parameter with the HTML or URL codec chosen by the CodecType attribute and
 * stores the result under another parameter. parse reads the codec once from the XML. execute then
 * looks up the input value, transforms it and writes it back to the task, and any thrown exception
 * becomes a FAILURE result.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.EncodeType;
import app.task.type.TaskType;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.commons.text.StringEscapeUtils;
import org.dom4j.Element;

/**
 * 编码转换配置
 */
public class CodecStep extends Step{
    public EncodeType codecType;
    @Override
    public TaskType getType() {
        return TaskType.Codec;
    }

    @Override
    public void parse(Element script) {
        super.parse(script);
        codecType = EncodeType.fromString(attr(script,"CodecType"));
    }


    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try {
            // Input is a parameter name, not the text itself: the template is expanded first and
            // the resulting key is looked up in the task.
            String inputValue = task.lookupParam(task.expandTemplate(input));
            String outputKey = task.expandTemplate(output);
            // A null codecType makes this switch throw a NullPointerException, which the catch
            // below reports as FAILURE.
            switch(codecType){
                case HtmlEncode ->
                    task.putParam(outputKey,TextUtils.htmlEncode(inputValue));
                case HtmlDecode ->
                    task.putParam(outputKey,StringEscapeUtils.unescapeHtml4(inputValue));

                case UrlEncode ->
                    task.putParam(outputKey, URLEncoder.encode(inputValue,"utf-8"));

                case UrlDecode ->
                    task.putParam(outputKey, URLDecoder.decode(inputValue,"utf-8"));

                // Encodes only the values of a query string. Example: "q=a b&flag" becomes
                // "q=a+b&flag", and "x=a=b" has three parts so it is copied back unchanged. split
                // drops trailing empty pieces, so "a=1&" yields "a=1".
                case UrlEncodeValue -> {
                    // 按照&截断
                    String[] items = inputValue.split("&");
                    ArrayList<String[]> keyValues = new ArrayList<>();
                    for (String s : items) {
                        // The limit of -1 keeps an empty value, so "k=" gives two parts and is
                        // still treated as a key-value pair.
                        keyValues.add(s.split("=", -1));
                    }
                    // 用&连接字符串
                    StringBuilder resultUrl = new StringBuilder();
                    for (int i = 0; i < keyValues.size(); i++) {
                        String[] item = keyValues.get(i);
                        // 找到截断的字符串,按照等于号做分解
                        if (item.length == 2) {
                            resultUrl.append(item[0]).append("=");
                            resultUrl.append(URLEncoder.encode(item[1], "utf-8"));
                        } else {
                            resultUrl.append(TextUtils.join("=", item));
                        }
                        if (i < keyValues.size() - 1) {
                            resultUrl.append("&");
                        }
                    }
                    task.putParam(outputKey, resultUrl.toString());
                }
            }
        }catch (Exception e){
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + CodecStep.class.getSimpleName() + e;
            result.exception = e;
        }
        return result;
    }
}
