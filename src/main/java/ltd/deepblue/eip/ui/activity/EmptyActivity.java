/*
 * Shows a placeholder page whose header text comes from the launching intent's "title" extra, with
 * a back button that closes it.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.wallet.R;

/**
 * 空页面
 */
public class EmptyActivity extends BasicAnimActivity {

    // 返回
    private ImageButton backButton;
    // 标题
    private TextView titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        // 标题
        String title = getIntent().getStringExtra("title");

        // 标题
        titleText = findViewById(R.id.tv_title);
        // The title is shown exactly as passed, with no fallback when the extra is missing.
        titleText.setText(title);

        // 返回
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns the user to whichever screen started this page.
                EmptyActivity.this.finish();
            }
        });


    }
}
