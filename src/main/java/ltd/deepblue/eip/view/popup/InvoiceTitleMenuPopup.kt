/*
 * Builds an options menu for one invoice title and drops it down from the given view, shifted
 * toward the right of the screen. setupPopup runs once from the constructor and wires four rows.
 * Add and edit open the add-or-edit route; set-default and delete send requests whose success
 * posts a ValueHolder of InvoiceTitleHolder on the default EventBus. For enterprise titles the
 * delete row is hidden and the edit row becomes a remark entry with its own route. Every handler
 * dismisses the popup before acting.
 */
package ltd.deepblue.eip.view.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import ltd.deepblue.eip.api2.InvoiceApi3
import ltd.deepblue.eip.api2.InvoiceTitleApi
import ltd.deepblue.eip.event.InvoiceTitleHolder
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.DeleteInvoiceTitleRequest
import ltd.deepblue.eip.http.request.InvoiceTitle.SetDefaultInvoiceTitleRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

class InvoiceTitleMenuPopup(val mInvoiceTitleModel: InvoiceTitleModel, private val view: View) {

    private var popup: CustomPopWindow? = null

    /**
     * Filled by setupPopup from the default display's width and used only by show() to place the
     * menu.
     */
    private var screenWidth = 0

    private val context = view.context

    init {
        setupPopup(view)
    }


    fun show() {
        // The x offset is the screen width minus dip2px(166). For example, if that call returns
        // 498 on a 1080-px-wide screen, the menu starts 582 px right of the anchor's left edge.
        popup!!.showAsDropDown(view, screenWidth - DensityUtils.dip2px(view.context, 166), 0)
    }

    private fun setupPopup(view: View) {
        // 获取屏幕宽度
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        screenWidth = display.width


        val contentView = View.inflate(view.context, R.layout.popwindow_invoice_title_detail_menu, null)
        contentView.findViewById<View>(R.id.ll_add_title).setOnClickListener(object : LoginRequiredClickListener() {
            // popup is only assigned at the end of setupPopup; the !! holds because taps can only
            // arrive after the constructor has finished. This row passes only the
            // isFromDetailCreate flag and no title, whereas edit passes the current model under
            // the key data.
            override fun onLoggedInClick(v: View) {
                //dismiss
                popup!!.dismiss()
                ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").apply {
                    withBoolean("isFromDetailCreate", true)
                    navigation()
                }
            }
        })
        contentView.findViewById<View>(R.id.ll_edit).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                //dismiss
                popup!!.dismiss()
                ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").apply {
                    withObject("data", mInvoiceTitleModel)
                    navigation()
                }
            }
        })
        contentView.findViewById<View>(R.id.ll_default).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                popup!!.dismiss()
                val request = SetDefaultInvoiceTitleRequest()
                request.Id = mInvoiceTitleModel.Id
                // Only onSuccess is overridden; everything else follows LoadingObserver. titleType
                // 0 marks the set-default outcome and the delete path posts 1, so subscribers can
                // tell the two apart.
                class SetDefaultObserver(context: Context) : LoadingObserver<ApiResponseBase>(context) {
                    override fun onSuccess(response: ApiResponseBase) {
                        ToastUtils.getInstance().show(R.string.eip_success)
                        val valueHolder = ValueHolder<InvoiceTitleHolder>()
                        valueHolder.value = InvoiceTitleHolder().apply {
                            titleType = 0
                        }
                        EventBus.getDefault().post(valueHolder)
                    }
                }

                // Subscribing starts the request; the observer is built with the anchor view's
                // context, and the request carries only this title's Id.
                val observer = InvoiceTitleApi.getInvoiceTitleService().setDefaultInvoiceTitle(request)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(SetDefaultObserver(context))
            }
        })
        contentView.findViewById<View>(R.id.ll_del).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                popup!!.dismiss()
                // The delete request uses DeleteType 0 with this title's single Id. It goes
                // through InvoiceApi3, while set-default goes through InvoiceTitleApi's service.
                val request = DeleteInvoiceTitleRequest.Builder()
                        .DeleteType(0)
                        .Ids(mInvoiceTitleModel.Id).build()
                class DeleteObserver(context: Context) : LoadingObserver<ApiResponseBase>(context) {
                    override fun onSuccess(response: ApiResponseBase) {
                        ToastUtils.getInstance().show(R.string.eip_success)
                        val valueHolder = ValueHolder<InvoiceTitleHolder>()
                        valueHolder.value = InvoiceTitleHolder().apply {
                            titleType = 1
                        }
                        EventBus.getDefault().post(valueHolder)
                    }
                }
                val observer = InvoiceApi3.getService().deleteInvoiceTitle(request)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(DeleteObserver(context))
            }
        })

        // For enterprise titles, the delete row and its divider are removed from the layout, and
        // the edit row is re-iconed and relabelled as a remark entry.
        if (mInvoiceTitleModel.isEnterpriseInvoiceTitle){
            contentView.findViewById<View>(R.id.ll_del).apply {
                visibility = View.GONE
            }
            contentView.findViewById<View>(R.id.viewDelete).apply {
                visibility = View.GONE
            }

            contentView.findViewById<ImageView>(R.id.mImEdit).apply {
                setImageResource(R.drawable.ic_invoice_title_menu_remark)
            }

            contentView.findViewById<TextView>(R.id.mTvEdit).apply {
                text = "备注"
            }

            // A view keeps one click listener, so this replaces the LoginRequiredClickListener set
            // on ll_edit above. The remark route receives the model under the key
            // mInvoiceTitleModel.
            contentView.findViewById<View>(R.id.ll_edit).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    //dismiss
                    popup!!.dismiss()
                    ARouter.getInstance().build("/App/InvoiceTitle/InvoiceTitleRemark").apply {
                        withObject("mInvoiceTitleModel", mInvoiceTitleModel)
                        navigation()
                    }
                }
            })
        }


        //创建popWindow CustomPopup
        popup= CustomPopWindow.Builder(view.context)
                .contentView(contentView) //显示的布局，还可以通过设置一个View
                .focusable(true)//是否获取焦点
                .outsideTouchable(true) //是否PopupWindow 以外触摸dissmiss
                .dimBackground(true)
                .backgroundAlpha(0.7f) //背景不透明度
                .animationStyle(R.style.PopWindowStyle)
                .create()
    }

}
