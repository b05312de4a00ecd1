// Part of the stand-in backend for the app's server, which can't be had: titles, family, enterprises, mail, crawl.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static server.Json.*;
import static server.StubServer.*;

/**
 * InvoiceTitle/*, Ticket/DeleteInvoiceTitle, Family/*, Enterprise/*, Vendor, ReimVendor, Reimburse, Oa, InvoiceEmail/*, Spider/*,
 * and the pages this server hands out. Pages: /page/KEY, /img/NAME.png, /verify, /t/ID (title card), /f/ID (family invite),
 * /e/ID (enterprise join), /m/ID (merchant form), /share, /oa/ID; a crawl platform at /crawl/CODE/ and a webmail at /mail/TYPE/
 * (login, invoices list, pdf). Server-side content comes in by POST /admin/KIND (JSON):
 *   Moment {Title, Description, MomentType, UIType, Images, Url}; Vendor {Id, Secret}; ReimVendor {Name, ActionParameter};
 *   Enterprise {EnterpriseName, AdminPhones[], MemberPhones[], ReimVendorId}; Message {MobilePhone, MessageTitle, MessageContent, ...};
 *   UIConfig {UIType, Childs[{Code, Name}]} replaces one UI action config tree (e.g. the tabs);
 *   mail {To, From, Subject, Body, Attachments[{FileName, Base64}] or Invoice{fields}} delivers an e-mail;
 *   and POST /crawl/CODE/issue?account=A (a PDF, or JSON invoice fields) puts a document on a platform account.
 */
final class Others {
    private Others() {}

    static String MAIL_HOST = "mail.eip.local";

    static void register() {
        // invoice titles
        route("InvoiceTitle/CreateInvoiceTitle", true, r -> o("Data", saveTitle(r, new JsonObject())));
        route("InvoiceTitle/UpdateInvoiceTitle", true, r -> o("Data", saveTitle(r, title(r, r.s("Id")))));
        route("InvoiceTitle/GetInvoiceTitles", true, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject t : db.all(r.uid, "InvoiceTitle")) {
                boolean person = i(t, "UseType") == 1;
                if (person && !r.has("LoadPerson") || person && r.b("LoadPerson") || !person && (!r.has("LoadEnterprise") || r.b("LoadEnterprise"))) l.add(t);
            }
            return o("Titles", l, "Data", l);
        });
        route("InvoiceTitle/SetDefaultInvoiceTitle", true, r -> {
            JsonObject t = title(r, r.s("Id"));
            for (JsonObject x : db.all(r.uid, "InvoiceTitle")) if (b(x, "IsDefault") && x != t) { x.addProperty("IsDefault", false); db.put(r.uid, "InvoiceTitle", x); }
            t.addProperty("IsDefault", true);
            return o("Data", db.put(r.uid, "InvoiceTitle", t));
        });
        route("InvoiceTitle/UpdateInvoiceTitleRemark", true, r -> {
            JsonObject t = title(r, r.s("Id"));
            t.addProperty("Remark", r.s("Remark", ""));
            return o("Data", db.put(r.uid, "InvoiceTitle", t));
        });
        route("InvoiceTitle/GetInvoiceTitleShareInfo", true, r -> {
            JsonObject t = title(r, r.s("Id"));
            return o("Url", base() + "t/" + s(t, "Id"), "Title", s(t, "Name"), "Description", "税号：" + s(t, "TaxpayerCode", ""));
        });
        route("InvoiceTitle/SearchInvoiceTitles", true, r -> {
            protection(r);
            String q = r.s("PartialName", "").trim();
            JsonArray items = new JsonArray();
            if (q.length() >= 2) for (JsonObject c : registry().values()) if (s(c, "Name").contains(q)) items.add(o("Name", s(c, "Name"), "Code", s(c, "TaxpayerCode")));
            return o("Items", items);
        });
        route("InvoiceTitle/SearchInvoiceTitleDetail", true, r -> {
            protection(r);
            JsonObject c = registry().get(r.s("Code", ""));
            if (c == null) throw err("未找到该单位");
            JsonObject res = new JsonObject();
            for (String k : new String[]{"Name", "TaxpayerCode", "BankName", "BankAccount", "TelPhone", "Address"}) res.addProperty(k, s(c, k, ""));
            return res;
        });
        route("Ticket/DeleteInvoiceTitle", true, r -> { for (String id : r.s("Ids").split(",")) db.remove(r.uid, "InvoiceTitle", title(r, id).get("Id").getAsString()); return o(); });
        // family
        route("Family/CreateFamily", true, r -> {
            if (family(r.uid) != null) throw err("你已加入家庭");
            JsonObject f = o("CreatorId", r.uid, "Name", s(r.user, "NickName", s(r.user, "UserName")) + "的家庭", "Members", new JsonArray());
            f.getAsJsonArray("Members").add(member(r.user, r.s("NickName", s(r.user, "NickName", "我")), JOINED));
            return o("Data", saveFamily(f));
        });
        route("Family/GetFamily", true, r -> {
            JsonArray confirms = new JsonArray();
            for (JsonObject f : db.all("*", "Family")) {
                JsonObject m = memberOf(f, r.user);
                if (m != null && i(m, "JoinStatus") == INVITED) confirms.add(f);
            }
            return o("Data", family(r.uid), "Confirms", confirms);
        });
        route("Family/InviteJoinFamily", true, r -> {
            JsonObject f = myFamily(r);
            String phone = r.s("MobilePhone", "");
            if (!phone.matches("1\\d{10}")) throw err("请输入正确的手机号");
            for (JsonElement e : f.getAsJsonArray("Members")) if (phone.equals(s(e.getAsJsonObject(), "MobilePhone"))) throw err("该成员已在家庭中");
            JsonObject invitee = db.findUser(phone);
            JsonObject m = o("UserId", invitee == null ? null : s(invitee, "UserId"), "NickName", r.s("NickName", phone), "MobilePhone", phone,
                    "PictureIcon", null, "JoinStatus", INVITED, "InviteTime", now());
            f.getAsJsonArray("Members").add(m);
            saveFamily(f);
            String inviter = s(r.user, "NickName", s(r.user, "UserName"));
            if (invitee != null) db.message(s(invitee, "UserId"), "家庭邀请", inviter + "邀请你加入家庭", 2, "joinFamily", s(f, "Id"),
                    o("FamilyId", s(f, "Id"), "FamilyInviterName", inviter, "FamilyInviterPictureIcon", s(r.user, "PictureIcon")));
            else System.out.println("SMS to " + phone + ": " + inviter + "邀请你加入家庭，注册后即可查看 " + base() + "f/" + s(f, "Id"));
            return o("Data", f);
        });
        route("Family/JoinFamily", true, r -> {
            JsonObject f = db.get("*", "Family", r.s("FamilyId"));
            if (f == null) throw err("家庭不存在");
            JsonObject mine = family(r.uid);
            if (mine != null && mine != f) throw err("加入失败，您已加入其他家庭");
            JsonObject m = memberOf(f, r.user);
            boolean qr = f.has("InviteExpire") && f.get("InviteExpire").getAsLong() > System.currentTimeMillis();
            if (m == null && !qr) throw err("邀请已失效");
            if (m == null) f.getAsJsonArray("Members").add(m = member(r.user, s(r.user, "NickName", s(r.user, "UserName")), INVITED));
            m.addProperty("UserId", r.uid);
            m.addProperty("JoinStatus", JOINED);
            return o("Data", saveFamily(f));
        });
        route("Family/DeleteFamilyMember", true, r -> {
            JsonObject f = db.get("*", "Family", r.s("FamilyId"));
            if (f == null) throw err("家庭不存在");
            String who = r.s("UserId", r.uid);
            if (!who.equals(r.uid) && !r.uid.equals(s(f, "CreatorId"))) throw err("只有创建者可以删除成员");
            JsonArray ms = f.getAsJsonArray("Members");
            for (int n = ms.size() - 1; n >= 0; n--) {
                JsonObject m = ms.get(n).getAsJsonObject();
                if (who.equals(s(m, "UserId")) || who.equals(r.uid) && s(m, "UserId") == null && Objects.equals(s(m, "MobilePhone"), s(r.user, "MobilePhone"))) ms.remove(n);
            }
            if (ms.size() == 0) db.remove("*", "Family", s(f, "Id")); else saveFamily(f);
            return o();
        });
        route("Family/UpdateFamilyMember", true, r -> {
            JsonObject f = myFamily(r);
            for (JsonElement e : f.getAsJsonArray("Members")) {
                JsonObject m = e.getAsJsonObject();
                if (r.s("UserId", "").equals(s(m, "UserId"))) m.addProperty("NickName", r.s("NickName", s(m, "NickName")));
            }
            return o("Data", saveFamily(f));
        });
        route("Family/GetInviteFamilyInfo", true, r -> {
            JsonObject f = myFamily(r);
            long exp = System.currentTimeMillis() + 86400000L;
            f.addProperty("InviteExpire", exp);
            saveFamily(f);
            return o("InviteQRcode", saveFile("family.png", Recognizer.qrPng(base() + "f/" + s(f, "Id"))), "InviteExpireTime", Json.date(exp, "yyyy/MM/dd HH:mm"),
                    "InviteUrl", base() + "f/" + s(f, "Id"), "InviteTitle", s(f, "InviterName") + "邀请你加入家庭", "InviteDescription", "一起管理家庭发票");
        });
        route("Family/GetFamilyInvoices", true, r -> {
            JsonObject f = myFamily(r);
            // An empty UserId is the "all" page: the invoices of every member in the family.
            List<String> whom = new ArrayList<>();
            if (r.s("UserId", "").isEmpty()) {
                for (JsonElement e : f.getAsJsonArray("Members"))
                    if (i(e.getAsJsonObject(), "JoinStatus") == JOINED && s(e.getAsJsonObject(), "UserId") != null) whom.add(s(e.getAsJsonObject(), "UserId"));
            } else {
                String who = r.s("UserId");
                JsonObject m = db.user(who) == null ? null : memberOf(f, db.user(who));
                if (m == null || i(m, "JoinStatus") != JOINED) throw err("该成员不在你的家庭中");
                whom.add(who);
            }
            List<JsonObject> l = new ArrayList<>();
            for (String who : whom) for (JsonObject inv : db.all(who, "Invoice")) if (i(inv, "DeleteType") == 0) l.add(inv);
            // the app counts its pages from 0
            return o("Data", Invoices.page(l, r.i("PageIndex", 0) + 1, r.i("PageSize", 50)));
        });
        // enterprises and reimbursement
        route("Enterprise/GetUserBindEnterprises", true, r -> {
            JsonArray joined = new JsonArray(), confirms = new JsonArray();
            for (JsonObject e : db.all("*", "Enterprise")) {
                JsonObject m = entMember(e, r.user);
                if (m != null) (i(m, "JoinStatus") == 1 ? joined : confirms).add(entItem(e, m, joined.size() == 0));
            }
            return o("Data", joined, "ConfirmJoins", confirms);
        });
        route("Enterprise/GetEnterpriseStatistics", true, r -> {
            int apply = 0, members = 0;
            for (JsonObject e : db.all("*", "Enterprise")) if (admins(s(e, "Id")).contains(r.uid))
                for (JsonElement m : e.getAsJsonArray("Members")) { if (i(m.getAsJsonObject(), "JoinStatus") == 0) apply++; else members++; }
            return o("ApplyUserCount", apply, "MemberCount", members);
        });
        route("Vendor/GetUserBindEnterprises", true, r -> {
            JsonArray l = new JsonArray();
            String vendor = null;
            for (JsonObject e : db.all("*", "Enterprise")) {
                JsonObject m = entMember(e, r.user);
                if (m == null || i(m, "JoinStatus") != 1) continue;
                vendor = vendor != null ? vendor : s(e.getAsJsonObject("Config"), "ReimVendorId");
                l.add(o("EnterpriseId", s(e, "Id"), "EnterpriseName", s(e, "EnterpriseName"), "EnterpriseUserId", s(m, "EnterpriseUserId"),
                        "EnterpriseModel", o("Id", s(e, "Id"), "Name", s(e, "EnterpriseName"), "UserId", s(m, "EnterpriseUserId"))));
            }
            return o("VendorId", vendor, "Data", l);
        });
        route("Oa/QueryUserEnterprise", true, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject e : db.all("*", "Enterprise")) {
                JsonObject m = entMember(e, r.user);
                if (m != null && i(m, "JoinStatus") == 1) l.add(o("Id", s(e, "Id"), "Name", s(e, "EnterpriseName"), "UserId", s(m, "EnterpriseUserId")));
            }
            JsonArray current = new JsonArray();
            if (l.size() > 0) current.add(l.get(0));
            return o("AvailableEnterprises", l, "CurrentEnterprises", current);
        });
        route("Oa/SubmitSheet", true, r -> {
            if (!isMember(r.uid, r.s("EnterpriseId"))) throw err("你不是该企业成员");
            JsonObject sheet = db.put("*", "Sheet", o("UserId", r.uid, "EnterpriseId", r.s("EnterpriseId"), "EnterpriseUserId", r.s("EnterpriseUserId"),
                    "Bills", r.a("Bills"), "CreateTime", now()));
            return o("ForwardUrl", base() + "oa/" + s(sheet, "Id"));
        });
        route("ReimVendor/GetReimVendors", true, r -> o("Data", arr(db.all("*", "ReimVendor"))));
        route("Reimburse/GetReimburseCount", true, r -> {
            int approval = 0, mine = 0;
            for (JsonObject re : db.all("*", "Reimburse")) {
                if (i(re, "Status") == 0 && admins(s(re, "EnterpriseId")).contains(r.uid)) approval++;
                if (r.uid.equals(s(re, "UserId"))) mine++;
            }
            return o("MyApprovalCount", approval, "MySubmitCount", mine);
        });
        route("Reimburse/SendReimbursePrintEmail", true, r -> {
            JsonObject re = db.get("*", "Reimburse", r.s("Id"));
            if (re == null || !r.uid.equals(s(re, "UserId")) && !admins(s(re, "EnterpriseId")).contains(r.uid)) throw err("报销单不存在");
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : re.getAsJsonArray("InvoiceIds")) { JsonObject inv = db.get(s(re, "UserId"), "Invoice", id.getAsString()); if (inv != null) l.add(inv); }
            String file = saveFile("reimburse.pdf", Recognizer.printPdf(l, Map.of(), true, false));
            Accounts.mail(Invoices.email(r), "报销单打印文件", "共" + l.size() + "张发票，下载: " + file);
            return o();
        });
        // mailboxes
        route("InvoiceEmail/GetEmailProviders", false, r -> o("Data", arr(Defaults.mailProviders)));
        route("InvoiceEmail/CreateEmailAccount", true, r -> {
            String acc = r.s("Account", "").trim().toLowerCase();
            if (!acc.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err("请输入正确的邮箱");
            for (JsonObject a : db.all(r.uid, "InvoiceEmailAccount")) if (acc.equals(s(a, "Account"))) throw err("该邮箱已添加");
            JsonObject p = provider(r.i("AccountType", 0), acc);
            return o("Data", db.put(r.uid, "InvoiceEmailAccount", o("UserId", r.uid, "Account", acc, "FAccount", r.s("FAccount", acc),
                    "AccountType", i(p, "AccountType"), "CreateTime", now(), "LastUpdateTime", now(), "IsAutoImport", r.b("IsAutoImport"), "InvoiceEmailProvider", p)));
        });
        route("InvoiceEmail/UpdateEmailAccount", true, r -> {
            JsonObject a = db.get(r.uid, "InvoiceEmailAccount", r.s("Id"));
            if (a == null) throw err("邮箱不存在");
            if (r.has("IsAutoImport")) a.addProperty("IsAutoImport", r.b("IsAutoImport"));
            a.addProperty("LastUpdateTime", now());
            return o("Data", db.put(r.uid, "InvoiceEmailAccount", a));
        });
        route("InvoiceEmail/DeleteEmailAccount", true, r -> {
            if (db.get(r.uid, "InvoiceEmailAccount", r.s("Id")) == null) throw err("邮箱不存在");
            db.remove(r.uid, "InvoiceEmailAccount", r.s("Id"));
            return o();
        });
        route("InvoiceEmail/DeleteEmails", true, r -> { for (String id : r.list("EmailIds")) db.remove(r.uid, "Email", id); return o(); });
        route("InvoiceEmail/MarkEmailRead", true, r -> {
            List<String> ids = r.list("EmailIds");
            boolean read = !r.has("IsRead") || r.b("IsRead");
            for (JsonObject m : db.all(r.uid, "Email")) if (ids.isEmpty() || ids.contains(s(m, "Id"))) { m.addProperty("IsRead", read); db.put(r.uid, "Email", m); }
            return o();
        });
        route("InvoiceEmail/GetEmailSummary", false, r -> {
            int users = 0, invoices = 0;
            for (JsonObject u : db.all("*", "User")) {
                if (s(u, "InvoiceEmail") != null) users++;
                for (JsonObject inv : db.all(s(u, "UserId"), "Invoice")) if (i(inv, "InvoiceSource") == Invoices.EMAIL) invoices++;
            }
            return o("UserCount", users, "InvoiceCount", invoices);
        });
        // crawl platforms
        route("Spider/GetSpiderProviders", false, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject p : Defaults.spiders) {
                JsonObject x = p.deepCopy();
                if (r.uid != null) for (JsonObject a : db.all(r.uid, "CrawlAccount")) if (s(p, "Code").equals(s(a, "Code"))) x.addProperty("Account", s(a, "Account"));
                l.add(x);
            }
            return o("Data", l);
        });
        route("Spider/BindCrawlAccount", true, r -> {
            String code = r.s("Code");
            for (JsonObject a : db.all(r.uid, "CrawlAccount")) if (Objects.equals(code, s(a, "Code"))) db.remove(r.uid, "CrawlAccount", s(a, "Id"));
            if (!r.has("Account")) return o();
            return o("Data", db.put(r.uid, "CrawlAccount", o("Code", code, "Account", r.s("Account"), "CreateTime", now())));
        });
        pages();
    }

    // ---- titles ----

    static JsonObject title(Req r, String id) {
        JsonObject t = db.get(r.uid, "InvoiceTitle", id);
        if (t == null) throw err("发票抬头不存在");
        return t;
    }

    static JsonObject saveTitle(Req r, JsonObject t) {
        for (String k : new String[]{"Name", "UseType", "TaxpayerCode", "BankName", "BankAccount", "MobilePhone", "TelPhone", "Address", "ReceiveEmail", "Remark"})
            if (r.e(k) != null && !r.e(k).isJsonNull()) t.add(k, norm(r.e(k)));
        if (s(t, "Name", "").trim().isEmpty()) throw err("请输入抬头名称");
        if (i(t, "UseType") != 1 && !s(t, "TaxpayerCode", "").matches("[0-9A-Z]{15,20}")) throw err("请输入正确的纳税人识别号");
        boolean first = db.all(r.uid, "InvoiceTitle").isEmpty();
        if (!t.has("IsDefault")) t.addProperty("IsDefault", first || r.b("IsDefault"));
        t.addProperty("UseType", i(t, "UseType"));
        t.addProperty("CreateTime", s(t, "CreateTime", now()));
        db.put(r.uid, "InvoiceTitle", t);
        t.addProperty("Barcode", base() + "t/" + s(t, "Id"));
        t.addProperty("BarcodeImage", saveFile("title.png", Recognizer.qrPng(s(t, "Barcode"))).substring(base().length() + 6));
        return db.put(r.uid, "InvoiceTitle", t);
    }

    static JsonObject titleById(String id) {
        for (Map.Entry<String, Store.Tbl> e : db.tables.entrySet()) if (e.getKey().endsWith("/InvoiceTitle") && e.getValue().rows.containsKey(id)) return e.getValue().rows.get(id);
        return null;
    }

    /** Companies known to the server, by taxpayer code: enterprise titles users saved and enterprises. */
    static Map<String, JsonObject> registry() {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (Map.Entry<String, Store.Tbl> e : db.tables.entrySet())
            if (e.getKey().endsWith("/InvoiceTitle")) for (JsonObject t : e.getValue().rows.values()) if (i(t, "UseType") != 1) m.put(s(t, "TaxpayerCode"), t);
        for (JsonObject e : db.all("*", "Enterprise")) if (s(e, "TaxpayerCode") != null)
            m.putIfAbsent(s(e, "TaxpayerCode"), o("Name", s(e, "EnterpriseName"), "TaxpayerCode", s(e, "TaxpayerCode")));
        return m;
    }

    static void protection(Req r) {
        String p = r.header("Protection");
        if (p == null || !db.protections.remove(p)) throw err("请求校验失败");
    }

    // ---- family ----

    /** A family member's JoinStatus, as the app reads it: 0 in the family, 1 invited and not yet joined. */
    static final int JOINED = 0, INVITED = 1;

    static JsonObject member(JsonObject u, String nick, int status) {
        return o("UserId", s(u, "UserId"), "NickName", nick, "MobilePhone", s(u, "MobilePhone"), "PictureIcon", s(u, "PictureIcon"), "JoinStatus", status, "InviteTime", now());
    }

    static JsonObject memberOf(JsonObject f, JsonObject u) {
        for (JsonElement e : f.getAsJsonArray("Members")) {
            JsonObject m = e.getAsJsonObject();
            if (s(u, "UserId").equals(s(m, "UserId")) || s(m, "UserId") == null && s(u, "MobilePhone") != null && s(u, "MobilePhone").equals(s(m, "MobilePhone"))) return m;
        }
        return null;
    }

    static JsonObject family(String uid) {
        JsonObject u = db.user(uid);
        for (JsonObject f : db.all("*", "Family")) { JsonObject m = memberOf(f, u); if (m != null && i(m, "JoinStatus") == JOINED) return f; }
        return null;
    }

    static JsonObject myFamily(Req r) {
        JsonObject f = family(r.uid);
        if (f == null || r.has("FamilyId") && !r.s("FamilyId").equals(s(f, "Id"))) throw err("你不在该家庭中");
        return f;
    }

    /** Stores the family and marks every member changed, with the creator's name as inviter. */
    static JsonObject saveFamily(JsonObject f) {
        JsonObject c = db.user(s(f, "CreatorId"));
        f.addProperty("InviterName", c == null ? null : s(c, "NickName", s(c, "UserName")));
        f.addProperty("InviterPictureIcon", c == null ? null : s(c, "PictureIcon"));
        db.put("*", "Family", f);
        for (JsonElement e : f.getAsJsonArray("Members")) if (s(e.getAsJsonObject(), "UserId") != null) db.touch(s(e.getAsJsonObject(), "UserId"));
        return f;
    }

    // ---- enterprises ----

    static JsonObject entMember(JsonObject e, JsonObject u) {
        for (JsonElement x : e.getAsJsonArray("Members")) {
            JsonObject m = x.getAsJsonObject();
            if (s(u, "UserId").equals(s(m, "UserId")) || s(u, "MobilePhone") != null && s(u, "MobilePhone").equals(s(m, "MobilePhone"))) return m;
        }
        return null;
    }

    static JsonObject entItem(JsonObject e, JsonObject m, boolean first) {
        return o("EnterpriseId", s(e, "Id"), "EnterpriseName", s(e, "EnterpriseName"), "Name", s(e, "EnterpriseName"), "Code", s(e, "Code"),
                "IsDefault", first, "IsAdmin", b(m, "IsAdmin"), "EnterpriseUserId", s(m, "EnterpriseUserId"), "JoinStatus", i(m, "JoinStatus"), "Config", e.get("Config"));
    }

    static boolean isMember(String uid, String ent) {
        JsonObject e = db.get("*", "Enterprise", ent);
        JsonObject m = e == null ? null : entMember(e, db.user(uid));
        return m != null && i(m, "JoinStatus") == 1;
    }

    static List<String> admins(String ent) {
        List<String> l = new ArrayList<>();
        JsonObject e = db.get("*", "Enterprise", ent);
        if (e != null) for (JsonElement x : e.getAsJsonArray("Members")) {
            JsonObject m = x.getAsJsonObject();
            if (b(m, "IsAdmin") && s(m, "UserId") != null) l.add(s(m, "UserId"));
        }
        return l;
    }

    /** Joins (or confirms) the user in an enterprise; answers as BindEnterpriseResult. */
    static JsonObject joinEnterprise(String uid, String ent, String entUserId) {
        JsonObject e = db.get("*", "Enterprise", ent);
        if (e == null) return o("ResCode", 1001, "EnterpriseName", null, "Msg", "企业不存在");
        JsonObject u = db.user(uid), m = entMember(e, u);
        if (m == null) e.getAsJsonArray("Members").add(m = o("IsAdmin", false));
        boolean already = i(m, "JoinStatus") == 1;
        m.addProperty("UserId", uid);
        m.addProperty("MobilePhone", s(u, "MobilePhone"));
        m.addProperty("EnterpriseUserId", entUserId != null ? entUserId : s(m, "EnterpriseUserId", uid.substring(0, 8)));
        m.addProperty("JoinStatus", 1);
        db.put("*", "Enterprise", e);
        db.touch(uid);
        return o("ResCode", already ? 1054 : 1000, "EnterpriseName", s(e, "EnterpriseName"), "EnterpriseId", ent, "Msg", already ? "已加入该企业" : "加入成功");
    }

    // ---- mail ----

    static JsonObject provider(int type, String account) {
        String host = account.substring(account.indexOf('@') + 1);
        JsonObject other = null;
        for (JsonObject p : Defaults.mailProviders) {
            if (i(p, "AccountType") == type || host.equals(s(p, "Host"))) return p.deepCopy();
            if (s(p, "Host", "").isEmpty()) other = p;
        }
        return other.deepCopy();
    }

    /** Outgoing mail addressed to a user's invoice mailbox lands in that user's Email table. */
    static void deliverLocal(String to, String subject, String body) {
        JsonObject u = to == null ? null : db.findUser(to);
        if (u != null && to.equalsIgnoreCase(s(u, "InvoiceEmail"))) receive(u, "system@" + MAIL_HOST, subject, body, List.of());
    }

    /** A mail in the user's invoice mailbox: its PDF attachments become invoices (source e-mail). */
    static JsonObject receive(JsonObject u, String from, String subject, String body, List<Object[]> atts) {
        String uid = s(u, "UserId"), emailId = Store.id();
        JsonArray attJson = new JsonArray(), infos = new JsonArray();
        double sum = 0;
        String company = null;
        for (Object[] a : atts) {
            String url = saveFile((String) a[0], (byte[]) a[1]);
            attJson.add(o("Id", Store.id(), "Name", a[0], "Path", url, "Size", ((byte[]) a[1]).length));
            JsonObject read = Recognizer.any((byte[]) a[1]);
            if (!read.has("InvoiceNumber")) continue;
            JsonObject inv = Invoices.make(uid, read, Invoices.EMAIL);
            for (String[] kv : new String[][]{{"EmailFromAddr", from}, {"EmailFromName", from}, {"EmailSubject", subject}, {"EmailToAddr", s(u, "InvoiceEmail")},
                    {"EmailSendTime", now()}, {"FileUrl", url}}) inv.addProperty(kv[0], kv[1]);
            inv.addProperty("InvoiceFolderId", emailFolder(uid));
            inv.addProperty("RelationInvoiceId", emailId);
            if (Invoices.dup(uid, inv) != null) continue;
            db.put(uid, "Invoice", inv);
            sum += d(inv, "Amount");
            company = s(inv, "InvoiceCompany");
            infos.add(o("InvoiceId", s(inv, "Id"), "InvoiceNumber", s(inv, "InvoiceNumber"), "Amount", d(inv, "Amount")));
        }
        JsonObject mail = db.put(uid, "Email", o("Id", emailId, "InvoiceCount", infos.size(), "IsRead", false, "SenderIcon", base() + "img/mail.png",
                "FromUser", from, "DisplayFrom", from, "InvoiceAmount", money(sum), "InvoiceCompany", company, "SendTime", now(), "CreateTime", now(),
                "Subject", subject, "ListBody", body, "AttachmentsJson", attJson.toString(), "InvoiceInfosJson", infos.toString()));
        db.message(uid, "收到新邮件", subject + (infos.size() > 0 ? "，含" + infos.size() + "张发票" : ""), 2, "newEmailInvoice", emailId, o("EmailId", emailId));
        return mail;
    }

    static String emailFolder(String uid) {
        for (JsonObject f : db.all(uid, "Folder")) if ("email".equals(s(f, "Type"))) return s(f, "Id");
        return db.defaultFolder(uid);
    }

    // ---- pages ----

    static void pages() {
        pages.put("page", (x, p) -> html(x, 200, p.substring(5), "本页由替身服务器提供：" + p.substring(5)));
        pages.put("img", (x, p) -> send(x, 200, "image/png", Recognizer.textPng(p.substring(4).replace(".png", ""), 96, 96)));
        pages.put("share", (x, p) -> html(x, 200, "邀请", "好友邀请你使用发票夹。邀请人: " + query(x).getOrDefault("inviter", "")));
        pages.put("verify", (x, p) -> {
            String msg;
            synchronized (db) {
                JsonObject v = db.get("*", "EmailVerify", query(x).get("code"));
                JsonObject u = v == null ? null : db.user(s(v, "UserId"));
                if (u != null) { u.addProperty("VerifiedSafeEmail", true); db.saveUser(u); db.remove("*", "EmailVerify", s(v, "Id")); }
                msg = u != null ? "安全邮箱已验证" : "链接已失效";
            }
            html(x, 200, msg, "");
        });
        pages.put("t", (x, p) -> { JsonObject t; synchronized (db) { t = titleById(p.substring(2)); }
            html(x, t == null ? 404 : 200, t == null ? "抬头不存在" : s(t, "Name"), t == null ? "" : "税号: " + s(t, "TaxpayerCode", "") + "<br>地址: " + s(t, "Address", "")); });
        pages.put("f", (x, p) -> { JsonObject f; synchronized (db) { f = db.get("*", "Family", p.substring(2)); }
            html(x, f == null ? 404 : 200, f == null ? "邀请已失效" : s(f, "InviterName") + "邀请你加入家庭", "请在应用中扫码加入"); });
        pages.put("e", (x, p) -> { JsonObject e; synchronized (db) { e = db.get("*", "Enterprise", p.substring(2)); }
            html(x, e == null ? 404 : 200, e == null ? "企业不存在" : s(e, "EnterpriseName"), "请在应用中扫码加入"); });
        pages.put("m", (x, p) -> html(x, 200, "开票信息", "<form method=\"post\">抬头 <input type=\"text\" id=\"Name\" name=\"Name\"> 税号 <input type=\"text\" id=\"TaxpayerCode\" name=\"TaxpayerCode\"></form>"));
        pages.put("oa", (x, p) -> { JsonObject s; synchronized (db) { s = db.get("*", "Sheet", p.substring(3)); }
            html(x, s == null ? 404 : 200, "报销单", s == null ? "" : "已提交 " + s.getAsJsonArray("Bills").size() + " 项"); });
        pages.put("crawl", Others::platform);
        pages.put("InvoiceEmail", Others::emailFile);
        pages.put("mail", Others::platform);
        pages.put("POST crawl", Others::platform);
        pages.put("POST mail", Others::platform);
        pages.put("POST admin", Others::admin);
    }

    /**
     * GET InvoiceEmail/GetEmailFile/ID/?FileType=1&Token=T: an e-mail of the user's own mailbox as a page;
     * FileType=2&AttachmentId=A: one of its attachments.
     */
    static void emailFile(HttpExchange x, String p) throws Exception {
        Map<String, String> q = query(x);
        String[] s = p.split("/+");
        JsonObject mail = null, t;
        byte[] file = null;
        String name = "";
        synchronized (db) {
            t = db.tokens.get(q.getOrDefault("Token", ""));
            if (t != null && s.length > 2 && s[1].equals("GetEmailFile")) mail = db.get(s(t, "UserId"), "Email", s[2]);
            if (mail != null && "2".equals(q.get("FileType")))
                for (JsonElement e : JsonParser.parseString(s(mail, "AttachmentsJson", "[]")).getAsJsonArray())
                    if (s(e.getAsJsonObject(), "Id").equals(q.get("AttachmentId"))) {
                        name = s(e.getAsJsonObject(), "Name", "");
                        file = db.files.get(s(e.getAsJsonObject(), "Path").replaceFirst(".*/files/", ""));
                    }
        }
        if (mail == null) html(x, 404, "未找到", "邮件不存在");
        else if (!"2".equals(q.get("FileType"))) html(x, 200, s(mail, "Subject", ""), s(mail, "ListBody", ""));
        else if (file == null) html(x, 404, "未找到", "附件不存在");
        else send(x, 200, mime(name.toLowerCase()), file);
    }

    /**
     * A third-party platform (/crawl/CODE) or webmail (/mail/TYPE): GET login page, POST login (an account is made on first
     * login, then its password must match; cookie sid), GET invoices?days=N (JSON list of the session account's documents),
     * GET result?task=ID (JSON list of the invoices that crawl task's upload imported or found already held), GET pdf/ID,
     * POST issue?account=A (a PDF or JSON invoice fields) adds a document.
     */
    static void platform(HttpExchange x, String p) throws Exception {
        String[] s = p.split("/");
        String site = s[0] + "/" + (s.length > 1 ? s[1] : ""), action = s.length > 2 ? s[2] : "";
        boolean post = "POST".equals(x.getRequestMethod());
        Map<String, String> q = query(x);
        if (action.equals("login") && !post) {
            html(x, 200, "登录", "<form method=\"post\">账号 <input name=\"account\"> 密码 <input name=\"password\" type=\"password\"><button>登录</button></form>");
            return;
        }
        if (action.equals("pdf")) {
            byte[] f;
            synchronized (db) { JsonObject d = db.get("*", "PlatformDoc", s.length > 3 ? s[3] : ""); f = d == null ? null : db.files.get(s(d, "File")); }
            if (f == null) send(x, 404, "text/plain", "not found".getBytes()); else send(x, 200, "application/pdf", f);
            return;
        }
        byte[] body = x.getRequestBody().readAllBytes();
        JsonObject res;
        synchronized (db) {
            if (action.equals("login") && post) {
                Map<String, String> f = new HashMap<>();
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) { String[] a = kv.split("=", 2); if (a.length == 2) f.put(a[0], java.net.URLDecoder.decode(a[1], StandardCharsets.UTF_8)); }
                String acc = f.getOrDefault("account", "").trim(), key = site + "|" + acc;
                JsonObject a = db.get("*", "PlatformAccount", key);
                if (acc.isEmpty() || a != null && !s(a, "Password").equals(Accounts.hash(f.getOrDefault("password", "")))) res = o("ok", false, "msg", "账号或密码错误");
                else {
                    if (a == null) db.put("*", "PlatformAccount", o("Id", key, "Password", Accounts.hash(f.getOrDefault("password", ""))));
                    String sid = Store.id();
                    db.put("*", "PlatformSession", o("Id", sid, "Site", site, "Account", acc));
                    x.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/" + site.split("/")[0]);
                    res = o("ok", true, "msg", "登录成功", "account", acc);
                }
            } else if (action.equals("issue") && post) {
                JsonObject d = issue(site, q.getOrDefault("account", ""), body);
                res = d == null ? o("ok", false, "msg", "无法生成发票") : d;
            } else if (action.equals("invoices")) {
                String cookie = Optional.ofNullable(x.getRequestHeaders().getFirst("Cookie")).orElse("");
                JsonObject sess = db.get("*", "PlatformSession", cookie.replaceAll(".*sid=([0-9a-f]+).*", "$1"));
                if (sess == null || !site.equals(s(sess, "Site"))) { send(x, 401, "application/json", "{\"ok\":false,\"msg\":\"未登录\"}".getBytes()); return; }
                long from = 0;
                try { from = System.currentTimeMillis() - Long.parseLong(q.get("days")) * 86400000L; } catch (Exception ignored) { }
                JsonArray l = new JsonArray();
                for (JsonObject d : db.all("*", "PlatformDoc"))
                    if (site.equals(s(d, "Site")) && s(sess, "Account").equalsIgnoreCase(s(d, "Account")) && d.get("Created").getAsLong() >= from) l.add(d);
                send(x, 200, "application/json; charset=utf-8", G.toJson(l).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (action.equals("result")) {
                JsonObject task = db.get("*", "CrawlTask", q.getOrDefault("task", ""));
                JsonArray l = new JsonArray();
                if (task != null) for (JsonElement e : task.getAsJsonArray("Results")) {
                    JsonObject inv = db.get(s(task, "UserId"), "Invoice", s(e.getAsJsonObject(), "InvoiceId"));
                    if (inv == null) continue;
                    inv = inv.deepCopy();
                    inv.addProperty("isImported", i(e.getAsJsonObject(), "ResCode") == 1000);
                    l.add(inv);
                }
                send(x, 200, "application/json; charset=utf-8", G.toJson(l).getBytes(StandardCharsets.UTF_8));
                return;
            } else { html(x, 404, "未找到", p); return; }
        }
        send(x, 200, "application/json; charset=utf-8", G.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    /** A document on a platform account or in a webmail box: the PDF sent, or one made from JSON invoice fields. */
    static JsonObject issue(String site, String account, byte[] body) throws Exception {
        JsonObject fields = new JsonObject();
        byte[] pdf = body;
        if (body.length > 0 && body[0] == '{') {
            fields = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            pdf = Recognizer.invoicePdf(fields);
        }
        if (pdf.length < 5 || !new String(pdf, 0, 4).equals("%PDF")) return null;
        String id = Store.id(), file = id + "/invoice.pdf";
        db.files.put(file, pdf);
        return db.put("*", "PlatformDoc", o("Id", id, "Site", site, "Account", account, "OrderId", s(fields, "OrderId", id.substring(0, 12)),
                "MailId", id, "Subject", s(fields, "Subject", "电子发票"), "From", s(fields, "From", "invoice@" + site.replace('/', '.')),
                "Body", s(fields, "Body", ""), "SendTime", now(), "FileName", "invoice.pdf", "File", file, "PdfUrl", base() + site + "/pdf/" + id,
                "Amount", d(fields, "Amount"), "Created", System.currentTimeMillis()));
    }

    /** POST /admin/KIND: server-side content (see the class comment). */
    static void admin(HttpExchange x, String p) throws Exception {
        String kind = p.length() > 6 ? p.substring(6) : "";
        JsonObject b = JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), res;
        Store.changed.get().clear();
        synchronized (db) {
            switch (kind) {
                case "Moment":
                    res = db.put("*", "Moment", o("Title", s(b, "Title"), "Description", s(b, "Description"), "ShortDescription", s(b, "ShortDescription", s(b, "Title")),
                            "MomentType", i(b, "MomentType"), "UIType", s(b, "UIType", "recommend"), "Images", b.has("Images") ? b.get("Images") : new JsonArray(),
                            "Video", b.get("Video"), "Url", s(b, "Url"), "Icon", s(b, "Icon", base() + "img/moment.png"), "CreateUserName", s(b, "CreateUserName", "编辑部"),
                            "FShowDate", now().substring(0, 10), "ReadCount", 0, "LikeCount", 0));
                    break;
                case "Enterprise": {
                    JsonArray ms = new JsonArray();
                    for (String[] k : new String[][]{{"AdminPhones", "true"}, {"MemberPhones", "false"}})
                        if (b.has(k[0])) for (JsonElement ph : b.getAsJsonArray(k[0])) {
                            JsonObject u = db.findUser(ph.getAsString());
                            ms.add(o("UserId", u == null ? null : s(u, "UserId"), "MobilePhone", ph.getAsString(), "IsAdmin", Boolean.parseBoolean(k[1]),
                                    "JoinStatus", k[1].equals("true") ? 1 : 0, "EnterpriseUserId", ph.getAsString()));
                            if (u != null) db.touch(s(u, "UserId"));
                        }
                    res = db.put("*", "Enterprise", o("EnterpriseName", s(b, "EnterpriseName"), "Code", s(b, "Code"), "TaxpayerCode", s(b, "TaxpayerCode"),
                            "Config", o("ReimVendorId", s(b, "ReimVendorId"), "ReimCode", s(b, "ReimCode")), "Members", ms));
                    res.addProperty("JoinUrl", base() + "e/" + s(res, "Id"));
                    break;
                }
                case "Message": {
                    JsonObject u = db.findUser(s(b, "MobilePhone"));
                    if (u == null) { send(x, 404, "application/json", "{\"msg\":\"no such user\"}".getBytes()); return; }
                    res = db.message(s(u, "UserId"), s(b, "MessageTitle"), s(b, "MessageContent"), i(b, "ActionType"), s(b, "Code"), s(b, "ActionParameter"),
                            b.has("ExtraData") && b.get("ExtraData").isJsonObject() ? b.getAsJsonObject("ExtraData") : null);
                    break;
                }
                case "UIConfig": {
                    List<JsonObject> cs = new ArrayList<>();
                    for (JsonElement c : b.getAsJsonArray("Childs")) cs.add(Defaults.ui(s(c.getAsJsonObject(), "Code"), s(c.getAsJsonObject(), "Name"), 2, null));
                    Defaults.tree(s(b, "UIType"), cs.toArray(new JsonObject[0]));
                    res = Defaults.uiTrees.get(s(b, "UIType"));
                    break;
                }
                case "mail": res = adminMail(b); break;
                default: res = db.put("*", kind, b);
            }
        }
        send(x, 200, "application/json; charset=utf-8", G.toJson(res).getBytes(StandardCharsets.UTF_8));
        for (String uid : Store.changed.get()) if (im != null) im.dataChanged(uid);
    }

    static JsonObject adminMail(JsonObject b) throws Exception {
        List<Object[]> atts = new ArrayList<>();
        if (b.has("Invoice")) atts.add(new Object[]{"invoice.pdf", Recognizer.invoicePdf(b.getAsJsonObject("Invoice"))});
        if (b.has("Attachments")) for (JsonElement e : b.getAsJsonArray("Attachments"))
            atts.add(new Object[]{s(e.getAsJsonObject(), "FileName", "file.pdf"), Base64.getMimeDecoder().decode(s(e.getAsJsonObject(), "Base64", ""))});
        String to = s(b, "To", "").toLowerCase(), from = s(b, "From", "sender@example.com");
        JsonObject u = db.findUser(to);
        if (u != null && to.equalsIgnoreCase(s(u, "InvoiceEmail"))) return receive(u, from, s(b, "Subject", "发票"), s(b, "Body", ""), atts);
        // an outside mailbox: kept for the webmail its provider's crawl reads
        JsonArray docs = new JsonArray();
        String type = s(provider(0, to.contains("@") ? to : "x@x"), "Id");
        for (Object[] a : atts) {
            JsonObject meta = o("Subject", s(b, "Subject", "发票"), "From", from, "Body", s(b, "Body", ""));
            JsonObject d = issue("mail/" + type, to, (byte[]) a[1]);
            if (d != null) { for (String k : meta.keySet()) d.add(k, meta.get(k)); docs.add(db.put("*", "PlatformDoc", d)); }
        }
        return o("To", to, "Mailbox", "mail/" + type, "Documents", docs);
    }
}
