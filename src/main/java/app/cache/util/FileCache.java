/*
 * Maps a cache key to a file in the app's cache directory and reads or writes that file whole as a
 * string. File names are per user: the session's user key, the key's url and its tag are combined
 * and hashed, so the same three values always give the same file.
 */
package app.cache.util;

import app.task.model.CacheKey;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.session.SessionCache;

public class FileCache {

    public static Context getContext() {
        return App.getAppContext();
    }

    public static File cacheFile(CacheKey key) {
        if (key == null) {
            throw new NullPointerException();
        }
        // Hashing the combined text keeps URL characters out of the file name and gives a
        // fixed-length name.
        String str =
            "Crawl_" + SessionCache.getInstance().getUserKey() + "_" + key.url + "_" + key.tag +
                ".json";

        str = "Crawl_" + Md5Hasher.INSTANCE.md5Hex(str) + ".json";

        return new File(getContext().getCacheDir(), str);
    }

    public static boolean writeFile(File file, String content) {
        if (file == null) {
            return false;
        } else {
            // Overwrites the file with the string's bytes in the default charset; a null file or
            // any write error gives false.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(content.getBytes());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public static String readFile(File file) {
        // The buffer is sized from file.length(); if opening or reading fails, the trace is
        // printed and the buffer is still decoded and returned.
        byte[] bytes = new byte[Long.valueOf(file.length()).intValue()];

        try (FileInputStream stream = new FileInputStream(file)) {
            stream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(bytes);
    }
}
