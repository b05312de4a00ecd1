/*
 * Shows pending family invitations passed in through the router and lets the user answer them. The
 * invitation list and operation type are injected from the intent in onCreate, before
 * super.onCreate, so the invitation count can decide whether the window goes full screen. initData
 * then picks a layout by that count. With several invitations a RecyclerView adapter lists them;
 * with one, a full-screen card offers refuse and join buttons, whose network calls are composed
 * with the IO-to-main transformer. After a successful join, the operation type decides which
 * family page opens next, and each navigation finishes this page only on arrival.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.analytics.MobclickAgent
import ltd.deepblue.eip.databinding.FamilyInvitationBaseBinding
import ltd.deepblue.eip.http.model.FamilyModel
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberRequest
import ltd.deepblue.eip.http.requestmodel.DeleteFamilyMemberResponse
import ltd.deepblue.eip.http.requestmodel.JoinFamilyRequest
import ltd.deepblue.eip.http.requestmodel.JoinFamilyResponse
import ltd.deepblue.eip.api2.FamilyApi
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.RecyclerView.FamilyInvitationAdapter
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R

@Route(path = "/App/Family/FamilyInvitationActivity")
class FamilyInvitationActivity: DataBindingActivity<FamilyInvitationBaseBinding>() {

    /**
     * Filled by the router injector from the JSON extra "mConfirms", not from an extra named after
     * this field.
     */
    @JvmField
    var invitations: List<FamilyModel> = ArrayList()
    /**
     * Kept as the fallback when the intent carries no "mOperationType" extra, and also forwarded
     * to the create-family page.
     */
    @JvmField
    var operationType = 2

    /**
     * Built at construction, before injection, so it starts with the initial empty list; initData
     * rebuilds it with the routed invitations and operation type.
     */
    private var adapter= FamilyInvitationAdapter(activity, invitations, operationType)

    /**
     * The status bar is disabled only for the single-invitation case, matching the full-screen
     * flags set in onCreate.
     */
    override fun isStatusBarEnabled() = invitations.size != 1

    override fun initViews() {
        // Re-reads the same intent extras that onCreate already injected.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // More than one invitation uses the list layout; exactly one falls through to the
        // single-card branch.
        if (invitations.size > 1) {
            //多个邀请
            mViewBinding.clSingleInvitation.visibility = View.GONE
            mViewBinding.clInvitationList.visibility = View.VISIBLE
            mViewBinding.topBar.setTitle("家庭邀请")


            adapter = FamilyInvitationAdapter(activity, invitations, operationType)
            mViewBinding.recyclerView.adapter = adapter
            mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
            mViewBinding.recyclerView.addItemDecoration(InvoiceItemDecoration())
            adapter.setNewData(invitations)
            
        } else {
            //只有一个邀请
            val invitation = invitations[0]
            mViewBinding.clSingleInvitation.visibility = View.VISIBLE
            mViewBinding.clInvitationList.visibility = View.GONE
            mViewBinding.tvInviterInfo.text = "hi，我是${invitation.InviterName}邀请你一起加入家庭"
            ImageLoader.loadUrlRounded(mViewBinding.ivInviterIcon, invitation.InviterPictureIcon, 100)
            mViewBinding.btnRefuseJoinFamily.setOnClickListener {
                MobclickAgent.onEvent(activity, "click","家庭邀请页-拒绝")
                //拒绝加入
                val deleteFamilyMemberRequest = DeleteFamilyMemberRequest()
                // The refusal is sent as a delete-member request keyed by the invitation's family
                // id.
                deleteFamilyMemberRequest.FamilyId = invitation.id
                FamilyApi.getService().deleteFamilyMember(deleteFamilyMemberRequest)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(object : BaseObserver<DeleteFamilyMemberResponse>(){
                            override fun onSuccess(response: DeleteFamilyMemberResponse) {
                                // finish is reached only through onSuccess, so the card stays open
                                // when the refusal does not succeed.
                                finish()
                            }

                        })
            }

            mViewBinding.btnJoinFamily.setOnClickListener {
                MobclickAgent.onEvent(activity, "click","家庭邀请页-马上加入")
                val joinFamilyRequest = JoinFamilyRequest()
                joinFamilyRequest.FamilyId = invitation.id
                FamilyApi.getService().joinFamily(joinFamilyRequest)
                        .compose(LoginTransformers.ioToMainTransformer())
                        .subscribeWith(object : BaseObserver<JoinFamilyResponse>(){
                            override fun onSuccess(response: JoinFamilyResponse) {
                                // Join success routes by operationType: 1 opens the invoice
                                // folder, 2 opens the member list, and any other value matches no
                                // branch, so nothing opens and the page stays.
                                when(operationType) {
                                    1 -> {
                                        // SINGLE_TOP reuses the folder page if it is already on
                                        // top rather than stacking another copy; finish waits for
                                        // onArrival so this page closes only once the route is
                                        // reached.
                                        ARouter.getInstance().build("/App/Family/FamilyInvoiceFolderActivity").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity, object : NavCallback() {
                                            override fun onArrival(postcard: Postcard?) {
                                                finish()
                                            }
                                        })
                                    }
                                    2 -> {
                                        // Passes the family returned by the join call to the
                                        // member list under the "mFamilyModel" key.
                                        ARouter.getInstance().build("/App/Family/FamilyMemberListActivity").withObject("mFamilyModel", response.data)
                                                .navigation(activity, object : NavCallback() {
                                                    override fun onArrival(postcard: Postcard?) {
                                                        finish()
                                                    }
                                                })
                                    }
                                }
                            }
                        })
            }
        }
        // The back and create-family listeners are bound in both layouts.
        setListeners()
    }

    fun setListeners() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        mViewBinding.btnCreateFamily.setOnClickListener {
            // Forwards the current operation type so the create-family page receives it under
            // "mOperationType".
            ARouter.getInstance().build("/App/Family/CreateFamilyActivity").withInt("mOperationType", operationType)
                    .navigation(activity, object : NavCallback() {
                        override fun onArrival(postcard: Postcard?) {
                            finish()
                        }
                    })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_family_invitation
    }

    /**
     * Injection must come before super.onCreate because requestWindowFeature has to be called
     * before content is set, and whether to call it depends on how many invitations were routed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        if (invitations.size == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * This overload does not inject, so the check sees whatever invitations holds at that point.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        if (invitations != null && invitations.size == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    companion object
}
