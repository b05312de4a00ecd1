/*
 * Sets up a WebView for script-driven pages and runs its background work. executeTask starts an
 * HttpService for a URL, in parallel or serially depending on Utils.isParallelAllowed, and adds it
 * to the list passed in through setTasks. setTasks must therefore be called first. downloadFile
 * saves a URL into the external storage root through DownloadTask, and only one download is
 * started at a time.
 */
package com.garvidor.didi.openapi.web;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.garvidor.didi.openapi.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class WebViewHelper {

    /**
     * The list is supplied by the caller through setTasks, and this class only adds to it.
     */
    ArrayList<AsyncTask> tasks;
    WebView webView;

    //下载任务
    private AsyncTask downloadTask;

    public WebViewHelper(WebView view) {
        webView = view;
        configureSettings(webView);
    }

    private void configureSettings(WebView view) {

        WebSettings settings = view.getSettings();
        //WebView是否支持JS，默认是不支持的，页面里边有JS必须得支持。
        settings.setJavaScriptEnabled(true);
        //WebView是否使用内置缩放控件,这里是false
        settings.setBuiltInZoomControls(false);


        String ua = settings.getUserAgentString();
        // The " didi.sdk" marker plus the SDK version is appended only if absent, so running this
        // again on a WebView does not stack the suffix.
        settings.setUserAgentString(ua.contains("didi.sdk") ? ua : new StringBuilder(ua).append(" didi.sdk")
                .append(Utils.getSdkVersion()).toString());

        //适应手机屏幕
        settings.setUseWideViewPort(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);

        view.getSettings().setDomStorageEnabled(true);  //启用或禁用DOM缓存
        view.getSettings().setDatabaseEnabled(true);    //启用或禁用数据库

        //声明字体大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        // 使用localStorage则必须打开
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) // API 19
            view.getSettings().setDatabasePath("/data/data/" + view.getContext().getPackageName() + "/databases/");
    }

    public void executeTask(String url) {
        AsyncTask<String, Void, String> task = new HttpService(this);
        if (Utils.isParallelAllowed()) {
            //在线程池中并行执行
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            //指定异步任务在执行时只在一个线程中按照串行的方式执行
            //后面的任务只有当前任务完成才会执行，所以谨慎
            task.execute(url);
        }
        // Added after starting, whichever executor was used.
        tasks.add(task);
    }

    /**
     * 下载文件
     *
     * @param url                下载url
     * @param userAgent          用户代理
     * @param contentDisposition content-disposition
     * @param mimeType           MIME 类型
     * @param contentLength      内容长度
     */
    public void downloadFile(String url, String userAgent, String contentDisposition, String mimeType,
                             long contentLength) {
        String fileName = new File(String.valueOf(Uri.parse(url).getLastPathSegment())).getName();
        Context context = webView.getContext();
        // If external storage is not mounted, only a toast is shown and nothing is downloaded.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "SD卡没有准备好", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            //删除存在的文件
            if (file.exists()) {
                file.delete();
            }
            //只允许一个下载任务
            if (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
                // A download starts only when none has been started or the last one has FINISHED;
                // a call while one is pending or running is silently ignored.
                downloadTask = new DownloadTask(this, context, url, file).execute();
            }
        }
    }

    /**
     * Must be called before executeTask, since this is the only place tasks is assigned.
     */
    public void setTasks(ArrayList<AsyncTask> tasks) {
        this.tasks = tasks;
    }

}
