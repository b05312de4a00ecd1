/*
 * Carries the account, password or SMS code and login status for a crawl login, and Gson maps each
 * field to its SerializedName key. getMap supplies a default otherParam map, built partly from the
 * session's current user.
 */
package ltd.deepblue.eip.http.model.Web;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.response.UserItem;

public class JavaScriptCrawlBean {
    /**
     * Values for status. A new bean starts at 0, which is Logining.
     */
    public static class StatusEnum{
        public static final int LoginFailed = -1;
        public static final int Logining = 0;
        public static final int Login = 1;
        public static final int LoginProgress = 2;
    }

    @SerializedName("account")
    public String account;//用户名或税号
    @SerializedName("password")
    public String password;//密码
    @SerializedName("password2")
    public String password2;//密码或则短信验证码

    @SerializedName("status")
    public int status = 0;//状态，取值见 StatusEnum

    @SerializedName("otherParam")
    public Map<String,Object> otherParam;//其他参数

    /**
     * 默认其他参数
     */
    public static Map<String,Object> getMap(){
        UserItem user = SessionCache.getInstance().getUserInfo();
        Map<String,Object> param = new HashMap<>();

        param.put("rememberAccount",1);
        param.put("useType",0);
        param.put("name","");
        param.put("taxpayerCode","");
        param.put("bankName","");
        param.put("bankAccount","");
        param.put("mobilePhone","");
        param.put("telPhone","");
        param.put("address","");
        param.put("receiveEmail","");
        param.put("needSimplify",0);
        param.put("GetDays", user.LastDays);

        return param;
    }

}
