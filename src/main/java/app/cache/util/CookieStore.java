/*
 * Keeps OkHttp cookies in memory as the client's cookie jar and lets them be added, removed,
 * exported to JSON and imported from JSON. Every method reads or writes the one shared map, keyed
 * by cookieKey, so a cookie from any of these paths replaces an earlier one with the same scheme,
 * domain, path and name. Exported records hold the cookie's header text, which importCookies
 * parses back.
 */
package app.cache.util;

import app.task.model.CookieItem;
import app.task.model.UrlCookie;

import common.util.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    /**
     * Shared by all methods and read while other calls may write; the concurrent map lets
     * iteration and puts run from different threads.
     */
    public volatile Map<String, CookieItem> cookieStore = new ConcurrentHashMap<>();

    /**
     * Entries are keyed by scheme, domain(), path() and name(), so a later cookie with
     * the same four values replaces the earlier one.
     */
    private static String cookieKey(Cookie cookie) {
        String scheme = cookie.secure() ? "https" : "http";
        return scheme + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String cookieUrl(Cookie cookie) {
        String scheme = cookie.secure() ? "https" : "http";
        return scheme + "://" + cookie.domain() + cookie.path();
    }

    /**
     * Scans every stored entry, whichever URL saved it, and lets Cookie.matches decide by domain,
     * path and secure flag whether it applies to this request.
     */
    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        ArrayList cookies = new ArrayList();
        Iterator iterator = this.cookieStore.values().iterator();

        while(iterator.hasNext()) {
            CookieItem item = (CookieItem)iterator.next();
            // A cookie is skipped when persistent() is true and expiresAt() is before the current
            // time in milliseconds; skipped entries are filtered here, not removed from the map.
            if (item.cookie.matches(url) && (!item.cookie.persistent() || item.cookie.expiresAt() >= Calendar.getInstance().getTimeInMillis())) {
                cookies.add(item.cookie);
            }
        }

        return cookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Iterator iterator = cookies.iterator();
        while(iterator.hasNext()) {
            Cookie cookie = (Cookie)iterator.next();
            CookieItem item = new CookieItem();
            item.cookie = cookie;
            // Records the response URL that set the cookie, not one derived from the cookie as
            // saveCookies does.
            item.url = url.toString();
            this.cookieStore.put(cookieKey(cookie), item);
        }
        Logger.log("saveFromResponse", url.host(), cookies.size());
    }

    public String getCookiesJson() {
        return GsonUtils.toJson(this.getCookieRecords());
    }

    /**
     * Each record pairs the stored URL with cookie.toString(), the Set-Cookie style text that
     * importCookies parses back with that URL.
     */
    public List<UrlCookie> getCookieRecords() {
        ArrayList cookieRecords = new ArrayList();
        Iterator iterator = this.cookieStore.values().iterator();

        while(iterator.hasNext()) {
            CookieItem item = (CookieItem)iterator.next();
            UrlCookie uc = new UrlCookie();
            uc.url = item.url;
            uc.cookie = item.cookie.toString();
            cookieRecords.add(uc);
        }
        return cookieRecords;
    }

    public void removeCookies(String url, String cookie) {
        // Each ";" segment is parsed as its own cookie against the URL, so "a=1; b=2" removes the
        // keys for a and b; segments that do not parse are skipped.
        String[] parts = cookie.split(";");

        for(int i = 0; i < parts.length; ++i) {
            String cookieS = parts[i];
            Cookie mycookie = Cookie.parse(HttpUrl.parse(url), cookieS);
            if (mycookie != null) {
                this.cookieStore.remove(cookieKey(mycookie));
            }
        }

    }

    /**
     * Returns true only when the JSON held at least one record and no step threw; a record that
     * fails to parse throws inside the loop, so false is returned, but entries stored before it
     * stay.
     */
    public boolean importCookies(String json) {
        try {
            List<UrlCookie> list = GsonUtils.parseList(json, UrlCookie.class);
            Iterator iterator = list.iterator();
            while(iterator.hasNext()) {
                UrlCookie uc = (UrlCookie)iterator.next();
                Cookie cookie = Cookie.parse(HttpUrl.parse(uc.url), uc.cookie);
                CookieItem item = new CookieItem();
                item.cookie = cookie;
                item.url = uc.url;
                cookieStore.put(cookieKey(cookie), item);
            }
            return !list.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Mirror of removeCookies: each parsed ";" segment is stored under its key with the given URL.
     */
    public void addCookies(String url, String cookie) {
        String[]cookies = cookie.split(";");
        for (String part : cookies) {
            Cookie parsed = Cookie.parse(HttpUrl.parse(url), part);
            if (parsed != null) {
                this.cookieStore.put(cookieKey(parsed), new CookieItem(url, parsed));
            }
        }

    }

    /**
     * The stored URL is built from the cookie itself, since no request URL is available here.
     */
    public synchronized void saveCookies(List<Cookie> cookies) {
        Iterator iterator = cookies.iterator();

        while(iterator.hasNext()) {
            Cookie cookie = (Cookie)iterator.next();
            this.cookieStore.put(cookieKey(cookie), new CookieItem(cookieUrl(cookie), cookie));
        }
    }
}
