// Part of the stand-in backend for the app's server, which can't be had: the server's own configuration.
package server;

import com.google.gson.*;

import java.util.*;

import static server.Json.*;

/**
 * What a real backend keeps as configuration: UI action trees, client configs, ContentType rows (URLs,
 * enums, the charge type tree), mailbox and crawl providers, medal and task definitions. Loaded into the
 * store at start; everything user-specific is computed from requests.
 */
final class Defaults {
    static int TOKEN_DAYS = 30;
    static final Map<String, JsonObject> uiTrees = new LinkedHashMap<>();
    static final List<JsonObject> configs = new ArrayList<>();
    static final List<JsonObject> spiders = new ArrayList<>(), mailProviders = new ArrayList<>();
    /** Tasks: Type, title, points. Medals: name, what is counted, level thresholds. */
    static final Object[][] TASKS = {
            {1, "导入微信卡包发票", 10}, {2, "同步支付宝发票抬头", 10}, {3, "开通发票邮箱", 20}, {4, "添加个人邮箱", 20},
            {5, "扫码添加一张发票", 10}, {6, "拍照添加一张发票", 10}, {7, "导入一张PDF发票", 10}, {8, "完善个人信息", 10},
            {9, "设置头像", 5}, {10, "设置登录密码", 5}, {11, "添加发票抬头", 10}, {12, "分享给好友", 5}, {13, "给应用评分", 5}};
    static final Object[][] MEDALS = {{"m1", "收票达人", "Invoice", new int[]{1, 10, 50}}, {"m2", "抬头管家", "InvoiceTitle", new int[]{1, 3, 5}},
            {"m3", "分享之星", "Share", new int[]{1, 5, 20}}, {"m4", "打印能手", "PrintRecord", new int[]{1, 5, 20}}};

    static void load() {
        String b = StubServer.base(), page = b + "page/";
        Store db = StubServer.db;
        uiTrees.clear();
        configs.clear();
        spiders.clear();
        mailProviders.clear();
        // URL rows (read by Coded) and enum rows (EnumType 6 status, 7 source, 8 property, 9 check result, 10 kind)
        String[] urls = {"ABOUT_URL", "MAIL_URL", "MAIL_HELP_URL", "KNOWLEDGE_URL", "INSURANCE_URL", "MY_ENTERPRISE", "ELECTRONIC_INVOICE_DESCRIPTION_URL"};
        for (String u : urls) ct(u, page + u, 0, null, 0);
        ct("EIPBaseUrl", b, 0, null, 0);
        ct("InvoiceBaseUrl", b + "files/", 0, null, 0);
        ct("InvoiceTitleBaseUrl", b + "files/", 0, null, 0);
        ct("UIImageBaseUrl", b + "img/", 0, null, 0);
        String[][] enums = {{"6", "0:未报销", "1:报销中", "2:已报销"}, {"7", "0:手工录入", "1:拍照", "2:扫码", "3:PDF", "4:短信", "5:微信", "7:邮箱",
                "8:平台抓取", "9:分享", "12:支付宝"}, {"8", "1:个人", "2:企业"}, {"9", "0:未查验", "1:查验通过", "2:查无此票", "3:异常发票", "4:无需查验"},
                {"10", "0:电子发票", "1:纸质发票"}};
        for (String[] e : enums) for (int n = 1; n < e.length; n++) ct(e[n].split(":")[0], e[n].split(":")[1], Integer.parseInt(e[0]), null, n);
        // charge type tree (EnumType 3): the first row is the root
        String root = s(ct("root", "费用类型", 3, null, 0), "Id");
        String[][] tree = {{"traffic", "交通", "#4A90E2", "taxi:出租车", "train:火车票", "flight:机票", "toll:过路费"},
                {"meal", "餐饮", "#F5A623", "dinner:餐费"}, {"hotel", "住宿", "#7ED321", "room:房费"},
                {"office", "办公", "#9013FE", "stationery:办公用品", "phone:通讯费"}, {"other", "其他", "#9B9B9B", "misc:其他费用"}};
        int sort = 0;
        for (String[] g : tree) {
            JsonObject grp = ct(g[0], g[1], 3, root, ++sort);
            grp.addProperty("ColorCode", g[2]);
            grp.addProperty("Abbreviation", g[1].substring(0, 1));
            for (int n = 3; n < g.length; n++) { String[] c = g[n].split(":"); ct(c[0], c[1], 3, s(grp, "Id"), n); }
        }
        // client configs (Config/GetConfig, Config/GetClientConfig by Types)
        String[] pageKeys = {"PRIVACY_POLICY_URL", "USER_USE_AGREEMENT_URL", "HELP_FEEDBACK_URL", "IMPORT_INVOICE_HELP_URL", "SHORT_MESSAGE_INVOICE_HELP_URL",
                "ALIPAY_URL", "EINVOICE_HELP_URL", "EMAIL_TIP_URL", "TAX_ROBOT_URL", "invoiceValidateUrl"};
        for (String k : pageKeys) configs.add(o("Key", k, "Value", page + k, "Type", 0));
        configs.add(o("Key", "AlipayInvoiceMatchs", "Value", "Invoice.InvoiceSource = 12", "Type", 0));
        configs.add(o("Key", "PsbServiceQQ", "Value", "10000", "Type", 0));
        configs.add(o("Key", "gecaibao", "Value", page + "gecaibao?user={UserId}", "Type", 1));
        configs.add(o("Key", "sharePSB", "Value", null, "Type", 1));
        for (JsonObject c : configs) { c.addProperty("ClientAppCode", "cloudFolder"); c.addProperty("ExplicitLoad", false); c.add("Childs", new JsonArray()); }
        // crawl platforms served by this server (pages under /crawl/<Code>/)
        spiders.add(spider("TripPlatform", "出行平台"));
        spiders.add(spider("ShopPlatform", "购物平台"));
        // the platform the app treats apart: its page's login call is eipLogin
        JsonObject didi = spider("Didi", "滴滴出行");
        didi.addProperty("JavaScript", s(didi, "JavaScript").replace("function login(", "function eipLogin("));
        spiders.add(didi);
        String[][] mails = {{"1", "QQ邮箱", "qq.com"}, {"2", "163邮箱", "163.com"}, {"3", "其他邮箱", ""}};
        for (String[] m : mails) mailProviders.add(mailProvider(m[0], m[1], m[2]));
        uiConfigs();
    }

    static JsonObject ct(String coded, String name, int enumType, String parent, int sort) {
        return StubServer.db.put("*", "ContentType", o("Coded", coded, "Name", name, "EnumType", enumType, "ParentId", parent,
                "Sort", sort, "ColorCode", null, "Abbreviation", null));
    }

    /**
     * A mailbox's crawl answers the invoices its upload found, as a list (isImported: made by this upload, else already held).
     * The engine uploads the mails after the steps and before the end steps, so the list is fetched there, by the task's id.
     */
    static final String MAIL_END = "<Download Output=\"crawled\"><Url>{site}/result?task={taskId}</Url></Download><CrawlResult Input=\"crawled\"/>";

    /**
     * A webmail's crawl without a session (the list answers 未登录) logs in with the account and password the app passes,
     * then reads the list again.
     */
    static final String MAIL_LOGIN = "<Condition Expression=\"{docs$.msg}\" MaxLoopCount=\"1\"><Steps>"
            + "<Codec Input=\"account\" Output=\"loginAccount\" CodecType=\"UrlEncode\"/><Codec Input=\"password\" Output=\"loginPassword\" CodecType=\"UrlEncode\"/>"
            + "<Download Output=\"login\"><Url>{site}/login</Url><Method>POST</Method><Data>account={loginAccount}&amp;password={loginPassword}</Data></Download>"
            + "<Download Output=\"docs\"><Url>{site}/invoices?days={GetDays}</Url></Download></Steps></Condition>";

    static String crawlXml(String code, String name, String site, String item, String result, String end) {
        return crawlXml(code, name, site, "", item, result, end);
    }

    /** login: the steps after the list is first read; result: the CrawlResult step's input, the answer the app's result screen reads; end: the end steps. */
    static String crawlXml(String code, String name, String site, String login, String item, String result, String end) {
        return "<Task Id=\"" + code + "\" Name=\"" + name + "\" CookieUrl=\"" + site + "/\"><Consts><Parameter Name=\"site\">" + site
                + "</Parameter></Consts><Steps><Progress Phase=\"下载\" Begin=\"0.0\" End=\"0.5\" Description=\"获取发票列表\"/>"
                + "<Download Output=\"docs\"><Url>{site}/invoices?days={GetDays}</Url></Download>" + login
                + "<DataLoop Input=\"docs\" DataName=\"doc\" IndexName=\"index\" CountName=\"count\"><Steps>" + item + "</Steps></DataLoop>"
                + "<Progress Phase=\"完成\" Begin=\"0.5\" End=\"1.0\" Description=\"上传完成\"/>" + (result == null ? "" : "<CrawlResult Input='" + result + "'/>")
                + "</Steps><EndSteps>" + end + "</EndSteps></Task>";
    }

    static String loginJs(String site) {
        return "function login(a,p,j){var x=new XMLHttpRequest();x.open('POST','" + site + "/login',false);"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.send('account='+encodeURIComponent(a)+'&password='+encodeURIComponent(p));var r=JSON.parse(x.responseText);"
                + "eip.executeJsSuccessCallback(JSON.stringify({status:r.ok?1:-1,account:a,password:p,message:r.msg,otherParam:j?JSON.parse(j).otherParam:null}));}";
    }

    /** A platform's crawl answers a summary (type 0): no trips left to invoice, and the invoices it found. */
    static final String PLATFORM_RESULT = "{\"type\":0,\"tripCount\":0,\"invoiceCount\":{count}}";

    static JsonObject spider(String code, String name) {
        String site = StubServer.base() + "crawl/" + code;
        String item = "<PdfInvoice Source=\"" + code + "\" PdfUrl=\"{doc$.PdfUrl}\" OrderId=\"{doc$.OrderId}\" Referer=\"" + site + "/\"/>";
        return o("Id", code, "Code", code, "Name", name, "SmallLogo", StubServer.base() + "img/" + code + ".png", "Logo", StubServer.base() + "img/" + code + ".png",
                "LargeLogo", StubServer.base() + "img/" + code + ".png", "LoginUrl", site + "/login",
                "JavaScript", loginJs(site), "CrawlConfig", crawlXml(code, name, site, item, PLATFORM_RESULT, ""), "MakeInvoiceUrl", site + "/make",
                "CacheConfig", "", "CacheVersion", 0, "Account", null);
    }

    static JsonObject mailProvider(String type, String name, String host) {
        String site = StubServer.base() + "mail/" + type;
        String item = "<EmailInvoice MailId=\"{doc$.MailId}\" Subject=\"{doc$.Subject}\" Sender=\"{doc$.From}\" TextBody=\"{doc$.Body}\" Time=\"{doc$.SendTime}\">"
                + "<AttachmentName>{doc$.FileName}</AttachmentName><AttachmentUrl>{doc$.PdfUrl}</AttachmentUrl></EmailInvoice>";
        return o("Id", type, "Name", name, "AccountType", Integer.parseInt(type), "Host", host, "SmallLogo", StubServer.base() + "img/mail" + type + ".png",
                "Logo", StubServer.base() + "img/mail" + type + ".png", "LargeLogo", StubServer.base() + "img/mail" + type + ".png",
                "LoginUrl", site + "/login", "JavaScript", loginJs(site), "CrawlConfig", crawlXml("Mail" + type, name, site, MAIL_LOGIN, item, null, MAIL_END));
    }

    // ---- UI action configs ----

    static JsonObject ui(String code, String name, int actionType, String param, JsonObject... childs) {
        return o("Id", code, "Code", code, "Name", name, "ActionType", actionType, "ActionParameter", param, "UIType", null, "Tag", null,
                "Image", StubServer.base() + "img/" + code + ".png", "Column", 4, "NameAlignment", 0, "Status", 1, "ExtendData", null,
                "Childs", arr(Arrays.asList(childs)));
    }

    /** A crawl platform's button: its help page, and the condition its invoices match in the app's database. */
    static JsonObject platformUi(String code, String name) {
        JsonObject b = ui(code, name, 6, null);
        b.add("ExtendData", o("HelpUrl", StubServer.base() + "page/IMPORT_INVOICE_HELP_URL", "matchs", "Invoice.ThirdPartyType = '" + code + "'"));
        return b;
    }

    static JsonObject tag(JsonObject item, String tag) { item.addProperty("Tag", tag); return item; }

    static void tree(String uiType, JsonObject... childs) {
        JsonObject t = ui(uiType, uiType, 0, null, childs);
        t.addProperty("UIType", uiType);
        uiTrees.put(uiType, t);
    }

    static void uiConfigs() {
        String page = StubServer.base() + "page/";
        tree("tabs", ui("Index", "首页", 2, null), ui("Invoice", "票夹", 2, null), ui("Reimburse", "报销", 2, null),
                ui("Tax", "个税", 2, null), ui("Me", "我的", 2, null));
        tree("features", ui("sharePSBFeature", "分享", 0, null), ui("familyFeature", "家庭票夹", 0, null),
                ui("invoiceFolderFeature", "票夹分组", 0, null), ui("operateFeature", "批量操作", 0, null),
                ui("alipayLoginFeature", "支付宝登录", 0, null));
        JsonObject receive = tag(ui("receiveInvoiceGroup", "收发票", 0, null, ui("emailInvoiceList", "邮箱发票", 2, null),
                ui("shortMessageImport", "短信识别", 2, null), ui("wechatInvoice", "微信卡包", 2, null), ui("alipayInvoice", "支付宝发票", 2, null),
                platformUi("TripPlatform", "出行平台"), platformUi("ShopPlatform", "购物平台")), "ButtonGroup");
        JsonObject tools = ui("toolGroup", "工具", 0, null, ui("scancode", "扫一扫", 2, null), ui("takePhoto", "拍照", 2, null),
                ui("createinvoice", "手工录入", 2, null), ui("invoiceprint", "发票打印", 2, null), ui("myinvoice", "我的发票", 2, null),
                ui("familyInvoice", "家庭发票", 2, null), ui("defaultInvoiceTitle", "默认抬头", 2, null));
        tree("Index", ui("slideShowGroup", "轮播", 0, null, ui("knowledge", "发票知识", 1, page + "KNOWLEDGE_URL")),
                ui("homeTabs", "首页", 0, null, ui("recommend", "推荐", 0, null, ui("slideShowGroup", "轮播", 0, null,
                        ui("knowledge", "发票知识", 1, page + "KNOWLEDGE_URL")), tag(ui("invoiceButtonGroup", "常用", 0, null,
                        ui("scancode", "扫一扫", 2, null), ui("takePhoto", "拍照", 2, null), ui("createinvoice", "手工录入", 2, null),
                        ui("invoiceprint", "发票打印", 2, null), ui("moreTool", "更多", 2, null)), "ButtonGroup"), ui("invoiceSummaryGroup", "发票统计", 0, null,
                        ui("monthInvoiceCount", "{[CurrentMonth]}月发票", 0, null), ui("monthInvoiceAmount", "{[CurrentMonth]}月金额", 0, null)),
                        receive, ui("messageGroup", "消息", 0, null), tag(ui("messageSummaryGroup", "消息", 0, null), "ButtonGroup"), ui("hotMomentGroup", "热门", 0, null),
                        ui("recommendGroup", "推荐阅读", 0, null))));
        // the page's 收发票 group: one tab per kind, each listing its entries (platforms apart)
        JsonObject imports = ui("receiveImport", "导入", 0, null), platforms = ui("receivePlatform", "平台", 0, null);
        for (JsonElement c : receive.getAsJsonArray("Childs"))
            (i(c.getAsJsonObject(), "ActionType") == 6 ? platforms : imports).getAsJsonArray("Childs").add(c.deepCopy());
        JsonObject receiveAll = ui("receiveInvoice", "收发票", 0, null, imports, platforms);
        tree("ReceiveInvoicePage", receiveAll, tools);
        tree("oneclick", ui("mailGroup", "邮箱", 0, null, ui("QQ邮箱", "QQ邮箱", 2, null),
                ui("163邮箱", "163邮箱", 2, null)), ui("platformGroup", "平台", 0, null, ui("TripPlatform", "出行平台", 6, null), ui("ShopPlatform", "购物平台", 6, null)));
        tree("Me", ui("myUserInfoGroup", "个人信息", 0, null), ui("", "菜单", 0, null, ui("myEnterprise", "我的企业", 2, null),
                ui("myInvoiceTitle", "发票抬头", 2, null), ui("myInvoiceShare", "我的分享", 2, null), ui("myInvoicePrinting", "打印记录", 2, null),
                ui("myCard", "会员卡", 2, null), ui("invoiceKnowledge", "发票知识", 1, page + "KNOWLEDGE_URL"),
                ui("mysharePSB", "推荐给好友", 2, null), ui("helpAndFeedback", "帮助与反馈", 1, page + "HELP_FEEDBACK_URL"),
                ui("mySuggestion", "意见反馈", 2, null), ui("mySetting", "设置", 2, null)));
        tree("Tax", ui("robotGroup", "个税机器人", 0, null, ui("robot", "问问个税机器人", 1, page + "TAX_ROBOT_URL")), ui("taxMomentGroup", "个税资讯", 0, null),
                ui("taxGroup", "个税服务", 0, null, ui("taxCalc", "个税计算", 1, page + "taxCalc")), ui("familyBottomGroup", "家庭", 0, null));
        tree("reimburse", ui("submitReimburse", "提交报销", 1, page + "submitReimburse"), ui("myApproval", "我的审批", 1, page + "myApproval"));
        tree("reimburseInputInvoice", ui("scancode", "扫一扫", 2, null), ui("takePhoto", "拍照", 2, null), ui("myinvoice", "从票夹选择", 2, null));
        tree("invoiceFolderFeature", ui("invoiceFolder", "票夹分组", 0, null));
    }
}
