// Part of the stand-in backend for the app's server, which can't be had: invoices, folders, prints, shares.
package server;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static server.Json.*;
import static server.StubServer.*;

/** Invoice/*, Open/Invoice, BasicData, Ticket/GetThirdPartyInvoices, WeChat, FinanceInvoice, Folder/*, InvoiceShare/*. */
final class Invoices {
    private Invoices() {}

    static final int MANUAL = 0, PHOTO = 1, SCAN = 2, PDF = 3, SMS = 12, EMAIL = 7, CRAWL = 8, SHARE = 9;
    static final Set<String> SKIP = new HashSet<>(Arrays.asList("Id", "UserId", "UserName", "RecordDate", "ResCode", "Msg", "WarnCode",
            "WarnMessage", "WithoutUser", "File", "Platform", "Token", "DeviceId", "ApiVersion", "AppChannel", "ClientAppCode", "DeleteType"));
    static final String[] STATUS = {"未报销", "报销中", "已报销"};

    static void register() {
        route("Invoice/CreateInvoiceByImage", true, r -> byFile(r, false));
        route("Invoice/CreateInvoiceByPdf", true, r -> byFile(r, true));
        route("Invoice/CreateInvoiceByText", true, r -> o("Data", save(r, make(r.uid, r.body, r.i("InvoiceSource", MANUAL) < 0 ? SCAN : r.i("InvoiceSource", MANUAL)))));
        route("Invoice/UpdateInvoice", true, r -> o("Data", update(r, r.body)));
        route("Invoice/BatchUpdateInvoice", true, r -> {
            JsonArray res = new JsonArray();
            for (JsonElement e : r.a("Invoices")) {
                try { res.add(o("ResCode", 1000, "Msg", "保存成功", "Data", update(r, e.getAsJsonObject()))); }
                catch (ApiError x) { res.add(o("ResCode", x.code, "Msg", x.getMessage(), "Data", x.extra == null ? null : x.extra.get("Data"))); }
            }
            return o("Data", res);
        });
        route("Invoice/UpdateInvoices", true, r -> {
            JsonArray res = new JsonArray();
            for (JsonElement e : r.a("Invoices")) {
                JsonObject f = e.getAsJsonObject(), inv = mine(r, s(f, "Id"));
                if (r.i("UpdateInvoiceType", 0) == 1) inv.add("InvoiceFolderId", f.get("InvoiceFolderId"));
                else merge(inv, f, true);
                complete(r.uid, inv);
                res.add(db.put(r.uid, "Invoice", inv));
            }
            return o("Data", res);
        });
        route("Invoice/DeleteInvoices", true, r -> {
            List<String> ids = r.list("Ids");
            for (JsonObject inv : db.all(r.uid, "Invoice")) {
                boolean hit = ids.contains(s(inv, "Id")) || r.b("IsClear") && i(inv, "DeleteType") == 1;
                if (!hit) continue;
                if (r.i("DeleteType", 0) == 0 && i(inv, "DeleteType") == 0) { inv.addProperty("DeleteType", 1); stamp(inv); db.put(r.uid, "Invoice", inv); }
                else db.remove(r.uid, "Invoice", s(inv, "Id"));
            }
            return o();
        });
        route("Invoice/RestoreInvoices", true, r -> {
            int n = 0;
            for (String id : r.list("Ids")) { JsonObject inv = mine(r, id); inv.addProperty("DeleteType", 0); stamp(inv); db.put(r.uid, "Invoice", inv); n++; }
            return o("Msg", "已恢复" + n + "张发票");
        });
        route("Invoice/GetInvoicesById", true, r -> {
            JsonArray res = new JsonArray();
            for (String id : r.list("InvoiceIds")) {
                JsonObject inv = db.get(r.uid, "Invoice", id);
                if (inv != null && (r.b("WithDelete") || i(inv, "DeleteType") == 0)) res.add(inv);
            }
            return o("Data", res);
        });
        route("Invoice/ValidateInvoiceById", true, r -> {
            JsonObject inv = mine(r, r.s("InvoiceId"));
            complete(r.uid, inv);
            return o("Data", db.put(r.uid, "Invoice", inv));
        });
        route("Open/Invoice/ValidateInvoice", false, r -> {
            JsonObject f = r.files.isEmpty() ? new JsonObject() : Recognizer.any(r.files.get(0).data);
            merge(f, r.body, false);
            // the check knows an invoice's category by its code, as the app's match rules do
            if (s(f, "InvoiceCategoryCode", "").isEmpty()) f.addProperty("InvoiceCategoryCode", category(s(f, "InvoiceCode", "")));
            JsonObject inv = make(r.uid, f, MANUAL);
            int v = i(inv, "InvoiceValidate");
            if (v == 0 || v == 2) inv.addProperty("ValidateMessage", v == 0 ? "发票信息不完整，无法查验" : "发票信息与税局记录不一致");
            return o("Data", inv);
        });
        route("Config/GetCategoryMatchConfig", false, r -> {
            JsonArray rules = new JsonArray();
            for (String[] m : CATEGORY_MATCHS) rules.add(o("Regex", m[0], "CategoryCode", m[1]));
            return o("Config", o("CategoryMatchs", rules));
        });
        route("Invoice/CreateInvoiceByCode", true, Invoices::byCode);
        routeUnlocked("Invoice/CreateInvoiceByShortMessage", true, Invoices::bySms);
        routeUnlocked("Invoice/CreateInvoiceByPdfUrls", true, r -> {
            List<Doc> docs = new ArrayList<>();
            for (JsonElement e : r.a("Urls")) {
                JsonObject u = e.getAsJsonObject();
                docs.add(new Doc(o("Source", s(u, "Source"), "OrderId", s(u, "OrderId"), "Url", s(u, "Url")), Recognizer.fetch(s(u, "Url"), s(u, "Referer"), null)));
            }
            synchronized (db) {
                for (JsonElement e : r.a("Urls")) crawlAccount(r, s(e.getAsJsonObject(), "Source"));
                return o("InvoiceResults", imported(r, docs, CRAWL));
            }
        });
        route("Invoice/CreateInvoiceByPdfStreams", true, r -> {
            List<Doc> docs = new ArrayList<>();
            for (JsonElement e : r.a("Streams")) {
                JsonObject st = e.getAsJsonObject();
                byte[] data;
                try { data = Base64.getMimeDecoder().decode(s(st, "Stream", "")); } catch (Exception x) { data = null; }
                docs.add(new Doc(o("Source", s(st, "Source"), "OrderId", s(st, "OrderId"), "Url", s(st, "FileName"), "EmailSubject", s(st, "Subject"),
                        "EmailFromAddr", s(st, "From"), "EmailToAddr", s(st, "To"), "EmailSendTime", s(st, "SendTime")), data));
            }
            return o("InvoiceResults", imported(r, docs, CRAWL));
        });
        routeUnlocked("Invoice/CreateInvoiceByEmails", true, r -> {
            List<Doc> docs = new ArrayList<>();
            for (JsonElement e : r.a("Emails")) {
                JsonObject m = e.getAsJsonObject();
                JsonElement atts = g(m, "Attachments");
                if (atts != null && atts.isJsonArray()) for (JsonElement a : atts.getAsJsonArray()) {
                    JsonObject at = a.getAsJsonObject();
                    docs.add(new Doc(o("Source", "Email", "OrderId", s(m, "InvoiceMailId"), "Url", s(at, "Url"), "EmailSubject", s(m, "Subject"),
                            "EmailFromAddr", s(m, "From"), "EmailToAddr", s(m, "To"), "EmailSendTime", s(m, "EmailSendTime")), Recognizer.fetch(s(at, "Url"), null, null)));
                }
            }
            synchronized (db) {
                JsonArray res = imported(r, docs, EMAIL);
                // kept for the crawl's result page (/mail/TYPE/result?task=ID)
                JsonObject task = db.get("*", "CrawlTask", r.s("TaskId", ""));
                if (task == null) task = db.put("*", "CrawlTask", o("Id", r.s("TaskId", ""), "UserId", r.uid, "Results", new JsonArray()));
                task.getAsJsonArray("Results").addAll(res);
                return o("InvoiceResults", res);
            }
        });
        route("Invoice/CreateInvoiceFromAlipay", true, r -> { throw err("支付宝发票服务不可用，未能导入"); });
        route("Invoice/GetAlipayReimInvoices", true, r -> { throw err("支付宝发票服务不可用"); });
        route("WeChat/GetInvoicesSignature", true, r -> {
            String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = Store.id().substring(0, 16);
            return o("AppId", r.s("WechatAppId"), "Timestamp", ts, "NonceStr", nonce, "SignType", "SHA256",
                    "CardSign", Accounts.hash(r.s("WechatAppId", "") + ts + nonce + "INVOICE"));
        });
        route("WeChat/VerifyInvoices", true, r -> { throw err("无法读取微信卡包中的发票(" + r.a("InvoiceInfos").size() + "张)"); });
        route("BasicData/GetChargeTypeTree", false, r -> o("Data", chargeTree()));
        route("Ticket/GetThirdPartyInvoices", true, r -> {
            String code = r.s("ThirdPartyType", r.s("Code"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject inv : db.all(r.uid, "Invoice")) if (i(inv, "DeleteType") == 0 && (code == null || code.equals(s(inv, "ThirdPartyType")))) l.add(inv);
            return o("Data", page(l, r.i("PageIndex", 1), r.i("PageSize", 1000)));
        });
        // reimbursement submission
        route("Invoice/SubmitInvoices", true, r -> o("Data", submit(r, false)));
        route("FinanceInvoice/SubmitAgencyInvoices", true, r -> o("Data", submit(r, true)));
        // prints and exports
        route("Invoice/PreviewInvoicePrint", true, Invoices::preview);
        route("Invoice/GetInvoicePrintRecords", true, r -> {
            List<JsonObject> l = db.all(r.uid, "PrintRecord");
            Collections.reverse(l);
            return o("Data", arr(l));
        });
        route("Invoice/UpdateInvoicePrintRecord", true, r -> {
            JsonObject p = db.get(r.uid, "PrintRecord", r.s("Id"));
            if (p == null) throw err("打印记录不存在");
            p.addProperty("HadPrint", r.b("HadPrint"));
            db.put(r.uid, "PrintRecord", p);
            for (JsonElement id : p.getAsJsonArray("DetailIds")) {
                JsonObject inv = db.get(r.uid, "Invoice", id.getAsString());
                if (inv != null) { inv.addProperty("HadPrint", r.b("HadPrint")); db.put(r.uid, "Invoice", inv); }
            }
            return o();
        });
        route("Invoice/DeleteInvoicePrintRecord", true, r -> {
            List<String> ids = r.list("Ids");
            for (JsonObject p : db.all(r.uid, "PrintRecord")) if (r.b("IsAll") || ids.contains(s(p, "Id"))) db.remove(r.uid, "PrintRecord", s(p, "Id"));
            return o();
        });
        route("Invoice/SendInvoicePrintEmail", true, r -> {
            JsonObject p = db.get(r.uid, "PrintRecord", r.s("PrintId"));
            if (p == null) throw err("打印记录不存在");
            Accounts.mail(email(r), "发票打印文件", "共" + i(p, "Count") + "张发票，合计" + s(p, "FAmount") + "元，下载: " + s(p, "File"));
            return o();
        });
        route("Invoice/ExportInvoice", true, r -> o("ThirdShare", export(r)));
        route("Invoice/ExportInvoiceByEmail", true, r -> {
            JsonObject share = export(r);
            Accounts.mail(email(r), s(share, "Title"), s(share, "Description") + "，下载: " + s(share, "Url"));
            return o();
        });
        // folders
        route("Folder/CreateFolder", true, r -> {
            String name = r.s("Name", "").trim();
            if (name.isEmpty()) throw err("请输入票夹名称");
            for (JsonObject f : db.all(r.uid, "Folder")) if (name.equals(s(f, "Name"))) throw err("票夹名称已存在");
            return o("Data", db.put(r.uid, "Folder", o("Name", name, "Sort", db.all(r.uid, "Folder").size(), "Type", "")));
        });
        route("Folder/UpdateFolder", true, r -> {
            JsonObject f = folder(r, r.s("Id"));
            f.addProperty("Name", r.s("Name", s(f, "Name")));
            return o("Data", db.put(r.uid, "Folder", f));
        });
        route("Folder/UpdateFoldersSort", true, r -> {
            int n = 0;
            for (String id : r.list("Ids")) { JsonObject f = folder(r, id); f.addProperty("Sort", n++); db.put(r.uid, "Folder", f); }
            return o();
        });
        route("Folder/DeleteFolders", true, r -> {
            String def = db.defaultFolder(r.uid);
            for (String id : r.list("Ids")) {
                JsonObject f = folder(r, id);
                if (id.equals(def) || !s(f, "Type", "").isEmpty()) throw err("默认票夹不能删除");
                for (JsonObject inv : db.all(r.uid, "Invoice")) if (id.equals(s(inv, "InvoiceFolderId"))) { inv.addProperty("InvoiceFolderId", def); db.put(r.uid, "Invoice", inv); }
                db.remove(r.uid, "Folder", id);
            }
            return o();
        });
        // shares
        route("InvoiceShare/CreateInvoiceShare", true, Invoices::createShare);
        route("InvoiceShare/GetInvoiceShares", true, r -> {
            JsonArray l = new JsonArray();
            for (JsonObject sh : db.all("*", "Share"))
                if (r.uid.equals(s(sh, "UserId")) && (!r.has("InvoiceId") || sh.getAsJsonArray("InvoiceIds").contains(new JsonPrimitive(r.s("InvoiceId"))))) l.add(shareView(sh, false));
            return o("Data", l);
        });
        route("InvoiceShare/GetInvoiceShare", false, r -> o("Data", shareView(share(r), true)));
        route("InvoiceShare/ConfirmInvoiceShare", true, r -> {
            JsonObject sh = share(r);
            if (r.uid.equals(s(sh, "UserId"))) throw err("不能领取自己分享的发票");
            if (status(sh) != 1) throw err(new String[]{"", "", "发票已被领取", "分享已取消", "分享已过期"}[status(sh)]);
            JsonArray got = new JsonArray();
            for (JsonObject inv : shared(sh)) {
                JsonObject src = inv.deepCopy();
                for (String k : new String[]{"InvoiceFolderId", "ShareStatus", "InvoiceShareId", "HadPrint", "Status", "EnterpriseId", "IsAgency"}) src.remove(k);
                JsonObject c = make(r.uid, src, SHARE);
                c.addProperty("RelationInvoiceId", s(inv, "Id"));
                c.addProperty("RelationUserId", s(sh, "UserId"));
                c.addProperty("InvoiceShareId", s(sh, "Id"));
                try { got.add(save(r, c)); } catch (ApiError ignored) { }
                inv.addProperty("ShareStatus", 2);
                db.put(s(sh, "UserId"), "Invoice", inv);
            }
            sh.addProperty("ShareStatus", 2);
            sh.addProperty("ReceiverId", r.uid);
            db.put("*", "Share", sh);
            db.message(s(sh, "UserId"), "分享已领取", s(r.user, "NickName", s(r.user, "UserName")) + "领取了你分享的" + got.size() + "张发票", 0, null, null, null);
            return o("Data", got);
        });
        route("InvoiceShare/CancelShare", true, r -> {
            JsonObject sh = share(r);
            if (!r.uid.equals(s(sh, "UserId"))) throw err("只能取消自己的分享");
            if (status(sh) != 1) throw err("该分享不能取消");
            sh.addProperty("ShareStatus", 3);
            db.put("*", "Share", sh);
            for (JsonObject inv : shared(sh)) { inv.addProperty("ShareStatus", 3); db.put(r.uid, "Invoice", inv); }
            return o("Data", shareView(sh, false));
        });
        pages.put("s", (x, p) -> {
            JsonObject sh;
            synchronized (db) { sh = db.get("*", "Share", p.substring(2)); }
            if (sh == null) { html(x, 404, "分享不存在", ""); return; }
            html(x, 200, "发票分享", "共" + i(sh, "TotalCount") + "张，合计" + s(sh, "FAmount") + "元。请在应用中领取。分享号: " + s(sh, "Id"));
        });
    }

    // ---- invoice rows ----

    static JsonObject mine(Req r, String id) {
        JsonObject inv = db.get(r.uid, "Invoice", id);
        if (inv == null) throw err("发票不存在");
        return inv;
    }

    static void stamp(JsonObject inv) { inv.addProperty("LastUpdatedDate", now()); }

    /** Copies the invoice fields of a request (capitalised keys) onto an invoice; overwrite=false only fills gaps. */
    static void merge(JsonObject inv, JsonObject f, boolean overwrite) {
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            String k = e.getKey();
            if (k.isEmpty() || !Character.isUpperCase(k.charAt(0)) || SKIP.contains(k) || e.getValue().isJsonNull()) continue;
            JsonElement old = inv.get(k);
            if (overwrite || old == null || old.isJsonNull() || old.isJsonPrimitive() && old.getAsString().isEmpty())
                inv.add(k, norm(e.getValue()));
        }
    }

    /** A new invoice for the user from the fields read or sent; not stored yet. */
    static JsonObject make(String uid, JsonObject fields, int source) {
        JsonObject u = uid == null ? null : db.user(uid);
        JsonObject inv = o("Id", Store.id(), "UserId", uid, "UserName", u == null ? null : s(u, "NickName", s(u, "UserName")), "Name", null,
                "Amount", 0, "TotalPrice", null, "TotalTaxPrice", null, "InvoiceCode", "", "InvoiceNumber", "", "InvoiceDate", "",
                "InvoiceCheckCode", "", "InvoiceCategoryCode", "", "InvoiceCategory", "", "InvoiceCompany", "", "TaxpayerCode", "",
                "BuyerCompany", "", "BuyerTaxCode", "", "InvoiceType", "", "InvoiceTypeName", "", "InvoicePurpose", "", "InvoiceSource", source,
                "InvoiceProperty", 1, "InvoiceValidate", 0, "Status", 0, "DeleteType", 0, "IsNew", true, "IsRepeat", false, "HadPrint", false,
                "ShareStatus", 0, "InvoiceKind", "0", "InvoiceFolderId", uid == null ? null : db.defaultFolder(uid), "Picture", null, "FileUrl", null,
                "HasRecognition", false, "HasCodeInfo", false, "InvoiceProducts", new JsonArray(), "RecordDate", now(), "LastUpdatedDate", now());
        merge(inv, fields, true);
        inv.addProperty("InvoiceSource", source);
        if (uid != null && db.get(uid, "Folder", s(inv, "InvoiceFolderId")) == null) inv.addProperty("InvoiceFolderId", db.defaultFolder(uid));
        complete(uid, inv);
        return inv;
    }

    /** Derived fields: category name, short check code, name, amounts text, check result and duplicate flag. */
    static void complete(String uid, JsonObject inv) {
        String cat = s(inv, "InvoiceCategoryCode", "");
        if (Recognizer.CATEGORIES.containsKey(cat)) inv.addProperty("InvoiceCategory", Recognizer.CATEGORIES.get(cat));
        String check = s(inv, "InvoiceCheckCode", "").replace(" ", "");
        inv.addProperty("ShortInvoiceCheckCode", check.substring(Math.max(0, check.length() - 6)));
        if (s(inv, "Name", "").isEmpty()) inv.addProperty("Name", s(inv, "InvoiceCompany", s(inv, "InvoiceCategory", s(inv, "InvoiceTypeName", "发票"))));
        if (d(inv, "Amount") == 0 && d(inv, "TotalTaxPrice") > 0) put(inv, "Amount", d(inv, "TotalTaxPrice"));
        if (s(inv, "TotalTaxPrice", "").isEmpty()) put(inv, "TotalTaxPrice", d(inv, "Amount"));
        inv.addProperty("FAmount", money(d(inv, "Amount")));
        inv.addProperty("InvoiceValidate", validate(inv));
        inv.addProperty("InvoicePropertyName", i(inv, "InvoiceProperty") == 2 ? "企业" : "个人");
        inv.addProperty("StatusName", STATUS[Math.max(0, Math.min(2, i(inv, "Status")))]);
        inv.addProperty("IsRepeat", uid != null && dup(uid, inv) != null);
        boolean coded = b(inv, "HasCodeInfo");
        for (String k : new String[]{"DisableEditInvoiceCode", "DisableEditInvoiceNumber", "DisableEditInvoiceDate"}) inv.addProperty(k, coded);
        inv.addProperty("DisableEditAmount", false);
    }

    /** The check the backend can do without the tax office: format and completeness of the key fields. */
    static int validate(JsonObject inv) {
        String cat = s(inv, "InvoiceCategoryCode", ""), code = s(inv, "InvoiceCode", ""), num = s(inv, "InvoiceNumber", ""), date = s(inv, "InvoiceDate", "");
        if (!Recognizer.CATEGORIES.containsKey(cat)) return 4;
        boolean full = cat.startsWith("3");
        if (num.isEmpty() || date.isEmpty() || !full && code.isEmpty()) return 0;
        if (full ? !num.matches("\\d{20}") : !code.matches("\\d{10}|\\d{12}") || !num.matches("\\d{8}")) return 2;
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || date.compareTo(Json.date(System.currentTimeMillis(), "yyyy-MM-dd")) > 0) return 2;
        boolean needCheck = Arrays.asList("04", "10", "11", "14").contains(cat);
        if (needCheck && s(inv, "InvoiceCheckCode", "").replace(" ", "").length() < 6 || !needCheck && d(inv, "Amount") <= 0) return 0;
        return 1;
    }

    /** An invoice's category by its code: 10-digit codes by their 8th digit, 12-digit ones by their last two. */
    static final String[][] CATEGORY_MATCHS = {{"\\d{7}[15]\\d{2}", "01"}, {"\\d{7}[36]\\d{2}", "04"},
            {"0\\d{9}0[45]", "04"}, {"0\\d{9}0[67]", "11"}, {"0\\d{9}11", "10"}, {"0\\d{9}12", "14"}};

    static String category(String code) {
        for (String[] m : CATEGORY_MATCHS) if (code.matches(m[0])) return m[1];
        return "";
    }

    static JsonObject dup(String uid, JsonObject inv) {
        String num = s(inv, "InvoiceNumber", "");
        if (num.isEmpty()) return null;
        for (JsonObject o : db.all(uid, "Invoice"))
            if (!s(o, "Id").equals(s(inv, "Id")) && i(o, "DeleteType") == 0 && num.equals(s(o, "InvoiceNumber")) && s(inv, "InvoiceCode", "").equals(s(o, "InvoiceCode", ""))) return o;
        return null;
    }

    /** Stores a new invoice; an existing one with the same code and number answers 1054 with it. */
    static JsonObject save(Req r, JsonObject inv) {
        JsonObject d = dup(r.uid, inv);
        if (d != null) throw new ApiError(1054, "该发票已存在", o("Data", d));
        inv.addProperty("IsRepeat", false);
        return db.put(r.uid, "Invoice", inv);
    }

    /** UpdateInvoice: merges into the user's invoice with that Id, or creates one. */
    static JsonObject update(Req r, JsonObject f) {
        JsonObject inv = db.get(r.uid, "Invoice", s(f, "Id"));
        if (inv == null) {
            int src = (int) d(f, "InvoiceSource");
            inv = make(r.uid, f, src < 0 ? SCAN : src);
            if (s(f, "Id") != null) inv.addProperty("Id", s(f, "Id"));
            return save(r, inv);
        }
        merge(inv, f, true);
        if (d(f, "InvoiceSource") < 0) inv.addProperty("InvoiceSource", SCAN);
        stamp(inv);
        complete(r.uid, inv);
        JsonObject d = dup(r.uid, inv);
        if (d != null) throw new ApiError(1054, "该发票已存在", o("Data", d));
        return db.put(r.uid, "Invoice", inv);
    }

    /** Photo or PDF upload: the file is read; nothing read and no fields typed in answers WarnCode 3005. */
    static JsonObject byFile(Req r, boolean pdf) {
        if (r.files.isEmpty()) throw err("请选择文件");
        Part f = r.files.get(0);
        boolean isPdf = pdf || f.data.length > 4 && new String(f.data, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
        JsonObject read = isPdf ? Recognizer.pdf(f.data) : Recognizer.image(f.data);
        boolean got = read.has("InvoiceNumber") || read.has("InvoiceCode");
        boolean typed = r.has("Amount") || r.has("InvoiceDate") || r.has("InvoiceNumber");
        JsonObject fields = read.deepCopy();
        merge(fields, r.body, false);
        JsonObject inv = make(r.uid, fields, isPdf ? PDF : PHOTO);
        inv.addProperty(isPdf ? "FileUrl" : "Picture", saveFile(f.fileName == null ? "upload" : f.fileName, f.data));
        inv.addProperty("HasRecognition", got);
        if (!got && !typed) return o("Data", inv, "WarnCode", 3005, "WarnMessage", "未识别到发票信息，请核对后手动填写");
        if (r.b("WithoutUser")) return o("Data", inv);
        return o("Data", save(r, inv));
    }

    /** Invoices from fetched documents (crawl, mail, streams): one result per document. */
    record Doc(JsonObject meta, byte[] data) {}

    /** The platform account whose session cookie the crawl carries becomes the user's crawl account of that platform. */
    static void crawlAccount(Req r, String code) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9a-f]{32}").matcher(r.s("Cookies", ""));
        while (m.find()) {
            JsonObject sess = db.get("*", "PlatformSession", m.group());
            if (sess == null || !("crawl/" + code).equals(s(sess, "Site"))) continue;
            for (JsonObject a : db.all(r.uid, "CrawlAccount")) if (code.equals(s(a, "Code"))) db.remove(r.uid, "CrawlAccount", s(a, "Id"));
            db.put(r.uid, "CrawlAccount", o("Code", code, "Account", s(sess, "Account"), "CreateTime", now()));
            return;
        }
    }

    static JsonArray imported(Req r, List<Doc> docs, int source) {
        JsonArray res = new JsonArray();
        for (Doc dc : docs) {
            JsonObject doc = dc.meta();
            byte[] data = dc.data();
            JsonObject read = Recognizer.any(data);
            JsonObject out = o("Url", s(doc, "Url"), "OrderId", s(doc, "OrderId"));
            if (!read.has("InvoiceNumber")) { out.addProperty("ResCode", 1001); out.addProperty("Msg", data == null ? "文件下载失败" : "未识别到发票"); res.add(out); continue; }
            merge(read, doc, false);
            JsonObject inv = make(r.uid, read, source);
            inv.addProperty("FileUrl", saveFile("invoice.pdf", data));
            inv.addProperty("HasRecognition", true);
            if (source == CRAWL) inv.addProperty("ThirdPartyType", s(doc, "Source"));
            if (r.has("InvoiceProperty")) inv.addProperty("InvoiceProperty", r.i("InvoiceProperty", 1));
            try {
                save(r, inv);
                out.addProperty("ResCode", 1000);
                out.addProperty("InvoiceId", s(inv, "Id"));
            } catch (ApiError e) {
                out.addProperty("ResCode", e.code);
                out.addProperty("Msg", e.getMessage());
                if (e.extra != null) out.addProperty("InvoiceId", s(e.extra.getAsJsonObject("Data"), "Id"));
            }
            res.add(out);
        }
        if (res.size() > 0) db.message(r.uid, "发票导入", "本次导入" + res.size() + "个文件", 0, null, null, null);
        return res;
    }

    /** SMS text: PDFs at the URLs it names, or the fields it spells out. */
    static JsonObject bySms(Req r) {
        String text = r.s("Text", "");
        List<Doc> docs = new ArrayList<>();
        for (String url : Recognizer.urls(text)) docs.add(new Doc(o("Url", url), Recognizer.fetch(url, null, null)));
        synchronized (db) {
            JsonArray data = new JsonArray(), fails = new JsonArray();
            for (Doc doc : docs) {
                JsonObject res = imported(r, List.of(doc), SMS).get(0).getAsJsonObject();
                if (i(res, "ResCode") == 1000) data.add(db.get(r.uid, "Invoice", s(res, "InvoiceId"))); else fails.add(res);
            }
            JsonObject f = Recognizer.text(text);
            if (data.size() == 0 && f.has("InvoiceNumber")) {
                if (r.has("InvoiceProperty")) f.addProperty("InvoiceProperty", r.i("InvoiceProperty", 1));
                try { data.add(save(r, make(r.uid, f, SMS))); } catch (ApiError e) { fails.add(o("ResCode", e.code, "Msg", e.getMessage(), "Data", e.extra.get("Data"))); }
            }
            return o("Data", data, "Fails", fails);
        }
    }

    /** A scanned code: invoice QR (0), title card (3), merchant form (4), own page (5), enterprise join (6), other URL (2), else 1. */
    static JsonObject byCode(Req r) {
        String code = r.s("Barcode", r.s("Code", "")).trim();
        JsonObject q = Recognizer.qr(code);
        if (q != null) {
            merge(q, r.body, false);
            JsonObject inv = make(r.uid, q, SCAN);
            inv.addProperty("HasRecognition", true);
            JsonObject d = dup(r.uid, inv);
            if (d != null) throw new ApiError(1054, "该发票已存在", o("Data", d, "CodeType", 0));
            if (i(inv, "InvoiceValidate") == 1) save(r, inv);
            return o("Data", inv, "CodeType", 0);
        }
        String b = base();
        if (code.startsWith(b + "t/")) {
            JsonObject t = Others.titleById(code.substring(b.length() + 2));
            if (t != null) return o("CodeType", 3, "InvoiceTitle", t);
        }
        if (code.startsWith(b + "m/")) {
            JsonArray form = new JsonArray();
            for (String k : new String[]{"Name", "TaxpayerCode"}) form.add(o("HtmlType", "text", "HtmlId", k, "TitleValue", "{" + k + "}"));
            return o("CodeType", 4, "MerchantForm", o("Url", code, "Config", form, "Javascript", null, "UserAgent", null));
        }
        if (code.startsWith(b + "e/")) return o("CodeType", 6, "BindEnterpriseResult", Others.joinEnterprise(r.uid, code.substring(b.length() + 2), null));
        if (code.startsWith(b)) return o("CodeType", 5, "Source", code);
        if (code.matches("(?i)https?://\\S+")) return o("CodeType", 2, "Source", code);
        return o("CodeType", 1, "Msg", "无效二维码");
    }

    static JsonArray chargeTree() {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject c : db.all("*", "ContentType")) if (i(c, "EnumType") == 3) { JsonObject x = c.deepCopy(); x.add("Children", new JsonArray()); byId.put(s(c, "Id"), x); }
        JsonArray roots = new JsonArray();
        for (JsonObject c : byId.values()) {
            JsonObject p = byId.get(s(c, "ParentId"));
            if (p != null) p.getAsJsonArray("Children").add(c); else roots.add(c);
        }
        return roots;
    }

    static JsonObject page(List<JsonObject> l, int index, int size) {
        JsonArray a = new JsonArray();
        for (int n = (Math.max(1, index) - 1) * size; n < Math.min(l.size(), Math.max(1, index) * size); n++) a.add(l.get(n));
        return o("DataList", a, "TotalRecord", l.size());
    }

    static List<JsonObject> selected(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : r.list("InvoiceIds")) l.add(mine(r, id));
        if (l.isEmpty()) throw err("请选择发票");
        return l;
    }

    static JsonObject submit(Req r, boolean agency) {
        String ent = r.s("EnterpriseId");
        if (!Others.isMember(r.uid, ent)) throw err("你不是该企业成员");
        List<JsonObject> l = selected(r);
        for (JsonObject inv : l) {
            if (i(inv, "Status") != 0) throw err("发票已提交报销: " + s(inv, "InvoiceNumber"));
            inv.addProperty("Status", 1);
            inv.addProperty("EnterpriseId", ent);
            inv.addProperty("IsAgency", agency);
            complete(r.uid, inv);
            db.put(r.uid, "Invoice", inv);
        }
        JsonObject re = db.put("*", "Reimburse", o("EnterpriseId", ent, "VendorId", r.s("VendorId"), "UserId", r.uid,
                "InvoiceIds", arr(r.list("InvoiceIds")), "IsAgency", agency, "Status", 0, "CreateTime", now()));
        for (String admin : Others.admins(ent)) db.message(admin, "报销待审批", s(r.user, "NickName", s(r.user, "UserName")) + "提交了" + l.size() + "张发票", 0, null, null, null);
        return re;
    }

    static JsonObject preview(Req r) throws Exception {
        List<JsonObject> l = selected(r);
        Map<String, byte[]> originals = new HashMap<>();
        double sum = 0;
        int e = 0;
        for (JsonObject inv : l) {
            sum += d(inv, "Amount");
            String url = s(inv, "FileUrl");
            byte[] f = url != null && url.startsWith(base() + "files/") ? db.files.get(url.substring(base().length() + 6)) : null;
            if (f != null) { originals.put(s(inv, "Id"), f); e++; }
        }
        String file = saveFile("print.pdf", Recognizer.printPdf(l, originals, r.b("OneInvoicePerPage"), r.b("PrintItinerary")));
        JsonObject p = db.put(r.uid, "PrintRecord", o("File", file, "ShareFile", file, "Count", l.size(), "EInvoiceCount", e, "FAmount", money(sum),
                "HadItinerary", r.b("PrintItinerary"), "HadPrint", false, "DetailIds", arr(r.list("InvoiceIds")), "CreateTime", now(), "RecordDate", now()));
        return o("PrintData", p, "ShareFileUrl", file);
    }

    static String email(Req r) {
        String to = r.s("Email");
        if (to == null || !to.contains("@")) throw err("请输入正确的邮箱");
        return to;
    }

    /** A CSV of the selected invoices, handed out as a share link. */
    static JsonObject export(Req r) {
        List<JsonObject> l = selected(r);
        StringBuilder b = new StringBuilder("\uFEFF发票代码,发票号码,开票日期,金额,销售方,购买方,类型\n");
        double sum = 0;
        for (JsonObject inv : l) {
            sum += d(inv, "Amount");
            b.append(String.join(",", s(inv, "InvoiceCode", ""), s(inv, "InvoiceNumber", ""), s(inv, "InvoiceDate", ""), money(d(inv, "Amount")),
                    s(inv, "InvoiceCompany", "").replace(",", " "), s(inv, "BuyerCompany", "").replace(",", " "), s(inv, "InvoiceCategory", ""))).append('\n');
        }
        String url = saveFile("invoices.csv", b.toString().getBytes(StandardCharsets.UTF_8));
        return o("Url", url, "Title", "发票导出", "Description", "共" + l.size() + "张发票，合计" + money(sum) + "元",
                "WeChatMiniImage", base() + "img/export.png", "WeChatMiniPath", null, "WeChatMiniUserName", null);
    }

    static JsonObject folder(Req r, String id) {
        JsonObject f = db.get(r.uid, "Folder", id);
        if (f == null) throw err("票夹不存在");
        return f;
    }

    // ---- shares ----

    static JsonObject createShare(Req r) {
        List<JsonObject> l = selected(r);
        double sum = 0;
        for (JsonObject inv : l) {
            if (i(inv, "ShareStatus") == 1) throw err("发票正在分享中: " + s(inv, "InvoiceNumber"));
            sum += d(inv, "Amount");
        }
        JsonObject sh = db.put("*", "Share", o("UserId", r.uid, "InvoiceIds", arr(r.list("InvoiceIds")), "ShareStatus", 1, "TotalCount", l.size(),
                "TotalAmount", sum, "FAmount", money(sum), "CreateTime", now(), "Created", System.currentTimeMillis()));
        for (JsonObject inv : l) { inv.addProperty("ShareStatus", 1); inv.addProperty("InvoiceShareId", s(sh, "Id")); db.put(r.uid, "Invoice", inv); }
        String url = base() + "s/" + s(sh, "Id"), who = s(r.user, "NickName", s(r.user, "UserName"));
        return o("Data", shareView(sh, false), "ShortMessage", who + "给你分享了" + l.size() + "张发票，点击领取: " + url,
                "ThirdShare", o("Url", url, "Title", who + "给你分享了" + l.size() + "张发票", "Description", "合计" + money(sum) + "元，点击领取",
                        "WeChatMiniImage", base() + "img/share.png", "WeChatMiniPath", "pages/share?id=" + s(sh, "Id"), "WeChatMiniUserName", null));
    }

    static JsonObject share(Req r) {
        JsonObject sh = db.get("*", "Share", r.s("ShareId"));
        if (sh == null) throw err("分享不存在");
        return sh;
    }

    /** 1 sharing, 2 taken, 3 cancelled, 4 expired after 7 days unclaimed. */
    static int status(JsonObject sh) {
        int st = i(sh, "ShareStatus");
        return st == 1 && sh.get("Created").getAsLong() < System.currentTimeMillis() - 7 * 86400000L ? 4 : st;
    }

    static List<JsonObject> shared(JsonObject sh) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : sh.getAsJsonArray("InvoiceIds")) { JsonObject inv = db.get(s(sh, "UserId"), "Invoice", id.getAsString()); if (inv != null) l.add(inv); }
        return l;
    }

    static JsonObject shareView(JsonObject sh, boolean withInvoices) {
        JsonObject v = sh.deepCopy();
        v.addProperty("ShareStatus", status(sh));
        if (withInvoices) v.add("Invoices", arr(shared(sh)));
        return v;
    }
}
