/*
 * Shows a medal's three levels as a ViewPager with three level icons. Tapping an icon selects its
 * page. Selecting a page lights that page's icon and dims the other two. initData first sets the
 * icons from the model, then builds the pager and jumps to the current level. Both steps read
 * medalModel, which ARouter injects in initViews.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import ltd.deepblue.eip.databinding.MedalLevelBase;
import ltd.deepblue.eip.http.model.tasks.UserMedalModel;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.MedalPagerAdapter;
import ltd.deepblue.wallet.R;

@Route(path = "/App/MyTask/MedalDetailActivity")
public class MedalDetailActivity extends DataBindingActivity<MedalLevelBase> {

    /**
     * Injected from the intent; updateMedalIcons and setupViewPager dereference it without a null
     * check.
     */
    public UserMedalModel medalModel;

    public String iconUrl;

    MedalPagerAdapter pagerAdapter;

    /**
     * If the medal has been earned, only the icon for CurrentMedalLevel is lit (0, 1 or 2; any
     * other level lights nothing). An unearned medal lights level one. Icon taps map to pages 0, 1
     * and 2.
     */
    private void updateMedalIcons() {
        if (medalModel.getGotMedal()) {
            switch (medalModel.CurrentMedalLevel){
                case 0:
                    binding.imgMedalLevelOne.setImageResource(R.drawable.eip_task_medal_light_start_one);
                    break;
                case 1:
                    binding.imgMedalLevelTwo.setImageResource(R.drawable.eip_task_medal_light_start_two);
                    break;
                case 2:
                    binding.imgMedalLevelThree.setImageResource(R.drawable.eip_task_medal_light_start_three);
                    break;
            }

        } else {
            binding.imgMedalLevelOne.setImageResource(R.drawable.eip_task_medal_light_start_one);
        }
        binding.imgMedalLevelOne.setOnClickListener((View v) -> {
            binding.viewPager.setCurrentItem(0);
        });
        binding.imgMedalLevelTwo.setOnClickListener((View v) -> {
            binding.viewPager.setCurrentItem(1);
        });
        binding.imgMedalLevelThree.setOnClickListener((View v) -> {
            binding.viewPager.setCurrentItem(2);
        });
    }

    private void setupViewPager() {

        pagerAdapter = new MedalPagerAdapter(medalModel);
        binding.viewPager.setAdapter(pagerAdapter);
        // The listener is registered before setCurrentItem. So jumping to a level other than the
        // page already shown triggers onPageSelected and resets all three icons. For example,
        // level 2 lights icon three and dims one and two. Level 0 matches the first page, so no
        // selection fires and the icons set by updateMedalIcons remain.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case lights exactly one icon and dims the other two; positions outside 0 to
                // 2 leave the icons unchanged.
                switch (position) {
                    case 0:
                        binding.imgMedalLevelOne.setImageResource(R.drawable.eip_task_medal_light_start_one);
                        binding.imgMedalLevelTwo.setImageResource(R.drawable.eip_task_medal_start_two);
                        binding.imgMedalLevelThree.setImageResource(R.drawable.eip_task_medal_start_three);
                        break;
                    case 1:
                        binding.imgMedalLevelTwo.setImageResource(R.drawable.eip_task_medal_light_start_two);
                        binding.imgMedalLevelOne.setImageResource(R.drawable.eip_task_medal_start_one);
                        binding.imgMedalLevelThree.setImageResource(R.drawable.eip_task_medal_start_three);
                        break;
                    case 2:
                        binding.imgMedalLevelThree.setImageResource(R.drawable.eip_task_medal_light_start_three);
                        binding.imgMedalLevelOne.setImageResource(R.drawable.eip_task_medal_start_one);
                        binding.imgMedalLevelTwo.setImageResource(R.drawable.eip_task_medal_start_two);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page index is taken to be the medal level number, so level n opens page n.
        binding.viewPager.setCurrentItem(medalModel.CurrentMedalLevel);
    }

    @Override
    protected void initTopBar(String title) {
        // The status bar is tinted to the top bar's colour and switched to light mode, so its
        // icons stay readable on the light bar. The added left button closes the screen.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.qmui_topbar_normal), 0);
        binding.topBar.addLeftImageButton(R.drawable.eip_back_black, R.id.back).setOnClickListener(v -> {
            finish();
        });
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.topBar.setBackgroundDividerEnabled(false);
        binding.topBar.setBackgroundColor(getResources().getColor(R.color.qmui_topbar_normal));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Fills medalModel and iconUrl from the intent before initData reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        // The icons are set first. If the pager then jumps to another page, its page listener
        // overrides them.
        updateMedalIcons();
        setupViewPager();
    }
}
