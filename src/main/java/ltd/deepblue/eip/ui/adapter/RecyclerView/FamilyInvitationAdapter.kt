package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

import ltd.deepblue.eip.R
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.http.model.FamilyModel
import ltd.deepblue.eip.http.requestmodel.JoinFamilyRequest
import ltd.deepblue.eip.http.requestmodel.JoinFamilyResponse
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.util.LoginTransformers

import ltd.deepblue.eip.api2.FamilyApi

import com.alibaba.android.arouter.facade.callback.NavCallback

import com.alibaba.android.arouter.facade.Postcard

class FamilyInvitationAdapter(internal var activity: Activity, internal var data: List<FamilyModel>, internal var operationType: Int) :
    BaseQuickAdapter<FamilyModel, BaseViewHolder>(R.layout.eip_item_invite_family, data) {

    override fun convert(helper: BaseViewHolder, item: FamilyModel) {
        val imageView: ImageView = helper.getView(R.id.mIvInviterIcon)
        // If there is no inviter icon URL, no load is started.
        if (!TextUtils.isEmpty(item.InviterPictureIcon))
            ImageLoader.loadUrl(imageView, item.InviterPictureIcon, 100)
        helper.setText(R.id.mTvInviterName, item.InviterName)
        helper.getView<Button>(R.id.mBtnJoinFamily).setOnClickListener {
            MobclickAgent.onEvent(activity, "click", "家庭邀请页-马上加入")
            val request = JoinFamilyRequest()
            request.FamilyId = item.id
            FamilyApi.getService().joinFamily(request).compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<JoinFamilyResponse>() {
                    override fun onSuccess(response: JoinFamilyResponse) {
                        // operationType picks where to go after a successful join. Any value other
                        // than 1 or 2 joins without navigating, and this activity stays open.
                        when (operationType) {
                            1 ->
                                ARouter.getInstance().build("/App/Family/FamilyInvoiceFolderActivity")
                                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity, object : NavCallback() {
                                        override fun onArrival(postcard: Postcard?) {
                                            // This activity finishes only once navigation reaches
                                            // the target, so the invite screen closes after the
                                            // next page is reached.
                                            activity.finish()
                                        }
                                    })
                            // The member list receives the family returned by the join response.
                            2 ->
                                ARouter.getInstance().build("/App/Family/FamilyMemberListActivity")
                                    .withObject("mFamilyModel", response.data)
                                    .navigation(activity, object : NavCallback() {
                                        override fun onArrival(postcard: Postcard?) {
                                            activity.finish()
                                        }
                                    })
                        }
                    }
                })
        }
    }
}
