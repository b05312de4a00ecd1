/*
 * Developer screen for changing the API base URL. Save writes the typed URL to DevConfig and
 * RetrofitClient, then restarts the app. Recovery puts the default URL into the field and
 * DevConfig only, without a restart or a Retrofit update, so the new value takes effect on the
 * next launch. restartApp launches WelcomeActivity as a new task and then kills this process.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.view.View;

import ltd.deepblue.eip.databinding.ApiUrlBaseBinding;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.config.DevConfig;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

public class DevActivity extends DataBindingActivity<ApiUrlBaseBinding> {


    @Override
    public int getLayoutId() {
        return R.layout.activity_dev;
    }

    @Override
    public void initData() {

        binding.etApiUrl.setText(DevConfig.getInstance().getBaseUrl());

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is stored as typed, with no format check.
                String base = binding.etApiUrl.getText().toString();

                DevConfig.getInstance().setBaseUrl(base);
                RetrofitClient.getInstance().setBaseUrl(base);

                restartApp();
            }
        });

        binding.btnApiUrlRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String base = "https://backend.example/api/";
                binding.etApiUrl.setText(base);

                DevConfig.getInstance().setBaseUrl(base);
            }
        });
    }

    public void restartApp(){
        Intent mStartActivity = new Intent(getActivity(), WelcomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the welcome screen start as a fresh task; the process is
        // killed right after, so all in-memory state, including the Retrofit client, is rebuilt
        // from DevConfig on the next start.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
