/*
 * Holds what is needed to share something: a title, a description and a link, plus a picture, a
 * path and a user name for a WeChat mini program. All six are strings with a getter and setter
 * each.
 */
package ltd.deepblue.eip.http.model.invoice_share;

import java.io.Serializable;

public class ThirdShare implements Serializable {
    public String Title;
    public String Description;
    public String Url;
    /**
     * The three WeChatMini fields are set apart from Url, and nothing here requires one when the
     * other is present.
     */
    public String WeChatMiniImage;
    public String WeChatMiniPath;
    public String WeChatMiniUserName;

    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public String getWeChatMiniImage() { return WeChatMiniImage; }
    public void setWeChatMiniImage(String weChatMiniImage) { WeChatMiniImage = weChatMiniImage; }
    public String getWeChatMiniPath() { return WeChatMiniPath; }
    public void setWeChatMiniPath(String weChatMiniPath) { WeChatMiniPath = weChatMiniPath; }
    public String getWeChatMiniUserName() { return WeChatMiniUserName; }
    public void setWeChatMiniUserName(String weChatMiniUserName) { WeChatMiniUserName = weChatMiniUserName; }
}
