/*
 * A titled group of receive-invoice pages: a sliding tab strip over a ViewPager whose pages come
 * from the given UIActionItem list. Only the five-argument constructor builds content; the XML
 * constructors inflate nothing.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.ui.adapter.viewpager.ReceiveInvoiceViewPagerAdapter;
import ltd.deepblue.wallet.R;

public class FunctionMoreReceiveInvoiceView extends LinearLayout {

    public FunctionMoreReceiveInvoiceView(Context context, String name, FragmentManager fragmentManager, List<UIActionItem> uiActions, int gravity) {
        super(context);
        setupViews(name, fragmentManager, uiActions, gravity);
    }

    private void setupViews(String name, FragmentManager fragmentManager, List<UIActionItem> uiActions, int gravity) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.layout_function_more_receive_invoice_view, this, true);

        SlidingTabLayout tabLayout = root.findViewById(R.id.tabLayout);
        TextView groupName = root.findViewById(R.id.tv_receive_apps_name);
        groupName.setText(name);
        // A gravity of 0 aligns the title to the start, and 1 centers it and adds 20 px of top
        // padding. Any other value keeps the layout's own settings.
        if (gravity == 0) {
            groupName.setGravity(Gravity.START);
        } else if (gravity == 1) {
            groupName.setGravity(Gravity.CENTER);
            groupName.setPadding(0, 20, 0, 0);
        }
        ViewPager viewPager = root.findViewById(R.id.viewPager);
        // The adapter receives the caller's fragment manager and action list; this view keeps no
        // reference to either.
        ReceiveInvoiceViewPagerAdapter mAdapter = new ReceiveInvoiceViewPagerAdapter(fragmentManager, uiActions);
        viewPager.setAdapter(mAdapter);
        // The adapter is set on the pager before the tab strip is linked, because the strip builds
        // its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        mAdapter.notifyDataSetChanged();

    }

    public FunctionMoreReceiveInvoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionMoreReceiveInvoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
