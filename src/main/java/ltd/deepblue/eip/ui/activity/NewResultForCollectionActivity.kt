/*
 * Shows the result of an invoice collection: the invoices passed in through the route, a title
 * with their count, and an empty hint when there are none. initViews injects the extras and wraps
 * each model in an InvoiceItemTypeFive. initData sets up the top bar, the title and the
 * RecyclerView. Because initData reads dataList, it relies on initViews having run first.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.QMUITopBar
import ltd.deepblue.eip.R.id
import ltd.deepblue.eip.databinding.RecyclerTopBase
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeFive
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration
import ltd.deepblue.wallet.R

class NewResultForCollectionActivity : DataBindingActivity<RecyclerTopBase>() {
    override fun getLayoutId(): Int = R.layout.activity_new_result_for_collection
    private val items: ArrayList<ExpandableInvoiceItem> = ArrayList()
    /**
     * Built when the activity is constructed, around the same items list that initViews fills
     * later.
     */
    private val adapter = InvoiceAdapter(items)

    companion object

    /**
     * Exposed as a plain field so the generated injector can assign it directly.
     */
    @JvmField
    var dataList: List<InvoiceItemModel> = ArrayList()

    @JvmField
    var isEmailReceive = false

    private fun showEmptyView() {
        val inflate = View.inflate(activity, R.layout.view_no_invoice_data, null)
        val textView = inflate.findViewById<TextView>(R.id.textview)
        var string = resources.getString(R.string.eip_no_invoice_data)
        // For email imports, the phrase "发票列表" in the hint is drawn in the accent color. The
        // string resource must contain that phrase, since setSpan is given the result of indexOf.
        if(isEmailReceive){
            string = resources.getString(R.string.eip_import_invoice_str)
            val ss = SpannableStringBuilder(string)
            val span = ForegroundColorSpan(resources.getColor(R.color.EipcolorAccent))
            ss.setSpan(span, string.indexOf("发票列表"), string.indexOf("发票列表") + "发票列表".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            textView.text = ss
        }else{
            textView.text = string
        }

        adapter.setEmptyView(inflate)
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        ARouter.getInstance().inject(this)
        // Each item receives its model and that model's index in dataList, from 0 to size - 1.
        for (i in 0 until dataList.size) {
            items.add(InvoiceItemTypeFive(dataList[i], i))
        }
        adapter.setNewData(items)
    }

    override fun initData() {
        findViewById<QMUITopBar>(id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        var resultStr = resources.getString(R.string.eip_invoice_collection_result)
        // The count becomes the format argument of the title resource. When the count is 0, the
        // title switches to a different resource and the empty hint is installed.
        resultStr = String.format(resultStr, dataList.size)
        if (dataList.size == 0) {
            resultStr = resources.getString(R.string.eip_input_result)
            showEmptyView()
        }
        findViewById<QMUITopBar>(id.topbar).setTitle(resultStr)
        findViewById<RecyclerView>(id.recyclerView).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(id.recyclerView).adapter = adapter
        // Turns off selection mode, so the list is display-only.
        adapter.setSelectMode(false)
        findViewById<RecyclerView>(id.recyclerView).addItemDecoration(DividerDecoration())

    }
}
