/*
 * Holds the link, title and description of something to share, as three string fields with a
 * getter and setter each; none has a default.
 */
package ltd.deepblue.eip.http.model.config;

import java.io.Serializable;

public class ThirdShareModel implements Serializable {
    public String Url;
    public String Title;
    public String Description;

    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
}
