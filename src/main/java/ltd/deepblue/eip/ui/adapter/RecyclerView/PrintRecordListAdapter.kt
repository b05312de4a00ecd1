/*
 * Shows print records as rows with the creation time without seconds, an amount, an invoice count
 * and a coloured printed or not-printed status. A tap logs an analytics event and routes to the
 * print preview screen, with the whole record under the "mPrintRecord" key. A long press goes to
 * the host activity's record menu only when that host is InvoicePrintListHistoryActivity. convert
 * sets every listener again on each bind, so a recycled row acts on the record it shows now.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import com.orhanobut.logger.Logger
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.model.invoice.PrintRecord
import ltd.deepblue.eip.ui.activity.InvoicePrintListHistoryActivity
import ltd.deepblue.eip.util.DateUtils

/**
 * Description : 打印记录列表适配器
 */
class PrintRecordListAdapter  //构造函数
    (//数据
    data: List<PrintRecord?>?
) : BaseQuickAdapter<PrintRecord, BaseViewHolder>(R.layout.item_recyclerview_print_list, data) {
    //Item布局 (item_recycler_view_print_list) 和 数据 (List<PrintRecord>)，两个要素缺一不可
    protected override fun convert(helper: BaseViewHolder, item: PrintRecord) {
        helper.setText(
            R.id.tv_print_list_create_time,
            DateUtils.formatDateTimeNoSeconds(item.getCreateTime())
        )
        // The amount gets the currency sign in front, so an FAmount of 12.5 becomes "￥12.5".
        val builder: SpannableStringBuilder = SpannableStringBuilder("￥" + item.FAmount)
        val sizeSpan = RelativeSizeSpan(0.65f) //设置字体大小
        // The span covers only index 0 to 1, which is the currency sign. It shrinks the sign to
        // 65% of the text size, and the digits keep full size.
        builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_money, builder)
        // The count is followed by a fixed suffix, so a count of 3 shows as "3张发票".
        helper.setText(
            R.id.tv_invoice_count,
            item.getCount().toString() + "张发票"
        )
        //打印情况
        val tv_print_status = helper.getView<TextView>(R.id.tv_print_status)
        // Both branches set the text and the colour, so a recycled view never keeps the colour of
        // the other status.
        if (item.HadPrint) {
            tv_print_status.setTextColor(
                helper.itemView.context.getResources().getColor(R.color.eip_already_printed)
            )
            tv_print_status.setText("已打印")
        } else {
            tv_print_status.setText("未打印")
            tv_print_status.setTextColor(
                helper.itemView.context.getResources().getColor(R.color.eip_not_printed)
            )
        }
        helper.itemView.setOnClickListener(View.OnClickListener { v ->
            MobclickAgent.onEvent(  v.getContext(), "click", "打印历史-进入打印单预览")
            //进入单据预览
            Logger.d("====", item)
            // The record object goes as a route extra under "mPrintRecord", so the route and the
            // key must match what the preview screen expects.
            ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity")
                .withObject("mPrintRecord", item).navigation()
        })
        // The long press reaches showRecordMenu only when the host is
        // InvoicePrintListHistoryActivity. In any other host it has no effect.
        helper.itemView.setOnLongClickListener { view: View ->
            if (view.context is InvoicePrintListHistoryActivity) {
                val activity = view.context as InvoicePrintListHistoryActivity
                activity.showRecordMenu(item)
                return@setOnLongClickListener true
            }
            // In other hosts, returning false leaves the long press unconsumed, so Android may still
            // deliver the normal click on release and open the preview.
            false
        }
    }
}
