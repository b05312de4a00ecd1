/*
 * Screen for the family invoice folder. On first open it shows a guide overlay, then it requests
 * the family from FamilyApi. When offline it shows a cached response first, and every fresh
 * response is cached afterward. dispatchResponse picks what to show: the invoice fragment, the
 * invitation screen, or the create-family screen. The top-bar members button runs its own request
 * and routes the same three ways through FamilyMembersCallback.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.util.TypedValue
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ltd.deepblue.eip.App
import ltd.deepblue.eip.databinding.FamilyHomeBaseBinding
import ltd.deepblue.eip.http.requestmodel.GetFamilyRequest
import ltd.deepblue.eip.http.requestmodel.GetFamilyResponse
import ltd.deepblue.eip.api2.FamilyApi
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.fragment.main.FamilyInvoiceFragment
import ltd.deepblue.eip.util.ClickThrottle
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.NetworkUtils2
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.wallet.R

@Route(path = "/App/Family/FamilyInvoiceFolderActivity")
class FamilyInvoiceFolderActivity : DataBindingActivity<FamilyHomeBaseBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_family_invoice_folder

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // The flag is cleared as soon as the guide is shown, so the overlay appears only once;
        // btnClose hides it for this visit.
        if (SystemConfig.getInstance().isFamilyInvoicesFolderIsFirstRun) {
            mViewBinding.clFirstEnterGuide.setVisibility(View.VISIBLE)
            mViewBinding.btnClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    mViewBinding.clFirstEnterGuide.setVisibility(View.GONE)
                }
            })
            SystemConfig.getInstance().isFamilyInvoicesFolderIsFirstRun = false
        }
        // doOnSubscribe runs before the request emits anything, so offline cached data is
        // dispatched first; any message shown through showToast also closes the activity.
        addDisposable(FamilyApi.getService().getFamily(GetFamilyRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe(object : Consumer<Disposable?> {
                    override fun accept(disposable: Disposable?) {
                        // Without network, show the cached family data
                        if (!NetworkUtils2.isNetworkConnected(App.getAppContext())) {
                            // This reads the same cache key that FamilyResponseCacher writes;
                            // dispatchResponse ignores a null result, so a null parse leaves the
                            // screen empty.
                            dispatchResponse(GsonUtils.fromJsonSafely(PageCache.loadPage("CACHE_FAMILY_RESPONSE_NAME"), GetFamilyResponse::class.java))
                        }
                    }
                })
                .doAfterNext(FamilyResponseCacher)
                .subscribeWith(object : BaseObserver<GetFamilyResponse>() {
                    override fun onSuccess(response: GetFamilyResponse?) {
                        dispatchResponse(response)
                    }

                    override fun showToast(s: String?) {
                        super.showToast(s)
                        finish()
                    }
                }))
        // btnMore becomes visible only once dispatchResponse has family data; tapping it opens the
        // more-functions screen with the invoice source type.
        mViewBinding.btnMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                MobclickAgent.onEvent(getActivity(), "click", "家庭票夹-收家庭票据")
                ARouter.getInstance().build("/App/FuntionsMore")
                        .withInt(FuntionsMoreActivity.sourceTypeKey, FuntionsMoreActivity.invoiceSourceType)
                        .navigation()
            }
        })
    }

    override fun initTopBarWithTitle() {
        super.initTopBarWithTitle()
        mViewBinding.topBar.setTitle("家庭票夹")
        // The button gets id R.id.RIGHT and 13sp text.
        val btnFamilyMembers: Button = mViewBinding.topBar.addRightTextButton("家庭成员", R.id.RIGHT)
        btnFamilyMembers.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        btnFamilyMembers.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                // The click proceeds only when ClickThrottle.isAllowedClick() returns true, and it
                // always issues a new request rather than using the cached response.
                if (ClickThrottle.isAllowedClick()) {
                    MobclickAgent.onEvent(getActivity(), "click", "家庭成员")
                    FamilyApi.getService().getFamily(GetFamilyRequest())
                            .compose(LoginTransformers.loginResultTransformer<GetFamilyResponse>())
                            .subscribe(FamilyMembersCallback())
                }
            }
        })
    }

    /**
     * A null response does nothing. Non-null Data adds the invoice fragment and reveals btnMore.
     * Non-empty confirms open the invitation screen, and otherwise the create-family screen opens,
     * both with operation type 1. In those two cases this activity finishes only in onArrival, so
     * it closes once the target screen has been reached.
     */
    private fun dispatchResponse(response: GetFamilyResponse?) {
        if (response != null) {
            if (response.Data != null) {
                supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_content, FamilyInvoiceFragment.newInstance(response.Data), "")
                        .commit()
                mViewBinding.btnMore.setVisibility(View.VISIBLE)
            } else if (response.confirms != null && response.confirms.size > 0) {
                ARouter.getInstance().build("/App/Family/FamilyInvitationActivity")
                        .withObject("mConfirms", response.confirms)
                        .withInt("mOperationType", 1)
                        .navigation(getActivity(), object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
            } else {
                ARouter.getInstance().build("/App/Family/CreateFamilyActivity")
                        .withInt("mOperationType", 1)
                        .navigation(getActivity(), object : NavCallback() {
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }
                        })
            }
        }
    }

    /**
     * Uses the same three-way branch as dispatchResponse but with operation type 2 for invitations
     * and no finish. As a nested class it holds no reference to the activity.
     */
    private class FamilyMembersCallback : BaseObserver<GetFamilyResponse>() {
        override fun onSuccess(response: GetFamilyResponse) {
            if (response.getData() != null) {
                ARouter.getInstance().build("/App/Family/FamilyMemberListActivity")
                        .withObject("mFamilyModel", response.getData())
                        .navigation()
            } else if (response.getConfirms() != null && response.getConfirms().size > 0) {
                ARouter.getInstance().build("/App/Family/FamilyInvitationActivity")
                        .withInt("mOperationType", 2)
                        .withObject("mConfirms", response.getConfirms())
                        .navigation()
            } else {
                ARouter.getInstance().build("/App/Family/CreateFamilyActivity").navigation()
            }
        }
    }

    /**
     * Singleton consumer that serializes each response with toJson3 and stores it under the key
     * read back when offline.
     */
    private object FamilyResponseCacher : Consumer<GetFamilyResponse?> {
        override fun accept(getFamilyResponse: GetFamilyResponse?) {
            PageCache.savePage("CACHE_FAMILY_RESPONSE_NAME", GsonUtils.toJson3(getFamilyResponse))
        }
    }

    companion object
}
