/*
 * Builds and shows the drop-down menu for the home screen, anchored to a given view. The
 * constructor inflates the menu layout, attaches a login-gated click handler to each entry and
 * creates the CustomPopWindow, so show() can be called right after construction. Each handler
 * performs its action and then dismisses the popup. The share entry starts a ConfigApi request and
 * opens the share menu only when the response arrives. That entry and its divider are hidden when
 * UiActionConfigCache has no sharePSBFeature.
 */
package ltd.deepblue.eip.view.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.CompositeDisposable
import ltd.deepblue.eip.api.UiActionConfigCache
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.http.model.config.ThirdShareModel
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest
import ltd.deepblue.eip.http.response.config.GetConfigResponse
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity
import ltd.deepblue.eip.ui.activity.WebViewActivity
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ShareHelper
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.wallet.R
import com.tools.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 首页 + 号弹出菜单
 */
class HomeMenuPopup(val activity: Activity, private val anchorView: View) {

    /**
     * Assigned at the end of initPopup; the non-null assertions in show and in the handlers rely
     * on init having run.
     */
    private var popWindow: CustomPopWindow? = null
    /**
     * Display width in pixels, read once during init and used to push the popup toward the right
     * edge.
     */
    private var screenWidth = 0

    init {
        initPopup(anchorView)
    }

    fun show() {
        // The x offset is the screen width minus 156dp, and the y offset is 5dp below the anchor.
        // For example, a 1080px-wide screen at density 3 gives 1080 - 468 = 612px.
        popWindow!!.showAsDropDown(
            anchorView,
            screenWidth - DensityUtils.dpToPx(anchorView.context, 156),
            DensityUtils.dpToPx(anchorView.context, 5f)
        )
    }

    private fun initPopup(view: View) {
        //1初始化自定义PopWindow布局
        val windowManager =
            view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        screenWidth = display.width
        val popView: View = View.inflate(view.context, R.layout.popwindow_home_menu, null)

        //未配置 sharePSBFeature 时隐藏编辑
        if (UiActionConfigCache.findFeature("sharePSBFeature") == null) {
            // The click listener below is still attached, but a view that is GONE cannot be
            // tapped.
            val ll_edit = popView.findViewById<View>(R.id.ll_edit);
            ll_edit.visibility = View.GONE;

            val v_edit_divide_line = popView.findViewById<View>(R.id.v_edit_divide_line);
            v_edit_divide_line.visibility = View.GONE
        }


        //推荐给好友，读取3方配置
        popView.findViewById<View>(R.id.ll_edit).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                MobclickAgent.onEvent(v.context, "click", "首页-加号-推荐给好友")

                // 获取分享配置
                val request = GetClientConfigRequest()
                // Asks only for config entries of type sharePSB.
                request.types.add("sharePSB")

                val disposable = ConfigApi.getService().getClientConfig(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(object : LoadingObserver<GetConfigResponse>(activity) {
                        override fun onSuccess(t: GetConfigResponse) {
                            // The response can arrive after the activity has closed; returning
                            // here keeps the share menu off a finishing or destroyed activity.
                            if (activity.isFinishing || activity.isDestroyed) return

                            // A failure while reading the response, such as an empty Data list
                            // making get(0) throw, is only logged, so the user sees no share menu.
                            try {
                                // Only the first returned config entry is used; its Value holds
                                // JSON parsed into ThirdShareModel.
                                val shareConfig = t.Data.get(0)
                                val shareModel = GsonUtils.fromJsonSafely(shareConfig.Value, ThirdShareModel::class.java)
                                val url = shareModel.url;
                                val title = shareModel.title;
                                val description = shareModel.description;
                                ShareHelper.showShareMenu(
                                    activity,
                                    url,
                                    title,
                                    description
                                )
                                Logger.d("HomeMenuPopupWindow", "showAppShareDialog")
                            } catch (ex: Exception) {
                                Logger.d("HomeMenuPopupWindow", "Exception = " + ex.toString())
                            }
                        }
                    })
                CompositeDisposable().add(disposable)

                // The popup is dismissed at once, without waiting for the request to finish.
                popWindow!!.dismiss()
            }

        })

        //扫码
        popView.findViewById<View>(R.id.ll_scan).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                // The tapped item was inflated with the anchor's context, and this cast requires
                // that context to be an Activity.
                QRCodeScanActivity.startScan(view.context as Activity)
                popWindow!!.dismiss()
            }
        })

        //打印
        popView.findViewById<View>(R.id.ll_invoice_print).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                ARouter.getInstance().build("/App/Invoice/Print").navigation()
                popWindow!!.dismiss()
            }
        })
        //帮助与反馈
        popView.findViewById<View>(R.id.ll_help_and_feed).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                MobclickAgent.onEvent(view.context, "click", "首页-加号-帮助与反馈")
                val intenText = Intent(view.context, WebViewActivity::class.java)
                // The help URL is read from the SystemConfig singleton on each tap, not when the
                // popup is built.
                val systemConfig: SystemConfig = SystemConfig.getInstance()
                intenText.putExtra("url", systemConfig.helpFeedbackUrl)
                view.context.startActivity(intenText)
                popWindow!!.dismiss()
            }
        })
        //2创建CustomPopupWindow
        val builder: CustomPopWindow.Builder = CustomPopWindow.Builder(view.context)
        builder.contentView(popView)
        builder.focusable(true)
        builder.outsideTouchable(true)
        builder.dimBackground(true)
        builder.backgroundAlpha(0.7f)
        builder.animationStyle(R.style.PopWindowStyle)

        //3创建PopWindow
        popWindow = builder.create() //创建PopupWindow实例
    }


}
