// Stand-in for EasyNavigationBar (com.next.easynavigation, not served): a bottom tab bar over a fragment
// container; tapping a tab shows its fragment, and a tab can carry a hint dot.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers titles, icons, fragments and text badges only; the library's tab-click listeners and
 * centre button are absent here.
 */
public class EasyNavigationBar extends LinearLayout {
    private final FrameLayout mContainer;
    private final LinearLayout mTabBar;
    private final List<TextView> mTabs = new ArrayList<>();
    private String[] mTitleItems = new String[0];
    private int[] mNormalIconItems = new int[0];
    private int[] mSelectIconItems = new int[0];
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mCurrentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContainer = new FrameLayout(context);
        mContainer.setId(View.generateViewId());
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(context);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        mTitleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        mNormalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        mSelectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public void build() {
        mTabBar.removeAllViews();
        mTabs.clear();
        int count = Math.max(mTitleItems.length, mNormalIconItems.length);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(i < mTitleItems.length ? mTitleItems[i] : "");
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            mTabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
        mCurrentPosition = -1;
        selectTab(0);
    }

    public void selectTab(int position) {
        if (position < 0 || position >= mTabs.size() || position == mCurrentPosition) {
            return;
        }
        if (mFragmentManager != null && position < mFragmentList.size()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrentPosition >= 0 && mCurrentPosition < mFragmentList.size()) {
                transaction.hide(mFragmentList.get(mCurrentPosition));
            }
            Fragment fragment = mFragmentList.get(position);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(mContainer.getId(), fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        mCurrentPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == position;
            int[] icons = selected ? mSelectIconItems : mNormalIconItems;
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i < icons.length ? icons[i] : 0, 0, 0);
            tab.setTextColor(selected ? Color.BLACK : Color.GRAY);
            tab.setSelected(selected);
        }
    }

    /** Shows or hides the hint dot on a tab (drawn as a marker after the title). */
    public void setHintPoint(int position, boolean isShow) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // Rebuilds the text from the title, so it also drops any count set by setMsgPointCount;
        // the library shows the dot and the count as separate views.
        mTabs.get(position).setText(tabTitle(position) + (isShow ? " \u25CF" : ""));
    }

    public void clearHintPoint(int position) {
        setHintPoint(position, false);
    }

    /** Shows a message count on a tab; 0 clears it, above 99 shows "99+". */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        // The count is appended to the title text, so 120 on a tab titled Home gives "Home (99+)";
        // the library draws it in its own badge view.
        String badge = count <= 0 ? "" : " (" + (count > 99 ? "99+" : String.valueOf(count)) + ")";
        mTabs.get(position).setText(tabTitle(position) + badge);
    }

    private String tabTitle(int position) {
        return position < mTitleItems.length ? mTitleItems[position] : "";
    }
}
