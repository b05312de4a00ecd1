/*
 * Shows one family member's invoices as month headers with their invoices expanded beneath them,
 * loaded 50 per request, with pull-to-refresh and load-more. initListeners restores member and
 * familyId from the arguments, wires up the list and calls refreshData, which resets paging and
 * calls loadInvoices. Each successful page is merged into invoiceItems, sorted newest first and
 * regrouped by buildMonthGroups. After each response the grouped headers are saved as JSON to
 * PageCache, and that copy is shown if the device is offline when a request is subscribed. The
 * invoice models on screen are also kept in SessionCache under cacheKey until the view is
 * destroyed.
 */
package ltd.deepblue.eip.ui.fragment.main

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter

import ltd.deepblue.eip.App
import ltd.deepblue.eip.databinding.RefreshListBaseBinding
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.http.model.FamilyMember
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.requestmodel.GetFamilyInvoicesRequest
import ltd.deepblue.eip.http.requestmodel.GetFamilyInvoicesResponse
import ltd.deepblue.eip.api2.FamilyApi
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceTextItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration2
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.NetworkUtils2
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyMemberInvoicesFolderFragment : DataBindingFragment<RefreshListBaseBinding>(), BaseQuickAdapter.RequestLoadMoreListener {


    override fun isEventBusEnabled() = true

    override fun getLayoutId(): Int {
        return R.layout.eip_fragment_family_member_invoices_folder;
    }

    /**
     * Zero-based page number sent as PageIndex; refreshData resets it to 0, and it advances only
     * after a page that returned at least one invoice.
     */
    var pageIndex = 0

    /**
     * Month header items handed to the adapter; buildMonthGroups refills this same list, but the
     * offline path in loadInvoices replaces it with a list read from PageCache.
     */
    var entities: MutableList<ExpandableInvoiceItem> = mutableListOf()

    /**
     * Every invoice loaded since the last refresh, across all pages, with equal items skipped and
     * sorted newest first; buildMonthGroups regroups the whole list each time.
     */
    val invoiceItems: MutableList<InvoiceItemModel> = mutableListOf()

    var member: FamilyMember = FamilyMember()

    private var adapter = InvoiceAdapter(entities, FamilyMemberInvoicesFolderFragment::class.java.simpleName)

    var familyId: String = ""

    /**
     * Set in initListeners from the member's nickName; it keys the SessionCache entry, and the
     * PageCache key is built from the same pattern.
     */
    private var cacheKey = ""

    private fun showEmptyView() {
        val view = View.inflate(context, R.layout.view_no_invoice_data, null)
        val textView = view.findViewById<TextView>(R.id.textview)
        textView.text = context?.resources?.getString(R.string.eip_no_invoice_data)
        adapter.setEmptyView(view)
        adapter.notifyDataSetChanged()
    }

    /**
     * Clearing invoiceItems before the first-page load makes a refresh rebuild the list from the
     * server instead of merging into old results; load-more stays off until the response shows
     * whether more pages exist.
     */
    private fun refreshData() {

        pageIndex = 0

        invoiceItems.clear()

        adapter.setEnableLoadMore(false)

        // 支持下拉刷新
        binding.swipeRefreshLayout.isEnabled = true

        binding.swipeRefreshLayout.isRefreshing = true

        loadInvoices(false)
    }

    /**
     * Only InvoiceItemTypeOne rows are collected, and headers are skipped; these rows are in
     * adapter.data because buildMonthGroups expands every header first.
     */
    private fun cacheInvoices() {
        val models: MutableList<InvoiceItemModel> = mutableListOf()
        for (itemBaseEntity in adapter.data.filterIsInstance<InvoiceItemTypeOne>()) {
            models.add(itemBaseEntity.model)
        }

        SessionCache.getInstance().putInvoiceItems(cacheKey, models)
    }

    override fun initListeners() {
        super.initListeners()
        // A fragment the system recreates gets its member and family back from the arguments.
        (arguments?.getSerializable(ARG_MEMBER) as? FamilyMember)?.let { member = it }
        arguments?.getString(ARG_FAMILY_ID)?.let { familyId = it }

        // Must run after the arguments are read, so a recreated fragment builds the key from the
        // restored member, giving "FamilyMemberInvoicesFolderFragment_" followed by the nickName.
        cacheKey = "${FamilyMemberInvoicesFolderFragment::class.java.simpleName}_${member.nickName}"

        // Built again now that cacheKey is known; this must come before the recycler view is given
        // the adapter below.
        adapter = InvoiceAdapter(entities, cacheKey)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@FamilyMemberInvoicesFolderFragment.context)
            addItemDecoration(InvoiceItemDecoration2())
            setHasFixedSize(true)
            background = ResourceUtils.getDrawable(R.color.eip_gray1)

            adapter = this@FamilyMemberInvoicesFolderFragment.adapter
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

        // The empty view is attached before any data arrives, so a first page with no invoices
        // leaves it showing.
        showEmptyView()

        this.adapter.setOnLoadMoreListener(this, binding.recyclerView)

        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the SessionCache entry is dropped; the PageCache copy stays for later offline use.
        SessionCache.getInstance().removeInvoiceItems(cacheKey)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        if (eventSync.value != null && eventSync.value is InvoiceChangedEvent) {
            // Refreshes only for a member whose NickName contains "全部" or equals the signed-in
            // user's nickName; `or` does not short-circuit, so both checks always run.
            if (member.NickName.contains("全部") or (member.NickName == SessionCache.getInstance().userInfo.nickName)) {
                refreshData()
            }
        }
    }

    override fun onLoadMoreRequested() {
        // adapter.data counts month headers as well as invoice rows. For example, 45 invoices
        // across 3 months give 48 rows and end paging, while 48 invoices across 2 months give 50
        // rows and request another page.
        if (adapter.data.size < 50) {
            adapter.loadMoreEnd(true)
            adapter.setEnableLoadMore(false)
        } else {
            // 不支持下拉刷新
            binding.swipeRefreshLayout.isEnabled = false

            // Pull-to-refresh was just switched off, so a refresh cannot reset pageIndex and
            // invoiceItems while a page is being appended; doAfterNext or onError turns it back
            // on.
            loadInvoices(true)
        }
    }

    /**
     * Two passes: first one header per distinct month key, in sorted order, relying on
     * InvoiceTextItem equality; then each invoice is attached to its matching header.
     */
    private fun buildMonthGroups(invoiceItems: List<InvoiceItemModel>) {
        // Clearing first stops headers from the previous build from surviving; with an empty
        // invoiceItems the adapter ends up empty and shows the empty view.
        this.entities.clear()

        for (i in invoiceItems.indices) {
            val item = invoiceItems[i]
            // The key is recordDate read as yyyy-MM-dd and reformatted to year and month, so
            // invoices from the same month share one header.
            val monthItem = InvoiceTextItem(
                DateUtils.convertDateFormatCustom(
                    item.recordDate,
                    "yyyy-MM-dd", "%d年%d月", false
                )
            )

            if (!this.entities.contains(monthItem)) {
                this.entities.add(monthItem)
            }
        }

        for (i in invoiceItems.indices) {
            val item = invoiceItems[i]

            for (entity in this.entities) {
                // The cast holds because the first pass put only InvoiceTextItem objects into
                // entities after clearing it.
                val monthItem = entity as InvoiceTextItem
                if (monthItem.key == DateUtils.convertDateFormatCustom(
                        item.recordDate,
                        "yyyy-MM-dd", "%d年%d月", false
                    )
                ) {
                    // Each invoice carries i, its index in the sorted invoiceItems. For example,
                    // sorted A(M1), B(M1), C(M2) gives headers M1 then M2, with A at 0 and B at 1
                    // under M1, and C at 2 under M2.
                    monthItem.addSubItem(InvoiceItemTypeOne(invoiceItems[i], i))
                }
            }
        }

        adapter.setNewData(this.entities)

        // Expanding puts each invoice row into adapter.data, which cacheInvoices and the 50-row
        // checks read.
        adapter.expandAll()

        cacheInvoices()
    }

    /**
     * loadMore decides whether an empty page ends paging or rebuilds the list, and whether
     * failures are reported to the load-more footer.
     */
    private fun loadInvoices(loadMore: Boolean) {

        val request = GetFamilyInvoicesRequest()

        request.userId = member.UserId
        request.familyId = familyId
        request.PageSize = 50
        request.PageIndex = pageIndex

        addDisposable(
            FamilyApi.getService()
                .getFamilyInvoices(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe {
                    // When offline at subscribe time, the last saved groups are shown at once, and
                    // the request is still made.
                    if (!NetworkUtils2.isNetworkConnected(App.appContext)) {
                        entities = GsonUtils.jsonToList(
                            PageCache.loadPage("FamilyMemberInvoicesFolderFragment_${member.nickName}"),
                            ExpandableInvoiceItem::class.java
                        )

                        adapter.setNewData(entities)

                        adapter.expandAll()
                    }
                }
                .doAfterNext {
                    // doAfterNext runs after the observer's onSuccess has rebuilt entities, so the
                    // saved page matches what is on screen; it runs only for a delivered response,
                    // so onError resets the swipe layout itself.
                    binding.swipeRefreshLayout.isRefreshing = false

                    binding.swipeRefreshLayout.isEnabled = true

                    PageCache.savePage(
                        "FamilyMemberInvoicesFolderFragment_${member.nickName}",
                        GsonUtils.toJson3(entities)
                    )
                }
                .subscribeWith(object : BaseObserver<GetFamilyInvoicesResponse>() {
                    override fun onSuccess(result: GetFamilyInvoicesResponse?) {
                        result?.let {
                            // With no invoices returned, pageIndex is not advanced; on a
                            // first-page load invoiceItems was just cleared, so the rebuild
                            // empties the list.
                            if (it.data.DataList.size < 1) {
                                if (loadMore) {
                                    adapter.loadMoreEnd()
                                } else {
                                    buildMonthGroups(invoiceItems)
                                }
                                return
                            }

                            for (item in it.Data.DataList) {
                                var invoiceItem = GsonUtils.convertModel(item, InvoiceItemModel::class.java)
                                // contains relies on InvoiceItemModel equality to skip an invoice
                                // that a later page returns again.
                                if (!invoiceItems.contains(invoiceItem)) {
                                    invoiceItems.add(invoiceItem)
                                }
                            }

                            if (invoiceItems.size > 1) {
                                invoiceItems.sortWith(InvoiceDateComparator())
                            }

                            buildMonthGroups(invoiceItems)

                            pageIndex++

                            if (adapter.data.size < 50) {
                                adapter.loadMoreEnd(true)
                                adapter.setEnableLoadMore(false)
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.swipeRefreshLayout.isEnabled = true
                        if (loadMore) adapter.loadMoreFail()
                    }

                    override fun showToast(message: String) {
                        super.showToast(message)
                        if (loadMore) adapter.loadMoreFail()
                    }
                })
        )
    }

    companion object factory {
        private const val ARG_MEMBER = "member"
        private const val ARG_FAMILY_ID = "familyId"

        /**
         * member and familyId are set in fields and kept in the arguments bundle, which outlives a
         * recreation of the fragment.
         */
        fun newInstance(familyId: String, member: FamilyMember): FamilyMemberInvoicesFolderFragment {
            val fragment = FamilyMemberInvoicesFolderFragment()
            fragment.member = member
            fragment.familyId = familyId
            val args = Bundle()
            args.putSerializable(ARG_MEMBER, member)
            args.putString(ARG_FAMILY_ID, familyId)
            fragment.arguments = args
            return fragment
        }
    }
}
