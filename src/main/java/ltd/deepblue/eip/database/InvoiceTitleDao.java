/*
 * Reads the user's invoice titles from SQLite and hands them out through an RxJava Observable. On
 * subscription the query runs, and readTitles maps each row by column position and puts default
 * titles first. The list is then wrapped in a result whose total record count is the list size.
 */
package ltd.deepblue.eip.database;

import com.orhanobut.logger.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest;
import ltd.deepblue.eip.http.response.GetInvoiceTitlesResult;
import ltd.deepblue.eip.http.response.InvoiceTitlesModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

public class InvoiceTitleDao {

    private static final String selectFields = ResourceUtils.getString(R.string.selectInvoiceTitleFiled);
    private static final String queryBase = ResourceUtils.getString(R.string.queryInvoiceTitleBase);
    /**
     * Any condition passed to queryTitles is appended directly after this text.
     */
    private static final String baseQuery = selectFields + queryBase;

    public static Observable<GetInvoiceTitlesResult> getInvoiceTitles(final GetInvoiceTitlesRequest request) {
        // The query runs on whichever thread subscribes unless the caller adds subscribeOn; it
        // emits one result and then completes, and an exception thrown by the query becomes
        // onError.
        return Observable.create(new ObservableOnSubscribe<GetInvoiceTitlesResult>() {
            @Override
            public void subscribe(ObservableEmitter<GetInvoiceTitlesResult> emitter) {
                GetInvoiceTitlesResult result = null;
                // An empty condition with null bind arguments reads every row of the base query.
                List<InvoiceTitleModel> list = queryTitles("", null);
                result = new GetInvoiceTitlesResult();
                InvoiceTitlesModel titleModels = new InvoiceTitlesModel();
                result.InvoiceTitles = titleModels;
                titleModels.setTotalRecord(list.size());
                titleModels.setDataList(list);
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    @NonNull
    private static List<InvoiceTitleModel> queryTitles(String extraCondition, String[] params) {
        // extraCondition is appended as raw SQL, so values go through params as ? placeholders;
        // params may be null when the condition has none.
        String expression = baseQuery + extraCondition;
        Logger.d(expression);
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(expression,
                params);
        return readTitles(cursor);
    }

    @NonNull
    private static List<InvoiceTitleModel> readTitles(Cursor cursor) {
        List<InvoiceTitleModel> list = new ArrayList<InvoiceTitleModel>();
        while (cursor.moveToNext()) {
            InvoiceTitleModel item = new InvoiceTitleModel();
            item.Id = cursor.getString(0);
            item.Name = cursor.getString(1);
            item.UseType = cursor.getInt(2);
            item.TaxpayerCode = cursor.getString(3);
            item.BankName = cursor.getString(4);
            item.BankAccount = cursor.getString(5);
            item.MobilePhone = cursor.getString(6);
            item.TelPhone = cursor.getString(7);
            item.Address = cursor.getString(8);
            item.Barcode = cursor.getString(9);
            // The image URL is the session's invoice-title base URL followed by the stored value.
            item.BarcodeImage = SessionCache.getInstance().getInvoiceTitleBaseUrl() + cursor.getString(10);
            item.ReceiveEmail = cursor.getString(11);
            item.IsDefault = cursor.getShort(12) == 1;
            // Defaults are inserted at index 0, so several defaults end up ahead of the rest in
            // reverse read order: rows A (default), B, C (default) give C, A, B.
            if (item.IsDefault) {
                list.add(0, item);
            } else {
                list.add(item);
            }
        }
        cursor.close();
        return list;

    }

}
