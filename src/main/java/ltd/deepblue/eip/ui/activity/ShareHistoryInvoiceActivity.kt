/*
 * Shows the invoices of a single share and lets the user cancel that share. loadInvoiceShare
 * fetches the share by shareId, marks each invoice as local, caches the list under this screen's
 * tag and rebuilds items. It also wires the cancel button; the button's visibility and the status
 * label follow the share's status. Confirming a cancel posts RefreshShareHistoryEvent so
 * ShareHistoryActivity reloads, closes this screen, and posts each invoice with its new status.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_share_history_invoice.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ltd.deepblue.eip.event.message.RefreshShareHistoryEvent
import ltd.deepblue.eip.event.sync.RefreshEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.api2.InvoiceShareApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.invoice_share.CancelInvoiceShareRequest
import ltd.deepblue.eip.http.request.invoice_share.GetInvoiceShareRequest
import ltd.deepblue.eip.http.response.invoice_share.CancelInvoiceShareResponse
import ltd.deepblue.eip.http.response.invoice_share.GetInvoiceShareResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.TopOffsetDecoration
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.wallet.R

@Route(path = "/App/ShareHistoryInvoice")
class ShareHistoryInvoiceActivity : DataBindingActivity<ViewDataBinding>() {
    /**
     * Set from the "data" extra by the generated injector; because it is lateinit, reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    lateinit var shareId: String

    val items = ArrayList<ExpandableInvoiceItem>()
    /**
     * Serves both as the InvoiceAdapter's tag and as the SessionCache key for this screen's
     * invoices.
     */
    private val tag = ShareHistoryInvoiceActivity::class.java.simpleName
    val adapter = InvoiceAdapter(items, tag)

    fun getTag(): String {
        return tag
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        if (eventSync.value is RefreshEvent) {
            loadInvoiceShare()
        }
    }

    private fun loadInvoiceShare() {
        val request = GetInvoiceShareRequest()
        request.ShareId = shareId

        class InvoiceShareCallback : BaseObserver<GetInvoiceShareResponse>() {
            override fun onSuccess(response: GetInvoiceShareResponse) {
                val share = response.Data
                items.clear()
                val allItems = response.Data.Invoices
                // Each invoice is tagged before the list goes to SessionCache and into the item
                // wrappers.
                for (model in allItems) {
                    model.sourceType = InvoiceDetailsActivity.SOURCE_LOCAL
                }
                SessionCache.getInstance().putInvoiceItems(getTag(), allItems)
                // Each item gets its index in allItems, so the third invoice is built with 2, and
                // every item starts selected.
                for ((i, model) in allItems.withIndex()) {
                    val item = InvoiceItemTypeOne(model, i)
                    item.selected = true
                    items.add(item)
                }
                adapter.notifyDataSetChanged()
                // The listener is installed again on each successful load, and setOnClickListener
                // replaces the earlier one. A click uses this load's share and allItems.
                mBtnCancel.setOnClickListener {
                    val dialog = DialogBuilder(getActivity(this@ShareHistoryInvoiceActivity))
                    dialog.setTitle("是否取消分享")
                    dialog.setRightListener(object : DialogBuilder.RightClickListener {
                        override fun onClick(dialogView: View) {
                            // it is the clicked cancel button, whose context the analytics event
                            // uses.
                            MobclickAgent.onEvent(it.context, "click", "发票分享-取消分享")
                            val request = CancelInvoiceShareRequest()
                            // The cancel targets the share from the response that installed this
                            // listener, not a fresh read of shareId.
                            request.ShareId = share?.Id
                            InvoiceShareApi.getInvoiceShareService().cancelInvoiceShare(request)
                                    .compose(LoginTransformers.loginResultTransformer())
                                    .subscribeWith(object : LoadingObserver<CancelInvoiceShareResponse>(getActivity(this@ShareHistoryInvoiceActivity)) {
                                        override fun onSuccess(response: CancelInvoiceShareResponse) {
                                            EventBus.getDefault().post(RefreshShareHistoryEvent())
                                            // finish only schedules closing, so the loop below
                                            // still runs. It posts each invoice with share status
                                            // 3, one of the statuses that hide the cancel button
                                            // here.
                                            this@ShareHistoryInvoiceActivity.finish()
                                            for (item in allItems) {
                                                item.setShareStatus(3)
                                                EventBus.getDefault().post(item)
                                            }
                                        }
                                    })
                        }
                    })
                    dialog.setRightButton(R.string.eip_dialog_right_3, R.color.dialog_right_2)
                    dialog.create().show()
                }
                val status = share?.shareStatus
                // Statuses 2, 3 and 4 hide the button; any other value, including a null share or
                // status, shows it.
                if (status == 3 || status == 4 || status == 2) {
                    mBtnCancel.visibility = View.GONE
                } else {
                    mBtnCancel.visibility = View.VISIBLE
                }
                mTvStatus.text = share?.shareStatusName

            }
        }

        val d = InvoiceShareApi.getInvoiceShareService().getInvoiceShare(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(InvoiceShareCallback())
        addDisposable(d)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        adapter.setSelectable(false)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(TopOffsetDecoration())
        // The first fetch starts here, after the adapter is attached, so shareId must already be
        // injected.
        loadInvoiceShare()
    }

    override fun initViews() {

        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_history_invoice
    }

    companion object {
        /**
         * Returns the instance's activity property for the dialog and LoadingObserver built inside
         * the nested callbacks.
         */
        fun getActivity(activity: ShareHistoryInvoiceActivity): Activity {
            return activity.activity
        }
    }
}
