/*
 * Sends one HTTP GET or POST built from a templated URL, headers and body, and stores the response
 * text as a task parameter. parse reads the settings from child elements. execute expands them
 * against the task, reuses or builds an OkHttp client that shares the task's cookie store, and
 * follows 302 redirects itself while recording the final URL. Timeouts get their own status so
 * callers can tell them apart from other errors.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.dom4j.Element;

import common.util.log.Logger;

/**
 * 下载文本配置
 */
public class DownloadStep extends Step {

    public String url ;
    public String userAgent ;
    public String method ;
    /**
     * Cached client; clientTask records which task it was built for, so a different task gets a
     * new client with its own cookie jar.
     */
    public OkHttpClient client;
    protected CrawlTask clientTask;
    public HashMap<String,String> headers = new HashMap<>();
    public String data;
    public String referer;
    public String urlName;

    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try{
            String url = task.expandTemplate(this.url);
            Logger.info("DownLoadStep", "UrlName 1 = " + url);
            if(!TextUtils.isEmpty(url)){
                // The request URL is published under urlName before sending, and a 302 below
                // overwrites it with the redirect target.
                task.putParam(urlName,url);
            }
            // 判断Referer是否有返回值
            String referer = task.expandTemplate(this.referer);
            if(!TextUtils.isEmpty(referer)){
                // Referer and User-Agent go into the same headers map that parse filled, replacing
                // any header of that name from the Headers element.
                headers.put("Referer",referer);
            }
            // 判断UserAgent是否有返回值
            String ua = task.expandTemplate(this.userAgent);
            if(!TextUtils.isEmpty(ua)){
                headers.put("User-Agent",ua);
            }
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            for (Map.Entry<String,String> entry: headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(),entry.getValue());
            }


            //client 为空时才创建
            if(client == null || clientTask != task) {
                clientTask = task;
                client = new OkHttpClient.Builder()
                        .cookieJar(task.getCookieStore())
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .addInterceptor(chain -> {
                            Request request1 = chain.request();
                            Response response = chain.proceed(request1);
                            // 判断返回的状态，如果302，则重新发一次请求
                            if (302 == response.code() && !TextUtils.isEmpty(response.header("Location"))) {
                                String redirectUrl = response.headers().get("Location");
                                task.putParam(urlName,redirectUrl);
                                Logger.info("DownLoadStep", "UrlName 302 = " + redirectUrl );
                                // The new request copies the original method, headers and body and
                                // goes through the same client, so its interceptor runs again and
                                // a further 302 is followed too.
                                Request request2 = request1.newBuilder()
                                        .url(redirectUrl)
                                        .build();
                                response.close();
                                response = client.newCall(request2).execute();

                            }
                            return response;
                        }).connectTimeout(30,TimeUnit.SECONDS)
                        .writeTimeout(30,TimeUnit.SECONDS)
                        .readTimeout(30,TimeUnit.SECONDS)
                        .build();
            }
            // This is an exact, case-sensitive match: the default "Get", or "post", sends a GET.
            if(method.equals("POST")) {
                // A null media type sends the expanded Data text with no content type of its own.
                requestBuilder.post(RequestBody.create(null, task.expandTemplate(data)));
                Request request = requestBuilder.build();
                Response response = client.newCall(request).execute();
                saveResponse(task, response);
            }else{
                Request request = requestBuilder.get().build();
                Response response = client.newCall(request).execute();
                saveResponse(task, response);
            }


        }catch (Exception e) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + DownloadStep.class.getSimpleName() + e;
            result.exception = e;
            // Only socket timeouts, also while the body is read, get TIMEOUT. All other exceptions
            // keep FAILURE.
            if(e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException){
                result.code = StepResult.StatusCode.TIMEOUT;
            }
            Logger.info("DownLoadStep", "Exception = " + e );

        }
        return result;
    }

    /**
     * Stores the body under the raw output key without template expansion. It does so for every
     * status code, since the status is never checked, and the response is closed on both paths.
     */
    public void saveResponse(CrawlTask task,Response response){

        ResponseBody body = response.body();
        try {

            // The whole body is read into memory. An IOException fails the step.
            String resultString = body.string();
            task.putParam(this.output, resultString);
            Logger.info("DownLoadStep", "Output " + this.output + "  = " + resultString);

        } catch (IOException e) {
            e.printStackTrace();
            response.close();
            throw new RuntimeException(e);
        }
        response.close();
    }


    @Override
    public TaskType getType() {
        return TaskType.Download;
    }

    @Override
    public void parse(Element script) {
        super.parse(script);
        Element urlNode = script.element("Url");
        if(urlNode != null){
            this.url = urlNode.getStringValue();
        }
        Element userAgent = script.element("UserAgent");
        if(userAgent != null){
            this.userAgent = userAgent.getStringValue();
        }
        Element method = script.element("Method");
        if(method != null){
            this.method = method.getStringValue();
        }else{
            // Default method when the Method element is absent; execute treats anything but "POST"
            // as GET.
            this.method = "Get";
        }
        Element updateCookies = script.element("UpdateCookies");
        if(updateCookies != null){
            Boolean.valueOf(updateCookies.getStringValue()).booleanValue();
        }
        Element urlName = script.element("UrlName");
        if(urlName != null){
            this.urlName = urlName.getStringValue();
        }else{
            // Parameter key that execute and the redirect interceptor write the URL to when no
            // UrlName is given.
            this.urlName = "url";
        }
        Element referer = script.element("Referer");
        if(referer != null){
            this.referer = referer.getStringValue();
        }
        Element data = script.element("Data");
        if(data!=null){
            this.data = data.getStringValue();
        }
        Element headers = script.element("Headers");
        if(headers != null){
            List<Element> parameters = headers.elements("Parameter");
            for (Element ele: parameters) {
                // Each Parameter child adds one header keyed by its Name attribute; if a name
                // repeats, the last value wins.
                this.headers.put(ele.attributeValue("Name"), ele.getText());
            }
        }

    }
}
