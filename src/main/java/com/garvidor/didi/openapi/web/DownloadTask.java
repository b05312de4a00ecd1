/*
 * Downloads a URL into a given file on a background thread and shows toasts around it.
 * onPreExecute shows a start toast. doInBackground copies the response body in 1024-byte chunks
 * and calls Utils.notifyDownloaded with the path on success. On an IOException it sets failed,
 * closes the stream and deletes the partial file. onPostExecute runs after doInBackground and
 * shows a failure toast only when failed is set.
 */
package com.garvidor.didi.openapi.web;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garvidor.didi.openapi.utils.Utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<Void, Void, Void> {

    final Context context;
    final String url;
    final File file;
    /**
     * Written on the worker thread and read in onPostExecute.
     */
    private boolean failed;

    DownloadTask(WebViewHelper webViewHelper, Context context, String url, File file) {
        this.context = context;
        this.url = url;
        this.file = file;
    }

    @Override
    protected void onPreExecute() {
        Toast.makeText(context, "开始下载...", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(this.url);
            connection = (HttpURLConnection) url.openConnection();

            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int count = 0;
            while (true) {
                count = inputStream.read(buffer);
                // read returns -1 at end of stream, which ends the copy.
                if (count <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, count);
            }
            // The stream is closed here and nulled, so a close error counts as a failure and
            // finally does not close it again.
            outputStream.close();
            outputStream = null;
            Utils.notifyDownloaded(context, file.toString());
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            closeQuietly(outputStream);
            outputStream = null;
            // Deleting the partial file means no truncated download is left behind.
            file.delete();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            // The connection is released on both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (failed) {
            Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Close errors are swallowed so cleanup cannot replace the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
