/*
 * Builds the main screen from the tab list in the UI action config, falling back to a fixed
 * default list, and maps each tab code to a page. createTabFragment records the positions of the
 * invoice, reimburse and me tabs and keeps the home and invoice pages. The EventBus handlers and
 * public getters then use these to switch tabs, set badges and pass search, multi-select and
 * refresh events to the right page. initViews also fetches the server config for help URLs and the
 * crawl provider list.
 */
package ltd.deepblue.eip.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.SpiderApi;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.databinding.MainNavigationBinding;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.holder.EnterpriseUnreadData;
import ltd.deepblue.eip.event.message.CountHolder;
import ltd.deepblue.eip.event.message.EnterpriseRefreshEvent;
import ltd.deepblue.eip.event.message.FlagHolder;
import ltd.deepblue.eip.event.message.InvoiceQueryHolder;
import ltd.deepblue.eip.event.message.PairHolder;
import ltd.deepblue.eip.event.message.RefreshHomePageEvent;
import ltd.deepblue.eip.http.model.config.ConfigModel;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.Spider.GetSpiderProvidersRequest;
import ltd.deepblue.eip.http.request.config.GetConfigRequest;
import ltd.deepblue.eip.http.response.Spider.GetSpiderProvidersResponse;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.fragment.main.InvoiceFolderFragment;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment3;
import ltd.deepblue.eip.ui.fragment.main.MyInfoFragment;
import ltd.deepblue.eip.ui.fragment.main.NoLoginFragment;
import ltd.deepblue.eip.ui.fragment.main.PersonalIncomeTaxFragment;
import ltd.deepblue.eip.ui.fragment.main.ReimburseFragment;
import ltd.deepblue.eip.ui.fragment.main.ReimburseHomeFragment;
import ltd.deepblue.eip.ui.fragment.main.ReimburseUploadFragment;
import ltd.deepblue.eip.ui.fragment.main.ServiceFragment;
import ltd.deepblue.eip.ui.fragment.main.home.HomeFragment;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.vender.FlagCountHolder;
import ltd.deepblue.eip.vender.SignedInElsewhereEvent;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: one page per tab of the UI action config ("tabs"), the bottom navigation, and
 * the folder drawer on the left that the invoice tab opens.
 */
@Route(path = "/App/Main")
public class MainActivity extends DataBindingActivity<MainNavigationBinding> {

    /**
     * Set by createTabFragment; null when the config has no such tab or, for manageFragment, when
     * no token was held while the tabs were built.
     */
    private HomeFragment homeFragment;
    private InvoiceManageFragment3 manageFragment;
    /**
     * Positions in the navigation bar, not in the config list; -1 means that tab was not built, so
     * callers must check before selecting it.
     */
    private int invoiceTabIndex = -1;
    private int reimburseTabIndex = -1;
    private int myInfoTabIndex = -1;
    /**
     * One TabBar per activity; it writes through to this activity's binding.
     */
    private final TabBar tabBar = new TabBar();

    /** Badges of the bottom navigation: a dot on a tab. */
    public class TabBar {
        /**
         * Passes the index and flag straight to the bar's setHintPoint; hideBadge uses
         * clearHintPoint instead.
         */
        public void showBadge(int index, boolean show) {
            binding.navigationBar.setHintPoint(index, show);
        }

        public void hideBadge(int index) {
            binding.navigationBar.clearHintPoint(index);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.eip_activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Tabs whose code has no page are dropped, and each page gets fragments.size() as its
        // index, so recorded indices match bar positions: config [Index, Coupon, Invoice] gives
        // Invoice index 1, not 2.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (UIActionItem tab : loadTabs()) {
            Fragment fragment = createTabFragment(tab.Code, fragments.size());
            if (fragment == null) continue;
            titles.add(tab.Name);
            fragments.add(fragment);
        }
        // Every tab uses the same normal and selected icon drawables; only the titles differ.
        int[] normalIcons = new int[fragments.size()];
        int[] selectIcons = new int[fragments.size()];
        for (int i = 0; i < fragments.size(); i++) {
            normalIcons[i] = R.drawable.eip_tab_normal;
            selectIcons[i] = R.drawable.eip_tab_selected;
        }
        binding.navigationBar.titleItems(titles.toArray(new String[0]))
                .normalIconItems(normalIcons)
                .selectIconItems(selectIcons)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();

        // The folder page goes into the left pane, and the drawer is locked closed so a swipe
        // cannot open it; it opens only when code opens it, through getDrawerLayout.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_left, InvoiceFolderFragment.newInstance()).commit();
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * The tabs the server configured; the saved config when offline. Without any config the app's
     * own five tabs are shown.
     */
    private List<UIActionItem> loadTabs() {
        // Any exception while reading the cache is swallowed and treated like no config, so an
        // unreadable cache still yields the five defaults.
        List<UIActionItem> tabs = null;
        try {
            tabs = UiActionConfigCache.INSTANCE.loadResponse().getTabs();
        } catch (Exception e) {
            // no config saved yet
        }
        // An empty list counts as missing too; the defaults carry only Code and Name, in the order
        // Index, Invoice, Reimburse, Tax, Me.
        if (tabs == null || tabs.isEmpty()) {
            tabs = new ArrayList<>();
            String[][] defaults = {{"Index", "首页"}, {"Invoice", "票夹"}, {"Reimburse", "报销"}, {"Tax", "个税"}, {"Me", "我的"}};
            for (String[] tab : defaults) {
                UIActionItem item = new UIActionItem();
                item.Code = tab[0];
                item.Name = tab[1];
                tabs.add(item);
            }
        }
        return tabs;
    }

    /**
     * Returns null for a null or unknown code, which initData skips. index is the position the
     * page will take, and it is stored only for the invoice, reimburse and me codes.
     */
    private Fragment createTabFragment(String code, int index) {
        if (code == null) return null;
        switch (code) {
            case "Index":
                homeFragment = new HomeFragment();
                return homeFragment;
            case "Invoice":
                // Recorded before the login check, so the index points at this tab even when it
                // shows NoLoginFragment; manageFragment then stays null and the invoice events are
                // ignored.
                invoiceTabIndex = index;
                if (!SessionCache.getInstance().hasToken()) {
                    return new NoLoginFragment();
                }
                manageFragment = InvoiceManageFragment3.newInstance();
                return manageFragment;
            case "Reimburse":
                // All three reimburse codes share reimburseTabIndex; if several are configured,
                // the last one built wins.
                reimburseTabIndex = index;
                return new ReimburseFragment();
            case "ReimburseHome":
                reimburseTabIndex = index;
                return new ReimburseHomeFragment();
            case "ReimburseUpload":
                reimburseTabIndex = index;
                return new ReimburseUploadFragment();
            case "Tax":
                return new PersonalIncomeTaxFragment();
            case "Service":
                return new ServiceFragment();
            case "Me":
                myInfoTabIndex = index;
                return new MyInfoFragment();
            default:
                return null;
        }
    }

    public DrawerLayout getDrawerLayout() {
        return binding.drawerLayout;
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    public void selectTab(int index) {
        binding.navigationBar.selectTab(index);
    }

    public void switchTab(int index) {
        selectTab(index);
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    public InvoiceManageFragment3 getManageFragment() {
        return manageFragment;
    }

    public InvoiceManageFragment3 getInvoiceManageFragment() {
        return manageFragment;
    }

    public int getInvoiceTabIndex() {
        return invoiceTabIndex;
    }

    public int getMyInfoTabIndex() {
        return myInfoTabIndex;
    }

    public int getReimburseTabIndex() {
        return reimburseTabIndex;
    }

    /** The tab that approval counts and the reimburse vendor flag are shown on. */
    public int getTabIndex() {
        // Returns the reimburse tab's position, or -1 when none was built.
        return reimburseTabIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApprovalCount(PairHolder holder) {
        // The holder's first and second values go unchanged to setMsgPointCount.
        binding.navigationBar.setMsgPointCount(holder.getFirst(), holder.getSecond());
    }

    /** The IM channel says the user signed in on another device: the session here ends and the login opens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignedInElsewhere(SignedInElsewhereEvent event) {
        App.getInstance().toLoginPage();
        App.getInstance().logout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVendorFlag(FlagCountHolder holder) {
        // The holder's count is passed as the tab position and its enabled flag decides the dot,
        // the same call TabBar.showBadge makes.
        binding.navigationBar.setHintPoint(holder.getCount(), holder.getEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiSelectEvent(FlagHolder holder) {
        if (manageFragment == null) return;
        // Read before the tab is selected, because selecting it the first time creates the page's
        // view; after that, this check could not tell a new page from an open one.
        boolean firstOpening = manageFragment.getView() == null;
        selectTab(invoiceTabIndex);
        getSupportFragmentManager().executePendingTransactions(); // the tab's page set up (its config read) before it takes the event
        // A page that existed before this event takes it at once.
        if (!firstOpening) {
            manageFragment.handleMultiSelectEvent(holder);
            return;
        }
        // a page opened just now has asked for its invoices: it takes the event once they are listed
        RecyclerView.Adapter list = ((RecyclerView) manageFragment.getView().findViewById(R.id.rvInvoices)).getAdapter();
        // Waits for the invoice list's first onChanged, then removes itself before handing over
        // the event, so the event is handled once.
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                list.unregisterAdapterDataObserver(this);
                manageFragment.handleMultiSelectEvent(holder);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(InvoiceQueryHolder holder) {
        // Dropped when there is no invoice page, that is, no invoice tab or no token when the tabs
        // were built.
        if (manageFragment != null) {
            manageFragment.handleSearch(holder);
        }
    }

    /** A web page asks for the home page again: the home tab reloads its pages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomePage(RefreshHomePageEvent event) {
        // isAdded keeps reload from running on a page not attached to the activity.
        if (homeFragment != null && homeFragment.isAdded()) homeFragment.reload();
    }

    /** A web page asks for the enterprise's unread count: the reimburse tab reloads it, as on the IM's approval message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterpriseUnread(ValueHolder<?> holder) {
        // This subscriber receives every ValueHolder posted; only one whose value is
        // EnterpriseUnreadData leads to an EnterpriseRefreshEvent, and the rest are ignored.
        if (holder.value instanceof EnterpriseUnreadData) EventBus.getDefault().post(new EnterpriseRefreshEvent());
    }

    /** At the start: the help pages the server's config names, and the crawl platforms the settings list. */
    @Override
    protected void initViews() {
        super.initViews();
        // Each subscription is passed to addDisposable; the two requests are independent and
        // either may finish first.
        addDisposable(ConfigApi.getService().getConfig(new GetConfigRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetConfigResponse>() {
                    @Override
                    public void onSuccess(GetConfigResponse response) {
                        // Only these four keys are used and others are ignored; if a key repeats,
                        // the later value is the one kept.
                        for (ConfigModel item : response.Data) {
                            if ("HELP_FEEDBACK_URL".equals(item.Key)) SystemConfig.getInstance().setHelpFeedbackUrl(item.Value);
                            if ("EINVOICE_HELP_URL".equals(item.Key)) SystemConfig.getInstance().setEinvoiceHelpUrl(item.Value);
                            if ("SHORT_MESSAGE_INVOICE_HELP_URL".equals(item.Key)) SystemConfig.getInstance().setShortMessageInvoiceHelpUrl(item.Value);
                            if ("invoiceValidateUrl".equals(item.Key)) SystemConfig.getInstance().setInvoiceValidateUrl(item.Value);
                        }
                    }
                }));
        addDisposable(SpiderApi.getService().getSpiderProviders(new GetSpiderProvidersRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetSpiderProvidersResponse>() {
                    @Override
                    public void onSuccess(GetSpiderProvidersResponse response) {
                        // Stored in SessionCache as received.
                        SessionCache.getInstance().setProviderList(response.Data);
                    }
                }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the invoice tab's multi-select
        if (keyCode == KeyEvent.KEYCODE_BACK && manageFragment != null && manageFragment.isEditModeActive()) {
            EventBus.getDefault().post(new CountHolder(1));
            // Returning true consumes the press, so the default back handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
