/*
 * Shows a settings list of invoice-collection sources grouped under section titles. requestData
 * fetches the "oneclick" UI config tree. When the request is subscribed, it first renders the
 * response cached in KeyValueStore. On success it rebuilds the list from the fresh response and
 * then writes that response back to the cache. buildItemList flattens the tree into title rows and
 * provider rows and rebinds the RecyclerView. Email entries are matched against stored email
 * accounts, and the other entries against session providers and stored crawl accounts. Refresh and
 * reload events repeat the whole request.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.content.pm.PackageManager
import android.text.TextUtils
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import ltd.deepblue.eip.api2.ConfigApi
import event.EventSync
import event.RefreshEvent
import event.ReloadEvent
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityNewSettingReceiveInvoiceBinding
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.database.InvoiceEmailAccountDao
import ltd.deepblue.eip.database.InvoiceEmailProviderCache
import ltd.deepblue.eip.utils.common.KeyValueStore
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse
import ltd.deepblue.eip.ui.activity.AutomaticTicketCollectionActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.entity.setting.ReceiveInvoiceEntity
import ltd.deepblue.eip.ui.adapter.entity.setting.ReceiveInvoiceProviderItem
import ltd.deepblue.eip.ui.adapter.itemdecoration.NewReceiveInvoiceDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.NewReceiveInvoiceSettingAdapter
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route
@Route(path = "/App/Setting/NewReceiveInvoiceSetting")
class NewReceiveInvoiceSettingActivity : DataBindingActivity<ActivityNewSettingReceiveInvoiceBinding>() {
    /**
     * Lets the manual-permission toast appear at most once per permission-result callback. It is
     * set to true again at the end of every callback.
     */
    var toastShown = true
    /**
     * One shared list instance. The decoration is built over it and every adapter receives it, so
     * buildItemList clears and refills it in place instead of replacing it.
     */
    var itemList = ArrayList<ReceiveInvoiceEntity>()

    /**
     * The decoration is created once and wraps itemList. buildItemList removes it before adding
     * it, so repeated builds do not stack duplicate decorations.
     */
    private val receiveInvoiceDecoration by lazy { NewReceiveInvoiceDecoration(itemList) }

    override fun isSwipeBackEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_new_setting_receive_invoice

    override fun initData() {}

    override fun initViews() {
        // Data loading starts as soon as the views are initialised.
        refreshData()
    }

    /**
     * Refresh and reload events both re-run the network request. They are delivered on the main
     * thread because the rebuild touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: EventSync<*>) {
        when (eventSync.data) {
            is RefreshEvent -> requestData()
            is ReloadEvent -> requestData()
        }
    }

    private fun refreshData() {
        requestData()
    }

    /**
     * The request asks only for the "oneclick" UI type with an empty vendorId. Its disposable is
     * registered through addDisposable.
     */
    private fun requestData() {
        val request = GetUIActionConfigsRequest()
        val uiType = ArrayList<String>()
        uiType.add("oneclick")
        request.vendorId = ""
        request.uiTypes = uiType
        // doAfterNext runs after the observer has handled the item, so the list is built from the
        // fresh data before that data replaces the cache. If the cached JSON yields null, the
        // doOnSubscribe build leaves itemList as it is and only rebinds the views.
        ConfigApi.getService().getUIActionConfigsTree(request)
            .compose(LoginTransformers.ioToMainTransformer())
            .doOnSubscribe {
                // Show the cached configuration until the request returns
                buildItemList(
                    GsonUtils.fromJson(
                        KeyValueStore.getInstance().getString(AutomaticTicketCollectionActivity.CACHE_KEY, null),
                        GetUIActionConfigsTreeResponse::class.java
                    )
                )
            }
            .doAfterNext { response -> cacheResponse(response) }
            .subscribeWith(object :
                BaseObserver<GetUIActionConfigsTreeResponse>() {
                override fun onSuccess(response: GetUIActionConfigsTreeResponse) {
                    buildItemList(response)
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * The response is stored under the same key that AutomaticTicketCollectionActivity exposes, so
     * both screens read and write one cached tree.
     */
    private fun cacheResponse(response: GetUIActionConfigsTreeResponse?) {
        KeyValueStore.getInstance().put(
            AutomaticTicketCollectionActivity.CACHE_KEY,
            GsonUtils.toJson(response)
        )
    }

    /**
     * Only the first top-level node, Data[0], is read. Each of its children becomes a title row
     * followed by rows for that child's own children. For example, groups with 3 and 2 entries
     * give 2 titles plus at most one row per matching provider or account. A null response or an
     * empty Data leaves itemList untouched, but the adapter is still rebuilt.
     */
    private fun buildItemList(response: GetUIActionConfigsTreeResponse?) {
        if (response != null && response.Data.isNotEmpty()) {
            itemList.clear()
            val dataToList = response.Data
            for (i in 0 until dataToList[0].Childs.size) {
                val firstTitle = ReceiveInvoiceEntity(true, dataToList[0].Childs[i].Name)
                itemList.add(firstTitle)
                for (k in 0 until dataToList[0].Childs[i].Childs.size) {

                    val name = dataToList[0].Childs[i].Childs[k].Name
                    // An entry whose Name contains 邮箱 is treated as an email provider and matched
                    // by Name against InvoiceEmailProviderCache. Every other entry is matched by
                    // Code against the session provider list.
                    if (name.contains("邮箱")){
                        val providerList=InvoiceEmailProviderCache.getProviders()
                        for (provider in providerList){
                            if (provider.Name == dataToList[0].Childs[i].Childs[k].Name){
                                // For a matching email provider, each stored account whose
                                // provider Name equals the entry adds its own row, so two accounts
                                // give two rows. If there are no accounts, or none match, one row
                                // for the cached provider is added instead. All email rows are
                                // marked checked.
                                val listAccont= InvoiceEmailAccountDao.getAllAccounts()
                                if (listAccont.size>0){
                                    var isDataFound=false
                                    for (account in listAccont){
                                        if (account.InvoiceEmailProvider!=null&&account.InvoiceEmailProvider.Name == dataToList[0].Childs[i].Childs[k].Name){
                                            // Credentials are parsed from the otherParam JSON.
                                            // When they contain an account, it is copied into both
                                            // AccountParam and the provider, so the row shows it.
                                            // Otherwise the account's own account and id fields
                                            // are used.
                                            val bean=GsonUtils.fromJson(account.AccountParam.otherParam,JavaScriptCrawlBean::class.java)
                                            if (bean!=null&&!TextUtils.isEmpty(bean.account)){
                                                account.AccountParam.setAccount(bean.account)
                                                account.AccountParam.setPassword(bean.password)
                                                account.InvoiceEmailProvider.setAccount(bean.account)
                                                account.InvoiceEmailProvider.setAccountId(account.Id)
                                                val itemProviders = ReceiveInvoiceProviderItem()
                                                itemProviders.setProvider(account.InvoiceEmailProvider)
                                                if (!TextUtils.isEmpty(bean.account)) {
                                                    itemProviders.setAccount(bean.account)
                                                }
                                                itemProviders.setChecked(true)
                                                itemList.add(ReceiveInvoiceEntity(itemProviders))
                                            }else{
                                                val itemProviders = ReceiveInvoiceProviderItem()
                                                account.InvoiceEmailProvider.setAccount(account.account)
                                                account.InvoiceEmailProvider.setAccountId(account.id)
                                                itemProviders.setProvider(account.InvoiceEmailProvider)
                                                itemProviders.setChecked(true)
                                                itemList.add(ReceiveInvoiceEntity(itemProviders))
                                            }
                                            isDataFound=true
                                        }
                                    }
                                    if(!isDataFound){
                                        val itemProviders = ReceiveInvoiceProviderItem()
                                        itemProviders.setProvider(provider)
                                        itemProviders.setChecked(true)
                                        itemList.add(ReceiveInvoiceEntity(itemProviders))
                                    }
                                }else{
                                    val itemProviders = ReceiveInvoiceProviderItem()
                                    itemProviders.setProvider(provider)
                                    itemProviders.setChecked(true)
                                    itemList.add(ReceiveInvoiceEntity(itemProviders))
                                }
                            }
                        }

                    }else{
                        // If the session provider list is null or empty, no rows are added for
                        // non-email entries. An entry with no provider of the same Code also adds
                        // no row.
                        val providers = SessionCache.getInstance().providerList
                        if (providers != null && providers.isNotEmpty()) {
                            for (provider in providers) {
                                // Providers with Code "Didi" never produce a row, even when an
                                // entry carries that code.
                                if (provider.Code != "Didi") {
                                    if (provider.Code == dataToList[0].Childs[i].Childs[k].Code){
                                        val accountParams = CrawlAccountStore.getAccountParamByCode(provider.Code)
                                        // Stored cookies select the signed-in branch, which also
                                        // sets the row's account. Without cookies, the row is
                                        // added with only provider.Account set, and only when a
                                        // stored account exists. Unlike email rows, these rows are
                                        // never marked checked.
                                        if (accountParams != null && !TextUtils.isEmpty(accountParams.cookies)) {
                                            provider.Account=accountParams.account
                                            val itemProviders = ReceiveInvoiceProviderItem()
                                            itemProviders.setProvider(provider)
                                            if (!TextUtils.isEmpty(accountParams.account)) {
                                                itemProviders.setAccount(accountParams.account)
                                            }
                                            itemList.add(ReceiveInvoiceEntity(itemProviders))
                                        }else{
                                            val itemProviders = ReceiveInvoiceProviderItem()
                                            if(accountParams != null&&!TextUtils.isEmpty(accountParams.account)){
                                                provider.Account=accountParams.account

                                            }
                                            itemProviders.setProvider(provider)
                                            itemList.add(ReceiveInvoiceEntity(itemProviders))
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

        }

        // A new layout manager and adapter are installed on every build. With a cache present,
        // this happens twice per request: once for the cached data and once for the fresh data.
        binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        binding.recyclerView.removeItemDecoration(receiveInvoiceDecoration)
        binding.recyclerView.addItemDecoration(receiveInvoiceDecoration)
        // The adapter uses two layouts, one for provider rows and one for title rows, and reads
        // the shared itemList.
        val adapter = NewReceiveInvoiceSettingAdapter(
            R.layout.view_receive_item,
            R.layout.recycler_view_automatic_ticket_title,
            itemList
        )


        binding.recyclerView.adapter = adapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A permission counts only when it was denied and shouldShowRequestPermissionRationale
        // returns false, meaning the system will no longer prompt for it. In that case, a single
        // toast asks the user to enable the permissions manually, however many permissions
        // qualify.
        for (index in permissions.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                    if (toastShown) {
                        toastHelper.show("请手动打开该应用需要的权限")
                        toastShown = false
                    }
                }
            }
        }
        toastShown = true
    }
}
