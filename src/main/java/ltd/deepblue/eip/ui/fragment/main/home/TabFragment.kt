/*
 * A home-screen tab that turns one branch of a UI configuration tree into typed rows shown in a
 * grid recycler view. newInstance stores a HomeResponese1 and a tab position as arguments,
 * onCreate reads them back, and onViewCreated builds rows from
 * data.uIActionItem.Childs[1].Childs[position] before starting a reload. loadData zips the
 * config-tree and moments requests, and HomeDataCombiner merges them with locally stored messages
 * and the home invoice table. The result replaces data and rebuilds the rows. Event bus events
 * either trigger that reload or patch moment counters in place in the shared items list.
 */
package ltd.deepblue.eip.ui.fragment.main.home

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.fragment_home_tab.*
import ltd.deepblue.eip.common.event.RefreshEvent
import ltd.deepblue.eip.common.event.UpdateEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.api2.MomentApi
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.database.MessageDao
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest
import ltd.deepblue.eip.http.request.config.MomentsRequest
import ltd.deepblue.eip.http.response.config.GetMomentsResponse
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse
import ltd.deepblue.eip.http.response.config.HomeResponese1
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionInvoiceSummaryItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem2
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CountItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.FocusButtonItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.HotMomentItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceItem2
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceMessageItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MessageItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentListItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SlideShowItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingKeyItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.ui.adapter.RecyclerView.HomeAdapter
import ltd.deepblue.eip.ui.fragment.base.BaseFragment
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.view.CustomLoadMoreView
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabFragment : BaseFragment() {

    companion object {

        /**
         * Both values go into the arguments bundle so onCreate can restore them if the system
         * recreates the fragment.
         */
        fun newInstance(data:HomeResponese1, position: Int): TabFragment {
            val tabFragment = TabFragment()

            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putInt("position", position)
            tabFragment.arguments = bundle

            return tabFragment
        }
    }

    /**
     * Assigned only when buildItems gets past its null-children check.
     */
    lateinit var layoutManager: GridLayoutManager

    /**
     * Replaced by each successful loadData, so later rebuilds read the newest response.
     */
    lateinit var data: HomeResponese1

    var position:Int = 0
        private set

    /**
     * The adapter holds this same list: buildItems clears and refills it in place, and
     * onEventMainThread edits moments inside it, so changes show only after a notify call.
     */
    private val items: ArrayList<TypedItem> = ArrayList()
    private val adapter: HomeAdapter = HomeAdapter(items)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments are missing, the cast of null to the non-null type and the !! on position
        // both throw.
        data = arguments?.getSerializable("data") as HomeResponese1
        position = arguments?.getInt("position")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root and attachToRoot false returns the layout unattached; the
        // fragment manager adds it later.
        return LayoutInflater.from(activity).inflate(R.layout.fragment_home_tab, null, false)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolder<*>) {
        // Refresh and update events both cause a full reload; any other value is ignored.
        when (event.value) {
            is RefreshEvent -> loadData()
            is UpdateEvent -> loadData()
        }
    }

    // Copies the read/like state of a changed moment into the matching list entries
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(item: MomentItem) {
        // Matching uses MomentItem equality. Hot rows copy only the read and like counts, while
        // list rows also copy isLiked.
        items.forEachIndexed { index, typedItem ->
            if (typedItem is HotMomentItem) {
                for (momentItem in typedItem.moments) {
                    if (item == momentItem) {
                        momentItem.ReadCount = item.ReadCount
                        momentItem.likeCount = item.likeCount
                    }
                }
                // Every hot or list row is redrawn, even when none of its moments matched.
                adapter.notifyItemChanged(index)
            }
            if (typedItem is MomentListItem) {
                for (momentItem in typedItem.moments) {
                    if (item == momentItem) {
                        momentItem.ReadCount = item.ReadCount
                        momentItem.likeCount = item.likeCount
                        momentItem.isLiked = item.isLiked
                    }
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // build items
        val actionItem = data.uIActionItem.Childs[1].Childs[position]

        buildItems(actionItem)


        // Posting runs the first load after the current layout pass, so the rows built from the
        // arguments show until the fresh data arrives.
        mSwipeRefreshLayout.post { loadData() }

        mSwipeRefreshLayout.setOnRefreshListener { loadData() }
        adapter.pageName = "首页"

    }

    private fun buildItems(actionItem: UIActionItem) {

        // When there are no children, the previous rows stay and the adapter is not rebound.
        if (actionItem.Childs == null) return


        // Clearing first keeps a reload from appending a second copy of every section.
        items.clear()
        // 想象一下它真的是一个表格布局
        layoutManager = GridLayoutManager(activity, 1)
        mMainRecyclerView.layoutManager = layoutManager



        for (it in actionItem.Childs) {
            Logger.e("initMainRecyclerview", it.Code)
            // Rows are chosen by Tag, then by Code. An unknown code under ButtonGroup expands each
            // child into its own ActionItem, while an unknown code under any other tag adds
            // nothing.
            when (it.Tag) {
                "ButtonGroup" -> {

                    when (it.Code) {
                        "invoiceButtonGroup","focusButtonGroup" -> {
                            items.add(FocusButtonItem(it))
                        }
                        "messageSummaryGroup" -> {
                           // The summary row reads the invoice table and message list from the
                           // current data, so it reflects the last combined response.
                           items.add(InvoiceMessageItem(it).apply {
                               invoiceTable = data.homeInvoiceTable
                               messages = data.listUIMessage

                           })

                        }
                        "receiveInvoiceGroup" -> {
                            val actionItem2 = ActionItem2(it)
                            // A section header row is placed before the action row.
                            items.add(SpancingKeyItem("收发票"))
                            items.add(actionItem2)
                        }
                        else -> {
                            for (child in it.Childs) {
                                items.add(ActionItem(child))
                            }
                        }
                    }
                }
                else -> when (it.Code) {
                    "invoiceSummaryGroup" -> {
                        // Several sections are preceded by a CountItem(8) row.
                        items.add(CountItem(8))
                        items.add(ActionInvoiceItem(it, data.homeInvoiceTable))
                    }
                    "invoiceSummaryGroup2" -> {
                        items.add(CountItem(8))
                        items.add(ActionInvoiceSummaryItem(it, data.homeInvoiceTable))
                    }
                    "messageGroup" -> {
                        // The local message store is queried at build time, and the section is
                        // added only when it holds at least one message.
                        if (MessageDao.getAllMessages().size != 0) {
                            items.add(CountItem(8))
                            items.add(MessageItem())
                        }
                    }
                    "slideShowGroup" -> {
                        items.add(CountItem(8))
                        items.add(SlideShowItem(it.Childs))
                    }
                    "hotMomentGroup" -> {
                        // The hot and recommend sections, each headed by the config node's Name,
                        // are skipped when the combined response sorted no moments of that type.
                        if (data.hotListMomentVideoItem.size > 0) {
                            items.add(SpancingKeyItem(it.Name))
                            items.add(HotMomentItem(data.hotListMomentVideoItem))


                        }

                    }
                    "recommendGroup" -> {

                        if (data.recommendListMomentItem.size > 0) {
                            items.add(SpancingKeyItem(it.Name))
                            items.add(MomentListItem(data.recommendListMomentItem))
                        }
                    }
                    "invoiceInfoGroup" -> {
                        items.add(CountItem(8))
                        items.add(InvoiceItem2(it.Image,data.taxListMomentItem))
                    }
                }
            }
        }


        // The same adapter instance is reattached on every rebuild.
        mMainRecyclerView.adapter = adapter
        // The span count is 1 here. View types 1 and 11 take one span, type 8 takes spanCount / 2
        // using integer division, and every other type takes the full count.
        adapter.setSpanSizeLookup { gridLayoutManager, position ->



            when (adapter.getItemViewType(position)) {
                1, 11 -> {
                    return@setSpanSizeLookup 1
                }

                8 -> {
                    return@setSpanSizeLookup gridLayoutManager.spanCount / 2
                }

                else -> {
                    return@setSpanSizeLookup gridLayoutManager.spanCount
                }
            }
        }

        adapter.setLoadMoreView(CustomLoadMoreView())
        // This listener does nothing. Together with loadMoreEnd(false), the adapter shows its
        // end-of-list state at once and never fetches another page.
        adapter.setOnLoadMoreListener(EmptyLoadMoreListener)
        adapter.loadMoreEnd(false)
        // A full refresh is used because the whole list was rebuilt.
        adapter.notifyDataSetChanged()
    }

    private object EmptyLoadMoreListener : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {

        }
    }






    private fun loadData() {
        // The spinner is turned on for both the initial posted load and pull-to-refresh;
        // onFinished turns it off.
        mSwipeRefreshLayout.isRefreshing = true

        val request = GetUIActionConfigsRequest()
        // Only configs of the "Index" UI type are requested.
        request.uiTypes.add("Index")

        // zip emits once, after both requests have answered. If either request fails, no combined
        // value is produced and onSuccess is not called.
        addDisposable(Observable.zip(
                ConfigApi.getService().getUIActionConfigsTree(request),
                MomentApi.service.getMoments(MomentsRequest()),
                HomeDataCombiner)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<HomeResponese1>() {
                    override fun onSuccess(responese: HomeResponese1) {

                        // The new tree is indexed before data is assigned, so a tree missing this
                        // path throws before the old response is replaced.
                        val actionItem = responese.uIActionItem.Childs[1].Childs[position]


                        data = responese
                        buildItems(actionItem)


                        adapter.setEnableLoadMore(true)


                    }

                    override fun onFinished() {
                        super.onFinished()
                        // This clears the spinner set at the top of loadData, whether the load
                        // succeeded or not.
                        mSwipeRefreshLayout.isRefreshing = false
                        adapter.setEnableLoadMore(true)
                    }
                }))
    }
    /**
     * Takes the first root of the config tree, then sorts the moments into tax, recommend and hot
     * lists by UIType. It also attaches all local messages and the home invoice table.
     */
    object HomeDataCombiner : BiFunction<GetUIActionConfigsTreeResponse, GetMomentsResponse, HomeResponese1> {
        override fun apply(t: GetUIActionConfigsTreeResponse, t2: GetMomentsResponse): HomeResponese1 {
            val data = HomeResponese1()
            data.uIActionItem = t.Data[0]
            // Only the tax list is created here; the recommend and hot lists are appended to on
            // the object as constructed.
            data.taxListMomentItem = ArrayList()

            val list = MessageDao.getAllMessages()

            data.listUIMessage = list

            for (momentItem in t2.data.DataList) {
                // Moments with a null or empty UIType, or a type other than the three checked, are
                // dropped.
                if (!TextUtils.isEmpty(momentItem.UIType)) {
                    val type = momentItem.UIType
                    if (type == MomentItem.UITypeEnum.tax) {
                        data.taxListMomentItem.add(momentItem)
                    } else if (type == MomentItem.UITypeEnum.recommend) {
                        data.recommendListMomentItem.add(momentItem)
                    } else if (type == MomentItem.UITypeEnum.hot) {
                        data.hotListMomentVideoItem.add(momentItem)
                    }
                }
            }
            // The database reads run inside the zip function, on the thread that delivers the
            // later of the two responses, not on the observer's thread.
            var table = InvoiceQuery.loadHomeInvoiceTable()
            data.homeInvoiceTable = table
            return data
        }
    }

}
