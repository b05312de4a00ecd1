// Stand-in for XTabLayout (com.androidkun.xtablayout, not served): a tab strip that setupWithViewPager fills
// with one tab per page, titled by the pager adapter; selecting a tab switches the page and the selected
// tab follows the pager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabStrip;
    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTabSelection(position);
                }
            };
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    public XTabLayout(Context context, AttributeSet attrs) {
        // Styling attributes are passed to the scroll view only; the library reads them for its
        // tabs, while this stub draws plain text tabs, black when selected and grey otherwise,
        // with no indicator.
        super(context, attrs);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabStrip.removeAllViews();
        if (mPagerAdapter == null) {
            return;
        }
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mPagerAdapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        updateTabSelection(mViewPager.getCurrentItem());
    }

    private void updateTabSelection(int selected) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? Color.BLACK : Color.GRAY);
        }
    }
}
