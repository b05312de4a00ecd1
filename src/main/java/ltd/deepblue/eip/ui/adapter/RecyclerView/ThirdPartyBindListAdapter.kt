/*
 * Lists third-party login accounts, each with an on/off switch. Type 1 rows are titles, and type 2
 * rows are OAuthItemEntry accounts. Turning a switch on hands the holder and account to the
 * OAuthItemBinder. Turning it off counts the bound accounts in data and then either refuses (no
 * verified phone and only one bound account) or asks for confirmation before calling the unbind
 * API. Each dialog button and the end of the request set the switch back from oAuthItem.IsBind, so
 * the model decides what the switch shows.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.text.TextUtils
import android.view.View
import android.widget.Switch
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.model.account.OAuthItem
import ltd.deepblue.eip.http.request.account.UnBindAuthRequest
import ltd.deepblue.eip.http.response.account.UnBindAuthResponse
import com.chad.library.adapter.base.entity.MultiItemEntity
import ltd.deepblue.eip.ui.adapter.entity.oauth.OAuthItemEntry
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.dialog.DialogBuilder
import ltd.deepblue.eip.timer.OAuthItemBinder
import ltd.deepblue.eip.api2.AccountApi

/**
 * onBindOAuthListener receives every switch-on from a type 2 row.
 */
class ThirdPartyBindListAdapter(data: List<MultiItemEntity>, var onBindOAuthListener: OAuthItemBinder) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.eip_item_recycler_third_party_bind_title)
        addItemType(2, R.layout.eip_item_recycler_third_party_bind)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.getItemType()) {
            2 -> {
                val item1 = item as OAuthItemEntry
                val oAuthItem = item1.oAuthItem
                helper.setText(R.id.tvThirdPartyName, oAuthItem.OAuthTypeName)
                if (!TextUtils.isEmpty(oAuthItem.NickName)) {
                    helper.setText(R.id.tvThirdPartyNick, "(${oAuthItem.NickName})")
                }
                val switch = helper.getView<Switch>(R.id.btnSwitch)
                // The old listener is detached before isChecked is set. Otherwise setting the
                // state of this recycled switch would fire the listener of the item it showed
                // before.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = oAuthItem.IsBind
                switch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if ((!buttonView.isPressed or isChecked) == oAuthItem.IsBind) {
                        return@setOnCheckedChangeListener
                    }
                    // This catches what the first guard lets through, such as a change that was
                    // not pressed while IsBind is false.
                    if (isChecked == oAuthItem.IsBind) {
                        return@setOnCheckedChangeListener
                    }
                    if (isChecked) {
                        // On this path the adapter leaves the switch checked and does not revert
                        // it.
                        onBindOAuthListener.onBindItem(helper, oAuthItem)
                    } else {
                        val userItem = SessionCache.getInstance().userInfo
                        // Count the third-party accounts that are currently bound
                        var bindNum = 0
                        var i1 = 0
                        // The account being switched off still has IsBind true at this point, so
                        // it is counted. A count of 1 means it is the only bound account.
                        while (i1 < data.size) {
                            val item2 = data.get(i1)
                            if (item2 is OAuthItemEntry) {
                                if (item2.oAuthItem.IsBind) {
                                    bindNum++
                                }
                            }
                            i1++
                        }
                        // Example: with no verified phone and two bound accounts, bindNum is 2, so
                        // the confirm dialog opens instead of the refusal.
                        if (!userItem.verifiedPhone && bindNum == 1) {
                            DialogBuilder(helper.itemView.context)
                                .hideLeftButton()
                                .setTitle("在未绑定手机且绑定唯一第三方账号时，不允许解绑")
                                .setRightButton("我知道了") { _ ->
                                    switch.isChecked = oAuthItem.IsBind
                                }.create()
                                .show()
                        } else {
                            val title = "解绑${oAuthItem.OAuthTypeName}账号"
                            val message =
                                "解除${oAuthItem.OAuthTypeName}账号后，您将无法继续使用它登录该票税宝账号 "
                            DialogBuilder(helper.itemView.context)
                                .setTitle(title)
                                .setMessage(message)
                                .setLeftButton("考虑一下", R.color.eip_text_color_1) { _ ->
                                    switch.isChecked = oAuthItem.IsBind
                                }
                                .setRightButton("确定解绑") { view ->
                                    MobclickAgent.onEvent(view.context, "click", "设置-${title}")
                                    // The switch stays unchecked while the request runs. onSuccess
                                    // or onFinished settles it.
                                    unbindOAuth(oAuthItem, helper, switch)
                                }
                                .create()
                                .show()
                        }
                    }
                }
                // indexOf compares by equals over all of data, title rows included. Only the entry
                // in the last position hides its divider.
                if (data.indexOf(item) != data.size - 1) {
                    helper.getView<View>(R.id.divider_line).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.divider_line).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The request carries the account's OAuthId and OAuthType. The transformer is named to run the
     * call on IO and deliver results on the main thread.
     */
    private fun unbindOAuth(item: OAuthItem, holder: BaseViewHolder, switch: Switch) {
        val req = UnBindAuthRequest()
        req.OAuthId = item.OAuthId
        req.OAuthType = item.OAuthType
        AccountApi.getService().unBindAuth(req)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object :
                LoadingObserver<UnBindAuthResponse>(holder.itemView.context) {
                override fun onSuccess(response: UnBindAuthResponse?) {
                    ToastUtils.getInstance().show("解除绑定成功")
                    holder.setText(R.id.tvThirdPartyNick, "")
                    // The switch is set before IsBind is cleared, so the listener sees IsBind
                    // still true and returns at its first guard.
                    switch.isChecked = false
                    item.setIsBind(false)
                }

                override fun onFinished() {
                    super.onFinished()
                    // This sets the switch from the model, so the switch shows on again unless
                    // onSuccess has already cleared IsBind.
                    switch.isChecked = item.IsBind
                }
            })
    }
}
