/*
 * Holds a page address, a script, a user agent string and a list of TitleInputItem entries, each
 * with a getter and setter.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;
import java.util.List;

public class MerchantFormModel implements Serializable {
    public String Url;
    public String Javascript;
    public String UserAgent;
    /**
     * Null until set; each entry names an HTML element by type and id and gives the title value
     * for it.
     */
    public List<TitleInputItem> Config;

    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public String getJavascript() { return Javascript; }
    public void setJavascript(String javascript) { Javascript = javascript; }
    public String getUserAgent() { return UserAgent; }
    public void setUserAgent(String userAgent) { UserAgent = userAgent; }
    public List<TitleInputItem> getConfig() { return Config; }
    public void setConfig(List<TitleInputItem> config) { Config = config; }
}
