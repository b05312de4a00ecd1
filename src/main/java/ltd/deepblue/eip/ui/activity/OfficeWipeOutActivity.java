/*
 * Shows a fixed grid of seven office app entries, with a back button that closes the screen and a
 * send button that only shows a not-yet-open tip. onCreate sets the layout, then initViews must
 * run before bindListeners, because the listeners are attached to the buttons that initViews looks
 * up.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.response.GridItemModel;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.ui.adapter.WipeOutGridAdapter;
import ltd.deepblue.eip.view.CustomGridView;
import ltd.deepblue.wallet.R;

public class OfficeWipeOutActivity extends BasicAnimActivity {
    /**
     * Found in initViews; null until it has run.
     */
    private ImageButton backButton;
    private Button sendButton;

    private CustomGridView gridView;
    private WipeOutGridAdapter gridAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_wipe_out);

        initViews();
        bindListeners();
    }


    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent; every tap shows only the tip string.
                Toast.makeText(OfficeWipeOutActivity.this, R.string.eip_tips_unopen, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        sendButton = findViewById(R.id.btn_send);

        gridView = findViewById(R.id.grid_view);
        // The list order is the order handed to the adapter. Each entry pairs a drawable with a
        // display label, and nothing else in this class supplies grid items.
        List<GridItemModel> items = new ArrayList<>();
        GridItemModel item1 = new GridItemModel(R.drawable.ic_dingding, "钉钉");
        GridItemModel item2 = new GridItemModel(R.drawable.ic_ecm, "ECM");
        GridItemModel item3 = new GridItemModel(R.drawable.ic_cloud_home, "云之家");
        GridItemModel item4 = new GridItemModel(R.drawable.ic_office_rec, "工作圈");
        GridItemModel item5 = new GridItemModel(R.drawable.ic_easy_wipe_out, "简单报销");
        GridItemModel item6 = new GridItemModel(R.drawable.ic_fanwei, "泛微");
        GridItemModel item7 = new GridItemModel(R.drawable.ic_tuceng, "分享逍客");

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        items.add(item6);
        items.add(item7);

        gridAdapter = new WipeOutGridAdapter(this, items);
        gridView.setAdapter(gridAdapter);
    }
}
