/*
 * Wraps one private preferences file holding app-wide flags, guide state, timestamps and
 * server-supplied help and policy URLs, exposed as typed get/set pairs. Each getter passes its own
 * default, which is what callers see until the matching setter has run, so a first launch reads as
 * true for the first-run flags and empty for most strings. Every setter writes a single key and
 * calls apply(). Getter and setter must use the identical key string; changing one orphans values
 * already stored under the old key.
 */
package ltd.deepblue.eip.config;

import android.content.Context;
import android.content.SharedPreferences;

import ltd.deepblue.eip.App;

public class SystemConfig {

    private SharedPreferences preferences;
    /**
     * One Editor is created in the constructor and reused by every setter. Each setter puts its
     * value and applies at once, so no edits are left pending between calls.
     */
    private SharedPreferences.Editor editor;

    public static SystemConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SystemConfig() {
        // The file name differs from those opened by DevConfig and UserConfig, so equal key names
        // in those classes do not collide with these.
        preferences = App.getAppContext().getSharedPreferences("SystemConfing", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setLoginType(int loginType) {
        editor.putInt("LoginType", loginType);
        editor.apply();
    }

    public int getLoginType() {
        // Falls back to 1 when no login type has been saved.
        return preferences.getInt("LoginType", 1);
    }

    /**
     * 是否第一次运行
     */
    public boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // stored.
        return preferences.getBoolean("isFirstRun", true);
    }

    /**
     * 设置是否第一次运行
     */
    public void setFirstRun(boolean firstRun) {
        editor.putBoolean("isFirstRun", firstRun);
        editor.apply();
    }

    /**
     * 设置引导版本号
     */
    public void setGuideVersion(String guideVersion) {
        editor.putString("GuideVersion", guideVersion);
        editor.apply();
    }

    /**
     * 获取引导版本号
     */
    public String getGuideVersion() {
        // Returns an empty string, never null, when no guide version has been saved.
        return preferences.getString("GuideVersion", "");
    }

    /**
     * 是否已运行票小秘引导
     */
    public boolean isPxmGuide() {
        return preferences.getBoolean("PXM_Guide", false);
    }

    /**
     * 设置是否已运行票小秘引导
     */
    public void setPxmGuide(boolean pxm_guide) {
        editor.putBoolean("PXM_Guide", pxm_guide);
        editor.apply();
    }

    /**
     * 是否已读更新邮箱提示
     */
    public boolean isReadedUpdateEmailTips() {
        return preferences.getBoolean("ReadedUpdateEmailTips", false);
    }

    /**
     *  设定是否已读更新邮箱提示
     */
    public void setReadedUpdateEmailTips(boolean value) {
        editor.putBoolean("ReadedUpdateEmailTips", value);
        editor.apply();
    }

    /**
     * 设置上次检查邮箱的时间
     */
    public void setLastCheckEmailTime(String time) {
        editor.putString("LastCheckEmailTime", time);
        editor.apply();
    }

    /**
     * 获取上次检查邮箱的时间
     */
    public String getLastCheckEmailTime() {
        // The fallback is a fixed timestamp string; the value is stored and returned as plain text
        // and is not parsed or validated here.
        return preferences.getString("LastCheckEmailTime", "2015-01-01 00:00:00");
    }

    /**
     * 获取 家庭发票管理 目录第一次运行
     */
    public boolean isFamilyInvoicesFolderIsFirstRun() {
        // Defaults to true until the flag is explicitly cleared.
        return preferences.getBoolean("FamilyInvoicesFolderIsFirstRun", true);
    }

    /**
     * 设定 家庭发票管理 目录第一次运行
     */
    public void setFamilyInvoicesFolderIsFirstRun(boolean value) {
        editor.putBoolean("FamilyInvoicesFolderIsFirstRun", value);
        editor.apply();
    }



    /**是否第一次运行机器人引导*/
    public boolean isFirstRunRobotGuide() {
        // Defaults to true; setRobotGuideFirstRun below writes this same key despite its different
        // name.
        return preferences.getBoolean("isFirstRunRobotGuide", true);
    }
    /**设定是否第一次运行机器人引导*/
    public void setRobotGuideFirstRun(boolean click) {
        editor.putBoolean("isFirstRunRobotGuide", click);
        editor.apply();
    }

    /**获取客户端应用代码*/
    public String getClientAppCode() {
        return preferences.getString("ClientAppCode", "");
    }
    /**设定客户端应用代码*/
    public void setClientAppCode(String clientAppCode) {
        editor.putString("ClientAppCode", clientAppCode);
        editor.apply();
    }

    /**获取是否打印行程单*/
    public boolean isRecordPrintItinerary() {
        // Defaults to false, so this print option is off until the user turns it on.
        return preferences.getBoolean("recordPrintItinerary", false);
    }
    /**设定是否打印行程单*/
    public void setRecordPrintItinerary(boolean click) {
        editor.putBoolean("recordPrintItinerary", click);
        editor.apply();
    }

    /**获取是否每页打印一张发票*/
    public boolean isRecordPrintOneInvoicePerPage() {
        // Defaults to false like the itinerary option; the two flags are stored independently.
        return preferences.getBoolean("recordPrintOneInvoicePerPage", false);
    }
    /**设定是否每页打印一张发票*/
    public void setRecordPrintOneInvoicePerPage(boolean click) {
        editor.putBoolean("recordPrintOneInvoicePerPage", click);
        editor.apply();
    }
    /**设定帮助反馈URL链接*/
    public void setHelpFeedbackUrl(String url){
        editor.putString("HELP_FEEDBACK_URL", url);
        editor.apply();
    }

    /**获取帮助反馈URL链接*/
    public String getHelpFeedbackUrl(){
        return preferences.getString("HELP_FEEDBACK_URL", "");
    }

    /**设定导入发票操作引导URL链接*/
    public void setImportInvoiceHelpUrl(String url){
        editor.putString("IMPORT_INVOICE_HELP_URL", url);
        editor.apply();
    }

    /**获取导入发票操作引导URL链接*/
    public String getImportInvoiceHelpUrl(){
        return preferences.getString("IMPORT_INVOICE_HELP_URL", "");
    }

    /**设定短信发票帮助URL链接*/
    public void setShortMessageInvoiceHelpUrl(String url){
        editor.putString("SHORT_MESSAGE_INVOICE_HELP_URL", url);
        editor.apply();
    }

    /**获取短信发票帮助URL链接*/
    public String getShortMessageInvoiceHelpUrl(){
        return preferences.getString("SHORT_MESSAGE_INVOICE_HELP_URL", "");
    }

    /**设定企业发票抬头*/
    public void setBusinessInvoiceTitleCompany(String url){
        editor.putString("BusinessInvoiceTitleCompany", url);
        editor.apply();
    }

    /**获取企业发票抬头*/
    public String getBusinessInvoiceTitleCompany(){
        // Unlike the other string getters here, this one defaults to null, so callers must
        // null-check before use.
        return preferences.getString("BusinessInvoiceTitleCompany", null);
    }

    /**设定SMSPreApiTime*/
    public void setSmsPreApiTime(long smsPreApiTime) {
        editor.putLong("SMSPreApiTime", smsPreApiTime);
        editor.apply();
    }

    /**获取SMSPreApiTime*/
    public long getSmsPreApiTime() {
        // Returns 0 when no time has been stored.
        return preferences.getLong("SMSPreApiTime", 0l);
    }

    /**设定支付宝开票指引匹配数据*/
    public void setAlipayInvoiceMatchs(String alipayInvoiceMatchs) {
        // The match data is kept as one opaque string; any structure inside it is up to the
        // caller.
        editor.putString("AlipayInvoiceMatchs", alipayInvoiceMatchs);
        editor.apply();
    }

    /**获取支付宝开票指引匹配数据*/
    public String getAlipayInvoiceMatchs() {
        return preferences.getString("AlipayInvoiceMatchs", "");
    }

    /**获取支付宝开票指引url*/
    public String getAlipayUrl() {
        return preferences.getString("ALIPAY_URL", "");
    }

    /**设定支付宝开票指引url*/
    public void setAlipayUrl(String url) {
        editor.putString("ALIPAY_URL", url);
        editor.apply();
    }

    /** 设定电子发票帮助地址 */
    public void setEinvoiceHelpUrl(String url) {
        editor.putString("EINVOICE_HELP_URL", url);
        editor.apply();
    }

    /**获取电子发票帮助地址*/
    public String getEinvoiceHelpUrl() {
        return preferences.getString("EINVOICE_HELP_URL", "");
    }


    /** 设定邮箱服务提示地址 */
    public void setEmailTipUrl(String url) {
        editor.putString("EMAIL_TIP_URL", url);
        editor.apply();
    }
    /**获取邮箱服务提示地址*/
    public String getEmailTipUrl() {
        return preferences.getString("EMAIL_TIP_URL", "");
    }


    /**设定隐私协议url*/
    public void setPrivacyPolicyUrl(String privacyPolicyUrl){
        editor.putString("PRIVACY_POLICY_URL", privacyPolicyUrl);
        editor.apply();
    }

    /**获取隐私协议url*/
    public String getPrivacyPolicyUrl(){
        return preferences.getString("PRIVACY_POLICY_URL", "");
    }

    /**设定用户使用协议url*/
    public void setUserUseAgreementUrl(String userUseAgreementUrl){
        editor.putString("USER_USE_AGREEMENT_URL", userUseAgreementUrl);
        editor.apply();
    }

    /**获取用户使用协议url*/
    public String getUserUseAgreementUrl(){
        return preferences.getString("USER_USE_AGREEMENT_URL", "");
    }

    /**设定报税机器人url*/
    public void setTaxRobotUrl(String taxRobotUrl){
        editor.putString("TAX_ROBOT_URL", taxRobotUrl);
        editor.apply();
    }

    /** Sets the page that explains invoice checking (server config invoiceValidateUrl). */
    public void setInvoiceValidateUrl(String invoiceValidateUrl) {
        editor.putString("invoiceValidateUrl", invoiceValidateUrl);
        editor.apply();
    }

    /** The page that explains invoice checking (server config invoiceValidateUrl). */
    public String getUrl() {
        return preferences.getString("invoiceValidateUrl", "");
    }

    private static final class InstanceHolder {
        private static final SystemConfig INSTANCE = new SystemConfig();
    }
}
