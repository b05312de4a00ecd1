/*
 * Shows the list of invoice shares, optionally narrowed to one invoice. A load runs on start, on
 * pull-to-refresh and on each RefreshShareHistoryEvent. Each load sends one
 * GetInvoiceSharesRequest and refills the shares list that the adapter reads. Its onFinished then
 * redraws the list, stops the spinner and installs the empty view.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.databinding.ViewDataBinding
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_share_history.*
import ltd.deepblue.eip.event.message.RefreshShareHistoryEvent
import ltd.deepblue.eip.api2.InvoiceShareApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.request.invoice_share.GetInvoiceSharesRequest
import ltd.deepblue.eip.http.response.invoice_share.GetInvoiceSharesResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.RecyclerView.ShareHistoryAdapter
import ltd.deepblue.eip.ui.adapter.decoration.TopOffsetDecoration
import ltd.deepblue.eip.ui.adapter.entity.share.InvoiceShareItem
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe

@Route(path = "/App/ShareHistory")
class ShareHistoryActivity : DataBindingActivity<ViewDataBinding>() {
    /**
     * Filled from the "mInvoiceId" extra by the generated injector; a null or empty value means no
     * invoice filter.
     */
    @JvmField
    var invoiceId: String? = ""

    /**
     * The adapter holds this same list instance, so loadShares changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    val shares: MutableList<InvoiceShareItem> = ArrayList()
    val adapter: ShareHistoryAdapter = ShareHistoryAdapter(shares)

    @Subscribe
    fun mainRefreshShareHistory(refreshShareHistory: RefreshShareHistoryEvent) {
        // ShareHistoryInvoiceActivity posts this event after a share is cancelled. The spinner is
        // turned on before reloading, matching the pull-to-refresh state that onFinished clears.
        mSwipeRefreshLayout.isRefreshing = true
        loadShares()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun loadShares() {
        val request = GetInvoiceSharesRequest()
        // TextUtils.isEmpty is true for both null and "", so the request carries an InvoiceId only
        // when a non-empty one was passed in.
        if (!TextUtils.isEmpty(invoiceId)) {
            request.InvoiceId = invoiceId
        }

        class ShareHistoryCallback : BaseObserver<GetInvoiceSharesResponse>() {
            override fun onSuccess(response: GetInvoiceSharesResponse) {
                // The list is cleared first so repeated loads replace it instead of appending
                // duplicates; an empty Data leaves it empty.
                shares.clear()
                for (invoiceShare in response.Data) {
                    val invoiceShareItem = InvoiceShareItem(invoiceShare)
                    shares.add(invoiceShareItem)
                }
            }

            /**
             * Redraws from shares, stops the spinner and reinstalls the empty view after every
             * load, whatever the list size.
             */
            override fun onFinished() {
                super.onFinished()
                adapter.notifyDataSetChanged()
                mSwipeRefreshLayout.isRefreshing = false
                displayEmptyView(this@ShareHistoryActivity)
            }
        }

        val disposable = InvoiceShareApi.getInvoiceShareService()
                .getInvoiceShares(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(ShareHistoryCallback())
        addDisposable(disposable)
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(TopOffsetDecoration())
    }

    private fun initRefreshLayout() {
        // The change is posted so the indicator is set after the layout pass; it stays on until
        // onFinished of the first load.
        mSwipeRefreshLayout.post { mSwipeRefreshLayout.isRefreshing = true }
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                callLoadShares(this@ShareHistoryActivity)
            }
        })
    }

    private fun showEmptyView() {
        val view = View.inflate(activity, R.layout.view_no_invoice_data, null)
        val textView = view.findViewById<TextView>(R.id.textview)
        val string = resources.getString(R.string.eip_str_no_share_list_data_tips)
        textView.text = string
        adapter.setEmptyView(view)
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_history
    }

    override fun initViews() {
        super.initViews()
        // Runs the generated injector, which fills invoiceId from the intent before initData
        // starts loading.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        initRecyclerView()
        initRefreshLayout()
        loadShares()
    }

    /**
     * These forward to the private loadShares and showEmptyView of the given instance.
     */
    companion object {
        fun callLoadShares(activity: ShareHistoryActivity) {
            activity.loadShares()
        }

        fun displayEmptyView(activity: ShareHistoryActivity) {
            activity.showEmptyView()
        }
    }
}
