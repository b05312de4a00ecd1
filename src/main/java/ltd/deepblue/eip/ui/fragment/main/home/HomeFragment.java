package ltd.deepblue.eip.ui.fragment.main.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import java.util.List;

import io.reactivex.Observable;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.MomentApi;
import ltd.deepblue.eip.databinding.HomeTabBinding;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest;
import ltd.deepblue.eip.http.request.config.MomentsRequest;
import ltd.deepblue.eip.http.response.config.HomeResponese1;
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

/**
 * The home tab: one TabFragment page per child of the "Index" config's second root child, with
 * the page names on the tab strip above.
 */
public class HomeFragment extends DataBindingFragment<HomeTabBinding> {

    private ViewPager viewPager;
    private XTabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1;
    }

    @Override
    protected void initListeners() {
        viewPager = binding.getRoot().findViewById(R.id.mViewPager);
        tabLayout = binding.getRoot().findViewById(R.id.xTablayout);
        reload();
    }

    public void reload() {
        GetUIActionConfigsRequest request = new GetUIActionConfigsRequest();
        request.uiTypes.add("Index");
        addDisposable(Observable.zip(
                ConfigApi.getService().getUIActionConfigsTree(request),
                MomentApi.ServiceHolder.getService().getMoments(new MomentsRequest()),
                TabFragment.HomeDataCombiner.INSTANCE)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<HomeResponese1>() {
                    @Override
                    public void onSuccess(HomeResponese1 response) {
                        showPages(response);
                    }
                }));
    }

    private void showPages(HomeResponese1 data) {
        List<UIActionItem> pages = data.getUIActionItem().Childs.get(1).Childs;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return TabFragment.Companion.newInstance(data, position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).Name;
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
