/*
 * A url and cookie string pair that Gson maps to Url and Cookie.
 */
package app.task.model;

import com.google.gson.annotations.SerializedName;

public class UrlCookie {
    @SerializedName("Url")
    public String url;
    @SerializedName("Cookie")
    public String cookie;
}
