/*
 * Onboarding screen that shows three inflated welcome slides in a ViewPager with a depth page
 * transformer. Below the pager is a row of dots. updateDots rebuilds the row on every page
 * selection, highlights the current page, and makes each dot jump to its page when tapped. The
 * button routes to login when there is no session token and to /App/Main otherwise. Back closes
 * every screen.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.databinding.ViewPagerDotsBinding;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.viewpager.ViewListPagerAdapter;
import ltd.deepblue.eip.view.DepthPageTransformer;
import ltd.deepblue.wallet.R;

@Route(path = "/App/Gudie")
public class GuideActivity extends DataBindingActivity<ViewPagerDotsBinding> {

    /**
     * Filled by initSlides. updateDots sizes the dot row from it, so it must be set before the
     * first updateDots call.
     */
    private List<View> slides;
    /**
     * Recreated on every updateDots call and holds only the current row's views.
     */
    private ImageView[] dots;

    private void initSlides() {
        slides = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the pager's adapter decides how they are attached.
        View slide1 = inflater.inflate(R.layout.welcome_slide1, null);
        View slide2 = inflater.inflate(R.layout.welcome_slide2, null);
        View slide3 = inflater.inflate(R.layout.welcome_slide3, null);
        slides.add(slide1);
        slides.add(slide2);
        slides.add(slide3);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        Logger.d("GuideActivity", "initView()");
        initSlides();
        com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.Eipwhite), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        binding.viewPager.setAdapter(new ViewListPagerAdapter(slides));
        // The listener fires only on later page changes, so the first page's dot is highlighted
        // here explicitly.
        updateDots(0);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        binding.button.setOnClickListener(v -> {
            // With no token the app hands off to App.toLoginPage. Otherwise it routes to
            // /App/Main. This activity is not finished in either case.
            if (TextUtils.isEmpty(SessionCache.getInstance().getToken()))
                App.getInstance().toLoginPage();
            else {
                RouteNavigator.INSTANCE.navigate("/App/Main", this);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });
    }

    /**
     * Only onPageSelected does anything. Scroll progress and state changes are ignored.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrolled(int pos,
                                   float positionOffset,
                                   int positionOffsetPixels) {
        }

        public void onPageSelected(int pos) {
            updateDots(pos);
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Clears and rebuilds every dot on each call. With 3 slides and indexActive 1, three gray 8dp
     * dots are added, the first two get a 22dp right margin, and the middle one is switched to the
     * light drawable.
     */
    private void updateDots(int indexActive) {
        dots = new ImageView[slides.size()];

        binding.dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setBackgroundResource(R.drawable.gray_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The last dot gets no right margin, so the row has no trailing gap.
            if (i != dots.length - 1) {
                params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
            }
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            params.height = params.width;
            dots[i].setLayoutParams(params);

            // Captures the loop index in a per-iteration variable so each dot's click lambda jumps
            // to its own page.
            int curItem = i;
            dots[i].setOnClickListener(v -> {
                binding.viewPager.setCurrentItem(curItem);
            });
            binding.dotsLayout.addView(dots[i]);
        }
        // Guards against an empty slide list. indexActive must be below the slide count.
        if (dots.length > 0)
            dots[indexActive].setBackgroundResource(R.drawable.light_dot);
    }

    @Override
    public void onBackPressed() {
        // Back closes the guide and then every other screen.
        super.onBackPressed();
        // Runs after the default back handling, which finishes this screen, and then closes the
        // rest.
        App.getInstance().closeAllScreens();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }


}
