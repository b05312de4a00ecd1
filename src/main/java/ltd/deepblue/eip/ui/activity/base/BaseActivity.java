/*
 * Locks each subclass screen to portrait and tells the PushAgent push service the app has started;
 * both steps run every time such an activity is created, after super.onCreate.
 */
package ltd.deepblue.eip.ui.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.umeng.message.PushAgent;

import ltd.deepblue.eip.App;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        PushAgent.getInstance(App.getAppContext()).onAppStart();


    }

}
