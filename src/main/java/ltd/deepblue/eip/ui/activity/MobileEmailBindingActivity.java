/*
 * Shows the phone number or email bound to the signed-in account, chosen by the "mode" extra: 0
 * for phone, 1 for email, and any other value leaves the layout's defaults. The change button
 * opens ChangeMobileEmailActivity with the same mode, after the login check in ActivityNavigator.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.wallet.R;

@Deprecated
public class MobileEmailBindingActivity extends BasicAnimActivity {

    /**
     * Defaults to 0, the phone view. It is read from the intent in onCreate before bindViews uses
     * it.
     */
    private int mode = 0;
    private ImageButton    backButton;
    private ImageView      tagImage;
    private TextView       accountText;
    private TextView       titleText;
    private Button         changeButton;

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MobileEmailBindingActivity.this, ChangeMobileEmailActivity.class);
                intent.putExtra("mode", mode);
                // Passes is_add as 0 together with the current mode.
                intent.putExtra("is_add", 0);
                ActivityNavigator.startActivityCheckLogin(MobileEmailBindingActivity.this, intent);
            }
        });
    }

    private void bindViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        tagImage = (ImageView) findViewById(R.id.iv_tag);
        accountText = (TextView) findViewById(R.id.tv_account);
        titleText = (TextView) findViewById(R.id.tv_title);
        changeButton = (Button) findViewById(R.id.btn_change);
        if (mode == 0) {
            titleText.setText(getResources().getString(R.string.eip_mobile_binding));
            tagImage.setImageResource(R.drawable.ic_mobile_binding);
            String mobile = SessionCache.getInstance().getUserInfo().getMobilePhone();
            // The number is shown only if it passes isPhoneNumber. It is masked by keeping its
            // first three and its characters from index 7 on; for example, 13812345678 becomes
            // 138****5678.
            if (!TextUtils.isEmpty(mobile) && AppUtils.isPhoneNumber(mobile)) {
                String mobileStr = mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());
                accountText.setText(getResources().getString(R.string.eip_mobile_binding_tag) + mobileStr);
            }


        }

        if (mode == 1) {
            titleText.setText(getResources().getString(R.string.eip_email_binding));
            tagImage.setImageResource(R.drawable.ic_email_binding);
            String email = SessionCache.getInstance().getUserInfo().getEmail();
            // The email is shown in full, and only if it passes isEmail. Otherwise the layout's
            // text stays.
            if (AppUtils.isEmail(email)) {
                accountText.setText(getResources().getString(R.string.eip_email_binding_tag) + email);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_email_binding);
        // Must come before bindViews, which picks the title, icon and text from mode.
        this.mode = getIntent().getIntExtra("mode", 0);
        bindViews();

        setListeners();
    }

}
