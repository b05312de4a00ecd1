/*
 * Opens the database for one user, writes four folders with different Type values straight into
 * the Folder table, and checks the order and type FolderDao reports.
 */
package ltd.deepblue.eip.database;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.request.folder.GetFoldersRequest;

/** The user's database opens with its schema, and the folder list keeps the drawer's order rules. */
@RunWith(RobolectricTestRunner.class)
public class FolderDaoTest {

    @Test
    public void foldersListPseudoFoldersFirstThenTheMailFolderThenOrdinaryOnesBySort() {
        SqliteDbHelper.open("user-1");
        SQLiteDatabase db = SqliteDbHelper.getDatabase();
        // Types NULL, empty, 'email' and 'family', with Sorts unlike the expected order: the
        // result must be All, nofolder, then 'm' despite Sort 3, then 'a' and 'b' by Sort 1 and 2,
        // and 'x' of type family not at all.
        db.execSQL("INSERT INTO Folder (Id, Name, Sort, Type) VALUES ('b', 'Trips', 2, NULL)");
        db.execSQL("INSERT INTO Folder (Id, Name, Sort, Type) VALUES ('a', 'Meals', 1, '')");
        db.execSQL("INSERT INTO Folder (Id, Name, Sort, Type) VALUES ('m', 'Mail', 3, 'email')");
        db.execSQL("INSERT INTO Folder (Id, Name, Sort, Type) VALUES ('x', 'Other', 0, 'family')");

        GetFoldersRequest request = new GetFoldersRequest();
        request.setSpecialFolders(Arrays.asList("All", "nofolder"));
        List<InvoiceFolderModel> folders = FolderDao.getFolders(request).blockingFirst().Folders;

        String[] ids = new String[folders.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = folders.get(i).Id;
        }
        assertEquals(Arrays.asList(InvoiceFolderModel.getAll().Id, InvoiceFolderModel.getNofolder().Id, "m", "a", "b"),
                Arrays.asList(ids));
        // 'a' was stored with an empty Type and comes back as normal.
        assertEquals("normal", folders.get(3).Type);
    }
}
