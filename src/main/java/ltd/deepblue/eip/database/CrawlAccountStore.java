/*
 * Keeps per-account crawl settings in the CrawlAccountConfig table, encrypting the password and
 * extra parameter before they are written and decrypting them on read. Each secret is prefixed
 * with eip_, encrypted with AES in CFB mode without padding, and Base64-encoded. The key is the
 * MD5 string of the app version name and current folder id joined by a pipe, so a read only
 * recovers the value when both match those at write time. Saves also fill in-memory maps, and
 * getAccountParam answers from accountCache before touching the table.
 */
package ltd.deepblue.eip.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import java.util.concurrent.ConcurrentHashMap;

import ltd.deepblue.eip.util.AppInfo;
import ltd.deepblue.eip.util.CryptoUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.CrawlAccountParamModel;

public class CrawlAccountStore {
    /**
     * Holds the plain password per account id, as given to the save methods or recovered on read;
     * it is replaced by a new map if found null.
     */
    private static ConcurrentHashMap<String, String> passwordCache = new ConcurrentHashMap<>();
    /**
     * Plain password and extra parameter per account id. Whatever is put here is returned by
     * getAccountParam without reading the table, even after the row is deleted.
     */
    private static ConcurrentHashMap<String,CrawlAccountParamModel> accountCache =new ConcurrentHashMap<>();
    /**
     * Latest token per platform, set by saveToken before its database write.
     */
    private static ConcurrentHashMap<String,String> tokenCache =new ConcurrentHashMap<>();

    /**
     * Encrypts the password and extra parameter, caches the plain values, then writes one row with
     * insert or replace, so a row clashing on the table's unique key is overwritten. Token and
     * Cookies are not in the column list, so a replaced row gets whatever defaults the table
     * defines for them.
     */
    public static void saveAccount(String accountId, String password, String platform, final String otherParam) {
        String securePassword = "";
        // An empty or null password is stored as an empty string rather than encrypted, and reads
        // treat an empty column as no password.
        if (!TextUtils.isEmpty(password)) {
//          使用AES算法加密eip_$password
            String rawString = String.format("eip_%s", password);
            // The bytes of this MD5 string are passed as the AES key, with a null IV handed
            // through to CryptoUtils; the same derivation is repeated on every read.
            String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
            byte[] encrypted = CryptoUtils.aesEncrypt(rawString.getBytes(), aesKey.getBytes(), "AES/CFB/NoPadding", null);
            securePassword = new String(Base64.encode(encrypted ,Base64.DEFAULT));
        }
        if(passwordCache==null){
            passwordCache = new ConcurrentHashMap<>();
        }
        try {
            passwordCache.put(accountId, password);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        String secureOtherParam ="";
        if(!TextUtils.isEmpty(otherParam)){
            //          使用AES算法加密eip_$otherParam
            String rawString = String.format("eip_%s", otherParam);
            String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
            byte[] encrypted = CryptoUtils.aesEncrypt(rawString.getBytes(), aesKey.getBytes(), "AES/CFB/NoPadding", null);
            secureOtherParam = new String(Base64.encode(encrypted ,Base64.DEFAULT));
        }
        // Cached before the database write, so a failed insert still leaves the new values visible
        // through getAccountParam.
        accountCache.put(accountId,new CrawlAccountParamModel(password, otherParam));
        try {
            // Failures are only printed; the caller gets no signal that the row was not written.
            SqliteDbHelper.getDatabase().execSQL("insert or replace into CrawlAccountConfig (AccountId, Password, Platform, OtherParam) values (?, ?, ?, ?)", new Object[]{accountId, securePassword, platform, secureOtherParam});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the Token on every row for this platform, or creates a placeholder row with empty
     * account id, password, extra parameter and cookies when none exists.
     */
    public static void saveToken(String platform, String token) {
        tokenCache.put(platform, token);
        try {
            SQLiteDatabase db = SqliteDbHelper.getDatabase();
            Cursor cursor = db.rawQuery("select * from CrawlAccountConfig where Platform = ?", new String[]{platform});
            if (cursor.moveToNext()) {
                db.execSQL("update CrawlAccountConfig set Token = ? where Platform = ? ", new Object[]{token, platform});
            } else {
                db.execSQL("insert or replace into CrawlAccountConfig (AccountId, Password, Platform, OtherParam,Token,Cookies) values (?, ?, ?, ?, ?, ?)", new Object[]{"", "", platform, "",token,""});
            }
            cursor.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the cached model when present. Otherwise it decrypts the InvoiceEmail row for this
     * account id, caches the result and returns it. A missing row still yields a cached model with
     * empty password and extra parameter, so only a later save changes what this returns.
     */
    public static CrawlAccountParamModel getAccountParam(String accountId) {
        CrawlAccountParamModel crawlAccountParamModel = accountCache.get(accountId);
        if(crawlAccountParamModel!=null){
            return crawlAccountParamModel;
        }
        CrawlAccountParamModel result = new CrawlAccountParamModel();
        try {
            SQLiteDatabase db = SqliteDbHelper.getDatabase();
            // The platform is fixed to InvoiceEmail, so rows saved under other platforms are never
            // found here, even with a matching id.
            Cursor cursor = db.rawQuery("select Password,OtherParam from CrawlAccountConfig where AccountId=? and Platform = 'InvoiceEmail'",
                    new String[]{accountId});
            String password="";
            String otherParam="";
            if (cursor.moveToNext()  ) {
                String encryptedString = cursor.getString(0);
                String encryptedOtherParamString = cursor.getString(1);
                if(!TextUtils.isEmpty(encryptedString)){
                    // 解密后只接受带eip_前缀的值
                    String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
                    byte[] decrypted = CryptoUtils.aesDecrypt(Base64.decode(encryptedString,Base64.DEFAULT), aesKey.getBytes(), "AES/CFB/NoPadding", null);
                    String decryptedString = new String(decrypted);
                    if (!TextUtils.isEmpty(decryptedString) && decryptedString.startsWith("eip_")) {
                        // replace strips the prefix; for example, eip_secret becomes secret.
                        password = decryptedString.replace("eip_", "");
//                加入缓存
                        passwordCache.put(accountId,password);
                    } else {
                        // Decrypted text that is empty or lacks the prefix is cached and returned
                        // as an empty password, never as raw bytes.
                        passwordCache.put(accountId,"");
                        password = "";
                    }
                }
                if(!TextUtils.isEmpty(encryptedOtherParamString)){
                    String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
                    byte[] decrypted = CryptoUtils.aesDecrypt(Base64.decode(encryptedOtherParamString,Base64.DEFAULT), aesKey.getBytes(), "AES/CFB/NoPadding", null);
                    String decryptedString = new String(decrypted);
                    if (!TextUtils.isEmpty(decryptedString) && decryptedString.startsWith("eip_")) {
                        otherParam = decryptedString.replace("eip_", "");
                    }
                }
            }
            result.setPassword(password);
            result.setOtherParam(otherParam);
            // Cached only after both values are decoded. An exception earlier skips the cache and
            // returns the model without the values set here, since the catch below takes any
            // Exception, including Base64 and decryption failures.
            accountCache.put(accountId,result);
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up the CrawlAccount row whose Code equals the platform and left-joins its config row,
     * returning null when no such CrawlAccount row exists. Password and extra parameter are
     * decrypted as in getAccountParam, account and cookies are taken as stored, and the caches are
     * neither read nor written.
     */
    public static CrawlAccountParamModel getAccountParamByCode(String platform) {
        CrawlAccountParamModel result =null;
        try {
            SQLiteDatabase db = SqliteDbHelper.getDatabase();
            String sql = "SELECT CrawlAccount.Code,\n" +
                    "       CrawlAccount.Account,\n" +
                    "       CrawlAccountConfig.Password,\n" +
                    "       CrawlAccountConfig.OtherParam,\n" +
                    "       CrawlAccountConfig.Cookies\n" +
                    "  FROM CrawlAccount\n" +
                    "       LEFT JOIN\n" +
                    "       CrawlAccountConfig\n" +
                    "on  CrawlAccount.Code=CrawlAccountConfig.Platform\n" +
                    " WHERE CrawlAccount.Code = ? ";
            Cursor cursor = db.rawQuery(sql,
                    new String[]{platform});
            // Because of the left join, a code with no config row still matches, giving null
            // config columns and so an empty password and extra parameter.
            if (cursor.moveToNext()  ) {
                String account = cursor.getString(1);
                String encryptedString = cursor.getString(2);
                String encryptedOtherParamString = cursor.getString(3);
                // saveAccountWithToken stores cookies unencrypted, so they are returned as read.
                String cookies =cursor.getString(4);
                String password="";
                String otherParam="";
                if(!TextUtils.isEmpty(encryptedString)){

                    String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
                    byte[] decrypted = CryptoUtils.aesDecrypt(Base64.decode(encryptedString,Base64.DEFAULT), aesKey.getBytes(), "AES/CFB/NoPadding", null);
                    String decryptedString = new String(decrypted);
                    if (!TextUtils.isEmpty(decryptedString) && decryptedString.startsWith("eip_")) {
                        password = decryptedString.replace("eip_", "");
                    } else {
                        password = "";
                    }
                }
                if(!TextUtils.isEmpty(encryptedOtherParamString)){
                    String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
                    byte[] decrypted = CryptoUtils.aesDecrypt(Base64.decode(encryptedOtherParamString,Base64.DEFAULT), aesKey.getBytes(), "AES/CFB/NoPadding", null);
                    String decryptedString = new String(decrypted);
                    if (!TextUtils.isEmpty(decryptedString) && decryptedString.startsWith("eip_")) {
                        otherParam = decryptedString.replace("eip_", "");
                    }
                }
                // The model is built only in this branch, so no matching row, or an exception
                // before this point, returns null.
                result = new CrawlAccountParamModel();
                result.setPassword(password);
                result.setOtherParam(otherParam);
                result.setAccount(account);
                result.setCookies(cookies);

            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Always targets the InvoiceEmail platform, the same platform getAccountParam reads.
     */
    public static void deleteInvoiceEmailAccount(String accountId){
        CrawlAccountStore.deleteAccount(accountId,"InvoiceEmail");
    }
    /**
     * Same encryption and caching as saveAccount, but it also writes token and cookies, with
     * cookies kept as given; tokenCache is not updated here.
     */
    public static void saveAccountWithToken(String accountId, String password, String platform, final String otherParam,String token,String cookies) {
        String securePassword = "";
        if (!TextUtils.isEmpty(password)) {
//          使用AES算法加密eip_$password
            String rawString = String.format("eip_%s", password);
            String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
            byte[] encrypted = CryptoUtils.aesEncrypt(rawString.getBytes(), aesKey.getBytes(), "AES/CFB/NoPadding", null);
            securePassword = new String(Base64.encode(encrypted ,Base64.DEFAULT));
        }
        if(passwordCache==null){
            passwordCache = new ConcurrentHashMap<>();
        }
        try {
            passwordCache.put(accountId, password);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        String secureOtherParam ="";
        if(!TextUtils.isEmpty(otherParam)){
            //          使用AES算法加密eip_$otherParam
            String rawString = String.format("eip_%s", otherParam);
            String aesKey = CryptoUtils.md5String(String.format("%s|%s", AppInfo.getVersionName(), SessionCache.getInstance().getCurrentFolderId()));
            byte[] encrypted = CryptoUtils.aesEncrypt(rawString.getBytes(), aesKey.getBytes(), "AES/CFB/NoPadding", null);
            secureOtherParam = new String(Base64.encode(encrypted ,Base64.DEFAULT));
        }
        accountCache.put(accountId,new CrawlAccountParamModel(password, otherParam));
        try {
            SqliteDbHelper.getDatabase().execSQL("insert or replace into CrawlAccountConfig (AccountId, Password, Platform, OtherParam,Token,Cookies) values (?, ?, ?, ?, ?, ?)", new Object[]{accountId, securePassword, platform, secureOtherParam,token,cookies});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes only the table row for this id and platform. Entries for the id stay in accountCache
     * and passwordCache.
     */
    public static void deleteAccount(final  String accountId,final String Platform) {
        try {
            SqliteDbHelper.getDatabase().execSQL("delete from CrawlAccountConfig where AccountId =? and Platform =?", new Object[]{accountId,Platform});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Deletes every config row of the platform, including a placeholder from saveToken; tokenCache
     * keeps its entry.
     */
    public static void deleteAccountsByPlatform(final String Platform) {
        try {
            SqliteDbHelper.getDatabase().execSQL("delete from CrawlAccountConfig where  Platform =?", new Object[]{Platform});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }


}
