/*
 * Builds the reimbursement home screen as a four-column grid, filled from a UI action config tree
 * requested for one UI type. The first load and pull-to-refresh both call loadData(true). That
 * call shows the spinner and turns off load-more, then sends the request. The observer from
 * createCallback rebuilds the shared items list and gives it to the adapter. Its onFinished hides
 * the spinner and turns load-more back on. EventBus delivers EnterpriseRefreshEvent on the main
 * thread and asks the adapter to refresh its items.
 */
package ltd.deepblue.eip.ui.fragment.main

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import ltd.deepblue.eip.databinding.ReimburseHomeBinding
import ltd.deepblue.eip.event.message.EnterpriseRefreshEvent
import ltd.deepblue.eip.event.InvoiceEditedEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CountItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.PlaceholderItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingTagItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.ui.adapter.RecyclerView.ReimburseHomeAdapter
import ltd.deepblue.eip.ui.adapter.decoration.HomeItemSpacingDecoration
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReimburseHomeFragment : DataBindingFragment<ReimburseHomeBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_home_reimburse
    override fun isEventBusEnabled(): Boolean = true

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * This is the same list instance the adapter is built with and later given through setNewData,
     * so clearing or adding to it changes what the adapter holds.
     */
    private val items: MutableList<TypedItem> = ArrayList()
    private val adapter = ReimburseHomeAdapter(items)

    private fun initToolbar() {
        binding.toolbar.setTitle(R.string.eip_title2_home)
        binding.toolbar.setBackgroundDividerEnabled(false)
    }

    override fun initListeners() {
        initToolbar()
        recyclerView = binding.recyclerView

        recyclerView?.setHasFixedSize(true)
        swipeRefreshLayout = binding.swipeRefreshLayout

        recyclerView!!.setLayoutManager(GridLayoutManager(context, 4))
        recyclerView!!.setAdapter(adapter)
        adapter.setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, position: Int): Int {
                // With four spans, view-type-1 items sit four to a row; for example, six of them
                // fill one row and take two cells of the next.
                val viewType = adapter.getItemViewType(position)
                // 类型1只占一格，其余类型占满整行
                return if (viewType == 1) 1 else gridLayoutManager.spanCount
            }
        })

        swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(true)
            }
        })
        recyclerView!!.addItemDecoration(HomeItemSpacingDecoration())

        // The initial load counts as a refresh, so it shows the spinner and fills the list from
        // scratch.
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        val needLogin = eventSync.value is InvoiceEditedEvent
    }

    /**
     * 创建BaseObserver。
     */
    private fun createCallback(isRefresh: Boolean): BaseObserver<GetUIActionConfigsTreeResponse> {
        return object : BaseObserver<GetUIActionConfigsTreeResponse>() {
            override fun onSuccess(response: GetUIActionConfigsTreeResponse) {
                // The response can arrive after the fragment has been detached, and getString
                // below needs an attached fragment, so late results are dropped.
                if (!this@ReimburseHomeFragment.isAdded) return
                // A non-refresh result leaves items untouched and hands the same list back to the
                // adapter unchanged.
                if (isRefresh) {
                    items.clear()

                    var item: TypedItem

                    // 添加标题项和计数项。
                    val reimburseInputInvoiceTag: String = getString(R.string.eip_reimburse_home_add_invoice)
                    item = SpancingTagItem(reimburseInputInvoiceTag)
                    items.add(item)
                    item = CountItem()
                    items.add(item)

                    // 添加配置的操作项。
                    val datas: List<UIActionItem> = if (response.Data.size > 0 && response.Data[0] != null) response.Data[0].Childs else ArrayList()
                    for (data in datas) items.add(ActionItem(data))
                    item = CountItem()
                    items.add(item)
                    item = PlaceholderItem()
                    items.add(item)
                }
                adapter.setNewData(items)
                adapter.loadMoreComplete()
            }

            /**
             * Only a refresh turned on the spinner and turned off load-more, so only a refresh
             * restores them here.
             */
            override fun onFinished() {
                super.onFinished()
                if (isRefresh) {
                    swipeRefreshLayout!!.setRefreshing(false)
                    adapter.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * With isRefresh true, the spinner and load-more are switched before the request goes out, and
     * the observer from createCallback reverses both when it finishes.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            swipeRefreshLayout!!.setRefreshing(true)
            adapter.setEnableLoadMore(false)
        }
        val localDataManager: SessionCache = SessionCache.getInstance()
        // Both branches build and send the same request, so the presence of the token does not
        // change what is loaded.
        if (TextUtils.isEmpty(localDataManager.token)) {
            run {
                val request = GetUIActionConfigsRequest()
                // This UI type string selects which config tree the server returns, and therefore
                // which action items appear on the screen.
                request.uiTypes.add("reimburseInputInvoice")
                ConfigApi.getService().getUIActionConfigsTree(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribe(createCallback(isRefresh))
            }
        } else {
            val request = GetUIActionConfigsRequest()
            request.uiTypes.add("reimburseInputInvoice")
            ConfigApi.getService().getUIActionConfigsTree(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(createCallback(isRefresh))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refresh: EnterpriseRefreshEvent) {
        // The list is not reloaded here; the adapter is asked to refresh the items it already
        // holds.
        adapter.refreshItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
