/*
 * Pulls server changes into the local SQLite database in rounds. buildOfflineRequest puts DBInfo,
 * the stored DBVersion and each table's last UpdatedAt, into a request; handleBody and handleJson
 * apply the response's config values, table rows or schema scripts and return whether the server
 * has more to send. syncAll repeats requestSync until that answer is false, with a cap on rounds,
 * while syncWithRetry turns the answer into an ApiException that retryWhen resubscribes on.
 * Applied rows commit together with their new UpdatedAt, and each changed table posts an EventBus
 * event.
 */
package ltd.deepblue.eip.database2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.data.api2.OfflineApi;
import ltd.deepblue.eip.database.UserInfoDao;
import ltd.deepblue.eip.bus.event.ContentTypeChangedEvent;
import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.bus.event.CrawlAccountChangedEvent;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.bus.event.InvoiceEmailAccountChangedEvent;
import ltd.deepblue.eip.bus.event.MembersChangedEvent;
import ltd.deepblue.eip.bus.event.MessageChangedEvent;
import ltd.deepblue.eip.bus.event.UserChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.exception.ApiException;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.http.model.enums.DbVersionInfo;
import ltd.deepblue.eip.bus.mail.EmailChangedEvent;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ThreadUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.http.request.TicketOffline.TicketOfflineRequest;
import ltd.deepblue.eip.http.request.TicketOffline.TimespanDatas;
import ltd.deepblue.eip.http.request.TicketOffline.builder.TicketOfflineRequestBuilder;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.wallet.R;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameActionType;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameConfigData;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameData;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameDatas;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameId;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameResCodeType;
import static ltd.deepblue.eip.http.model.enums.TicketOfflineEnum.FieldNameUpdatedAt;

public class SyncDataUtils {
    //FOR INSERT
    public static String selectAllFormat = "select * from %s ";
    /**
     * Synced tables are keyed by an Id column; deletes match on it.
     */
    public static String idWhereClause = "Id = ?";
    /**
     * The request most recently sent by syncWithRetry.
     */
    static TicketOfflineRequest lastRequest;
    /**
     * Written by syncObserver.onNext and read back by requestSync: true means the server has more
     * to send.
     */
    public static volatile Boolean syncSuccess = false;

    public static Observer<ResponseBody> syncObserver = new Observer<ResponseBody>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ResponseBody body) {
            // The handled result decides whether requestSync reports another round.
            boolean needSync = handleBody(body);
            syncSuccess = needSync;
        }

        @Override
        public void onError(Throwable throwable) {
            //异常
            String s = "";
            // Errors leave syncSuccess false, so a failed request ends the syncAll loop; only
            // network and parse failures show a toast, while HTTP and missing-database errors stay
            // silent.
            if (throwable instanceof HttpException) {
                //todo, 全局
            } else if (throwable instanceof ConnectException ||
                    throwable instanceof UnknownHostException ||
                    throwable instanceof SocketTimeoutException ||
                    throwable instanceof IOException) {
                s = App.getAppContext().getString(R.string.eip_request_fail);
            } else if (throwable instanceof EOFException ||
                    throwable instanceof JsonSyntaxException) {
                s = App.getAppContext().getString(R.string.eip_data_fail);
            } else if (throwable instanceof DatabaseNotInitializedException) {
                //todo, 没有初始化数据库 再找个时间再弄
            }
            if (!TextUtils.isEmpty(s)) {
                ToastUtils.getInstance().show(s);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    @WorkerThread
    public static synchronized void syncAll() throws Exception {
        // Each round goes to the network, so the UI thread is refused.
        ThreadUtils.assertBackgroundThread();
        //一直同步到服务器没有新的数据为止，最多30次
        int count = 1;
        do {
            // count starts at 1 and rises once per round that asks for more, so at most 29
            // requests are made: after 29 rounds that all asked for more, count is 30 and the loop
            // stops. A false answer stops it earlier.
            if (count >= 30 || !requestSync()) {
                break;
            }
            count++;
        } while (true);
        // Reaching 30 means the server still reported more data after the last allowed round.
        if (count >= 30) {
            throw new IllegalAccessException("同步次数过多");
        }
    }

    private static synchronized void applyConfigData(JSONObject json) {
        // Config data is optional in a response.
        if (!json.has(FieldNameConfigData)) {
            return;
        }
        JSONArray datas = null;
        try {
            datas = json.getJSONArray(FieldNameConfigData);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject data = datas.getJSONObject(i);
                if (data == null) {
                } else {
                    // getString throws when Key or Value is missing; the catch below then drops
                    // the rest of the array.
                    String key = data.getString("Key");
                    String val = data.getString("Value");
                    if (!TextUtils.isEmpty(key)) {
                        // Only the EmailServerId entry is applied; other keys are ignored.
                        if (key.equals("EmailServerId")) {
                            //默认文件夹ID
                            SessionCache.getInstance().setCurrentFolderId(val);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static synchronized Boolean requestSync() {
        TicketOfflineRequest request = buildOfflineRequest();
        // Reset first so a failed request reads as no more data.
        syncSuccess = false;
        OfflineApi.getInstance().postOffline(request).subscribe(syncObserver);
        // This is the value onNext stored, which holds only when the response is delivered before
        // subscribe returns.
        return syncSuccess;
    }

    public static TicketOfflineRequest buildOfflineRequest() {

        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        // DBInfo holds one DBVersion row plus one row per synced table with the UpdatedAt the
        // server last sent for it.
        Cursor cursor = database.query(SqliteDbHelper.infoTableName, null, null, null, null, null, null);
        // Stays 0 when no DBVersion row exists.
        int dbVersion = 0;
        List<TimespanDatas> timespanDatas = new ArrayList<>();
        while (cursor.moveToNext()) {
            if (cursor.getString(0).equals("DBVersion")) {
                dbVersion = cursor.getInt(1);
            } else {
                TimespanDatas timespanData = new TimespanDatas();
                timespanData.TableName = cursor.getString(0);
                timespanData.UpdatedAt = cursor.getString(1);
                timespanDatas.add(timespanData);
            }
        }
        cursor.close();
        // The server uses this version and these timestamps to decide what to send back.
        return new TicketOfflineRequestBuilder()
                .DbVersion(dbVersion)
                .TimespanDatas(timespanDatas)
                .build();
    }

    public synchronized static boolean handleBody(ResponseBody body) {
        try {
            // string() reads the whole body; a read failure counts as no further round.
            return handleJson(body.string());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private synchronized static boolean handleJson(String str) {
        try {
            //解析string
            JSONObject json = new JSONObject(str);

            // 1000 is the success code; any other shows the server's Msg and ends syncing.
            if (json.getInt("ResCode") == 1000) {
                // ResCodeType picks what the body carries: 0 config only, 1 table rows, 2 schema
                // scripts. A schema update always asks for another round, now with the new
                // DBVersion; rows ask for one only if they were applied.
                switch (json.getInt(FieldNameResCodeType)) {
                    case 0: {
                        applyConfigData(json);
                        return false;
                    }
                    case 1: {
                        return applyDatas(json);
                    }
                    case 2: {
                        applyDbUpdates(json);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            } else {
                ToastUtils.getInstance().show(json.getString("Msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field is logged and ends syncing.
            e.printStackTrace();
            Logger.d("SyncDataUtils", new Object[]{e.getMessage()});
        }
        return false;
    }

    @WorkerThread
    public static void syncInBackground() {
        // Runs on a new thread so the background check in syncAll passes; its exceptions, too many
        // rounds included, are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    syncAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** Applies one round of synced rows in one transaction; false when nothing was applied, so no further round is asked for. */
    private synchronized static boolean applyDatas(JSONObject json) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        database.beginTransaction();
        try {
            JSONObject data;
            String timespanKey;
            // The finally block still ends the transaction after this early return.
            if (!json.has(FieldNameDatas)) {
                return false;
            }
            // Datas maps each table name to an object with UpdatedAt and its own Datas array of
            // entries holding Id, ActionType and Data.
            data = json.getJSONObject(FieldNameDatas);
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                timespanKey = keys.next();
                JSONObject timespan = data.getJSONObject(timespanKey);
                String updatedAt = timespan.getString(FieldNameUpdatedAt);
                JSONArray currentArray = timespan.getJSONArray(FieldNameDatas);
                for (int i = 0; i < currentArray.length(); i++) {
                    JSONObject entityDataAndType = currentArray.getJSONObject(i);
                    String id = entityDataAndType.getString(FieldNameId);
                    int actionType = entityDataAndType.getInt(FieldNameActionType);
                    // 0 adds and 1 changes, both as a replace by primary key; 2 deletes by Id;
                    // other action types are skipped.
                    switch (actionType) {
                        case 0://添加
                        case 1: {//修改
                            // An add or change without Data writes nothing.
                            if (entityDataAndType.has(FieldNameData)) {
                                JSONObject entityData = entityDataAndType.getJSONObject(FieldNameData);
                                ContentValues contentValues = buildContentValues(timespanKey, entityData, id);
                                //update entity by primary key(id)
                                database.insertWithOnConflict(timespanKey, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                            }
                            break;
                        }
                        case 2: {//删除
                            //delete entity by primary key(id)
                            database.delete(timespanKey, idWhereClause, new String[]{id});
                            break;
                        }
                    }
                }
                // The table's UpdatedAt is saved in the same transaction as its rows, so a later
                // failure rolls both back and the next request asks for the same rows again.
                ContentValues values = new ContentValues();
                values.put("Name", timespanKey);
                values.put("Value", updatedAt);
                //update
                database.insertWithOnConflict(SqliteDbHelper.infoTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);

                //按表名分发更新通知
                ValueHolder holder;
                EventBus eventBus = EventBus.getDefault();
                // The table name picks the notification; tables not listed here update without
                // one.
                switch (timespanKey) {
                    case "User": {
                        //重新获取当前用户的信息，然后缓存到Session中
                        UserInfoModel userInfos = UserInfoDao.getCurrentUser();
                        SessionCache.getInstance().setUserInfo(userInfos);

                        //通知更新当前用户的信息
                        holder = new ValueHolder<UserChangedEvent>();
                        holder.value = new UserChangedEvent();
                        eventBus.post(holder);
                        break;
                    }
                    case "Members": {

                        UserInfoModel userInfos = UserInfoDao.getCurrentUser();
                        SessionCache.getInstance().setUserInfo(userInfos);


                        holder = new ValueHolder<MembersChangedEvent>();
                        holder.value = new MembersChangedEvent();
                        eventBus.post(holder);
                        break;
                    }
                    case "ContentType":
                        SessionCache.getInstance().initAll();
                        holder = new ValueHolder<ContentTypeChangedEvent>();
                        holder.value = new ContentTypeChangedEvent();
                        eventBus.post(holder);
                        break;
                    case "Invoice": {
                        //更新发票
                        holder = new ValueHolder<InvoiceChangedEvent>();
                        holder.value = new InvoiceChangedEvent();
                        eventBus.post(holder);
                        break;
                    }
                    case "InvoiceEmailAccount": {
                        //更新发票邮件信息
                        holder = new ValueHolder<InvoiceEmailAccountChangedEvent>();
                        holder.value = new InvoiceEmailAccountChangedEvent();
                        eventBus.post(holder);
                        break;
                    }
                    case "CrawlAccount": {
                        holder = new ValueHolder<CrawlAccountChangedEvent>();
                        holder.value = new CrawlAccountChangedEvent();
                        eventBus.post(holder);
                        break;
                    }
                    case "Folder":
                        SessionCache.getInstance().loadFolders();
                        holder = new ValueHolder<CounterModel>();
                        holder.value = new CounterModel();
                        eventBus.post(holder);
                        break;
                    case "Message":
                        holder = new ValueHolder<MessageChangedEvent>();
                        holder.value = new MessageChangedEvent();
                        eventBus.post(holder);
                        break;
                    case "Email":
                        // Email posts its event directly, not wrapped in a ValueHolder.
                        eventBus.post(new EmailChangedEvent());
                        break;
                }
            }
            // Reached only when every table was applied; any exception, such as a missing field,
            // rolls back all tables of this round and returns false.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("SyncDataUtils", new Object[]{e.getMessage()});
            return false;
        } finally {
            database.endTransaction();
        }
    }

    private synchronized static void applyDbUpdates(JSONObject json) throws JSONException {
        // Runs as the app's own migrations do: in one transaction, so a failed statement undoes
        // the update and leaves the old DBVersion for the next sync to run it again.
        DbVersionInfo dbDatas = GsonUtils.fromJson(json.getJSONObject("DbDatas").toString(), DbVersionInfo.class);
        SqliteDbHelper.runMigration(SqliteDbHelper.getDatabase(), dbDatas);
    }

    @NonNull
    private static ContentValues buildContentValues(String timespanKey, JSONObject entityData, String id) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        ContentValues contentValues = new ContentValues();
        //按表的列名从数据中取值，缺少的列置空
        Cursor rawQuery = database.rawQuery(String.format(selectAllFormat, timespanKey), null);
        for (int j = 0; j < rawQuery.getColumnCount(); j++) {
            String columnName = rawQuery.getColumnName(j);
            if (entityData.has(columnName)) {
                Object value = entityData.opt(columnName);
                if (value == null) {
                    contentValues.putNull(columnName);
                    continue;
                }
                // Only integer, long, double, string and boolean values are copied; other JSON
                // values, such as nested objects, leave the column out.
                if (value instanceof Integer) {
                    contentValues.put(columnName, entityData.optInt(columnName));
                } else if (value instanceof Long) {
                    contentValues.put(columnName, entityData.optLong(columnName));
                } else if (value instanceof Double) {
                    contentValues.put(columnName, entityData.optDouble(columnName));
                } else if (value instanceof String) {
                    contentValues.put(columnName, entityData.optString(columnName));
                } else if (value instanceof Boolean) {
                    contentValues.put(columnName, entityData.optBoolean(columnName));
                }
            }else{
                contentValues.putNull(columnName);
            }
        }
        rawQuery.close();
        // Id is put last, so the entry's Id replaces any Id taken from the data.
        contentValues.put("Id", id);
        return contentValues;
    }

    public static <T> Observable<T> syncWithRetry(Observable<T> o) {
        // defer rebuilds the request from DBInfo on every subscription, so each retry sends the
        // timestamps the last round stored.
        return Observable.defer(
                () -> {
                    lastRequest = buildOfflineRequest();
                    return OfflineApi.getInstance().postOffline(lastRequest);
                }
        )
                .map(SyncDataUtils::handleBody)
                .flatMap(
                        needSync -> {
                            // More data is signalled with ApiException so retryWhen below starts
                            // another round; otherwise the caller's observable runs once syncing
                            // is done.
                            if (needSync) {
                                throw new ApiException();
                            } else {
                                return o;
                            }
                        }
                )
                .retryWhen(o1 -> o1.flatMap(
                        e -> {
                            // Rethrowing ends the retry stream with that error; other errors end
                            // it too, and unlike syncAll there is no limit on rounds.
                            if (e instanceof TokenRefreshException) {
                                throw new TokenRefreshException();
                            }
                            // The server has more data: another round, with the new timespans.
                            if (e instanceof ApiException) {
                                return Observable.just(e);
                            }
                            return Observable.error(e);
                        }
                ))
                .compose(LoginTransformers.ioToMainTransformer());
    }


}
