/*
 * Template for data-bound screens. onCreate inflates getLayoutId, binds it and sets it as the
 * content view, wrapped in a SwipeBackLayout when isSwipeBackEnabled is true. It then calls
 * injectParams, initViews, status bar colouring, top bar setup from the activity title and finally
 * initData, in that order. Subclasses supply the layout and initData and override the hooks;
 * binding and mViewBinding refer to the same object. The top bar is optional: without a view with
 * id topbar, topBar stays null and setTopBarTitle only sets the activity title.
 */
package ltd.deepblue.eip.ui.activity.base;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.SwipeBackLayout;
import ltd.deepblue.wallet.R;

public abstract class DataBindingActivity<B extends ViewDataBinding> extends BasicAnimActivity {


    static {
        // Runs once when the class loads, before any subclass inflates a layout, so vector
        // drawables can be used from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public QMUITopBar topBar;
    public B binding;
    public B mViewBinding;

    public abstract int getLayoutId();

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    private View wrapWithSwipeBack(View root) {
        root.setBackgroundColor(getResources().getColor(R.color.alpha_white));
        // Inflated without a parent. The swipe layout takes the content as a child, and the whole
        // wrapper becomes the activity's content view.
        View view = getLayoutInflater().inflate(R.layout.activity_base, null, false);
        SwipeBackLayout swipeBackLayout = view.findViewById(R.id.swipeBackLayout);
        View shadowView = view.findViewById(R.id.iv_shadow);
        swipeBackLayout.addView(root);
        // fade the shadow while the page is swiped away
        swipeBackLayout.setOnScroll(f -> shadowView.setAlpha(f));
        return view;
    }

    /** Reads the route's extras into the screen's fields; runs before initViews. */
    protected void injectParams() {
    }

    protected void initViews() {
    }

    /** A screen that colours its status bar itself. */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected void setTopBarTitle(String title) {
        setTitle(title);
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }
    @Override
    public void setContentView(View view) {
        // onCreate reaches this through setContentView(view). A subclass that calls
        // setContentView(View) itself gets the same wrapping.
        if (isSwipeBackEnabled()) {
            super.setContentView(wrapWithSwipeBack(view));
        } else {
            super.setContentView(view);
        }
    }

    protected void initTopBar(String title) {
        topBar = findViewById(R.id.topbar);
        if (topBar == null) {
            return;
        }
        // The back button closes the screen through finish, so the zoom transition from
        // BasicAnimActivity plays.
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        topBar.setTitle(title);
        topBar.setBackgroundDividerEnabled(false);

    }

    private void setStatusBarColor() {
        // Screens that return true from isImmersiveEnabled, or false from isStatusBarEnabled, keep
        // their status bar as it is. All others get the primary colour, with 0 passed as
        // StatusBarUtil's alpha.
        if (isStatusBarEnabled() && !isImmersiveEnabled()) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.EipcolorPrimary),0);

        }
    }

    protected void initTopBarWithTitle() {
        // Uses the activity's current title as the first top bar text; override this to supply a
        // different one.
        initTopBar(getTitle().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        binding = DataBindingUtil.bind(view);
        mViewBinding = binding;
        setContentView(view);
        // The content view is already set here, so each hook can find its views. initData comes
        // last, after the top bar exists.
        injectParams();
        initViews();
        setStatusBarColor();
        initTopBarWithTitle();
        initData();
    }

    public abstract void initData();
}
