/*
 * Reads push messages stored in SQLite, using SQL text taken from string resources, and sends read
 * receipts to the server. Every read builds a cursor from the shared base query, possibly extended
 * by the unread condition. readMessages then maps the 14 columns by position, closes the cursor
 * and sorts by creation time. Marking a message read does not touch the local table; it asks the
 * server and then starts a background sync.
 */
package ltd.deepblue.eip.database;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ltd.deepblue.eip.api2.MessageApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.http.request.message.MarkReadRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.wallet.R;

public class MessageDao {

    /**
     * 数据库基于字段
     */
    private static final String selectFields = ResourceUtils.getString(R.string.selectMessageFiled);
    private static final String queryBase = ResourceUtils.getString(R.string.queryMessageBase);
    private static final String baseQuery = selectFields + queryBase;
    /**
     * This is a condition fragment appended right after baseQuery; getUnreadCount(String) appends
     * " AND Code = ?" after it, so it has to leave a where clause open for that.
     */
    private static final String unreadCountQuery = ResourceUtils.getString(R.string.queryMessageUnreadCount);

    private static final String deleteAllQuery = ResourceUtils.getString(R.string.deleteMessage);

    /**
     * The Disposable from subscribeWith is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    public static void markRead(String id) {
        MarkReadRequest request = new MarkReadRequest();
        List<String> list = new ArrayList<>();
        list.add(id);
        // The request carries a list of ids; this call always sends a single one.
        request.Ids = list;
        MessageApi.getMessageService()
                .markRead(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ApiResponseBase>() {
                    @Override
                    protected void onFinished() {
                        super.onFinished();
                    }

                    @Override
                    public void onSuccess(ApiResponseBase data) {
                        // Only a successful call starts the background sync; this class writes no
                        // read flag itself, and a failed call leaves local data as it was.
                        SyncDataUtils.syncInBackground();
                    }
                });

    }

    /**
     * 读取所有消息
     */
    @NonNull
    public static List<UIMessage> getAllMessages() {
        String expression = baseQuery;
        Logger.d(expression);
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(
                expression,
                new String[]{});
        List<UIMessage> list = readMessages(cursor);
        // readMessages sorts oldest first, so reversing the list gives newest first.
        Collections.reverse(list);
        return list;
    }


    /**
     * Reads full rows just to count them; the result equals the number of rows the unread query
     * returns.
     */
    public static int getUnreadCount() {
        String expression = baseQuery + unreadCountQuery;
        Logger.d(expression);
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(
                expression,
                new String[]{});
        List<UIMessage> list = readMessages(cursor);
        return list.size();
    }

    /** Unread messages of one receive-invoice channel: those whose Code is the channel's code. */
    public static int getUnreadCount(String code) {
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(
                baseQuery + unreadCountQuery + " AND Code = ?",
                new String[]{code});
        return readMessages(cursor).size();
    }


    /**
     * Runs the resource's delete statement directly, with no bind arguments.
     */
    public static void deleteAll() {
        String expression = deleteAllQuery;
        SqliteDbHelper.getDatabase().execSQL(expression);
    }

    @NonNull
    private static List<UIMessage> readMessages(Cursor cursor) {
        List<UIMessage> list = new ArrayList<UIMessage>();
        while (cursor.moveToNext()) {
            UIMessage item = new UIMessage();
            item.Id = cursor.getString(0);
            item.MessageType = cursor.getInt(1);
            item.MessageTitle = cursor.getString(2);
            item.MessageIcon = cursor.getString(3);
            item.MessageContent = cursor.getString(4);
            item.UserId = cursor.getString(5);
            item.DeviceId = cursor.getString(6);
            item.Platform = cursor.getString(7);
            item.ActionType = cursor.getInt(8);
            item.Code = cursor.getString(9);
            item.ActionParameter = cursor.getString(10);
            item.IsRead = cursor.getInt(11) == 1;
            item.ExtraData = cursor.getString(12);
            item.CreateTime = cursor.getString(13);
            list.add(item);
        }
        cursor.close();
        sortByCreateTime(list);
        return list;

    }

    /**
     * Sorts ascending by CreateTime in yyyy-MM-dd HH:mm:ss format; a value that fails to parse
     * makes the pair compare equal.
     */
    private static void sortByCreateTime(List<UIMessage> list) {
        Collections.sort(list, new Comparator<UIMessage>() {

            @Override
            public int compare(UIMessage x1, UIMessage x2) {
                SimpleDateFormat simple=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1=simple.parse(x1.getCreateTime());
                    Date date2=simple.parse(x2.getCreateTime());
                    return Long.compare(date1.getTime(), date2.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }
}
