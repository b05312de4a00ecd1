/*
 * Reads and deletes rows of the Email table through the shared SqliteDbHelper database, mapping
 * cursors into EmailBodyInfo lists or EmailSummary counters and dates. Most SQL text comes from
 * string resources joined once at class load. listEmails wraps its query in an Observable that
 * runs when subscribed, while the other methods run on the calling thread. Each reader closes the
 * cursor it is given once it has drained it.
 */
package ltd.deepblue.eip.database;

import com.orhanobut.logger.Logger;
import io.reactivex.Observable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.email.EmailBodyInfo;
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailsResponse;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.EmailListAdapter.EmailSummary;
import ltd.deepblue.wallet.R;

public class EmailDao {
    private static final String selectEmailPart = ResourceUtils.getString(R.string.selectEmailFiled);
    private static final String queryEmailBasePart = ResourceUtils.getString(R.string.queryEmailBase);
    private static final String queryEmailSql = selectEmailPart + queryEmailBasePart;
    private static final String deleteEmailSql = ResourceUtils.getString(R.string.deleteEmail);
    private static final String orderBySendTimeSql = ResourceUtils.getString(R.string.orderBySendTime);
    /**
     * strftime splits SendTime of the newest email with at least one invoice into year, month and
     * day strings, with month and day zero-padded to two digits; LIMIT 1 keeps a single row.
     */
    private static  String latestInvoiceDateSql ="select strftime('%Y',SendTime) as year,strftime('%m',SendTime) as month,strftime('%d',SendTime) as day FROM Email WHERE Email.InvoiceCount > 0 order by Email.SendTime desc LIMIT 1";


    /**
     * The query runs on whatever scheduler the subscriber uses. The full list, sorted by the
     * resource order clause, is emitted once and the stream then completes. An exception thrown
     * inside Observable.create reaches the subscriber as an error.
     */
    public static Observable<GetEmailsResponse> listEmails() {
        return Observable.create(emitter -> {
            GetEmailsResponse response = new GetEmailsResponse();
            SQLiteDatabase database = SqliteDbHelper.getDatabase();
            String sql = queryEmailSql + orderBySendTimeSql;
            Logger.d(sql);
            Cursor cursor = database.rawQuery(sql, new String[]{});
            response.Data = readEmailBodies(cursor);
            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    /**
     * Never returns null: an id with no row gives an empty EmailBodyInfo, and with duplicate ids
     * the first row read wins.
     */
    @NonNull
    public static EmailBodyInfo getEmailBody(String id) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        String sql = queryEmailSql + " WHERE Id = ?";
        Logger.d(sql);
        Cursor cursor = database.rawQuery(sql, new String[]{id});
        List<EmailBodyInfo> emailBodyInfoList = readEmailBodies(cursor);
        if (emailBodyInfoList.isEmpty())
            return new EmailBodyInfo();
        else
            return emailBodyInfoList.get(0);
    }
    private static EmailSummary readEmailSummary(Cursor cursor) {
        EmailSummary emailSummary = new EmailSummary();
        // The aggregate queries return one row, so the loop sets the counters once; with no row
        // the summary keeps its initial values.
        while(cursor.moveToNext()) {

            emailSummary.setUnReadCount(cursor.getInt(cursor.getColumnIndex("unReadCount")));
            emailSummary.setUnReadNotFoundInvoiceMailCount(cursor.getInt(cursor.getColumnIndex("unReadNotFoundInvoiceMailCount")));
            emailSummary.setFoundInvoiceMailCount(cursor.getInt(cursor.getColumnIndex("foundInvoiceMailCount")));
        }
        cursor.close();
        return emailSummary;
    }

    public static EmailSummary getLatestInvoiceDate() {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        Cursor cursor = database.rawQuery(latestInvoiceDateSql, new String[]{});
        return readLatestInvoiceDate(cursor);
    }
    public static void deleteEmail(String id){
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        String sql = deleteEmailSql + " where Id = ?";
        database.execSQL(sql, new String[]{id});
    }
    /**
     * When no email has invoices the cursor is empty, and year, month and day stay unset on the
     * returned summary.
     */
    private static EmailSummary readLatestInvoiceDate(Cursor cursor) {
        EmailSummary emailSummary = new EmailSummary();
        while(cursor.moveToNext()) {

            emailSummary.setYear(cursor.getString(cursor.getColumnIndex("year"))) ;
            emailSummary.setMonth(cursor.getString(cursor.getColumnIndex("month"))) ;
            emailSummary.setDay(cursor.getString(cursor.getColumnIndex("day"))) ;
        }
        cursor.close();
        return emailSummary;
    }
    /**
     * Each count(case when ... then 0 end) counts the rows where the condition holds, because the
     * case yields 0 then and null otherwise, and count skips nulls. With isflite true, only rows
     * whose CreateTime is at least filterTime are counted; otherwise the whole table is counted.
     */
    public static EmailSummary getEmailCounts(boolean isflite,String filterTime) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        String sql = "";
        String[] args;
        if (isflite){
            sql= "select count(case when IsRead = 0 then 0 end) as unReadCount,count(case when (IsRead = 0 and InvoiceCount = 0)  then 0 end) as unReadNotFoundInvoiceMailCount,count(case when InvoiceCount > 0 then 0 end) as foundInvoiceMailCount " +
                    "FROM Email Where CreateTime >= ?";
            args = new String[]{String.valueOf(filterTime)};
        }else {
            sql ="select count(case when IsRead = 0 then 0 end) as unReadCount,count(case when (IsRead = 0 and InvoiceCount = 0)  then 0 end) as unReadNotFoundInvoiceMailCount,count(case when InvoiceCount > 0 then 0 end) as foundInvoiceMailCount " +
                    "FROM Email ";
            args = new String[]{};
        }
        Cursor cursor = database.rawQuery(sql, args);
        return readEmailSummary(cursor);
    }
    /**
     * Columns are read by position, so the order here must match the select list in the
     * selectEmailFiled resource. IsRead is true only when the stored value is exactly 1.
     */
    @NonNull
    private static List<EmailBodyInfo> readEmailBodies(Cursor cursor) {
        List<EmailBodyInfo> emailModels = new ArrayList<>();
        while(cursor.moveToNext()) {
            EmailBodyInfo emailModel = new EmailBodyInfo();
            emailModel.Id = cursor.getString(0);
            emailModel.InvoiceCount = cursor.getInt(1);
            emailModel.IsRead = cursor.getInt(2) == 1;
            emailModel.SenderIcon = cursor.getString(3);
            emailModel.FromUser = cursor.getString(4);
            emailModel.DisplayFrom = cursor.getString(5);
            emailModel.InvoiceAmount = cursor.getString(6);
            emailModel.InvoiceCompany = cursor.getString(7);
            emailModel.SendTime = cursor.getString(8);
            emailModel.CreateTime = cursor.getString(9);
            emailModel.Subject = cursor.getString(10);
            emailModel.ListBody =cursor.getString(11);
            emailModel.AttachmentsJson =cursor.getString(12);
            emailModel.InvoiceInfosJson =cursor.getString(13);
            emailModels.add(emailModel);
        }
        cursor.close();
        return emailModels;
    }


}
