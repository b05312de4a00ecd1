/*
 * Shows email HTML in a RigidWebView and routes what the user does with it. initWebSettings sets
 * up zoom, JavaScript, a bridge named jsCallJavaObj, a long-press image handler, and a client that
 * binds image clicks to the bridge after each page load and hands every link to inspectUrl instead
 * of navigating. inspectUrl fetches the link with OkHttp and, by the response's media type,
 * downloads PDFs through downloadFile, opens text or JSON in ExternalWebViewActivity, or shows
 * other files through an ARouter screen. Long-pressed images are fetched on a worker thread by
 * downloadImage and saved to the public DCIM folder.
 */
package ltd.deepblue.eip.view.emailwebview;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.util.FileDownloader;
import ltd.deepblue.eip.util.FileUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.http.model.email.EmailAttachment;
import ltd.deepblue.eip.ui.activity.PreViewActivity;
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EipMailWebView extends RigidWebView {
    public OnScrollChangeListener scrollListener;
    /**
     * Created with the view; downloadFile shows it on the main thread while streaming a PDF and
     * dismisses it there when done or failed.
     */
    final MessageLoadingDialog loadingDialog = new MessageLoadingDialog(getContext(), R.style.dialog_for_loading);

    public EipMailWebView(Context context) {
        super(context);
    }

    public EipMailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EipMailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built-in zoom buttons are hidden when the device reports either multitouch feature and shown
     * otherwise.
     */
    private void updateZoomControls() {
        PackageManager packageManager = getContext().getPackageManager();
        boolean hasMultitouch =
                packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                        || packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        getSettings().setDisplayZoomControls(!hasMultitouch);
    }

    private void setupImageLongClick() {
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hits, bare or inside a link, open the save dialog and return true to
                // consume the long press; any other hit returns false so normal long-press
                // handling continues.
                final HitTestResult result = getHitTestResult();
                if (result.getType() == HitTestResult.IMAGE_TYPE ||
                        result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // For image hits getExtra holds the image URL; the download
                                    // goes to a new thread because downloadImage does blocking
                                    // network I/O.
                                    String picPath = result.getExtra();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadImage(picPath);
                                        }
                                    }).start();
                                }
                            });
                    builder.setNegativeButton("",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wraps the fragment in a full document with a device-width viewport and the shared email
     * styles, sanitizes the whole document so meta refresh tags are dropped, and loads it against
     * an about:blank base. resumeTimers restarts WebView timers, which are global to all WebViews
     * in the process.
     */
    private void setHtmlContent(@NonNull final String htmlContent) {
        String html = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width\"/>" + EmailStyles.getStyles() +
                "</head><body>" + htmlContent + "</body></html>";

        html = HtmlSanitizer.sanitize(html);

        this.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        this.resumeTimers();
    }

    /**
     * Injected after each page finish so the img elements exist; each image's onclick sends its
     * src through the jsCallJavaObj bridge to showBigImg. Images added after that run get no
     * handler.
     */
    private void setWebImageClick(WebView view) {
        loadUrl("javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()");
    }

    /**
     * Has to run before content loads: it registers the bridge name the injected script calls and
     * the client that injects that script.
     */
    @SuppressWarnings("deprecation")
    public void initWebSettings() {
        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setLongClickable(true);
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode starts wide email layouts zoomed out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        updateZoomControls();
        settings.setJavaScriptEnabled(true);
        //设置图片自动加载
        settings.setLoadsImagesAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Text zoom is a percentage, so 300 renders text at three times the default size.
        settings.setTextZoom(300);

        // Only methods marked @JavascriptInterface are reachable from page script; showBigImg
        // passes the tapped image's src to PreViewActivity under the IMAGEPATH extra.
        addJavascriptInterface(new JsBridge() {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void showBigImg(String imgSrc) {
                Intent intent = new Intent(getContext(), PreViewActivity.class);
                intent.putExtra("IMAGEPATH", imgSrc);
                getContext().startActivity(intent);
            }
        }, "jsCallJavaObj");

        // Network loads stay allowed so remote images referenced by the email can load.
        setBlockNetwork(false);

        setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebImageClick(view);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            // Returning true stops the WebView from navigating, so the email stays displayed and
            // every link goes to inspectUrl instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                inspectUrl(url);
                return true;
            }
        });
        setupImageLongClick();
    }

    @Override
    protected void onScrollChanged(int checkedRadioId, int top, int oldVerticalOffset, int oldHorizontalOffset) {
        super.onScrollChanged(checkedRadioId, top, oldVerticalOffset, oldHorizontalOffset);
        // WebView reports horizontal, vertical, old horizontal and old vertical offsets in that
        // order; they are forwarded unchanged to the listener given to
        // setOnCustomScrollChangeListener.
        scrollListener.onScrolled(checkedRadioId, top, oldVerticalOffset, oldHorizontalOffset);
    }

    public void setBlockNetwork(boolean blocked) {
        WebSettings settings = getSettings();
        settings.setBlockNetworkLoads(blocked);
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangeListener {
        void onScrolled(int checkedRadioId, int top, int oldVerticalOffset, int oldHorizontalOffset);
    }

    /**
     * The request runs asynchronously on OkHttp's threads, so onResponse and downloadFile run off
     * the main thread; a failed request is dropped with no feedback.
     */
    public void inspectUrl(String url) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            @SuppressWarnings("ConstantConditions")
            public void onResponse(Call call, final Response response) throws IOException {
                // Header names are matched after trimming and lower-casing; if a header repeats,
                // the last value wins. The raw content-disposition value is kept whole, so the
                // later .pdf test matches anywhere in it.
                String headerName, headerValue, contentType = "";
                Headers headers = response.headers();
                Logger.d(headers.toString());
                Long contentLength = 0L;

                String fileName = "";
                for (int i = 0; i < headers.size(); i++) {
                    headerName = headers.name(i);
                    headerValue = headers.value(i);  //获取头信息
                    Logger.d(headerName + "" + headerValue);
                    if ("content-type".equals(headers.name(i).trim().toLowerCase())) {
                        contentType = headers.value(i);
                    }
                    if ("content-length".equals(headers.name(i).trim().toLowerCase())) {
                        contentLength = Long.valueOf(headers.value(i));
                    }
                    if ("content-disposition".equals(headers.name(i).trim().toLowerCase())) {
                        fileName = headers.value(i);
                    }
                }
                Logger.d(response.body().toString());
                MediaType mediaType = response.body().contentType();
                // Branches in order: PDF by body media type or disposition, then JSON or any text
                // type, then everything else. For "text/html; charset=utf-8" the type is text, so
                // it opens in ExternalWebViewActivity; a missing media type becomes the string
                // "null" and falls to the last branch unless the disposition names a .pdf.
                if (String.valueOf(mediaType).contains("application/pdf") || fileName.contains(".pdf")) {
                    downloadFile(response, fileName, url);
                } else if (String.valueOf(mediaType).contains("application/json") || (mediaType != null && mediaType.type().contains("text"))) {
                    Intent intent = new Intent(getContext(), ExternalWebViewActivity.class);
                    // NEW_TASK lets the start succeed from a context that is not an Activity; a
                    // missing activity is swallowed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        intent.putExtra("url", url);
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                    }
                } else {
                    // The attachment keeps the original URL as its path and the body's declared
                    // length, which is -1 when unknown; the routed screen receives it as
                    // mEmailAttachment.
                    EmailAttachment emailAttachment = new EmailAttachment();
                    emailAttachment.Size = response.body().contentLength();
                    emailAttachment.Path = url;
                    emailAttachment.Name = FileUtils.getFileName(url);
                    Postcard navigationRequest =
                            ARouter.getInstance().build("/App/OpenFileTipsActivity");
                    navigationRequest.withObject("mEmailAttachment", emailAttachment);
                    navigationRequest.navigation();
                }
            }
        });
    }

    /**
     * Looks up the URL in the stored URL-to-file-name map first; if that file still exists it is
     * opened and the response body is left unread. Otherwise the body is streamed in 2 KB chunks
     * into the attachment directory, the map is saved back under DownloadAttachment, and the file
     * is opened.
     */
    private void downloadFile(Response response, String fileName, String urlStr) throws IOException {
        int len;
        byte[] buf = new byte[2 * 1024];
        Map<String, String> mData = FileUtils.getDownloadAttachments();
        /**
         * 根据URL地址映射缓存本地文件，有缓存就直接读取，没缓存则执行下载操作
         */
        if (mData != null && !mData.isEmpty() && mData.containsKey(urlStr)) {
            String tempFileName = mData.get(urlStr);
            String path = FileDownloader.getAttachmentPath() + tempFileName;
            if (FileUtils.fileExistsAt(path)) {
                AppUtils.postToMainThread(() -> FileUtils.openFile(path));
                return;
            }
        }
        // Posted because this runs on an OkHttp thread and the dialog has to be shown from the
        // main thread.
        AppUtils.postToMainThread(() -> loadingDialog.show());
        Logger.e("contentType", String.valueOf(response.body().contentType()));

        String downloadAttachmentDir = FileDownloader.createDirectory(FileDownloader.getAttachmentDir());

        InputStream is = null;
        FileOutputStream output = null;
        try {
            is = response.body().byteStream();
            String name = "";
            if (!TextUtils.isEmpty(fileName)) {
                try {
                    name = Uri.decode("".substring(8));
                    name = name.replaceAll("\"", "");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Falls back to a name derived from the URL when none came from the disposition.
            if (TextUtils.isEmpty(name)) {
                name = FileUtils.getFileName(urlStr);
            }
            // A name not ending in .pdf is replaced by one built from the URL;
            // resolveUniqueFileName then picks the final name, and a file already at that path is
            // deleted before writing.
            name = FileUtils.resolveUniqueFileName(name.endsWith(".pdf") ?
                    name : buildPdfFileName(urlStr));
            File file = new File(downloadAttachmentDir, name);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            output = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            output.flush();
            // A null or empty map is replaced by a new one; the entry maps the URL to the bare
            // file name, which the cache lookup above resolves against the attachment path.
            if (mData != null && !mData.isEmpty()) {
                mData.put(urlStr, file.getName());
            } else {
                mData = new HashMap<String, String>();
                mData.put(urlStr, file.getName());
            }
            PageCache.savePage("DownloadAttachment", GsonUtils.mapToJson(mData));
            AppUtils.postToMainThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                FileUtils.openFile(file.getAbsolutePath());
            });
        } catch (Exception e) {
            Logger.e("Exception", e.getMessage());
        } finally {
            // Runs on success and failure alike; since both posts run in order on the main thread,
            // the isShowing check makes this a no-op after the success path has dismissed the
            // dialog.
            AppUtils.postToMainThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
            try {
                if (is != null) {
                    is.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e1) {
            }
        }
    }

    private String buildPdfFileName(String decode) {
        decode = Uri.decode(decode);
        if (!decode.contains(".pdf")) {
            return FileDownloader.getCacheFileName(decode) + ".pdf";
        }
        String[] split = decode.split(".pdf");
        String prefix = split[0];
        String name = prefix.substring(prefix.lastIndexOf("/"));
        if (TextUtils.isEmpty(name)) {
            name = FileDownloader.getCacheFileName(decode) + ".pdf";
        } else {
            name += ".pdf";
        }
        return name;
    }

    /**
     * Runs on a worker thread. getContentLength opens the connection itself, so the later connect
     * call adds nothing; a stream that does not decode to a bitmap is dropped without saving, and
     * any exception, including a non-HTTP URL failing the cast, posts a toast to the main thread.
     */
    public void downloadImage(String picPath) {
        try {
            URL url = new URL(picPath);
            URLConnection conn = url.openConnection();
            int fileSize = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // A chunked reply has no length (-1); the buffer then takes its default size.
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(inputStream, fileSize) : new BufferedInputStream(inputStream);
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            inputStream.close();
            if (null != bitmap) {
                saveBitmapToGallery(bitmap, picPath);
            }
        } catch (Exception e) {
            AppUtils.postToMainThread(new Runnable() {
                public void run() {
                    Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 将bitmap保存到指定的文件夹
     */
    private void saveBitmapToGallery(Bitmap bitmap, String picPath) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
        String date = format.format(new Date());

        String fileName = date + ".jpg";
        // Goes into the shared DCIM directory; mkdir creates only that last level, and JPEG
        // quality 100 is the highest setting.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(dir, fileName);
        // 确保相册目录存在
        if (!dir.exists()) {
            dir.mkdir();
        }

        try {
            //获取文件输出流对象
            FileOutputStream out = new FileOutputStream(file);
            //compress方法用于把位图的压缩信息写入到字节输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            //刷新字节输出流
            out.flush();
            out.close();
            //在相册中显示该图片
            notifyMediaScanner(file);

        } catch (IOException e) {
            AppUtils.postToMainThread(() -> Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        }
    }

    /**
     * 发送广播，通知刷新相册
     */
    private void notifyMediaScanner(File file) {
        //发送广播，通知刷新相册
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread because this is reached from the download thread and
                // Toast needs a Looper; the scan-file broadcast with the file URI makes the
                // gallery index the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                getContext().sendBroadcast(intent);
                Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empty type for the anonymous bridge object; exposure to script comes only from the
     * annotations on its methods.
     */
    private interface JsBridge {
    }
}
