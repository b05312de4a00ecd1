/*
 * Identifies cached data by url and tag; computeHash prefixes them with the session's user key and
 * returns the MD5 hex digest of that string.
 */
package app.task.model;

import app.cache.util.Md5Hasher;

import ltd.deepblue.eip.session.SessionCache;

public class CacheKey {
    public String url;
    public String tag;

    public CacheKey() {
    }

    public CacheKey(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }

    public String computeHash() {
        String key = SessionCache.getInstance().getUserKey() + url + tag;
        return Md5Hasher.INSTANCE.md5Hex(key);

    }
}
