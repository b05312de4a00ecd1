// Stand-in for QMUI's QMUITopBar (com.qmuiteam.qmui:qmui, not served): a top bar with a centred title
// and subtitle, left and right buttons, and a divider line at the bottom.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ltd.deepblue.wallet.R;

public class QMUITopBar extends RelativeLayout {
    private int mLeftLastViewId = NO_ID;
    private int mRightLastViewId = NO_ID;
    private final TextView mTitleView;
    private final TextView mSubTitleView;
    private final View mDivider;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The title and subtitle get fixed sizes and colours here, and the AttributeSet only reaches
     * RelativeLayout, whereas QMUI's topbar reads these from its styleable theme attributes.
     */
    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(context.getResources().getColor(R.color.qmui_topbar_normal));
        }
        setMinimumHeight(dp(56));
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setVisibility(GONE);
        mSubTitleView = new TextView(context);
        mSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mSubTitleView.setTextColor(Color.DKGRAY);
        mSubTitleView.setSingleLine(true);
        mSubTitleView.setVisibility(GONE);
        center.addView(mTitleView);
        center.addView(mSubTitleView);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mDivider, dividerParams);
    }

    /** As in QMUI the bar keeps its own height (56dp) unless the layout gives it an exact one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        return mTitleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public void setSubTitle(String subTitle) {
        mSubTitleView.setText(subTitle);
        mSubTitleView.setVisibility(subTitle == null || subTitle.isEmpty() ? GONE : VISIBLE);
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        mDivider.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Left views line up from the left edge, each right of the one before, as the bar's children. */
    public void addLeftView(View view, int viewId) {
        view.setId(viewId);
        LayoutParams params = itemParams(view);
        if (mLeftLastViewId == NO_ID) params.addRule(ALIGN_PARENT_LEFT); else params.addRule(RIGHT_OF, mLeftLastViewId);
        mLeftLastViewId = viewId;
        addView(view, params);
    }

    /** Right views line up from the right edge: each new one goes left of the ones before. */
    public void addRightView(View view, int viewId) {
        view.setId(viewId);
        LayoutParams params = itemParams(view);
        if (mRightLastViewId == NO_ID) params.addRule(ALIGN_PARENT_RIGHT); else params.addRule(LEFT_OF, mRightLastViewId);
        mRightLastViewId = viewId;
        addView(view, params);
    }

    private LayoutParams itemParams(View view) {
        int width = view.getLayoutParams() != null ? view.getLayoutParams().width : LayoutParams.WRAP_CONTENT;
        LayoutParams params = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    private QMUIAlphaImageButton imageButton(int drawableResId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(drawableResId);
        button.setLayoutParams(new LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        return button;
    }

    private Button textButton(String text) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setAllCaps(false);
        button.setText(text);
        return button;
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton button = imageButton(R.drawable.qmui_icon_topbar_back);
        addLeftView(button, R.id.qmui_topbar_item_left_back);
        return button;
    }

    /** The back button on the left, added as addLeftBackImageButton does if there is none yet. */
    public QMUIAlphaImageButton getBackView() {
        View back = findViewById(R.id.qmui_topbar_item_left_back);
        return back instanceof QMUIAlphaImageButton ? (QMUIAlphaImageButton) back : addLeftBackImageButton();
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableResId);
        addLeftView(button, viewId);
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = imageButton(drawableResId);
        addRightView(button, viewId);
        return button;
    }

    public Button addLeftTextButton(String text, int viewId) {
        Button button = textButton(text);
        addLeftView(button, viewId);
        return button;
    }

    public Button addLeftTextButton(int stringResId, int viewId) {
        return addLeftTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = textButton(text);
        addRightView(button, viewId);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }
}
