/*
 * Lets the user pick invoices for a print list, shows the running total and sends the chosen ones
 * to a print preview. initData attaches the adapter and a data observer, then loads invoices
 * asynchronously; the load callback wraps each invoice as an InvoicePrintEntity in the items list
 * that the adapter shares. When the adapter reports a change or a range change, the observer calls
 * refreshButtons, which rebuilds the button label, colour, total and select-all toggle from the
 * selection flags. invoiceCount stays -1 until a load succeeds. An InvoicesPrintedEvent on the
 * event bus triggers a full reload.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.logger.Logger
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_invoice_printing.*
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Entity.Invoice.InvoicePrintEntity
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.ListItemDecoration
import ltd.deepblue.eip.event.message.InvoicesPrintedEvent
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.databinding.ViewDataBinding

@Route(path = "/App/Invoice/Print")
class InvoicePrintingSelectActivity : DataBindingActivity<ViewDataBinding>() {

    /**
     * The adapter is built on this same list instance, so clearing and refilling it in the load
     * callback changes what the adapter shows.
     */
    private var items = ArrayList<ExpandableInvoiceItem>()
    private lateinit var mAdapter: InvoiceAdapter
    /**
     * A value of -1 means no load has succeeded yet, and refreshButtons leaves the select-all
     * toggle alone until then.
     */
    private var invoiceCount:Int =-1



    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_printing
    }

    override fun initViews() {
        super.initViews()

        ARouter.getInstance().inject(this)
        items = ArrayList<ExpandableInvoiceItem>()
        // mAdapter is lateinit, so initViews must run before initData, where setupRecyclerView
        // uses it.
        mAdapter = InvoiceAdapter(items)
        mAdapter.setSelectable(false)

    }

    override fun initData() {
        // The observer is registered before the load starts, so changes the adapter reports after
        // the data arrives reach refreshButtons.
        setupRecyclerView()
        loadInvoices()
    }

    private fun loadInvoices() {
        InvoiceQuery.queryInvoicesByRequest(GetInvoicesRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(createLoadCallback())
    }

    private fun createLoadCallback(): BaseObserver<GetInvoicesResponse> {
        return object : BaseObserver<GetInvoicesResponse>() {
            override fun onSuccess(response: GetInvoicesResponse) {
                // The list is cleared first so that a reload from refreshEvent replaces the rows
                // instead of adding to them.
                items.clear()
                invoiceCount = 0
                for (i in 0 until response.Data.DataList.size) {
                    items.add(InvoicePrintEntity(response.Data.DataList[i], i))
                    invoiceCount++
                    Logger.d("dzfp1",invoiceCount)
                }
                // With no invoices, only the select-all button (btn_no_select) is shown, and
                // tapping it selects nothing.
                if(invoiceCount==0){
                    btn_select.visibility = View.INVISIBLE
                    btn_no_select.visibility =View.VISIBLE
                }
                mAdapter.setNewData(items)
                Logger.d("dzfp",invoiceCount)

            }
        }
    }
    private fun countSelected(): Int {
        // Counts the entities whose isSeleced flag is set; for example, five rows with two ticked
        // give 2.
        return items.asSequence().mapNotNull { it as InvoicePrintEntity }.filter { it.isSeleced }.count()
    }



    private fun refreshButtons() {
        val selectedCount = countSelected()
        btnOk.text = "生成打印单(${countSelected()})"
        if (selectedCount > 0) {
            btnOk.setBackgroundColor(ResourceUtils.getColor(R.color.bgEnable))
        } else {
            btnOk.setBackgroundColor(ResourceUtils.getColor(R.color.bgNoEnable))
        }
        tvMoney.text ="￥"+ getTotalAmount().toPlainString()

        Logger.d("====",selectedCount,invoiceCount)

        // If all rows are selected (for example 3 of 3), btn_select is shown so the next tap
        // clears them; otherwise btn_no_select is shown so the next tap selects all.
        if(invoiceCount!=-1){
            if(selectedCount ==invoiceCount){
                btn_select.visibility = View.VISIBLE
                btn_no_select.visibility =View.INVISIBLE
            }else{
                btn_select.visibility = View.INVISIBLE
                btn_no_select.visibility =View.VISIBLE
            }
        }
        // With zero invoices, 0 selected equals invoiceCount 0, which the check above would treat
        // as all selected, so this resets the toggle to btn_no_select.
        if(invoiceCount==0){
            btn_select.visibility = View.INVISIBLE
            btn_no_select.visibility =View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.addItemDecoration(ListItemDecoration())
        // Only onChanged and onItemRangeChanged are overridden, so insert, remove and move
        // notifications do not refresh the buttons.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshButtons()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                refreshButtons()

            }
        })
        // btn_select is shown only when everything is selected, and tapping it clears every flag;
        // notifyDataSetChanged then reaches onChanged, which calls refreshButtons.
        btn_select.setOnClickListener {
            items.forEach {
                (it as InvoicePrintEntity).isSeleced =false
            }
            it.visibility = View.INVISIBLE
            btn_no_select.visibility = View.VISIBLE
            mAdapter.notifyDataSetChanged()
        }
        // Sets every flag, then refreshes through the same notification path as the deselect-all
        // button.
        btn_no_select.setOnClickListener {
            items.forEach {
                (it as InvoicePrintEntity).isSeleced =true
            }
            it.visibility = View.INVISIBLE
            btn_select.visibility = View.VISIBLE
            mAdapter.notifyDataSetChanged()

        }
        btnOk.setOnClickListener {
            openPrintPreview()
        }
    }
    /**
     * Keeps list order, so the preview receives the invoices in the order they are displayed.
     */
    private fun getSelectedModels(): List<InvoiceItemModel> {
        val selected = ArrayList<InvoiceItemModel>()
        for (item in items) {
            val expandable = item as InvoicePrintEntity
            if (expandable.isSeleced) selected.add(expandable.model)
        }
        return selected
    }

    private fun openPrintPreview() {
        // If nothing is selected, a toast is shown and the preview is not opened.
        if (countSelected() == 0)
        {
            ToastHelper.show("请选择发票")

            return
        }
        // The preview screen must read the list under the key "mSelectedList".
        ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity").withObject("mSelectedList",getSelectedModels()).navigation()
    }
    override fun initTopBarWithTitle() {
        super.initTopBarWithTitle()
        topbar.addRightTextButton(R.string.eip_str_print_list_history, QMUIViewHelper.generateViewId()).setOnClickListener { ARouter.getInstance().build("/App/Invoice/InvoicePrintListHistoryActivity").navigation() }
    }
    /**
     * Adds the amounts of the selected invoices only; for example, 10.50 and 2.25 give 12.75,
     * which refreshButtons shows using toPlainString so it is never in exponent form.
     */
    fun getTotalAmount(): BigDecimal {
        var ret = BigDecimal(0)
        for (item in getSelectedModels()) {
            ret = ret.add(BigDecimal(item.amount))
            Logger.d("=====",invoiceCount)
        }
        return ret
    }

    /**
     * Any InvoicesPrintedEvent posted on the bus reloads the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: InvoicesPrintedEvent) {
        loadInvoices()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
