/*
 * Sets up Bugly's Beta upgrade module and then starts Bugly with the app's channel. Static Beta
 * fields set the check timing, the notification icons, the download folder, the activities that
 * may show the upgrade prompt, and a custom dialog layout whose close button is wired up when the
 * dialog is created. A BuglyStrategy carrying the channel from ChannelUtil goes to Bugly.init
 * last, after every Beta field has been assigned.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity;
import ltd.deepblue.wallet.R;

public class BuglyInitializer {

    private static String TAG = "BuglyInitializer";

    /**
     * getExternalFilesDir can return null when external storage is unavailable, and in that case
     * Beta.storageDir is left null.
     */
    public static void initBugly(Context context) {
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // Delay before the automatic upgrade check: 1 * 1000 = 1000 ms after initialisation.
        Beta.initDelay = 1 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        // Downloaded upgrade packages go into the app's own Downloads directory.
        Beta.storageDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        Beta.enableHotfix = false;
        // The upgrade prompt may appear only while MainActivity or SettingActivity is in front.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(SettingActivity.class);
        // The layout must contain an ImageView with id iv_close, because onCreate below casts it
        // and uses it with no null check.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "upgradeInfo" + upgradeInfo.upgradeType);
                ImageView close = (ImageView) view.findViewById(R.id.iv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finishing the Activity that hosts the dialog closes the dialog. When the
                        // context is not an Activity, the click has no effect.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
                // For upgradeType 2 the close button is made INVISIBLE, so it keeps its layout
                // space but cannot be tapped.
                if(upgradeInfo.upgradeType == 2){
                    close.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onDestory");

            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onResume");

            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onPause");

            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onStart");

            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d(TAG, "onStop");

            }
        };
        Beta.upgradeStateListener = new UpgradeStateListener() {
                @Override
                public void onUpgradeSuccess(boolean fromWifi) {
                }

                @Override
                public void onUpgradeFailed(boolean fromWifi) {
                }

                @Override
                public void onUpgrading(boolean fromWifi) {
                }

                @Override
                public void onDownloadCompleted(boolean fromWifi) {
                }

                @Override
                public void onUpgradeNoVersion(boolean fromWifi) {
                }
            };

        BuglyStrategy strategy = new BuglyStrategy();
        // The channel reported to Bugly is "test" whenever the APK carries no channel.
        strategy.setAppChannel(ChannelUtil.getChannel());
        // The third argument turns off Bugly's debug mode.
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}
