/*
 * Shows the receive-invoice settings screen: how many recent days to extract invoices from, and
 * which invoice providers the setting covers. initViews fills the days label from the session
 * cache, wires the setting row to a selector dialog, then sets up the list. loadProviders builds
 * the summary text and list from the cached providers. Picking a new option in the dialog saves it
 * to the server and updates the cached LastDays on success. A RefreshEvent from the event bus
 * reruns loadProviders.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.content.pm.PackageManager
import android.view.View
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ReceiveInvoiceBaseBinding
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.database.CrawlAccountQuery
import ltd.deepblue.eip.http.request.SaveUserInfoRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.TypeSelectAdapter
import ltd.deepblue.eip.ui.adapter.RecyclerView.ReceiveInvoiceSettingAdapter
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.SelectorDialog
import ltd.deepblue.eip.api2.AccountApi2
import com.alibaba.android.arouter.facade.annotation.Route
import app.task.model.CrawlPeriod
import app.task.model.DateOption
import event.EventMessage
import event.RefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 接收电子发票设置
 */
@Route(path = "/App/Setting/ReceiveInvoiceSetting")
class ReceiveInvoiceSettingActivity : DataBindingActivity<ReceiveInvoiceBaseBinding>() {

    override fun initData() {}

    override fun initViews() {
        // The label comes from the cached user info, so it shows the last saved value until the
        // user picks another.
        binding.lastDaysText.text = CrawlPeriod.toMonthLabel(SessionCache.getInstance().userInfo.LastDays.toString())
        binding.settingItem.setOnClickListener { showDayDialog(this, it) }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        loadProviders()
    }

    /**
     * Copies the cached list so that removing the Didi entry does not change the session cache.
     */
    private fun loadProviders() {
        val providerList = SessionCache.getInstance().providerList.toMutableList()
        val didi = providerList.find { it.code == "Didi" }
        if (didi != null) {
            providerList.remove(didi)
        }
        // 如果Providers个数为0，则隐藏说明；如果大于0，则显示【重庆/北京等】信息
        val builder = StringBuilder()
        builder.append("应用于")
        for (provider in providerList) {
            // Each provider gets its Account from the local crawl-account store, looked up by
            // Code, before the adapter receives the list.
            provider.Account = CrawlAccountQuery.findAccountNameByCode(provider.Code)
            builder.append(provider.Name)
            builder.append("/")
        }
        builder.deleteCharAt(builder.length - 1)
        if (providerList.size > 1) {
            builder.append("等")
        }
        binding.providerNames.text = builder.toString()

        // A new adapter is built on every call, so a refresh replaces the whole list.
        val adapter = ReceiveInvoiceSettingAdapter(providerList)
        binding.recyclerView.adapter = adapter
        if (providerList.size == 0) {
            binding.emptyLayout.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting_receive_invoice

    override fun useEventBus(): Boolean = true

    // 点击【提取最近天数】弹出选择
    private fun showDayDialog(activity: ReceiveInvoiceSettingActivity, v: View) {
        val dayList = DateOption.allOptions()
        // index is read once, when the dialog opens, and each selection is compared against it.
        val index = DateOption.indexOfLastDays()
        val dialog = SelectorDialog(activity.getContext(), R.style.dialog)
        dialog.show()
        dialog.setAdapter(
            TypeSelectAdapter(activity.getContext(), { content, position ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val days = dayList[position].value
                // Only a position different from the one open at start triggers a save request.
                // Picking the same option only closes the dialog and resets the label.
                if (index != position) {
                    // 提交服务器
                    val request = SaveUserInfoRequest
                            .Builder()
                            .LastDays(days)
                            .OperationType(5)
                            .build()
                    activity.addDisposable(
                        AccountApi2.getService().saveMembers(request)
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribeWith(object : LoadingObserver<ApiResponseBase>(activity) {
                                override fun onSuccess(response: ApiResponseBase) {
                                    activity.toastHelper.show(R.string.eip_success)
                                    SessionCache.getInstance().userInfo.LastDays = days
                                }
                            })
                    )
                }
                activity.binding.lastDaysText.text = content
            }, index, dayList)
        )
    }

    /**
     * Receives events on the main thread because useEventBus returns true. Only RefreshEvent
     * payloads are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: EventMessage<*>) {
        when (eventSync.data) {
            is RefreshEvent -> {
                loadProviders()
            }
        }
    }

    /**
     * Keeps one result callback to at most one toast, however many permissions were denied.
     */
    var mIsToast: Boolean = true

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        for (i in permissions.indices) {
            // Matches permissions that were denied and for which the system will show no
            // rationale, so the user can only grant them in system settings.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                if (mIsToast) {
                    toastHelper.show("请手动打开该应用需要的权限")
                    mIsToast = false
                }
            }
        }
        // Reset after the loop so the next permission result can show the hint again.
        mIsToast = true
    }
}
