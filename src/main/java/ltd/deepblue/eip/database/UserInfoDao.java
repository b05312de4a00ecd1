/*
 * Builds the signed-in user's profile from the first row of a user query held in a string
 * resource, taking the token from the session instead of the database.
 */
package ltd.deepblue.eip.database;

import android.database.Cursor;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.wallet.R;

public class UserInfoDao {


    /**
     * Never returns null: when there is no row, the fields stay as the constructor sets them,
     * including Token, which is set only when a row exists.
     */
    public static UserInfoModel getCurrentUser() {
        Cursor userCursor = SqliteDbHelper.getDatabase().rawQuery(
                App.getAppContext().getString(R.string.queryUser), null);
        UserInfoModel userInfo = new UserInfoModel();
        // Only the first row is read; any further rows are ignored.
        if (userCursor.moveToFirst()) {
            userInfo.UserId = userCursor.getString(0);
            userInfo.UserName = userCursor.getString(1);
            userInfo.NickName = userCursor.getString(2);
            userInfo.PictureIcon = userCursor.getString(3);
            userInfo.MobilePhone = userCursor.getString(4);
            userInfo.Email = userCursor.getString(5);
            // the invoice address has its own column (the sync's InvoiceEmail), apart from the sign-in Email
            userInfo.InvoiceEmail = userCursor.getString(12);
            // Flags are stored as integers, and only the value 1 counts as true.
            userInfo.VerifiedPhone = userCursor.getShort(6) == 1;
            userInfo.HadSetPassword = userCursor.getShort(7) == 1;
            userInfo.CustomEmail = userCursor.getString(8);
            userInfo.SafeEmail = userCursor.getString(9);
            userInfo.VerifiedSafeEmail = userCursor.getShort(10) == 1;
            userInfo.LastDays = userCursor.getString(11);
            userInfo.Token = SessionCache.getInstance().getToken();

        }
        userCursor.close();
        return userInfo;

    }
}
