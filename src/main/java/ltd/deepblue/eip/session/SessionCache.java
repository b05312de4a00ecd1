/*
 * Keeps per-login session data in one process-wide instance that is created lazily. Most getters
 * fill a null or empty field on first use from UserConfig storage, ContentQuery, FolderDao,
 * PageCache or UserInfoDao, and keep that value until a setter, a load method or clearSession
 * replaces it. The token, user key, user info and provider list setters also write to persistent
 * storage. Keyed maps hold invoice items, images, mapped names and values, and member names for
 * the rest of the app. Storing invoice items also posts an EventBus notification.
 */
package ltd.deepblue.eip.session;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.task.model.CrawlPeriod;
import ltd.deepblue.eip.event.InvoiceItemsCachedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.database.FolderDao;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.database.UserInfoDao;
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider;
import ltd.deepblue.eip.http.model.FamilyMember;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.http.response.invoice.EnumTypeModel;
import ltd.deepblue.eip.ui.adapter.Entity.Picture.ImageItem;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.config.UserConfig;

public class SessionCache {
    /**
     * Every token, user-id and user-info accessor reads or writes through storage, so it must be
     * set before the instance is published.
     */
    private SessionCache() {
        SystemConfig.getInstance();
        this.storage = UserConfig.getInstance();
    }

    /**
     * Volatile, so a thread that reads the field sees a fully built instance. clearSession sets it
     * back to null.
     */
    private static volatile SessionCache instance = null;

    //单例模式
    public static SessionCache getInstance() {
        // Every call takes the class monitor. After clearSession has cleared the field, the next
        // call builds a fresh cache in which every field is reset.
        synchronized (SessionCache.class) {
            if (instance == null) {
                synchronized (SessionCache.class) {
                    if (instance == null) {
                        instance = new SessionCache();
                    }
                }
            }
            return instance;
        }
    }

    private UserConfig storage;

    /**
     * A null or empty token or user key counts as not loaded, and the getters fall back to storage
     * in that case.
     */
    private String token;
    private String userKey;
    private String invoiceTitleBaseUrl;
    private String rootFolderName;

    private UserInfoModel userInfo;
    private NewInvoiceTypesModel invoiceTypes;
    private InvoiceFolderModel currentFolder;
    private String currentFolderId;
    private List<InvoiceFolderModel> folderList;
    private List<EnumTypeModel> enumTypes;
    private List<EnumTypeModel> typeList;
    private List<SpiderProvider> providerList;

    /**
     * ArrayMap is not synchronized, unlike the ConcurrentHashMap fields below, so these two maps
     * are only consistent when used from a single thread.
     */
    private Map<String, List<InvoiceItemModel>> invoiceItemsMap = new ArrayMap<>();
    private Map<String, ArrayList<ImageItem>> imageItemsMap = new ArrayMap<>();
    /**
     * ConcurrentHashMap rejects null keys and values, so putting or removing with a null throws
     * NullPointerException.
     */
    private ConcurrentHashMap<String, String> nameMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> valueMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> memberNames = new ConcurrentHashMap<>();

    public void putCachedImages(String key, ArrayList<ImageItem> imageItems) {
        imageItemsMap.put(key, imageItems);
    }

    /**
     * A null, empty or unknown name yields the CrawlPeriod default days rather than null. For
     * example, getMappedValue("") returns the default even if "" was stored.
     */
    public String getMappedValue(String baseName) {
        if (!TextUtils.isEmpty(baseName))
            if (nameMap.containsKey(baseName))
                return nameMap.get(baseName);
        return CrawlPeriod.INSTANCE.getDefaultDays();
    }

    /**
     * Never returns null. A missing key yields a new empty list that is not stored, so anything
     * added to it is lost unless it is put back with putCachedImages.
     */
    public ArrayList<ImageItem> getCachedImages(String key) {
        return imageItemsMap.get(key) == null ? new ArrayList<ImageItem>() : imageItemsMap.get(key);
    }

    public String getRootFolderName() {
        // An empty or null name is replaced by the default and stored, so setRootFolderName("")
        // reverts to the default on the next read.
        if (TextUtils.isEmpty(rootFolderName))
            rootFolderName = "cloudFolder";
        return rootFolderName;
    }

    public List<InvoiceItemModel> getInvoiceItems(String moduleName) {
        // Same contract as getCachedImages: an unknown folder gives a fresh, unstored empty list.
        if (invoiceItemsMap.get(moduleName) == null) {
            return new ArrayList<>();
        }
        return invoiceItemsMap.get(moduleName);
    }

    public void removeMappedValue(String baseName) {
        nameMap.remove(baseName);
    }

    public void removeCachedImages(String key) {
        imageItemsMap.remove(key);
    }

    public List<EnumTypeModel> getTypeList() {
        // Loaded on first use. If the query returns null, it is run again on the next call.
        if (typeList == null) {
            typeList = ContentQuery.getInvoiceTypes(6);
        }
        return typeList;
    }

    public void setCurrentFolderId(String currentFolderId) {
        this.currentFolderId = currentFolderId;
    }

    public void setRootFolderName(String rootFolderName) {
        this.rootFolderName = rootFolderName;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
        // Writes through, so getUserKey can recover the value from storage after a new instance is
        // created.
        storage.setUserId(userKey);
    }

    /**
     * Types 8, 10 and 7 and the invoice, UI image and EIP base URL loaders discard what they
     * return. Only the charge type tree, types 6 and 9 and the invoice title URL end up cached in
     * fields.
     */
    public void initAll() {
        loadTypes8();
        loadTypes10();
        loadTypes7();
        loadTypes6();
        loadTypes9();
        loadChargeTypeTree();
        loadUiImageBaseUrl();
        loadInvoiceBaseUrl();
        loadInvoiceTitleBaseUrl();
        loadEipBaseUrl();
    }

    /**
     * Kept only in memory and never persisted, so it reads false again after clearSession until
     * setVip is called. InvoiceUploader reads it when it builds each request.
     */
    private boolean isVip = false;

    public String getUserKey() {
        // If storage also has no id, the field stays empty and storage is read again on every
        // call.
        if (TextUtils.isEmpty(userKey)) {
            userKey = storage.getUserId();
        }

        return userKey;
    }

    public UserInfoModel getUserInfo() {
        if (userInfo == null)
            try {
                userInfo = UserInfoDao.getCurrentUser();
            } catch (Exception ex) {
                userInfo = new UserInfoModel();
            }
        return userInfo;
    }

    public List<SpiderProvider> getProviderList() {
        if (providerList == null) {
            // Reads the JSON that setProviderList saved under the same page key, so the list
            // survives a new instance.
            String plainText = PageCache.loadPage("SpiderProvider");
            providerList = GsonUtils.fromJsonArrayToList(plainText, SpiderProvider.class);
        }
        return providerList;
    }


    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = storage.getToken();
        }
        return token;
    }

    /**
     * Same lazy load as getToken, reporting only whether a non-empty token exists.
     */
    public Boolean hasToken() {
        if (TextUtils.isEmpty(token)) {
            token = storage.getToken();
        }
        if (TextUtils.isEmpty(token)) return false;
        else return true;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getCurrentFolderId() {
        return currentFolderId;
    }

    public InvoiceFolderModel getCurrentFolder() {
        return currentFolder;
    }

    public List<InvoiceFolderModel> getFolderList() {
        // Loaded only while null; use loadFolders to force a fresh query.
        if (folderList == null)
            folderList = FolderDao.queryAllFolders();
        return folderList;
    }

    public List<EnumTypeModel> getEnumTypes() {
        if (enumTypes == null) {
            enumTypes = ContentQuery.getInvoiceTypes(9);
        }
        return enumTypes;
    }

    public String getInvoiceTitleBaseUrl() {
        if (invoiceTitleBaseUrl == null)
            invoiceTitleBaseUrl = ContentQuery.getInvoiceTitleBaseUrl();
        return invoiceTitleBaseUrl;
    }

    public String getValue(String key) {
        // Returns "" rather than null for a null, empty or unknown key.
        if (!TextUtils.isEmpty(key))
            if (valueMap.containsKey(key))
                return valueMap.get(key);
        return "";
    }

    public String getMemberName(String userId) {
        // Returns null for an unknown id, and throws NullPointerException for a null id.
        return memberNames.get(userId);
    }

    public NewInvoiceTypesModel getInvoiceTypes() {
        if (invoiceTypes == null)
            invoiceTypes = ContentQuery.getChargeTypeTree();
        return invoiceTypes;
    }

    public void removeInvoiceItems(String folderId) {
        invoiceItemsMap.remove(folderId);
    }

    public void putMappedValue(String baseName, String value) {
        nameMap.put(baseName, value);
    }

    /**
     * The userId goes only to storage; the in-memory userKey is left unchanged.
     */
    public void setToken(String token, String userId) {
        this.token = token;
        storage.saveToken(token, userId);
    }

    public void putValue(String baseName, String value) {
        valueMap.put(baseName, value);
    }

    /**
     * Clears both the memory copy and storage, so getToken's lazy read goes back to storage.
     */
    public void clearToken() {
        token = null;
        storage.clearTokens();
    }

    public void putMemberName(FamilyMember member) {
        // An empty or null nickname is stored as a fixed placeholder name. A null UserId throws
        // NullPointerException.
        memberNames.put(member.UserId, TextUtils.isEmpty(member.NickName) ? "未知" : member.NickName);
    }


    public void putInvoiceItems(String folderId, List<InvoiceItemModel> data) {
        // Every put is followed by an InvoiceItemsCachedEvent handed to EventBus, even when the data
        // is unchanged.
        invoiceItemsMap.put(folderId, data);
        // The event is posted wrapped in a ValueHolder, so only subscribers to ValueHolder receive
        // it.
        ValueHolder holder = new ValueHolder();
        holder.value = new InvoiceItemsCachedEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(holder);
    }

    public void setCurrentFolder(InvoiceFolderModel currentFolder) {
        this.currentFolder = currentFolder;
    }

    public void setInvoiceTypes(NewInvoiceTypesModel invoiceTypes) {
        this.invoiceTypes = invoiceTypes;
    }

    public void setUserInfo(@NonNull UserInfoModel userInfo) {
        this.userInfo = userInfo;
        // Written through to storage along with the in-memory copy.
        storage.saveUserInfo(userInfo);
    }

    /**
     * Callers that still hold the old instance keep its in-memory values. Only later getInstance
     * calls see the fresh cache.
     */
    public void clearSession() {
        storage.clearSession();
        if (instance != null)
            instance = null;
    }


    public void setProviderList(List<SpiderProvider> providerList) {
        this.providerList = providerList;
        // Saved as JSON under the key that getProviderList reads.
        PageCache.savePage("SpiderProvider", GsonUtils.toJson3(providerList));
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Runs the query and discards its result; loadEipBaseUrl, loadTypes8, loadTypes10, loadTypes7
     * and loadUiImageBaseUrl do the same.
     */
    public void loadInvoiceBaseUrl() {
        ContentQuery.getInvoiceBaseUrl();
    }

    public void loadEipBaseUrl() {
        ContentQuery.getEipBaseUrl();
    }

    public void loadTypes8() {
        ContentQuery.getInvoiceTypes(8);
    }

    public void loadChargeTypeTree() {
        // Unlike getInvoiceTypes, this always runs the query again and overwrites the cached tree,
        // even with null. loadFolders, loadTypes6, loadInvoiceTitleBaseUrl and loadTypes9 likewise
        // overwrite their fields.
        invoiceTypes = ContentQuery.getChargeTypeTree();
    }

    public void loadTypes10() {
        ContentQuery.getInvoiceTypes(10);
    }

    public void loadFolders() {
        folderList = FolderDao.queryAllFolders();
    }

    public void loadTypes7() {
        ContentQuery.getInvoiceTypes(7);
    }

    public void loadTypes6() {
        typeList = ContentQuery.getInvoiceTypes(6);
    }

    public void loadUiImageBaseUrl() {
        ContentQuery.getUiImageBaseUrl();
    }

    public void loadInvoiceTitleBaseUrl() {
        invoiceTitleBaseUrl = ContentQuery.getInvoiceTitleBaseUrl();
    }

    public void loadTypes9() {
        enumTypes = ContentQuery.getInvoiceTypes(9);
    }
}
