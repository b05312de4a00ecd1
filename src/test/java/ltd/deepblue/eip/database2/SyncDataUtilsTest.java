package ltd.deepblue.eip.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.SQLException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ltd.deepblue.eip.AppRun;
import ltd.deepblue.eip.SignIn;
import ltd.deepblue.eip.api2.FolderApi;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.request.folder.CreateFolderRequest;
import ltd.deepblue.eip.ui.activity.ScreenSteps;
import okhttp3.ResponseBody;

/** Sync fills the user's tables from the server and tells the screens which tables changed. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataUtilsTest {
    private final List<String> changed = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onChanged(ValueHolder<?> holder) {
        changed.add(holder.value.getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AppRun.stopServer();
    }

    /** Runs a full sync on a worker thread, as the app does. */
    static void syncNow() throws InterruptedException {
        Thread sync = new Thread(() -> {
            try {
                SyncDataUtils.syncAll();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        sync.start();
        sync.join();
    }

    /** The names of the user's folders in the local table. */
    static String folders() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = SqliteDbHelper.getDatabase().rawQuery("SELECT Name FROM Folder ORDER BY Name", null)) {
            while (c.moveToNext()) names.append(c.getString(0)).append(';');
        }
        return names.toString();
    }

    @Test
    public void syncFillsTheTablesAndTellsTheScreens() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000013");
        syncNow();
        CreateFolderRequest folder = new CreateFolderRequest();
        folder.Name = "Trips";
        assertEquals(1000, FolderApi.getService().createFolder(folder).blockingFirst().ResCode);
        assertTrue(folders(), !folders().contains("Trips;"));
        EventBus.getDefault().register(this);

        syncNow();

        assertTrue(folders(), folders().contains("Trips;"));
        assertTrue(changed.toString(), changed.contains("CounterModel"));
    }

    /** A list that loads after the sync waits for every round the server still has, then gets its rows. */
    @Test
    public void loadingAfterTheSyncRunsEveryPendingRound() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000014");
        syncNow();
        CreateFolderRequest folder = new CreateFolderRequest();
        folder.Name = "Meals";
        FolderApi.getService().createFolder(folder).blockingFirst();

        TestObserver<String> load = SyncDataUtils.syncWithRetry(Observable.just("loaded")).test();
        ScreenSteps.waitFor("the load", () -> load.isTerminated());

        load.assertValue("loaded");
        assertTrue(folders(), folders().contains("Meals;"));
    }

    /** A round with no rows, or with a row that can't be applied (here one without its Id), asks for no further round. */
    @Test
    public void aRoundThatAppliesNothingAsksForNoMore() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000016");
        String noRows = "{\"ResCode\":1000,\"ResCodeType\":1}";
        String rowWithoutId = "{\"ResCode\":1000,\"ResCodeType\":1,\"Datas\":{\"Folder\":{\"UpdatedAt\":\"2026-12-01\","
                + "\"Datas\":[{\"ActionType\":0,\"Data\":{\"Name\":\"Lost\"}}]}}}";

        assertFalse(SyncDataUtils.handleBody(ResponseBody.create(null, noRows)));
        assertFalse(SyncDataUtils.handleBody(ResponseBody.create(null, rowWithoutId)));
    }

    /** A schema update whose statement fails is undone whole and its version not kept, so the next sync runs it again. */
    @Test
    public void aFailedSchemaUpdateIsUndoneAndNotRecorded() throws Exception {
        AppRun.startServer();
        SignIn.phone("13900000015");
        String update = "{\"ResCode\":1000,\"ResCodeType\":2,\"DbDatas\":{\"DbVersion\":\"99\","
                + "\"Sqls\":[\"CREATE TABLE Added (Id TEXT); INSERT INTO NoSuchTable VALUES (1);\"]}}";

        assertThrows(SQLException.class, () -> SyncDataUtils.handleBody(ResponseBody.create(null, update)));

        try (Cursor c = SqliteDbHelper.getDatabase().rawQuery("SELECT Value FROM DBInfo WHERE Name = 'DBVersion'", null)) {
            assertTrue(c.moveToNext());
            assertNotEquals("99", c.getString(0));
        }
        try (Cursor c = SqliteDbHelper.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = 'Added'", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
