/*
 * Starts two WeChat flows and a share: picking invoice cards from the WeChat card package and
 * importing the chosen ones, opening the card mini program, and sharing a business card through
 * Umeng. Invoice import runs in two steps: requestChooseCardSignature fetches a server signature,
 * and SignatureSubscriber uses it to open WeChat's card picker. WeChat's reply then reaches
 * importInvoices as a VerifyInfoHolder. That collection is posted to verifyInvoices, and
 * InvoiceImportSubscriber reports the counts and broadcasts EventBus events. SessionCache supplies
 * the VIP flag and the current folder.
 */
package ltd.deepblue.eip.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import ltd.deepblue.eip.App
import ltd.deepblue.eip.api2.WeChatApi
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.event.holder.InvoicesImportedEvent
import ltd.deepblue.eip.event.message.VerifyInfoHolder
import ltd.deepblue.eip.http.model.BusinessCard
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel
import ltd.deepblue.eip.http.model.wechat.InvoiceVerifyResult
import ltd.deepblue.eip.http.model.wechat.SelectedInvoiceCollection
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.http.request.WeChat.GetInvoicesSignatureRequest
import ltd.deepblue.eip.http.response.WeChat.GetInvoicesSignatureResponse
import ltd.deepblue.eip.model.entity.EntityBase
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.MessageLoadingDialog
import ltd.deepblue.wallet.R
import debuglog.core.util.Logger
import org.greenrobot.eventbus.EventBus

object WeChatCardHelper {

    fun requestChooseCardSignature(context: Context) {
        // The dialog is shown here and handed to SignatureSubscriber, whose onFinished cancels it,
        // so the subscriber owns closing it on both success and failure.
        val dialog = MessageLoadingDialog(context, R.style.dialog_for_loading).also { it.show() }
        val request = GetInvoicesSignatureRequest().also { it.WechatAppId = "YOUR_WECHAT_APP_ID" }
        WeChatApi.getService().getInvoicesSignature(request).compose(LoginTransformers.ioToMainTransformer()).subscribe(SignatureSubscriber(context, dialog))
    }

    fun importInvoices(wechatCardInput: VerifyInfoHolder) {
        val collection = SelectedInvoiceCollection()
        val sessionCache = SessionCache.getInstance()
        // VIP sessions tag the collection with InvoiceProperty 2. For other sessions the field is
        // left unset.
        if (sessionCache.isVip())
            collection.InvoiceProperty = 2
        collection.setInvoiceInfos(wechatCardInput.verifyInfos)
        collection.WechatAppId = "YOUR_WECHAT_APP_ID"
        val folderCache = SessionCache.getInstance()
        val model: InvoiceFolderModel? = folderCache.getCurrentFolder()
        // The folder id is attached only when a current folder exists and has a non-empty id.
        // Otherwise InvoiceFolderId stays unset.
        if (model != null && !TextUtils.isEmpty(model.getId()))
            collection.InvoiceFolderId = model.getId()

        // The subscriber is built with the running activity as its context, so the loading UI of
        // LoadingObserver attaches to whatever screen is in front when the import starts.
        WeChatApi.getService()
                .verifyInvoices(collection)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribe(InvoiceImportSubscriber(collection, App.getInstance().getRunningActivity()))
    }


    enum class CardPage(value: String) {
        myCard("myCard"), createCard("createCard"), cardFolder("cardFolder")
    }

    fun openCardMiniProgram(context: Context, openType: CardPage) {
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()

        var str = ""
        Logger.log("CardMini","url = $str")
        when(openType){
            CardPage.myCard->str = "pages/myCard/myCard?token={[token]}"
            CardPage.createCard->str = "pages/myCard/createCard?token={[token]}"
            CardPage.cardFolder->str = "pages/cardFolder/cardFolder?token={[token]}"
        }

        val testMiniUserName = "YOUR_TEST_MINI_PROGRAM_ID" //公众号原始 ID
        val myCardMiniUserName = "YOUR_MINI_PROGRAM_ID"   //公众号原始 ID
        // 当前服务地址与正式环境地址一致时使用正式小程序
        val userName = if ("https://api.service.example/api/" == "https://api.service.example/api/") myCardMiniUserName else testMiniUserName

        Logger.log("CardMini " ,"myCardMiniUserName = $userName")


        /**
         * 小程序用户名
         */
        req.userName = userName

        /**
         * 小程序页面路径
         */
        req.path = UrlUtils.fillTemplate(str)


        Logger.log("CardMini", "path = ${req.path}")

        /**
         * 0-正式版  1-开发版  2-体验版
         */
        req.miniprogramType = if ("https://api.service.example/api/" == "https://api.service.example/api/") 0 else 2
        iwxapi.sendReq(req)

    }

    fun shareBusinessCard(activity: Activity, businessCard: BusinessCard) {
        val myCardMiniUserName = "YOUR_MINI_PROGRAM_ID"
        val testMiniUserName = "YOUR_TEST_MINI_PROGRAM_ID" //公众号原始 ID

        val userName = if ("https://api.service.example/api/" == "https://api.service.example/api/") myCardMiniUserName else testMiniUserName

        // businessCard.Profile is used both as the UMMin constructor argument and as the thumbnail
        // image. The path carries the card Id so the mini program page can open that specific
        // card.
        val umMin = UMMin(businessCard.Profile)
        umMin.setThumb(UMImage(activity, businessCard.Profile))
        umMin.setTitle("您好，这是我的名片，请惠存")
        umMin.setDescription("")
        umMin.setPath("/pages/fromShare/fromShare?Id=" + businessCard.Id)
        umMin.setUserName(userName)

        ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(ShareResultListener())
                .share()
    }


    /**
     * Shows one toast per share outcome. onStart does nothing.
     */
    class ShareResultListener : UMShareListener {
        override fun onResult(share_media: SHARE_MEDIA) {
            ToastUtils.getInstance().show("分享成功")
        }

        override fun onStart(share_media: SHARE_MEDIA) {
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            ToastUtils.getInstance().show("取消分享")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            ToastUtils.getInstance().show("分享失败")
        }
    }

    /**
     * Turns the server signature into a WeChat "choose invoice card" request and closes the
     * loading dialog once the call ends.
     */
    class SignatureSubscriber(private val context: Context, private val dialog: MessageLoadingDialog) : BaseObserver<GetInvoicesSignatureResponse>() {

        override fun onSuccess(response: GetInvoicesSignatureResponse) {
            val iwxapi = WXAPIFactory.createWXAPI(context, response.AppId)
            // The app is registered with the AppId returned by the server, and that same AppId is
            // used for the request, so the signature and the app agree.
            iwxapi.registerApp(response.AppId)

            // Without WeChat installed, the user gets a toast and no request is sent. The dialog
            // is still closed by onFinished.
            if (!iwxapi.isWXAppInstalled) {
                ToastUtils.getInstance().show("你还未安装微信")
                return
            }

            val req = ChooseCardFromWXCardPackage.Req()
            req.appId = response.AppId
            req.cardType = "INVOICE"
            req.timeStamp = response.getTimestamp()
            req.nonceStr = response.NonceStr
            req.signType = response.getSignType()
            req.cardSign = response.getCardSign()
            // "1" lets the user select several invoice cards in one pick.
            req.canMultiSelect = "1"

            iwxapi.sendReq(req)
        }

        override fun onFinished() {
            super.onFinished()
            if (dialog.isShowing)
                dialog.cancel()
        }

    }

    /**
     * Reports the verification result against the collection that was submitted, since that
     * collection's size is needed to tell a partial duplicate from a full one.
     */
    class InvoiceImportSubscriber(private val collection: SelectedInvoiceCollection, context: Context) : LoadingObserver<InvoiceVerifyResult>(context) {

        override fun onSuccess(response: InvoiceVerifyResult) {
            Logger.log("AllTask", "MainActivity发送通知了")
            EventBus.getDefault().post(EntityBase())
            // Example: 5 submitted with 0 existing and 5 new gives "新增5张". With 2 existing and 3
            // new, 2 ≠ 5, so it gives "新增3张,已存在2张". With all 5 existing, the counts match and it
            // gives "已存在5张".
            val message = if (response.ExistInvoices.size == 0)
                String.format("导入成功,新增%d张", response.SuccessInvoices.size)
            else if (response.ExistInvoices.size != collection.InvoiceInfos.size)
                String.format("导入成功,新增%d张,已存在%d张", response.SuccessInvoices.size, response.ExistInvoices.size)
            else
                String.format("导入成功,已存在%d张", response.ExistInvoices.size)
            ToastUtils.getInstance().show(message)

            // The event is wrapped in a ValueHolder, so only subscribers to ValueHolder receive
            // InvoicesImportedEvent.
            EventBus.getDefault().post(ValueHolder<Any>().also {
                it.value = InvoicesImportedEvent()
            })
        }

        /**
         * The base observer's error handling runs first, then a generic failure toast follows.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtils.getInstance().show("导入失败，请稍后重试")
        }

    }

}
