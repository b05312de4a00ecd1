/*
 * Shows the contents and expiry rules of a purchased plan. The "type" intent extra selects the
 * texts: 0 gives the quota-based plan and any other value gives the monthly plan. Each text line
 * is inflated into its own package_detail_item row and appended to the content1 or content2
 * container.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityPackageDetailBinding
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity

class PackageDetailActivity : DataBindingActivity<ActivityPackageDetailBinding>() {

    override fun initData() {
        // A missing extra defaults to 0, so the quota-based plan is shown.
        val type = intent.getIntExtra("type", 0)
        val layoutInflater = LayoutInflater.from(this)
        val content1: List<String>
        val content2: List<String>
        if (type == 0) {
            setTopBarTitle("包量套餐详情")
            findViewById<TextView>(R.id.tv_title1).text = "套餐内容"
            findViewById<TextView>(R.id.tv_title2).text = "套餐到期"
            content1 = listOf(
                "发票量：限量",
                "发票导出",
                "发票打印",
                "发票分享",
                "发票邮箱邮件详情页浏览器打开",
                "拍发票"
            )
            content2 = listOf(
                "发票查验数量达到套餐购买量后到期", "到期后套餐内的功能都无法再使用"
            )
        } else {
            setTopBarTitle("包月套餐详情")
            findViewById<TextView>(R.id.tv_title1).text = "套餐内容"
            findViewById<TextView>(R.id.tv_title2).text = "套餐到期"
            content1 = listOf(
                "发票查验", "发票导出", "发票打印", "发票分享", "发票邮箱邮件详情页浏览器打开", "拍发票"
            )
            content2 = listOf(
                "达到套餐购买时长后到期", "到期后套餐内的功能都无法再使用"
            )
        }
        for (item in content1) {
            // Inflating with a null root drops the item root's layout attributes, so each row gets
            // default LinearLayout parameters when it is added.
            val itemView = layoutInflater.inflate(R.layout.package_detail_item, null, false)
            itemView.findViewById<TextView>(R.id.textView58).text = item
            findViewById<LinearLayout>(R.id.content1).addView(itemView)
        }
        for (item in content2) {
            val itemView = layoutInflater.inflate(R.layout.package_detail_item, null, false)
            itemView.findViewById<TextView>(R.id.textView58).text = item
            findViewById<LinearLayout>(R.id.content2).addView(itemView)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_package_detail
}
