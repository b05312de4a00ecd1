// Part of the stand-in backend for the app's server, which can't be had: accounts, SMS, configs, tasks, moments.
package server;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import static server.Json.*;
import static server.StubServer.*;

/** Ticket/*, Account/*, Sms, Captcha, ApiProtection, Open/Account, Alipay, Card, Ad, FileCenter, Config, Medal, Task, Moment, Message, sync. */
final class Accounts {
    private Accounts() {}

    static void register() {
        // pre-call, protection token, SMS and image captcha
        route("Ticket/Invoice", false, r -> { if (r.deviceId != null) db.preCalled.add(r.deviceId); return o(); });
        route("ApiProtection/GetProtectionToken", false, r -> { String t = Store.id(); db.protections.add(t); return o("Data", t); });
        route("Sms/SendSms", false, Accounts::sendSms);
        route("Captcha/CreateImageCaptcha", false, r -> o("Image", captcha(r.deviceId)));
        // sign-in and passwords
        route("Ticket/Login", false, Accounts::login);
        route("Ticket/Register", false, r -> {
            String phone = r.s("MobilePhone");
            if (db.findUser(phone) != null) throw err("该手机号已注册");
            checkCode(phone, r.s("ValidCode"));
            if (!r.has("Password")) throw err("请输入密码");
            JsonObject u = db.newUser(phone);
            setPassword(u, r.s("Password"));
            return db.login(u, r.deviceId, true);
        });
        route("Ticket/ResetPassword", false, r -> {
            JsonObject u = db.findUser(r.s("MobilePhone"));
            if (u == null) throw err("该账号未注册");
            checkCode(r.s("MobilePhone"), r.s("ValidCode"));
            if (r.has("CfmPassword") && !r.s("CfmPassword").equals(r.s("Password"))) throw err("两次输入的密码不一致");
            setPassword(u, r.s("Password"));
            return o();
        });
        route("Ticket/SetPassword", true, r -> { setPassword(r.user, r.s("NewPassword")); return o(); });
        route("Ticket/ChangePassword", true, r -> {
            if (!hash(r.s("OldPassword", "")).equals(db.passwords.get(r.uid))) throw err("原密码错误");
            setPassword(r.user, r.s("NewPassword"));
            return o();
        });
        route("Ticket/SaveMembers", true, Accounts::saveMembers);
        route("Ticket/SaveMembersByForm", true, r -> {
            for (Part p : r.files) r.body.addProperty("PictureIcon", saveFile(p.fileName, p.data));
            return saveMembers(r);
        });
        route("Ticket/SaveComplaintSuggestionByForm", true, r -> {
            if (!r.has("ContentText") || r.s("ContentText").trim().isEmpty()) throw err("请输入反馈内容");
            List<String> pics = new ArrayList<>();
            for (Part p : r.files) pics.add(saveFile(p.fileName, p.data));
            db.put("*", "Feedback", o("UserId", r.uid, "ContentText", r.s("ContentText"), "Contact", r.s("Contact"), "Pictures", arr(pics), "CreateTime", now()));
            return o();
        });
        // account: member info, third-party binds, phone
        route("Account/GetMemberInfo", true, r -> o("Point", db.userInfo(r.user, r.token).get("MemberPoint"), "Data", db.userInfo(r.user, r.token)));
        route("Account/GetAuths", true, r -> {
            JsonArray list = new JsonArray();
            for (int type = 0; type <= 2; type++) {
                JsonObject a = auth(r.uid, type);
                a = a != null ? a.deepCopy() : o("OAuthType", type, "OAuthId", null, "NickName", null, "IsBind", false);
                a.addProperty("OAuthTypeName", new String[]{"微信", "QQ", "支付宝"}[type]);
                list.add(a);
            }
            return o("Data", list);
        });
        route("Account/BindAuth", true, r -> {
            String id = r.s("OAuthId", r.s("OAuthCode"));
            if (id == null) throw err("授权失败");
            JsonObject owner = authOwner(r.i("OAuthType", 0), id);
            if (owner != null && !s(owner, "UserId").equals(r.uid)) throw err("该账号已绑定其他用户");
            return o("Data", bindAuth(r.uid, r.i("OAuthType", 0), id, r.s("RefAuthId")));
        });
        route("Account/UnBindAuth", true, r -> {
            JsonObject a = auth(r.uid, r.i("OAuthType", 0));
            if (a == null) throw err("未绑定该账号");
            db.remove(r.uid, "Auth", s(a, "Id"));
            return o();
        });
        route("Account/OAuthLogin", false, r -> {
            int type = r.i("OAuthType", 0);
            String id = r.s("OAuthId", r.s("OAuthCode"));
            if (id == null) throw err("授权失败");
            JsonObject owner = authOwner(type, id);
            if (owner != null) return db.login(db.user(s(owner, "UserId")), r.deviceId, false);
            JsonObject u = db.newUser(null);
            bindAuth(s(u, "UserId"), type, id, r.s("RefAuthId"));
            return db.login(u, r.deviceId, true);
        });
        route("Account/PhoneBind", true, r -> { bindPhone(r); return db.login(r.user, r.deviceId, false); });
        route("Account/ChangePhone", true, r -> { bindPhone(r); return o("Data", db.userInfo(r.user, r.token)); });
        route("Account/VerifySafeEmail", true, r -> {
            if (s(r.user, "SafeEmail") == null) throw err("请先设置安全邮箱");
            String code = Store.id();
            db.put("*", "EmailVerify", o("Id", code, "UserId", r.uid));
            mail(s(r.user, "SafeEmail"), "验证安全邮箱", "请打开链接完成验证: " + base() + "verify?code=" + code);
            return o();
        });
        // account cancellation: the conditions checked now, then the application (the account closes seven days later)
        route("Account/CheckAccountCancellation", true, r -> {
            JsonArray list = cancelConditions(r.uid);
            boolean can = true;
            for (JsonElement c : list) can &= i(c.getAsJsonObject(), "Status") == 0;
            return o("CanCancel", can, "Data", list);
        });
        route("Account/CancelAccount", true, r -> {
            for (JsonElement c : cancelConditions(r.uid)) if (i(c.getAsJsonObject(), "Status") != 0) throw err("账号不满足注销条件");
            r.user.addProperty("CancelApplyTime", now());
            db.saveUser(r.user);
            return o();
        });
        route("Open/Account/OpenOAuthLogin", false, Accounts::openLogin);
        // Alipay's RSA2 sign is a SHA256withRSA signature made with a private key. This stub
        // instead returns a hex SHA-256 digest of a fixed prefix plus the sorted, unencoded query.
        route("Alipay/GetSignature", false, r -> {
            TreeMap<String, String> d = new TreeMap<>();
            JsonElement dic = r.e("Dictionary");
            if (dic != null && dic.isJsonObject()) for (Map.Entry<String, JsonElement> e : dic.getAsJsonObject().entrySet()) d.put(e.getKey(), e.getValue().getAsString());
            StringBuilder q = new StringBuilder();
            for (Map.Entry<String, String> e : d.entrySet()) q.append(q.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            return o("Data", "sign=" + hash("alipay|" + q) + "&sign_type=RSA2");
        });
        route("Card/GetUserCard", true, r -> {
            String card = s(r.user, "CardBarcode");
            String img = saveFile("card.png", Recognizer.qrPng(card));
            return o("Data", o("UserId", r.uid, "NickName", s(r.user, "NickName", s(r.user, "UserName")), "CardBarcode", card,
                    "BarcodeImage", img, "Point", i(r.user, "Point")));
        });
        route("Ad/ClientTrack", false, r -> {
            String dev = r.deviceId == null ? "unknown" : r.deviceId;
            JsonObject t = db.get("*", "Track", dev);
            if (t == null) t = o("Id", dev, "ClientAppCode", r.s("AppChannel", r.s("ClientAppCode")), "Scenes", new JsonArray());
            t.getAsJsonArray("Scenes").add(r.s("SubmitScene", ""));
            db.put("*", "Track", t);
            return o("ClientAppCode", s(t, "ClientAppCode"));
        });
        route("FileCenter/UploadFile", true, r -> {
            if (r.files.isEmpty()) throw err("没有文件");
            String url = saveFile(r.files.get(0).fileName, r.files.get(0).data);
            return o("Data", url, "Url", url);
        });
        // configs
        route("Config/GetConfig", false, Accounts::configs);
        route("Config/GetClientConfig", false, Accounts::configs);
        route("Config/GetUIActionConfigsTree", false, r -> {
            JsonArray data = new JsonArray();
            List<String> types = r.list("uiTypes");
            // the start-up request (tabs) also carries the trees the client keeps in its cache
            if (types.contains("tabs")) types.add("Me");
            // and the features request the tree of each feature that has one, found by its UIType
            if (types.contains("features")) for (JsonElement f : Defaults.uiTrees.get("features").getAsJsonArray("Childs")) types.add(s(f.getAsJsonObject(), "Code"));
            for (String t : types) if (Defaults.uiTrees.containsKey(t)) data.add(Defaults.uiTrees.get(t).deepCopy());
            return o("Data", data, "Features", Defaults.uiTrees.get("features").get("Childs").deepCopy(),
                    "Tabs", Defaults.uiTrees.get("tabs").get("Childs").deepCopy());
        });
        // the receive screen's tabs: the 收发票 group's kinds, each with its entries
        route("Config/GetReceiveInvoiceUIConfigs", false, r -> o("Data", arr(List.of(Defaults.uiTrees.get("ReceiveInvoicePage").getAsJsonArray("Childs").get(0).deepCopy()))));
        // medals, tasks, points
        route("Medal/GetUserMedals", true, Accounts::medals);
        route("Task/GetUserTasks", true, r -> o("Data", arr(tasks(r))));
        route("Task/CompleteTask", true, r -> {
            for (JsonObject t : tasks(r))
                if (i(t, "Type") == r.i("TaskType", -1)) {
                    if (i(t, "TaskStatus") == 1) { t.addProperty("TaskStatus", 2); db.put(r.uid, "Task", t); }
                    return o("Data", t);
                }
            throw err("任务不存在");
        });
        route("Task/PickupTaskReward", true, r -> {
            JsonObject t = db.get(r.uid, "Task", r.s("UserTaskId"));
            if (t == null) throw err("任务不存在");
            if (i(t, "TaskStatus") != 2) throw err(i(t, "TaskStatus") == 3 ? "奖励已领取" : "任务未完成");
            t.addProperty("TaskStatus", 3);
            db.put(r.uid, "Task", t);
            r.user.addProperty("Point", i(r.user, "Point") + i(t, "Points"));
            db.saveUser(r.user);
            return o("Data", t, "Point", i(r.user, "Point"));
        });
        // moments
        route("Moment/GetMoments", false, r -> {
            List<JsonObject> all = db.all("*", "Moment");
            Collections.reverse(all);
            int size = Math.max(1, r.i("PageSize", 100)), from = (Math.max(1, r.i("PageIndex", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int n = from; n < Math.min(all.size(), from + size); n++) {
                JsonObject m = all.get(n).deepCopy();
                m.addProperty("IsLiked", r.uid != null && db.get(r.uid, "MomentLike", s(m, "Id")) != null);
                page.add(m);
            }
            return o("Data", o("DataList", page, "TotalRecord", all.size()));
        });
        route("Moment/Read", false, r -> {
            JsonObject m = moment(r);
            m.addProperty("ReadCount", i(m, "ReadCount") + 1);
            return o("Data", db.put("*", "Moment", m));
        });
        route("Moment/Like", true, r -> {
            JsonObject m = moment(r);
            if (db.get(r.uid, "MomentLike", s(m, "Id")) == null) {
                db.put(r.uid, "MomentLike", o("Id", s(m, "Id"), "CreateTime", now()));
                m.addProperty("LikeCount", i(m, "LikeCount") + 1);
                db.put("*", "Moment", m);
            }
            return o("Data", m);
        });
        // messages
        route("Message/MarkRead", true, r -> {
            List<String> ids = r.list("Ids");
            for (JsonObject m : db.all(r.uid, "Message"))
                if ((ids.isEmpty() || ids.contains(s(m, "Id"))) && !b(m, "IsRead")) { m.addProperty("IsRead", true); db.put(r.uid, "Message", m); }
            return o();
        });
        route("Message/DeleteMessage", true, r -> { for (String id : r.list("Ids")) db.remove(r.uid, "Message", id); return o(); });
        route("Message/ClearMessage", true, r -> { for (JsonObject m : db.all(r.uid, "Message")) db.remove(r.uid, "Message", s(m, "Id")); return o(); });
        // offline sync (OfflineApi.postOffline)
        route("Ticket/Offline", true, r -> db.sync(r.uid, r.a("TimespanDatas")));
        route("Offline/GetOfflineData", true, r -> db.sync(r.uid, r.a("TimespanDatas")));
    }

    static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    static void setPassword(JsonObject u, String pwd) {
        if (pwd == null || pwd.length() < 6) throw err("密码至少6位");
        db.passwords.put(s(u, "UserId"), hash(pwd));
        u.addProperty("HadSetPassword", true);
        db.saveUser(u);
    }

    // ---- SMS ----

    /** Order: pre-call (1007), protection token, captcha after two sends in 10 minutes (1008), then the code. */
    static JsonObject sendSms(Req r) {
        if (r.deviceId == null || !db.preCalled.contains(r.deviceId)) throw err(1007, "请求过于频繁，请稍后重试");
        String prot = r.header("Protection");
        if (prot == null || !db.protections.remove(prot)) throw err("请求校验失败");
        String account = r.s("Account");
        if (account == null || !(account.matches("1\\d{10}") || account.contains("@"))) throw err("请输入正确的手机号");
        int flag = r.i("FlagType", 0);
        if (flag == 1 && db.findUser(account) != null) throw err("该手机号已注册");
        if (flag == 2 && db.findUser(account) == null) throw err("该账号未注册");
        long now = System.currentTimeMillis();
        List<Long> times = db.smsTimes.computeIfAbsent(account, k -> new ArrayList<>());
        times.removeIf(t -> t < now - 600000);
        if (times.size() >= 2) {
            String c = r.s("CaptchaCode"), expected = db.captchas.remove(r.deviceId);
            if (c == null || !c.equalsIgnoreCase(expected)) throw new ApiError(1008, "请输入图形验证码", o("CaptchaImage", captcha(r.deviceId)));
        }
        times.add(now);
        // No SMS or mail goes out: the six-digit code is only stored for checkCode and printed to
        // the console.
        String code = String.format("%06d", new Random().nextInt(1000000));
        db.sms.put(account, o("Code", code, "Time", now, "FlagType", flag));
        System.out.println((account.contains("@") ? "MAIL" : "SMS") + " to " + account + ": " + code);
        return o();
    }

    static String captcha(String device) {
        String text = Integer.toString(1000 + new Random().nextInt(9000));
        db.captchas.put(device == null ? "unknown" : device, text);
        db.lastCaptcha = text;
        System.out.println("CAPTCHA for device " + device + ": " + text);
        return saveFile("captcha.png", Recognizer.textPng(text, 120, 48));
    }

    static void checkCode(String account, String code) {
        JsonObject c = account == null ? null : db.sms.get(account);
        if (c == null || code == null || !code.equals(s(c, "Code")) || c.get("Time").getAsLong() < System.currentTimeMillis() - 600000)
            throw err("验证码错误或已过期");
        db.sms.remove(account);
    }

    static JsonObject login(Req r) {
        String name = r.s("UserName");
        JsonObject u = db.findUser(name);
        if (r.has("NativePhoneToken")) throw err("本机号码认证不可用，请使用验证码登录");
        if (r.i("LoginType", 0) == 1) {
            checkCode(name, r.s("ValidCode"));
            if (u == null) {
                if (!name.matches("1\\d{10}")) throw err("请输入正确的手机号");
                return db.login(db.newUser(name), r.deviceId, true);
            }
            return db.login(u, r.deviceId, false);
        }
        if (u == null) throw err("账号不存在");
        if (!hash(r.s("Password", "")).equals(db.passwords.get(s(u, "UserId")))) throw err("账号或密码错误");
        return db.login(u, r.deviceId, false);
    }

    static JsonObject saveMembers(Req r) {
        JsonObject u = r.user;
        int op = r.i("OperationType", 0);
        if (op == 3) {
            String account = r.s("Account");
            checkCode(account, r.s("ValidCode"));
            JsonObject other = db.findUser(account);
            if (other != null && other != u) throw err("该账号已被使用");
            if (account.contains("@")) u.addProperty("Email", account);
            else { u.addProperty("MobilePhone", account); u.addProperty("VerifiedPhone", true); }
        }
        for (String k : new String[]{"NickName", "PictureIcon", "CardBarcode", "QQRelation", "LastDays", "SafeEmail"})
            if (r.has(k)) u.addProperty(k, r.s(k));
        if (r.has("NoviceBoot")) u.addProperty("NoviceBoot", r.b("NoviceBoot"));
        if (r.has("SafeEmail")) u.addProperty("VerifiedSafeEmail", false);
        if (op == 4 && s(u, "InvoiceEmail") == null)
            u.addProperty("InvoiceEmail", s(u, "MobilePhone", s(u, "UserId").substring(0, 10)) + "@" + Others.MAIL_HOST);
        db.saveUser(u);
        return o("Data", db.userInfo(u, r.token));
    }

    static void bindPhone(Req r) {
        if (r.has("NativePhoneToken")) throw err("本机号码认证不可用，请使用验证码");
        String phone = r.s("MobilePhone");
        if (phone == null || !phone.matches("1\\d{10}")) throw err("请输入正确的手机号");
        checkCode(phone, r.s("CaptchaCode", r.s("ValidCode")));
        JsonObject other = db.findUser(phone);
        if (other != null && other != r.user) throw err("该手机号已被其他账号绑定");
        r.user.addProperty("MobilePhone", phone);
        r.user.addProperty("VerifiedPhone", true);
        // a bound phone brings its own invoice mailbox, named after the phone
        if (s(r.user, "InvoiceEmail") == null) r.user.addProperty("InvoiceEmail", phone + "@" + Others.MAIL_HOST);
        db.saveUser(r.user);
    }

    /** Status 0 = passed: the user is in no enterprise and has no third-party sign-in bound. */
    static JsonArray cancelConditions(String uid) {
        boolean inEnterprise = false;
        for (JsonObject e : db.all("*", "Enterprise"))
            for (JsonElement m : e.getAsJsonArray("Members"))
                inEnterprise |= uid.equals(s(m.getAsJsonObject(), "UserId")) && i(m.getAsJsonObject(), "JoinStatus") == 1;
        return arr(List.of(o("Title", "未加入单位", "Description", "本账号需要退出或者解散单位", "Status", inEnterprise ? 1 : 0),
                o("Title", "账号权限解除", "Description", "本账号已解除与其他产品的授权登录或绑定关系", "Status", db.all(uid, "Auth").isEmpty() ? 0 : 1)));
    }

    static JsonObject auth(String uid, int type) {
        for (JsonObject a : db.all(uid, "Auth")) if (i(a, "OAuthType") == type) return a;
        return null;
    }

    static JsonObject authOwner(int type, String id) {
        for (JsonObject u : db.all("*", "User")) {
            JsonObject a = auth(s(u, "UserId"), type);
            if (a != null && id.equals(s(a, "OAuthId"))) return a;
        }
        return null;
    }

    static JsonObject bindAuth(String uid, int type, String id, String ref) {
        JsonObject old = auth(uid, type);
        if (old != null) db.remove(uid, "Auth", s(old, "Id"));
        return db.put(uid, "Auth", o("UserId", uid, "OAuthType", type, "OAuthId", id, "RefAuthId", ref, "IsBind", true,
                "NickName", new String[]{"微信用户", "QQ用户", "支付宝用户"}[Math.max(0, Math.min(2, type))], "CreateTime", now()));
    }

    /** Vendor sign-in: the signature is sha256(VendorId+Timestamp+Random+Secret); a phone that is not the session's asks for a re-login (1054). */
    static JsonObject openLogin(Req r) {
        if (r.has("EscapeArg")) for (String kv : r.s("EscapeArg").split("&")) {
            String[] a = kv.split("=", 2);
            if (a.length == 2) r.body.addProperty(a[0], java.net.URLDecoder.decode(a[1], StandardCharsets.UTF_8));
        }
        JsonObject v = db.get("*", "Vendor", r.s("VendorId"));
        if (v == null) throw err("商户不存在");
        String sign = hash(r.s("VendorId") + r.s("Timestamp", "") + r.s("Random", "") + s(v, "Secret"));
        if (!sign.equalsIgnoreCase(r.s("Signature", ""))) throw err("签名错误");
        String phone = r.s("MobilePhone");
        boolean same = r.user != null && (phone == null || phone.equals(s(r.user, "MobilePhone")));
        JsonObject code = db.get("*", "ReLogin", r.s("ReLoginCode"));
        if (!same || code != null && !Objects.equals(s(code, "MobilePhone"), phone)) {
            String c = Store.id();
            db.put("*", "ReLogin", o("Id", c, "VendorId", r.s("VendorId"), "MobilePhone", phone));
            // 1054: answered, but nobody is signed in (the app signs in on 1000 only)
            return o("ResCode", 1054, "NeedReLogin", true, "ReLoginCode", c, "Token", null, "User", null);
        }
        if (code != null) db.remove("*", "ReLogin", s(code, "Id"));
        if (r.has("EnterpriseId")) Others.joinEnterprise(r.uid, r.s("EnterpriseId"), r.s("UserId"));
        return o("NeedReLogin", false, "ReLoginCode", null, "Token", r.token, "User", db.userInfo(r.user, r.token));
    }

    static void mail(String to, String subject, String body) {
        db.put("*", "Outbox", o("To", to, "Subject", subject, "Body", body, "CreateTime", now()));
        System.out.println("MAIL to " + to + ": " + subject + " - " + body);
        Others.deliverLocal(to, subject, body);
    }

    // ---- configs ----

    static JsonObject configs(Req r) {
        List<String> types = r.list("Types");
        JsonArray data = new JsonArray();
        for (JsonObject c : Defaults.configs) {
            if (types.isEmpty() ? i(c, "Type") != 0 : !types.contains(s(c, "Key"))) continue;
            JsonObject x = c.deepCopy();
            if ("sharePSB".equals(s(c, "Key")))
                x.addProperty("Value", o("Url", base() + "share?inviter=" + (r.uid == null ? "" : r.uid), "Title", "推荐你用这个发票夹",
                        "Description", "扫码、拍照、邮箱收票，发票随手管理", "Image", base() + "img/share.png").toString());
            data.add(x);
        }
        return o("Data", data);
    }

    // ---- medals and tasks ----

    static List<JsonObject> counted(Req r, String what) {
        List<JsonObject> l = new ArrayList<>();
        if (what.equals("Share")) { for (JsonObject s : db.all("*", "Share")) if (r.uid.equals(s(s, "UserId"))) l.add(s); }
        else for (JsonObject x : db.all(r.uid, what)) if (i(x, "DeleteType") == 0) l.add(x);
        return l;
    }

    static JsonObject medals(Req r) {
        JsonArray list = new JsonArray();
        for (Object[] m : Defaults.MEDALS) {
            List<JsonObject> rows = counted(r, (String) m[2]);
            int[] th = (int[]) m[3];
            int level = -1;
            JsonArray details = new JsonArray();
            for (int n = 0; n < th.length; n++) {
                boolean got = rows.size() >= th[n];
                if (got) level = n;
                JsonObject at = got ? rows.get(th[n] - 1) : null;
                details.add(o("Level", n, "Icon", base() + "img/" + m[0] + "_" + n + ".png", "GotMedal", got,
                        "GotMedalDate", at == null ? null : s(at, "RecordDate", s(at, "CreateTime", now())),
                        "Description", m[1] + "：累计" + th[n] + "次", "Progress", "已完成 " + Math.min(rows.size(), th[n]) + "/" + th[n]));
            }
            list.add(o("Id", m[0], "Name", m[1], "Icon", base() + "img/" + m[0] + "_" + Math.max(0, level) + ".png", "GotMedal", level >= 0,
                    "CurrentMedalLevel", Math.max(0, level), "MedalLevelDetails", details));
        }
        return o("Data", list);
    }

    /** The user's tasks; a task whose condition the data now meets moves from 1 (to do) to 2 (reward waiting). */
    static List<JsonObject> tasks(Req r) {
        Map<Integer, JsonObject> byType = new TreeMap<>();
        for (JsonObject t : db.all(r.uid, "Task")) byType.put(i(t, "Type"), t);
        for (Object[] d : Defaults.TASKS) {
            int type = (int) d[0];
            JsonObject t = byType.get(type);
            if (t == null) {
                String id = Store.id();
                t = o("Id", id, "UserTaskId", id, "Type", type, "Title", d[1], "Description", "完成可得" + d[2] + "积分",
                        "Icon", base() + "img/task" + type + ".png", "Points", d[2], "TaskStatus", 1);
                byType.put(type, db.put(r.uid, "Task", t));
            }
            if (i(t, "TaskStatus") == 1 && done(r, type)) { t.addProperty("TaskStatus", 2); db.put(r.uid, "Task", t); }
        }
        return new ArrayList<>(byType.values());
    }

    static boolean done(Req r, int type) {
        JsonObject u = r.user;
        switch (type) {
            case 1: case 5: case 6: case 7: {
                int src = new int[]{0, 5, 0, 0, 0, 2, 1, 3}[type];
                for (JsonObject inv : db.all(r.uid, "Invoice")) if (i(inv, "InvoiceSource") == src) return true;
                return false;
            }
            case 2: return auth(r.uid, 2) != null;
            case 3: return s(u, "InvoiceEmail") != null;
            case 4: return !db.all(r.uid, "InvoiceEmailAccount").isEmpty();
            case 8: return s(u, "NickName") != null;
            case 9: return s(u, "PictureIcon") != null;
            case 10: return b(u, "HadSetPassword");
            case 11: return !db.all(r.uid, "InvoiceTitle").isEmpty();
            default: return false;
        }
    }

    static JsonObject moment(Req r) {
        JsonObject m = db.get("*", "Moment", r.s("MomentId"));
        if (m == null) throw err("内容不存在");
        return m;
    }
}
