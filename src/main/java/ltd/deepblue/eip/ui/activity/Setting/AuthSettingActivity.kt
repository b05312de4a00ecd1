/*
 * Shows the third-party authorization list as a vertical RecyclerView. The list comes from the
 * session's cached provider list, filtered to one provider code. It is built once, and a
 * main-thread EventBus subscriber rebinds the rows whenever an AuthChangedEvent arrives.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.support.v7.widget.LinearLayoutManager

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityAuthSettingBinding
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.RecyclerView.AuthSettingAdapter
import ltd.deepblue.eip.session.SessionCache

import com.alibaba.android.arouter.facade.annotation.Route
import event.AuthChangedEvent
import event.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 第三方授权
 *
 */
@Route(path = "/App/Setting/AuthSettingActivity")
class AuthSettingActivity : DataBindingActivity<ActivityAuthSettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_setting
    }

    override fun initData() {}

    override fun initViews() {
        val providers = SessionCache.getInstance().providerList
        val authProviders: MutableList<SpiderProvider> = ArrayList()
        for (provider in providers) {
            // The match is exact and case-sensitive. If no provider matches, the adapter gets an
            // empty list and no rows appear.
            if (provider.code == "Didi") {
                authProviders.add(provider)
            }
        }
        val adapter = AuthSettingAdapter(authProviders)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            getContext()
        )
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returning true opts this screen into the base class's EventBus handling, which the
     * subscriber below relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Every EventMessage reaches this method, but only an AuthChangedEvent payload triggers a
     * rebind. The filtered list is never rebuilt, so providers added to the session later stay
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: EventMessage<*>) {
        // Refresh the list when the authorization state changes
        if (eventSync.data is AuthChangedEvent) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
