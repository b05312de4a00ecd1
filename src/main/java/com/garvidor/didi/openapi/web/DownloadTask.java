package com.garvidor.didi.openapi.web;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garvidor.didi.openapi.utils.Utils;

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
        try {
            URL url = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            InputStream inputStream = connection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int count = 0;
            while (true) {
                count = inputStream.read(buffer);
                if (count <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, count);
            }
            Utils.notifyDownloaded(context, file.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
