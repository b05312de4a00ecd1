/*
 * Downloads one URL for a task and stores the response body as a Base64 string in the task's
 * params. execute expands the URL, Referer and User-Agent templates, builds the request, makes
 * sure the per-task OkHttp client exists and sends a GET or POST. saveResponse then encodes the
 * body under the output key. The client shares the task's cookie store and follows 302 and 307
 * redirects itself, writing each new location into the urlName param.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import common.util.log.Logger;

import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloaderStep extends DownloadStep {
    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try {
            String downloadUrl = task.expandTemplate(this.url);
            Logger.log("FileDownloaderStep", "UrlName 1 = " + downloadUrl);
            if (!TextUtils.isEmpty(downloadUrl)) {
                // The expanded URL is recorded under urlName before sending; a redirect later
                // overwrites it with the new location.
                task.putParam(urlName, downloadUrl);
            }
            String refer = task.expandTemplate(this.referer);
            if (!TextUtils.isEmpty(refer)) {
                // headers is a field, so values put here stay in place for later executions of
                // this step.
                headers.put("Referer", refer);
            }

            String tagUserAgent = task.expandTemplate(this.userAgent);
            if (!TextUtils.isEmpty(tagUserAgent)) {
                headers.put("User-Agent", tagUserAgent);
            }

            Request.Builder builder = new Request.Builder().url(downloadUrl);
            for (Map.Entry<String, String> head : headers.entrySet()) {
                builder.addHeader(head.getKey(), head.getValue());
            }

            // The client is rebuilt only when the task changes, so all downloads of one task reuse
            // the same client and cookie store.
            if (null == client || clientTask != task) { //每个任务用一个
                clientTask = task;
                client = new OkHttpClient.Builder()
                        .cookieJar(task.getCookieStore())
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .addInterceptor(chain -> {
                            Response originalResponse = chain.proceed(chain.request());
                            int code = originalResponse.code();
                            // follow 302/307 redirects manually and record the new location
                            if (302 == code || 307 == code) {
                                if (!TextUtils.isEmpty(originalResponse.header("Location"))) {
                                    String tagUrlName = originalResponse.headers().get("Location");
                                    task.putParam(urlName, tagUrlName);
                                    Logger.log("FileDownloaderStep", "UrlName 302 = " + tagUrlName);
                                    Request request1 = chain.request().newBuilder().url(tagUrlName).build();
                                    originalResponse.close();
                                    // This follow-up call goes through the same interceptor, so a
                                    // chain of 302/307 responses is followed to its end and
                                    // urlName holds the last Location. Other redirect codes such
                                    // as 301 come back unchanged, because the client's own
                                    // redirect following is off.
                                    originalResponse = client.newCall(request1).execute();
                                }
                            }
                            return originalResponse;
                        })
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            // Only the exact string POST sends a body; every other method falls back to GET.
            if (this.method.equals("POST")) {
                // With a null media type, the expanded data is sent without a Content-Type taken
                // from the body.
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
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + FileDownloaderStep.class.getSimpleName() + e.toString();
            result.exception = e;
            // A socket timeout, thrown directly or wrapped as the cause, replaces FAILURE with
            // TIMEOUT so that callers can tell the two apart.
            if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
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

            // The whole body is read into memory and encoded with NO_WRAP, so the stored string
            // has no line breaks.
            String base64 = new String(Base64.encode(body.bytes(), Base64.NO_WRAP));
            task.putParam(output, base64);
            Logger.log("FileDownloaderStep", "Output " + output + "  = " + base64);
        } catch (IOException e) {
            e.printStackTrace();
            response.close();
            // The response is closed before rethrowing so the connection is released; the
            // RuntimeException reaches execute's catch and becomes FAILURE.
            throw new RuntimeException(e);
        }
        response.close();
    }


    @Override
    public TaskType getType() {
        return TaskType.FileDownloader;
    }
}
