/*
 * Pairs a url with an OkHttp Cookie; the SerializedName annotations make Gson read and write the
 * fields as Url and Cookie.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

import okhttp3.Cookie;

public class CookieItem {
    @SerializedName("Url")
    public String url;
    @SerializedName("Cookie")
    public Cookie cookie;

    public CookieItem() {
    }

    public CookieItem(String url, Cookie cookie) {
        this.url = url;
        this.cookie = cookie;
    }
}
