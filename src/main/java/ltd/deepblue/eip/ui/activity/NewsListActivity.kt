/*
 * Shows a pull-to-refresh list of image moments loaded from MomentApi. initData connects the
 * RecyclerView to an adapter that wraps momentItems, turns the refresh spinner on, and starts the
 * first fetch. Each pull-to-refresh runs fetchMoments again. On success the shared list is emptied
 * and refilled in place, then the adapter is notified. The spinner is switched off in onFinished.
 */
package ltd.deepblue.eip.ui.activity

import android.support.v7.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_news.*
import ltd.deepblue.eip.databinding.SwipeRecyclerBase
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.request.config.MomentsRequest
import ltd.deepblue.eip.http.response.config.GetMomentsResponse
import ltd.deepblue.eip.api2.MomentApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Moment.MomentItemEntity
import ltd.deepblue.eip.ui.adapter.RecyclerView.MomentAdapter
import ltd.deepblue.eip.ui.adapter.decoration.GapDecoration2
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.wallet.R

class NewsListActivity : DataBindingActivity<SwipeRecyclerBase>() {

    /**
     * The adapter is built around this same list instance, so the list must be changed in place
     * with clear/addAll and never reassigned; the private setter keeps other classes from
     * replacing it.
     */
    var momentItems: MutableList<MomentItemEntity> = arrayListOf()
        private set
    /**
     * Property initializers run in declaration order, so momentItems already exists when the
     * adapter is created here.
     */
    val adapter = MomentAdapter(momentItems)

    override fun getLayoutId(): Int {
        return R.layout.activity_news
    }

    override fun initData() {
        initRecyclerView()
        initSwipeRefresh()
        fetchMoments()
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(GapDecoration2())
    }

    private fun initSwipeRefresh() {
        // Posted to the view's queue so the spinner is switched on once the layout is attached,
        // not while the activity is still initializing.
        mSwipeRefreshLayout.post {
            mSwipeRefreshLayout.isRefreshing = true
        }

        mSwipeRefreshLayout.setOnRefreshListener { fetchMoments() }
    }

    private fun fetchMoments() {
        val params = MomentsRequest()

        val disposable = MomentApi.service
            .getMoments(params)
            .compose(LoginTransformers.ioToMainTransformer())
            .subscribeWith(object : BaseObserver<GetMomentsResponse>() {
                override fun onSuccess(response: GetMomentsResponse) {
                    // Clearing first makes a refresh replace the list instead of appending to it;
                    // an empty DataList leaves the list empty.
                    momentItems.clear()

                    // Only image moments are listed here
                    val momentItemList = response.data.DataList
                        .filter { it.momentType == MomentItem.images }
                        .map { MomentItemEntity(it) }

                    momentItems.addAll(momentItemList)
                    // The whole content was replaced, so a full refresh is used rather than
                    // item-level notifications.
                    adapter.notifyDataSetChanged()

                }

                override fun onFinished() {
                    super.onFinished()

                    mSwipeRefreshLayout.isRefreshing = false
                }
            })

        addDisposable(disposable)
    }
}
