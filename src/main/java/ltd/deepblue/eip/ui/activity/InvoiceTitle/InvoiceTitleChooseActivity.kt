/*
 * Shows the user's invoice titles, requesting both personal and enterprise ones, and lets the user
 * pick one to confirm. Every load, whether at start, on swipe or on a RefreshTitlesEvent, goes
 * through loadTitles. That call shows the cached JSON copy as soon as it subscribes, then shows
 * the network response and writes it back to the cache. Confirm hands the selected title on in one
 * of three ways: the static callback set by launch, a CrawlTitleEvent when mIsByOpenInvoice is
 * set, or otherwise BrowserActivity. The static callback is shared by all instances and cleared
 * only by the screen that captured it.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import android.support.v7.widget.LinearLayoutManager

import ltd.deepblue.eip.api2.InvoiceTitleApi

import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper

import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeTwo

import events.EventMessage
import events.RefreshTitlesEvent

import io.reactivex.disposables.Disposable

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.AbstractRefreshListBinding
import ltd.deepblue.eip.event.crawl.CrawlTitleEvent
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.utils.common.KeyValueStore
import ltd.deepblue.eip.http.model.invoice.MerchantFormModel
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitlesResponse
import ltd.deepblue.eip.ui.activity.BrowserActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.itemdecoration.InvoiceTitleItemDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTitle.InvoiceTitleSelectAdapter
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.utils.ViewClickListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Same path as the one launch navigates to.
 */
@Route(path = "/App/InvoiceTitle/InvoiceTitleChoose")
class InvoiceTitleChooseActivity : DataBindingActivity<AbstractRefreshListBinding>() {

    /**
     * Filled by ARouter.inject in injectParams and only forwarded to BrowserActivity as the "url"
     * extra.
     */
    @Autowired
    @JvmField
    var mUrl: String? = null

    @Autowired
    @JvmField
    var mInputModel: MerchantFormModel? = null

    /**
     * Picks the EventBus branch in onConfirmClick, but only when no static callback is set.
     */
    @Autowired
    @JvmField
    var mIsByOpenInvoice: Boolean = false

    /**
     * Only forwarded inside CrawlTitleEvent.
     */
    @Autowired
    @JvmField
    var mIsCsAir: Boolean = false

    /**
     * Backing list shared with the adapter; showTitles clears and refills it, and
     * adapter.selectedPosition indexes into it.
     */
    private val list = ArrayList<InvoiceTitleTypeTwo>()

    /**
     * Copy of the static callback taken in initData, so onDestroy can tell whether the static
     * still belongs to this screen.
     */
    private var mTitleCallback: TitleCallback? = null

    private val mBinding: AbstractRefreshListBinding get() = binding
    /**
     * Declared after list, so list is already initialized when the adapter is built.
     */
    private val adapter = InvoiceTitleSelectAdapter(list)

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_title_choose
    }

    override fun initTopBar(title: String?) {
        super.initTopBar(title)
        topBar.addRightTextButton(ResourceUtils.getString(R.string.eip_new_add), QMUIViewHelper.generateViewId()).setOnClickListener { v -> onAddClick(v) }
    }

    override fun initData() {
        setupRecyclerView()
        // Stays hidden until showTitles finds at least one title, so confirm never indexes an
        // empty list.
        mBinding.btnConfirm.visibility = View.INVISIBLE
        mTitleCallback = sTitleCallback
        if (sTitleCallback != null) mBinding.btnConfirm.text = "确定开票"
        mBinding.btnConfirm.setOnClickListener { v -> onConfirmClick(v) }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(InvoiceTitleItemDecoration())

        mBinding.refreshLayout.setOnRefreshListener { onRefresh() }

        // Posted so the refresh indicator is switched on after the layout is attached.
        mBinding.refreshLayout.post { loadTitlesOnStart() }

        setupEmptyView()
    }

    private fun loadTitlesOnStart() {
        mBinding.refreshLayout.isRefreshing = true
        loadTitles()
    }

    private fun onRefresh() {
        loadTitles()
    }

    private fun loadTitles() {
        val request = GetInvoiceTitlesRequest.Builder()
                .LoadPerson(true)
                .LoadEnterprise(true)
                .build()
        // The doOnSubscribe step runs before any network result, so cached titles appear first.
        // The doAfterNext step caches a response only after the observer has already shown it.
        addDisposable(InvoiceTitleApi.getInvoiceTitleService().getInvoiceTitles(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe { disposable -> preloadFromCache(disposable) }
                .doAfterNext { response -> saveToCache(response) }
                .subscribeWith(object : BaseObserver<GetInvoiceTitlesResponse>() {
                    override fun onSuccess(response: GetInvoiceTitlesResponse) {
                        showTitles(response)
                    }

                    override fun onFinished() {
                        super.onFinished()
                        // Clears the indicator that was set by loadTitlesOnStart or by a swipe.
                        mBinding.refreshLayout.isRefreshing = false
                    }
                })
        )
    }

    // Shows the cached titles while the request is running.
    private fun preloadFromCache(disposable: Disposable) {
        // If nothing is stored, or parsing yields null, nothing is shown and the empty view stays.
        val jsonData = KeyValueStore.getInstance().getString(CACHE_KEY, null)
        val response = GsonUtils.fromJson(jsonData, GetInvoiceTitlesResponse::class.java)
        if (response != null) {
            showTitles(response)
        }
    }

    /**
     * Called up to twice per load, once for the cache and once for the network, and each call
     * rebuilds the list from scratch. For example, a cache of 3 titles followed by a response of 2
     * leaves 2 rows with row 0 selected.
     */
    @Synchronized
    private fun showTitles(response: GetInvoiceTitlesResponse) {
        list.clear()
        val titles = response.Titles
        if (titles != null) {
            val size = titles.size
            for (i in 0 until size) {
                list.add(InvoiceTitleTypeTwo(titles[i]))
            }
            // Resets the selection to the first row so the index is always within a non-empty
            // list.
            adapter.selectedPosition = 0
            adapter.setNewData(list)

            if (titles.size == 0) {
                mBinding.btnConfirm.visibility = View.INVISIBLE
            } else {
                mBinding.btnConfirm.visibility = View.VISIBLE
            }
        } else {
            // A null Titles leaves the list empty after the clear, so the adapter shows its empty
            // view.
            adapter.setNewData(list)
            mBinding.btnConfirm.visibility = View.INVISIBLE
        }
    }

    private fun setupEmptyView() {
        @SuppressLint("InflateParams")
        val mEmptyView = View.inflate(this, R.layout.view_no_invoice_title, null)
        mEmptyView.setOnClickListener(AddClickListener())
        adapter.setEmptyView(mEmptyView)
        adapter.notifyDataSetChanged()
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity.
     */
    class AddClickListener : ViewClickListener() {
        override fun onViewClick(view: View) {
            ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").navigation()
        }
    }

    private fun onConfirmClick(v: View?) {
        if (sTitleCallback != null) {
            // The title is sent to the callback as JSON, and the screen then finishes.
            val json = GsonUtils.toJson(list[adapter.selectedPosition].title)
            sTitleCallback?.onTitleSelected(json)
            finish()
        } else {
            if (mIsByOpenInvoice) {
                EventBus.getDefault().post(CrawlTitleEvent(list[adapter.selectedPosition].title, mIsCsAir))
                finish()
            } else {
                // The browser branch does not finish, so the user can come back and pick again.
                val intent = Intent(this, BrowserActivity::class.java)
                intent.putExtra("url", mUrl)
                intent.putExtra("model", list[adapter.selectedPosition].title)
                intent.putExtra("input_model", mInputModel)
                startActivity(intent)
            }
        }
    }

    override fun injectParams() {
        super.injectParams()
        // Matches intent extras to the @Autowired fields by name, which is why the companion keys
        // equal the field names.
        ARouter.getInstance().inject(this)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clears the static only on a real finish and only if no later launch has replaced it.
        // Rotation and other recreation keep it.
        if (isFinishing && sTitleCallback === mTitleCallback) sTitleCallback = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventMessage<*>) {
        // Any other payload is ignored.
        if (event.data is RefreshTitlesEvent) {
            loadTitles()
        }
    }

    companion object {
        // Extra keys, equal to the names of the injected fields.
        val URL_KEY = "mUrl"
        val INPUT_MODEL_KEY = "mInputModel"
        val IS_OPEN_INVOICE = "mIsByOpenInvoice"
        val IS_CSAIR = "mIsCsAir"

        /**
         * Holds the JSON of the last successful response.
         */
        private const val CACHE_KEY = "InvoiceTitleActivity"

        private fun onAddClick(v: View) {
            // The call has no activity context, so starting the screen needs a new-task flag.
            ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
        }

        private fun saveToCache(response: GetInvoiceTitlesResponse) {
            val jsonData = GsonUtils.toJson(response)
            KeyValueStore.getInstance().put(CACHE_KEY, jsonData)
        }

        private var sTitleCallback: TitleCallback? = null

        fun launch(callback: TitleCallback) {
            // The callback is assigned after navigation, which works because the new screen's
            // initData runs only after this call returns.
            ARouter.getInstance().build("/App/InvoiceTitle/InvoiceTitleChoose").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            // The callback is static and is cleared when the screen it was launched for
            // finishes.
            sTitleCallback = callback
        }
    }

    /**
     * Receives the selected title serialized with GsonUtils.
     */
    interface TitleCallback {
        fun onTitleSelected(titleJson: String)
    }
}
