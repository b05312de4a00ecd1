/*
 * Loads invoice folders from the database and shapes them into the list returned in
 * GetFoldersResponse, optionally with the synthetic All and nofolder entries added. getFolders
 * wraps the work in an Observable run on subscription, queryAllFolders runs the resource query,
 * and readFolders filters and orders the rows.
 */
package ltd.deepblue.eip.database;

import com.orhanobut.logger.Logger;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.request.folder.GetFoldersRequest;
import ltd.deepblue.eip.http.response.folder.GetFoldersResponse;
import ltd.deepblue.wallet.R;

import retrofit2.http.Body;

public class FolderDao {
    private static final String selectFoldersPart = ResourceUtils.getString(R.string.selectFolderFiled);
    private static final String queryFolderPart = ResourceUtils.getString(R.string.queryFolder);
    private static final String queryFolderOrdinaryPart = ResourceUtils.getString(R.string.queryFolderOrdinary);
    private static final String allFoldersSql = selectFoldersPart + queryFolderOrdinaryPart;
    public static Observable<GetFoldersResponse> getFolders(@Body final GetFoldersRequest request) {
        return Observable.create(new ObservableOnSubscribe<GetFoldersResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GetFoldersResponse> emitter)  {
                // A null request ends the stream with an error before any query runs.
                if (request == null) {
                    emitter.onError(new RuntimeException("请求参数不能为空"));
                    return;
                }
                GetFoldersResponse response = new GetFoldersResponse();
                response.Folders = queryAllFolders();
                if (request.getSpecialFolders() != null) {
                    // Insert order follows the request's order. With All then nofolder on folders
                    // A and B, the result is All, nofolder, A, B; with nofolder first it becomes
                    // All, A, nofolder, B.
                    for (String special : request.getSpecialFolders()) {
                        if (special.equals("All")){
                            response.Folders.add(0,InvoiceFolderModel.getAll());
                        }
                        if (special.equals("nofolder")){
                            // Math.min keeps the index valid on an empty list, placing nofolder at
                            // index 0 there.
                            response.Folders.add(Math.min(1, response.Folders.size()),InvoiceFolderModel.getNofolder());
                        }
                    }
                }
                try {
                    emitter.onNext(response);
                } catch (Exception ex) {
                    emitter.onError(ex);
                    ex.printStackTrace();
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Runs on the calling thread and returns a new mutable list, which getFolders then inserts
     * into.
     */
    public static List<InvoiceFolderModel> queryAllFolders() {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        Logger.d(allFoldersSql);
        Cursor cursor = database.rawQuery(allFoldersSql, null);
        return readFolders(cursor);
    }

    private static List<InvoiceFolderModel> readFolders(Cursor cursor) {
        List<InvoiceFolderModel> invoiceFolderModels = new ArrayList<>();
        while(cursor.moveToNext()) {
            InvoiceFolderModel model = new InvoiceFolderModel();
            model.Id = cursor.getString(0);
            model.Name = cursor.getString(1);
            model.Sort = cursor.getInt(2);
            // Folders of email type go to the front, so several of them end up in reverse query
            // order. Other typed folders are dropped, and untyped ones are appended and marked
            // normal.
            model.Type = cursor.getString(3);
            // email类型置顶，其他有类型的文件夹不加入列表
            if (!TextUtils.isEmpty(model.Type)){
                if (model.Type.equals("email")){
                    invoiceFolderModels.add(0,model);
                }
            }else {
                model.Type ="normal";
                invoiceFolderModels.add(model);
            }

        }
        cursor.close();
        return invoiceFolderModels;
    }
}
