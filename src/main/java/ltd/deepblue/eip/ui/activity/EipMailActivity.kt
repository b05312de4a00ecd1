/*
 * Shows the emails held in local storage as a list, with a header that shows the user's invoice
 * mail address and a copy action, plus an empty-state panel when there are no emails. initData
 * wires the recycler and pull-to-refresh, then queues a first loadEmails; every load goes through
 * EmailDao.listEmails into EmailsSubscriber, which replaces the list, rebuilds the header and
 * enables or disables the read-all button. Reloads also come from EventBus: EipMailChangedEvent,
 * or a ValueHolder carrying InvoiceEditedEvent. The read-all button created in initTopBar calls
 * markAllRead, which posts EipMailChangedEvent on success, so the list reloads through the same
 * handler.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.umeng.analytics.MobclickAgent
import java.util.Date
import ltd.deepblue.eip.event.text.EipMailChangedEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.event.InvoiceEditedEvent
import ltd.deepblue.eip.databinding.SwipeRecyclerBaseBinding
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.api2.InvoiceEmailApi
import ltd.deepblue.eip.database.EmailDao
import ltd.deepblue.eip.util.ViewAnimations
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.database2.SyncDataUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.http.model.email.EmailBodyInfo
import ltd.deepblue.eip.http.request.invoiceEmail.MarkEmailReadRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailsResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.EipMailAdapter
import ltd.deepblue.wallet.R
import net.cachapa.expandablelayout.ExpandableLayout
import net.cachapa.expandablelayout.ExpandableLayoutListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/Invoice/EipMail")
class EipMailActivity : DataBindingActivity<SwipeRecyclerBaseBinding>() {

    /**
     * Backs the adapter and decides the header layout; after each load it is reassigned to the
     * response's list, which is then handed to the adapter with setNewData.
     */
    private var emails: MutableList<EmailBodyInfo> = ArrayList()
    private var mailAdapter = EipMailAdapter(emails)
    /**
     * Inflated once and reused on every header rebuild, so removeHeaderView receives the same
     * instance that was added.
     */
    private var emptyView: View? = null
    /**
     * Assigned in initTopBar; EmailsSubscriber dereferences it with !!, so initTopBar must run
     * before the first load result arrives.
     */
    var readAllButton: Button? = null
        private set

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        mViewBinding.mRecyclerView.adapter = mailAdapter
        mViewBinding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.mRecyclerView.addItemDecoration(InvoiceItemDecoration())
        // The reload does not wait for the sync; it runs after a fixed 3000 ms delay, which also
        // clears the spinner.
        mViewBinding.mSwipeRefreshLayout.setOnRefreshListener {
            MobclickAgent.onEvent(activity,"pullToRefresh","票税宝邮箱页")
            SyncDataUtils.syncInBackground()
            mViewBinding.mSwipeRefreshLayout.postDelayed({
                mViewBinding.mSwipeRefreshLayout.isRefreshing = false
                loadEmails()
            }, 3000)
        }

        // Queued with post so the spinner and the first load run from the view's message queue
        // rather than directly inside initData.
        mViewBinding.mSwipeRefreshLayout.post {
            mViewBinding.mSwipeRefreshLayout.isRefreshing = true
            loadEmails()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_eip_mail
    }

    /**
     * Stores the exit time as a formatted string, applies a zoom exit transition and notifies
     * EipMailChangedEvent subscribers.
     */
    override fun finish() {
        super.finish()
        SystemConfig.getInstance().lastCheckEmailTime = DateUtils.formatDateTime(Date(System.currentTimeMillis()))
        this.overridePendingTransition(R.anim.zoom_finish_in, R.anim.zoom_finish_out2)
        EventBus.getDefault().post(EipMailChangedEvent())
    }

    /**
     * Every reload trigger sets the spinner first; EmailsSubscriber.onFinished clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEipEmailChangeEvent(eventSync: EipMailChangedEvent) {
        mViewBinding.mSwipeRefreshLayout.isRefreshing = true
        loadEmails()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        // Only InvoiceEditedEvent payloads reload the list; every other ValueHolder value is
        // ignored.
        if (eventSync.value is InvoiceEditedEvent) {
            mViewBinding.mSwipeRefreshLayout.isRefreshing = true
            loadEmails()
        }
    }


    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs after every successful load, so a fresh header is inflated each time and the address,
     * explanation and empty view always match the current emails.
     */
    private fun buildHeaderView() {
        val root = View.inflate(this, R.layout.view_item_recyclerview_invoice_mail_head, null) as FrameLayout
        val tvMail = root.findViewById<TextView>(R.id.tvMail)
        val btnCopy = root.findViewById<TextView>(R.id.btnCopy)
        val tvExplain = root.findViewById<TextView>(R.id.tvExplain)
        val viewLine = root.findViewById<View>(R.id.viewLine)
        val clickCopyView = root.findViewById<View>(R.id.llCopy)
        val closeButton = root.findViewById<View>(R.id.btnClose)
        var clUpdateTips = root.findViewById<View>(R.id.clUpdateTips)

        val info = SessionCache.getInstance().userInfo
        val mailAddress = info.InvoiceEmail
        val customeMailAddress = info.CustomEmail
        closeButton.setOnClickListener(HideTipsClickListener(clUpdateTips))
        // The update tips stay visible until the close button persists the read flag through
        // HideTipsClickListener.
        if (!SystemConfig.getInstance().isReadedUpdateEmailTips) {
            clUpdateTips.visibility = View.VISIBLE
        } else {
            clUpdateTips.visibility = View.GONE
        }
        // isEmpty is true for both null and "", and either case falls back to CustomEmail together
        // with the bind-phone explanation.
        if (TextUtils.isEmpty(mailAddress)) {
            tvMail.text = customeMailAddress
            clickCopyView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // This branch copies through the ClipboardManager text setter, while the other
                    // branch copies with setPrimaryClip.
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = customeMailAddress
                    toastUtils.show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                    MobclickAgent.onEvent(v.context, "click","票税宝邮箱页-复制邮箱")
                }
            })
            // The span offsets 34..40 below index into this exact literal, so any change to the
            // wording means recomputing them.
            val spannableStringBuilder = SpannableStringBuilder("发票邮箱是票税宝提供的电子发票智能收取渠道，仅用于接收电子发票邮件，点击绑定手机可获取专属手机邮箱。")
            // Highlight and underline the bind-phone hint at the end of the text
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#01A4ED")), 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(UnderlineSpan(), 34, 40, 0)
            tvExplain.text = spannableStringBuilder
            // The whole explanation view opens the bind-phone route, not only the highlighted
            // span.
            tvExplain.setOnClickListener(BindPhoneClickListener)
        } else {
            tvMail.text = mailAddress
            tvExplain.text = "开电子发票时填写，自动接收商家发送的电子发票"
            clickCopyView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, mailAddress))
                    toastUtils.show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                    MobclickAgent.onEvent(v.context, "click","票税宝邮箱页-复制邮箱")
                }
            })
        }

        // The explanation and its divider line appear only while the list is empty, for example
        // hidden with 2 emails and shown with 0.
        if (emails.size > 0) {
            tvExplain.visibility = View.GONE
            viewLine.visibility = View.GONE
        } else {
            tvExplain.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
        }
        // Created once and kept in the field; the later lookups use ?. because the field is
        // nullable.
        if (emptyView == null) {
            emptyView = View.inflate(activity, R.layout.view_no_invoice_data, null)
        }
        emptyView?.findViewById<TextView>(R.id.textview)?.text = "暂无邮件,快去收票吧"

        val howToUse = emptyView?.findViewById<LinearLayout>(R.id.ll_how_to_use)
        howToUse?.visibility = View.VISIBLE

        val expandLayout = emptyView?.findViewById<ExpandableLayout>(R.id.expand_layout)
        val imgArrow = emptyView?.findViewById<ImageView>(R.id.img_arrow)
        emptyView?.findViewById<ImageView>(R.id.img_bg)?.setImageResource(R.drawable.eip_email_how_to_use)

        // Tapping the how-to row toggles the expandable panel, and the listener rotates the arrow
        // and logs each state change.
        howToUse?.setOnClickListener(ExpandToggleClickListener(expandLayout))
        expandLayout?.setListener(object : ExpandableLayoutListener {
            override fun onCollapsed() {
                ViewAnimations.rotateUp(imgArrow)
                MobclickAgent.onEvent(activity,"click","票税宝邮箱页-三角关闭")
            }

            override fun onExpanded() {
                ViewAnimations.rotateDown(imgArrow)
                MobclickAgent.onEvent(activity,"click","票税宝邮箱页-三角张开")
            }
        })
        // The mail header is always set; the empty view goes into header slot 1 only while there
        // are no emails and is removed otherwise.
        mailAdapter.setHeaderView(root)
        if (emails.size == 0) {
            mailAdapter.setHeaderView(emptyView, 1)
        } else {
            mailAdapter.removeHeaderView(emptyView)
        }
    }

    /**
     * Hides the tips view and persists isReadedUpdateEmailTips, so later header rebuilds start
     * with the tips gone.
     */
    private class HideTipsClickListener(private var view: View) : View.OnClickListener {
        override fun onClick(v: View) {
            view.visibility = View.GONE
            var systemConfig = SystemConfig.getInstance()
            systemConfig.isReadedUpdateEmailTips = true
        }
    }

    /**
     * Holds no state, so one shared object serves every header rebuild.
     */
    private object BindPhoneClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            MobclickAgent.onEvent(v.context, "click","票税宝邮箱页-点击绑定手机")
            ARouter.getInstance().build("/App/BindPhone").navigation(v.context)
        }
    }

    /**
     * Takes a nullable layout because it is looked up through the nullable emptyView; a null
     * layout makes the click do nothing.
     */
    private class ExpandToggleClickListener(private var layout: ExpandableLayout?) : View.OnClickListener {
        override fun onClick(v: View) {
            layout?.toggle()

        }
    }

    /**
     * The subscription is registered with addDisposable; the result is handled only in
     * EmailsSubscriber.
     */
    private fun loadEmails() {
        addDisposable(EmailDao.listEmails().compose(LoginTransformers.ioToMainTransformer()).subscribeWith(EmailsSubscriber()))
    }

    /**
     * The request sets only the read flag, with no email chosen.
     */
    private fun markAllRead() {
        val markAllRead = MarkEmailReadRequest()
        markAllRead.setIsRead(true)
        addDisposable(InvoiceEmailApi.getInvoiceEmailService().markEmailRead(markAllRead).compose(LoginTransformers.ioToMainTransformer()).subscribeWith(object : BaseObserver<ApiResponseBase>() {
            override fun onSuccess(response: ApiResponseBase) {
                // On success the sync is started and the event triggers the reload through
                // onEipEmailChangeEvent.
                SyncDataUtils.syncInBackground()
                // This activity also subscribes to EipMailChangedEvent, so posting it makes
                // onEipEmailChangeEvent reload the list.
                EventBus.getDefault().post(EipMailChangedEvent())
                toastUtils.show("操作成功")
            }
        }))
    }

    /**
     * Inner class so it can replace the activity's emails, adapter data, header and button state.
     */
    private inner class EmailsSubscriber : BaseObserver<GetEmailsResponse>() {

        override fun onSuccess(response: GetEmailsResponse?) {
            // Empties the list the adapter currently holds before the field is pointed at the
            // response data.
            emails.clear()
            emails = response!!.data
            mailAdapter.setNewData(emails)
            buildHeaderView()
            // Counts emails whose IsRead is false; for example 3 emails with 1 unread gives 1, so
            // the button becomes white and enabled, and 0 unread greys it to eip_blue1 and
            // disables it.
            val unReadCount = emails.count { return@count !it.IsRead }
            if (unReadCount == 0) {
                readAllButton!!.setTextColor(resources.getColor(R.color.eip_blue1))
                readAllButton!!.isEnabled = false
            } else {
                readAllButton!!.setTextColor(resources.getColor(R.color.Eipwhite))
                readAllButton!!.isEnabled = true
            }
            mailAdapter.notifyDataSetChanged()
        }

        /**
         * Runs whether the load succeeded or not, so the spinner set by every trigger is cleared.
         */
        protected override fun onFinished() {
            super.onFinished()
            mViewBinding.mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Adds the read-all text button to the top bar at 13sp, with a generated view id, and wires it
     * to markAllRead.
     */
    override fun initTopBar(titleStr: String) {
        super.initTopBar(titleStr)
        readAllButton = topBar.addRightTextButton(R.string.eip_allRead, QMUIViewHelper.generateViewId())
        readAllButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        readAllButton?.setOnClickListener({
            markAllRead()
        })
    }

    /**
     * finish() applies its own zoom transition with overridePendingTransition.
     */
    override fun shouldAnimateFinish(): Boolean {
        return false
    }

}
