package ltd.deepblue.eip.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.PageCache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files into the app's download cache, named after their URL, and knows the directories
 * that downloads and mail attachments go to. Listeners are called on the main thread.
 */
public class FileDownloader {
    private static final String ATTACHMENT_DIR = "eip" + File.separator + "attachment" + File.separator;
    private static FileDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onProgress(int progress);

        void onFailure();

        void onDownloadSuccess(String path);
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) instance = new FileDownloader();
        return instance;
    }

    /** The download cache, ending with a separator. */
    public static String getUserDownloadDir() {
        File dir = new File(App.getAppContext().getCacheDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The name a URL is cached under: the MD5 of the URL, in hex. */
    public static String getCacheFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(url).hashCode());
        }
    }

    /** The attachment directory relative to external storage, ending with a separator. */
    public static String getAttachmentDir() {
        return ATTACHMENT_DIR;
    }

    /** The attachment directory on external storage, ending with a separator. */
    public static String getAttachmentPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ATTACHMENT_DIR;
    }

    /** Makes the directory, relative to external storage, and returns its absolute path. */
    public static String createDirectory(String relativeDir) {
        File dir = new File(Environment.getExternalStorageDirectory(), relativeDir);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Downloads url to getUserDownloadDir() + getCacheFileName(url). */
    public void downloadToCache(String url, final DownloadListener listener) {
        download(url, new File(getUserDownloadDir(), getCacheFileName(url)), listener);
    }

    /**
     * Downloads a mail attachment to getAttachmentPath() + fileName and records it under its key in
     * the downloaded attachments (PageCache "DownloadAttachment"), so that it opens from there next time.
     */
    public void downloadAttachment(String url, final String fileName, final String key, final ltd.deepblue.eip.download.DownloadListener listener) {
        download(url, new File(createDirectory(ATTACHMENT_DIR), fileName), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                listener.onDownloadProgress(key, progress);
            }

            @Override
            public void onFailure() {
                listener.onDownloadFailed(key);
            }

            @Override
            public void onDownloadSuccess(String path) {
                Map<String, String> downloaded = FileUtils.getDownloadAttachments();
                if (downloaded == null) {
                    downloaded = new HashMap<>();
                }
                downloaded.put(key, fileName);
                PageCache.savePage("DownloadAttachment", GsonUtils.mapToJson(downloaded));
                listener.onDownloaded(key, path);
            }
        });
    }

    private void download(String url, final File target, final DownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppUtils.postToMainThread(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                final int progress = (int) (done * 100 / total);
                                AppUtils.postToMainThread(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    AppUtils.postToMainThread(() -> listener.onDownloadSuccess(target.getAbsolutePath()));
                } catch (IOException e) {
                    target.delete();
                    AppUtils.postToMainThread(listener::onFailure);
                }
            }
        });
    }
}
