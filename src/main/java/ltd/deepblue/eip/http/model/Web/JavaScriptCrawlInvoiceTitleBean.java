package ltd.deepblue.eip.http.model.Web;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** The account and the chosen invoice title handed to a platform's invoicing page. */
public class JavaScriptCrawlInvoiceTitleBean {
    @SerializedName("account")
    public String account;
    @SerializedName("password")
    public String password;
    @SerializedName("otherParam")
    public Map<String, Object> otherParam;
}
