/*
 * Builds the personal-tax home screen as a list driven by configuration. loadData zips the "Tax"
 * UI-action tree with the moments feed into one HomeResponese1, draws the copy cached under TAG
 * first, then draws and caches the live result. populateItems turns each child group's Code into
 * list items for HomeAdapter. EventBus events either reload the page or copy read and like counts
 * into moments already shown. The title-bar family button fetches the family and opens the member
 * list, an invitation screen or the creation screen.
 */
package ltd.deepblue.eip.ui.fragment.main

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ltd.deepblue.eip.event.ModelIota
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.api2.FamilyApi
import ltd.deepblue.eip.api2.MomentApi
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.api.UiActionConfigCache
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.databinding.PersonalIncomeTaxBinding
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest
import ltd.deepblue.eip.http.request.config.MomentsRequest
import ltd.deepblue.eip.http.requestmodel.GetFamilyRequest
import ltd.deepblue.eip.http.requestmodel.GetFamilyResponse
import ltd.deepblue.eip.http.response.config.GetMomentsResponse
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse
import ltd.deepblue.eip.http.response.config.HomeResponese1
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionDetailItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionMomentListItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionRowItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.HotMomentItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingNameItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingNoteItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TextItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.ui.adapter.RecyclerView.HomeAdapter
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.util.ClickThrottle
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalIncomeTaxFragment : DataBindingFragment<PersonalIncomeTaxBinding>() {
    /**
     * HomeAdapter shares this list. populateItems clears and refills it in place, and
     * onEventMainThread edits the moments inside its entries.
     */
    private val items = java.util.ArrayList<TypedItem>()
    private val homeAdapter = HomeAdapter(items)
    /**
     * At construction this manager is created with whatever activity is at that point.
     * populateItems replaces it before any list is attached.
     */
    private var layoutManager: GridLayoutManager = GridLayoutManager(activity, 1)
    /**
     * Also the key under which PageCache keeps the last response.
     */
    private val TAG = "PersonalIncomeTaxFragment"

    companion object {

        fun newInstance(): PersonalIncomeTaxFragment {
            val fragment = PersonalIncomeTaxFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.titleBar.setTitle(R.string.eip_title_personal_tax)
        // Posted, so the first load starts from the view's message queue instead of running inside
        // initListeners.
        binding.mSwipeRefreshLayout.post(Runnable { loadData() })

        homeAdapter.pageName = "个税"

        binding.mSwipeRefreshLayout.setOnRefreshListener { loadData() }

        val right = binding.titleBar.addRightTextButton("家庭成员", R.id.RIGHT)
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        right.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                // Only taps that ClickThrottle allows log the analytics event and send the family
                // request.
                if (ClickThrottle.isAllowedClick()) {
                    MobclickAgent.onEvent(activity, "click", "家庭成员")
                    val request = GetFamilyRequest()
                    FamilyApi.getService().getFamily(request)
                            .compose(LoginTransformers.loginResultTransformer())
                            .subscribe(FamilyRequestSubscriber())
                }
            }
        })

        // The button stays hidden unless UiActionConfigCache holds a "familyFeature" config. Its
        // listener is still attached when hidden.
        val config = UiActionConfigCache.findFeature("familyFeature")
        if (config != null) {
            right.visibility = View.VISIBLE
        } else {
            right.visibility = View.GONE

        }
    }


    fun loadData() {
        val configRequest = GetUIActionConfigsRequest()
        configRequest.uiTypes.add("Tax")

        val taxMomentsRequest = MomentsRequest()

        // zip emits only after both requests have emitted, pairing them through
        // HomeResponseCombiner. An error from either request ends the combined stream.
        addDisposable(Observable
                .zip(ConfigApi.getService().getUIActionConfigsTree(configRequest),
                        MomentApi.service.getMoments(taxMomentsRequest),
                        HomeResponseCombiner)
                .compose<HomeResponese1>(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe { disposable ->
                    val cachedResponse = GsonUtils.fromJsonSafely(PageCache.loadPage(TAG), HomeResponese1::class.java)
                    // On subscription the cached page is read and posted to the RecyclerView, so
                    // it can appear before the network answer. If the parse gives null, nothing is
                    // drawn.
                    binding.mMainRecyclerView.post {
                        cachedResponse?.let {
                            renderHome(cachedResponse)
                        }
                    }
                }
                .doAfterNext { response -> PageCache.savePage(TAG, GsonUtils.toJson3(response)) }
                .subscribeWith(object : BaseObserver<HomeResponese1>() {
                    // After this render, doAfterNext saves the same response under TAG, so the
                    // next loadData can show it at once.
                    override fun onSuccess(response: HomeResponese1) {
                        renderHome(response)
                    }

                    override fun onFinished() {
                        super.onFinished()
                        // This runs for both the first posted load and pull-to-refresh, so the
                        // spinner is cleared in either case.
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    }
                }))
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: ValueHolder<*>) {
        // Every ValueHolder is delivered here, but only one whose value is a ModelIota triggers a
        // reload.
        if (holder.value is ModelIota) {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(moment: MomentItem) {
        // A matching moment gets only its ReadCount and likeCount. Matching uses MomentItem's ==.
        // Each HotMomentItem row is redrawn whether or not it matched. ActionMomentListItem rows
        // get the new counts in data only and are not notified here.
        for ((position, item) in items.withIndex()) {
            if (item is HotMomentItem) {
                for (m in item.moments) {
                    if (moment == m) {
                        m.ReadCount = moment.ReadCount
                        m.likeCount = moment.likeCount
                    }
                }
                homeAdapter.notifyItemChanged(position)
            }
            if (item is ActionMomentListItem) {
                for (act_moment in item.moments) {
                    if (moment == act_moment) {
                        act_moment.ReadCount = moment.ReadCount
                        act_moment.likeCount = moment.likeCount
                    }
                }
            }
        }
    }

    private fun renderHome(response: HomeResponese1) {
        populateItems(response)
    }

    //根据配置生成列表项
    private fun populateItems(response: HomeResponese1) {
        // With Childs null the list is left unchanged; for example, a cached render stays on
        // screen.
        val root = response.uIActionItem
        if (root.Childs != null) {
            items.clear()
            // A new one-column manager is made on every render. With it, types 1 and 11 and the
            // default case all take 1 span.
            layoutManager = GridLayoutManager(activity, 1)
            binding.mMainRecyclerView.layoutManager = layoutManager

            for (item in root.Childs) {
                Logger.e("initMainRecyclerview", item.Code)
                // Groups appear in Childs order. A Code not listed here adds no item.
                when (item.Code) {
                    "robotGroup"
                        -> {
                        items.add(ActionRowItem(item))
                    }
                    "taxMomentGroup"
                        -> {
                        val title = item.Name
                        // "taxMomentGroup" adds its title and hot moments only when there is at
                        // least one tax moment. "tax2Group" below adds its title and list even
                        // when the list is empty.
                        if (response.taxListMomentItem.size > 0) {
                            items.add(SpancingNameItem(title))
                            items.add(HotMomentItem(response.taxListMomentItem))
                        }
                    }
                    "tax2Group"
                        -> {
                        val moments = response.taxListMomentItem
                        val listItem = ActionMomentListItem(item, moments)
                        val title = item.Name
                        items.add(SpancingNoteItem(title))
                        items.add(listItem)
                    }
                    "taxGroup"
                        -> {
                        val actionDetailItem = ActionDetailItem(item)
                        val title = item.Name
                        items.add(SpancingNameItem(title))
                        items.add(actionDetailItem)
                    }
                    "familyBottomGroup"
                        -> {
                        // The group's Image field is used as the text of this item.
                        val text = item.Image
                        items.add(TextItem(text))
                    }
                }
            }
            // The adapter is attached again and the span lookup set on every render, before the
            // full refresh.
            binding.mMainRecyclerView.adapter = homeAdapter
            homeAdapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
                override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
                    when (homeAdapter.getItemViewType(position)) {
                        1,
                        11
                        -> {
                            return 1
                        }
                        8 -> return gridLayoutManager!!.spanCount / 2
                        else -> return gridLayoutManager!!.spanCount
                    }
                }
            })
            homeAdapter.notifyDataSetChanged()
        }
    }

    private object HomeResponseCombiner : BiFunction<GetUIActionConfigsTreeResponse, GetMomentsResponse, HomeResponese1> {
        override fun apply(responses: GetUIActionConfigsTreeResponse, getMomentsResponse: GetMomentsResponse): HomeResponese1 {
            val result = HomeResponese1()
            // Only the first tree in Data is used. An empty Data list throws here, and that error
            // fails the whole zip.
            result.uIActionItem = responses.Data[0]
            result.taxListMomentItem = ArrayList()
            for (moment in getMomentsResponse.data.DataList) {
                // Moments with an empty or null UIType are skipped. Only those whose UIType is tax
                // are kept, in feed order.
                if (!TextUtils.isEmpty(moment.UIType)) {
                    if (moment.UIType == MomentItem.UITypeEnum.tax)
                        result.taxListMomentItem.add(moment)
                }
            }
            return result
        }
    }

    private class FamilyRequestSubscriber : BaseObserver<GetFamilyResponse>() {

        override fun onSuccess(response: GetFamilyResponse) {
            // Routing order: when data is present, open the member list with it. Otherwise, when
            // confirms is non-empty, open the invitation screen with mOperationType 2. Otherwise
            // open the family creation screen.
            if (response.data != null) {
                ARouter.getInstance().build("/App/Family/FamilyMemberListActivity")
                        .withObject("mFamilyModel", response.data)
                        .navigation()
            } else {
                if (response.confirms != null && response.confirms.size > 0) {
                    ARouter.getInstance().build("/App/Family/FamilyInvitationActivity")
                            .withInt("mOperationType", 2)
                            .withObject("mConfirms", response.confirms)
                            .navigation()
                } else {
                    val request = ARouter.getInstance().build("/App/Family/CreateFamilyActivity")
                    request.navigation()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_income_tax
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
