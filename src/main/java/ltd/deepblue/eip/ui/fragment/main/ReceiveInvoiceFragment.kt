/*
 * Shows a tab strip over a ViewPager whose tabs come from the Childs of the first Data entry in
 * the receive-invoice UI config. When the request is subscribed, a cached copy stored under the
 * fragment's tag is parsed and used to build the pager at once. When the network result arrives,
 * onSuccess rebuilds the pager from the fresh tabs, and doAfterNext then writes that result back
 * to the cache. The subscription is registered through addDisposable.
 */
package ltd.deepblue.eip.ui.fragment.main

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import ltd.deepblue.eip.databinding.FamilyInvoiceBinding
import ltd.deepblue.eip.http.request.base.BaseRequest
import ltd.deepblue.eip.http.response.config.GetReceiveInvoiceUIConfigs
import ltd.deepblue.eip.api2.ConfigApi
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.adapter.viewpager.ReceiveInvoiceViewPagerAdapter
import ltd.deepblue.eip.ui.fragment.base.DataBindingFragment
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.wallet.R

class ReceiveInvoiceFragment : DataBindingFragment<FamilyInvoiceBinding?>() {
    override fun getLayoutId(): Int = R.layout.fragment_revice_invoice

    /**
     * PageCache key for both loadPage and savePage, so the cached config read here is the one the
     * last successful response wrote.
     */
    private val tag = "ReceiveInvoiceFragment"
    override fun initListeners() {
        super.initListeners()
        // The order matters: doOnSubscribe draws the cached tabs before any network result, and
        // doAfterNext saves the response only after onSuccess has consumed it.
        addDisposable(ConfigApi.getService().getReceiveInvoiceUIConfigs(BaseRequest())
                .compose(LoginTransformers.ioToMainTransformer<GetReceiveInvoiceUIConfigs?>())
                .doOnSubscribe {
                    val getReceiveInvoiceUIConfigs = GsonUtils.fromJsonSafely<GetReceiveInvoiceUIConfigs?>(PageCache.loadPage(tag), GetReceiveInvoiceUIConfigs::class.java)
                    // getOrNull(0) turns an empty Data list into null, so an empty or unparsable
                    // cache skips this block and leaves the pager empty until the network
                    // responds.
                    val tabs = getReceiveInvoiceUIConfigs?.Data?.getOrNull(0)?.Childs
                    if (tabs != null) {
                        // The offscreen limit is set to the tab count so every tab page is kept
                        // once created; for example, three tabs give a limit of three.
                        val adapter = ReceiveInvoiceViewPagerAdapter(
                                childFragmentManager,
                                tabs)


                        (view!!.findViewById<View?>(R.id.viewPager) as ViewPager).setAdapter(adapter)
                        (view!!.findViewById<View?>(R.id.tabLayout) as SlidingTabLayout).setViewPager((view!!.findViewById<View?>(R.id.viewPager) as ViewPager?))
                        (view!!.findViewById<View?>(R.id.viewPager) as ViewPager).setOffscreenPageLimit(tabs.size)
                    }
                }
                .doAfterNext { s: GetReceiveInvoiceUIConfigs? -> PageCache.savePage(tag, GsonUtils.toJson3(s)) }
                .subscribeWith<BaseObserver<GetReceiveInvoiceUIConfigs?>>(object : BaseObserver<GetReceiveInvoiceUIConfigs?>() {
                    override fun onSuccess(getReceiveInvoiceUIConfigs: GetReceiveInvoiceUIConfigs?) {
                        // A response with no first entry or no Childs returns here, which leaves
                        // any tabs built from the cache on screen.
                        val tabs = getReceiveInvoiceUIConfigs?.Data?.getOrNull(0)?.Childs ?: return
                        // A new adapter replaces the one built from the cache, and the tab layout
                        // is bound to the pager again afterwards so the strip follows the new
                        // adapter.
                        val adapter = ReceiveInvoiceViewPagerAdapter(
                                childFragmentManager,
                                tabs)
                        (view!!.findViewById<View?>(R.id.viewPager) as ViewPager).setOffscreenPageLimit(tabs.size)
                        (view!!.findViewById<View?>(R.id.viewPager) as ViewPager).setAdapter(adapter);
                        adapter.notifyDataSetChanged()
                        (view!!.findViewById<View?>(R.id.tabLayout) as SlidingTabLayout).setViewPager((view!!.findViewById<View?>(R.id.viewPager) as ViewPager?))
                    }
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ReceiveInvoiceFragment {
            val fragment = ReceiveInvoiceFragment()
            // Arguments are an empty Bundle; nothing in this class reads them.
            val bundle = Bundle()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
