/*
 * A frame layout that inflates a status layout holding a progress spinner, a title, detail text
 * and an image, and starts in the loading state. showLoading hides every direct child and every
 * child of the root layout, then shows only the spinner and the root layout. The title, detail and
 * image setters change their own view and leave every other child as it is.
 */
package ltd.deepblue.eip.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

/**
 * 页面加载中状态控件
 */

public class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens here for all three constructors, because the shorter ones chain to
        // this one, so the child fields are set before any public method can run.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this, true);
        loadingView = (ProgressBar) findViewById(R.id.empty_view_loading);
        titleView = (TextView) findViewById(R.id.empty_view_title);
        detailView = (TextView) findViewById(R.id.empty_view_detail);
        imageView = (ImageView) findViewById(R.id.empty_view_image);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);

        showLoading();
    }

    public void showLoading() {
        hideAllChildren();
        loadingView.setVisibility(VISIBLE);
        rootLayout.setVisibility(VISIBLE);
        // Clears any click handler, so a tap during loading does nothing.
        setOnClickListener(null);
    }

    private ProgressBar loadingView;
    private TextView titleView;
    private TextView detailView;
    private ImageView imageView;
    private LinearLayout rootLayout;

    /**
     * Hides every direct child. When the child is the root layout, each of its own children is
     * hidden first, one level deep only. showLoading then turns the root layout back on.
     */
    private void hideAllChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.equals(rootLayout)) {    // 隐藏所有的子View
                for (int j = 0; j < rootLayout.getChildCount(); j++) {
                    rootLayout.getChildAt(j).setVisibility(GONE);
                }
            }

            child.setVisibility(GONE);
        }
    }

    public interface EmptyListener {

    }

    public void setListener(EmptyListener listener) {
    }

    public void setDetailColor(int color) {
        detailView.setTextColor(color);
    }

    public void setDetailText(String detail) {
        detailView.setText(detail);
        // A null detail hides the view. Any non-null text makes it visible, whatever the loading
        // state.
        detailView.setVisibility(detail == null ? View.GONE : View.VISIBLE);
    }

    public void setImage(@DrawableRes int id) {
        imageView.setImageResource(id);
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
