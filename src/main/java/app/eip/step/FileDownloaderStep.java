package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import common.log.core.Logger;

import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ltd.deepblue.eip.util.Base64Codec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloaderStep extends DownloadStep {
    @Override
    public StepResult execute2(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try {
            String downloadUrl = task.expandTemplate(this.url);
            Logger.log("FileDownloaderStep", "UrlName 1 = " + downloadUrl);
            if (!TextUtils.isEmpty(downloadUrl)) {
                task.addCookies(urlName, downloadUrl);
            }
            String refer = task.expandTemplate(this.referer);
            if (!TextUtils.isEmpty(refer)) {
                headers.put("Referer", refer);
            }

            String tagUserAgent = task.expandTemplate(this.userAgent);
            if (!TextUtils.isEmpty(tagUserAgent)) {
                headers.put("User-Agent", tagUserAgent);
            }

            Request.Builder builder = new Request.Builder().url(downloadUrl);
            for (Map.Entry<String, String> head : headers.entrySet()) {
                builder.O000000o(head.getKey(), head.getValue());
            }

            if (null == client) { //一直用一个
                client = new OkHttpClient.Builder()
                        .O000000o(task.getCookiesJson())
                        .O000000o(false)
                        .O00000Oo(false)
                        .O000000o(chain -> {
                            Response originalResponse = chain.proceed(chain.request());
                            int code = originalResponse.code();
                            // follow 302/307 redirects manually and record the new location
                            if (302 == code || 307 == code) {
                                if (!TextUtils.isEmpty(originalResponse.header("Location"))) {
                                    String tagUrlName = originalResponse.headers().get("Location");
                                    task.addCookies(urlName, tagUrlName);
                                    Logger.log("FileDownloaderStep", "UrlName 302 = " + tagUrlName);
                                    Request request1 = chain.request().newBuilder().url(tagUrlName).build();
                                    originalResponse = client.newCall(request1).execute();
                                }
                            }
                            return originalResponse;
                        })
                        .O000000o(30, TimeUnit.SECONDS)
                        .O00000o0(30, TimeUnit.SECONDS)
                        .O00000Oo(30, TimeUnit.SECONDS)
                        .build();
            }
            if (this.method.equals("POST")) {
                RequestBody requestBody = RequestBody.create(null, task.expandTemplate(this.data));
                Request request = builder.post(requestBody).build();
                Response response = client.newCall(request).execute();
                saveResponse(task, response);
            } else {

                Request request = builder.get().build();
                Response response = client.newCall(request).execute();
                saveResponse(task, response);
            }

        } catch (Exception e) {
            result.code = -1;
            result.message = "执行出错:" + FileDownloaderStep.class.getSimpleName() + e.toString();
            result.exception = e;
            if (e instanceof SocketTimeoutException) {
                result.code = StepResult.StatusCode.TIMEOUT;
            }
            Logger.log("FileDownloaderStep", "Exception = " + e);
        }
        return result;
    }

    @Override
    public void saveResponse(CrawlTask task, Response response) {
        ResponseBody body = response.body();
        try {

            String base64 = new String(Base64Codec.decode(body.bytes()));
            task.addCookies(output, base64);
            Logger.log("FileDownloaderStep", "Output " + output + "  = " + base64);
        } catch (IOException e) {
            e.printStackTrace();
        }
        response.close();
    }


    @Override
    public TaskType getType() {
        return TaskType.FileDownloader;
    }
}
