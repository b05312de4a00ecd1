/*
 * Shows a registration-success page. Its back button finishes the page. Its login-now button asks
 * App to close all screens and then routes to the main screen.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.wallet.R;

public class RegisterSuccessActivity extends BasicAnimActivity {
    private ImageButton backButton;
    private Button loginNowButton;


    private void bindListeners() {
        //返回事件
        backButton.setOnClickListener(view -> finish());
        //立即登录事件
        loginNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every screen is closed before the main route is opened.
                App.getInstance().closeAllScreens();
                // The route is opened with this activity as the context, right after
                // closeAllScreens.
                RouteNavigator.INSTANCE.navigate("/App/Main",getActivity());
            }
        });

    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        loginNowButton = findViewById(R.id.btn_login_right_now);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        // setContentView must run first, or these lookups return null and bindListeners throws on
        // the first setOnClickListener.
        bindViews();
        bindListeners();
    }
}
