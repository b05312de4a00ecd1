/*
 * A screen with three buttons. Back closes the activity. Create and copy only show a short toast
 * with the eip_tips_unopen string and do nothing else.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.wallet.R;

public class LinkWipeOutActivity extends BasicAnimActivity {

    private ImageButton backButton;
    private Button createButton;
    private Button copyButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_wipe_out);
        // The views must be looked up before listeners are bound, because bindClickListeners reads
        // the three button fields that initViews assigns.
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create and copy share the same toast and start no other work, so the screen has
                // no working action besides leaving it.
                Toast.makeText(LinkWipeOutActivity.this, R.string.eip_tips_unopen, Toast.LENGTH_SHORT).show();
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LinkWipeOutActivity.this, R.string.eip_tips_unopen, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        createButton = findViewById(R.id.btn_create);
        copyButton = findViewById(R.id.btn_copy);
    }


}
