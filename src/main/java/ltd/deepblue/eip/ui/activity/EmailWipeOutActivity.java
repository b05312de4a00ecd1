/*
 * Shows invoices passed in by the launching intent, in three parts: one detail row per invoice,
 * summary rows that pair up per-type subtotals two to a row, and a grand total. onCreate reads the
 * list, looks up the views, sets the click listeners and then fills the containers, in that order.
 * The send button only shows a toast, and back closes the screen.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.wallet.R;

/**
 * 邮箱-消化页
 */
public class EmailWipeOutActivity extends BasicAnimActivity {

    // 详情
    private LinearLayout detailContainer;
    // 详细汇总
    private LinearLayout sumContainer;
    // 返回
    private ImageButton backButton;
    // 发送邮箱
    private Button sendButton;
    // 发票总金额
    private TextView totalText;
    // 发票列表数据
    private List<InvoiceItemModel> invoiceItems;

    /**
     * 展现发票汇总详情
     */
    private void showInvoiceSummary() {

        // With no data, no rows are inflated and the total text keeps whatever the layout gives
        // it.
        if (invoiceItems == null || invoiceItems.size() <= 0) {
            return;
        }

        // 汇总数据
        Map<Integer, BigDecimal> typeMap = new HashMap<>();
        // 总金额
        BigDecimal total = new BigDecimal(0);

        // Each pass adds a detail row 40dp high with a 10dp top margin, adds the amount to the
        // running total, and adds it to its type's subtotal in typeMap.
        for (int i = 0; i < invoiceItems.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_email_wipe_out_detail, null);
            TextView nameText = view.findViewById(R.id.tv_name);
            TextView sumText = view.findViewById(R.id.tv_sum);
            nameText.setText(invoiceItems.get(i).getName());
            sumText.setText("¥ " + invoiceItems.get(i).getAmount());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(this, 40.0F));
            layoutParams.setMargins(0, AppUtils.dpToPx(this, 10.0F), 0, 0);
            detailContainer.addView(view, layoutParams);

            // For example, items of type 1 with amounts 10 and 5 and one of type 2 with 3 give
            // typeMap {1=15, 2=3} and a total of 18.
            total = total.add(new BigDecimal(invoiceItems.get(i).getAmount()));

            // The first item of a type starts that type's subtotal, and later items of the same
            // type add to it.
            if (typeMap.containsKey(Integer.valueOf(invoiceItems.get(i).getInvoiceType()))) {
                BigDecimal newValue = typeMap.get(Integer.valueOf(invoiceItems.get(i).getInvoiceType()));
                newValue = newValue.add(new BigDecimal(invoiceItems.get(i).getAmount()));
                typeMap.put(Integer.valueOf(invoiceItems.get(i).getInvoiceType()), newValue);
            } else {
                typeMap.put(Integer.valueOf(invoiceItems.get(i).getInvoiceType()), new BigDecimal(invoiceItems.get(i).getAmount()));
            }
        }

        List<String> firstList = new ArrayList<>();
        List<String> secondList = new ArrayList<>();

        // count alternates the entries: odd-numbered ones go to firstList (left column) and
        // even-numbered ones to secondList (right column). So firstList is as long as secondList
        // or one longer. The order follows HashMap iteration, not invoice order.
        int count = 0;
        Iterator<Map.Entry<Integer, BigDecimal>> iterator = typeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, BigDecimal> entry = iterator.next();
            count++;

            String[] types = getResources().getStringArray(R.array.type_list);

            // 单列
            if (count % 2 == 1) {
                // The invoice type is used directly as an index into type_list, so every type
                // value must be within that array's bounds.
                firstList.add(types[entry.getKey()] + "：¥" + entry.getValue());
                // 双列
            } else {
                secondList.add(types[entry.getKey()] + "：¥" + entry.getValue());
            }
        }

        // There is one summary row per left-column entry. For example, three types give two rows,
        // and the second row's right column stays empty.
        for (int j = 0; j < firstList.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_email_wipe_out_sum, null);
            TextView firstText = view.findViewById(R.id.tv_first);
            TextView secondText = view.findViewById(R.id.tv_second);

            firstText.setText(firstList.get(j));
            // The bound check covers the last row when the number of types is odd and no
            // right-column entry exists.
            if (secondList.size() > 0 && j < secondList.size()) {
                if (secondList.get(j) != null && !TextUtils.isEmpty(secondList.get(j))) {
                    secondText.setText(secondList.get(j));
                }
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(this, 40.0F));
            layoutParams.setMargins(0, AppUtils.dpToPx(this, 10.0F), 0, 0);
            sumContainer.addView(view, layoutParams);
        }

        // The total is printed with BigDecimal's own string form, so its scale comes from the
        // summed amounts.
        totalText.setText("发票总金额：¥ " + total);
    }

    /**
     * 设置监听器
     */
    private void setClickListeners() {

        backButton.setOnClickListener(view -> EmailWipeOutActivity.this.finish());

        // Sending is not performed here; tapping only shows a short notice.
        sendButton.setOnClickListener(view
                -> Toast.makeText(EmailWipeOutActivity.this, R.string.eip_tips_unopen, Toast.LENGTH_SHORT).show());
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // 详情
        detailContainer = (LinearLayout) findViewById(R.id.ll_detail_content);
        // 详细汇总
        sumContainer = (LinearLayout) findViewById(R.id.ll_sum_content);
        // 返回
        backButton = (ImageButton) findViewById(R.id.btn_back);
        // 邮箱
        sendButton = (Button) findViewById(R.id.btn_send);
        // 发票总金额
        totalText = (TextView) findViewById(R.id.tv_all);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews looks up the views, and initViews must run
        // before showInvoiceSummary adds rows to the containers.
        setContentView(R.layout.activity_email_wipe_out);

        // 获取发票数据
        invoiceItems = (List<InvoiceItemModel>) getIntent().getSerializableExtra("data");

        initViews();

        setClickListeners();

        showInvoiceSummary();
    }
}
