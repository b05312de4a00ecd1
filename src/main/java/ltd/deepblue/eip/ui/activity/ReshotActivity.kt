/*
 * Shows one photographed invoice full screen and lets the user retake it. start() puts the
 * PhotoInvoiceItemModel in the launch intent. initData reads it back, loads the local file or else
 * the remote picture, fills in the date and amount, and wires the reshoot button to
 * TakePhotoActivity with the item's Position. A pull-back gesture closes the screen. The model is
 * saved to and restored from the instance-state bundle under the same key as the intent extra.
 */
package ltd.deepblue.eip.ui.activity

import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import kotlinx.android.synthetic.main.activity_gallery.*
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.wallet.R
import ooo.oxo.library.widget.PullBackLayout

class ReshotActivity : DataBindingActivity<ViewDataBinding>(), PullBackLayout.Callback {

    /**
     * Set in initData from the intent or restored in the persistable onCreate; reading it before
     * either throws UninitializedPropertyAccessException.
     */
    lateinit var invoiceItemModel: PhotoInvoiceItemModel

    override fun initViews() {
        super.initViews()
    }

    override fun initData() {
        if (intent != null) {
            // The cast fails if the extra is absent, since null cannot be cast to the non-null
            // PhotoInvoiceItemModel type.
            this.invoiceItemModel = intent.getSerializableExtra(EXTRA_POSITION_INVOICE) as PhotoInvoiceItemModel
        }
        //判断是否编辑过，否则进入拍照页面
        if (!invoiceItemModel.isEdited && TextUtils.isEmpty(invoiceItemModel.filePath)) {
            TakePhotoActivity.launcher.startWithType(activity, 3, invoiceItemModel.Position)
            finish()
        }

        mPullBackLayout.setCallback(this)
        // A local filePath takes priority over the remote Picture; if both are empty, the image
        // view is left blank.
        if (TextUtils.isEmpty(invoiceItemModel.filePath)) {
            if (!TextUtils.isEmpty(invoiceItemModel.Picture)) {
                ImageLoader.loadUrl(mPinchImageView, invoiceItemModel.Picture)
            }
        } else {
            ImageLoader.loadUrl(mPinchImageView, invoiceItemModel.filePath)
        }
        mTvDate.text = "开票日期:" + this.invoiceItemModel.InvoiceDate
        mTvMoney.text = "金额:" + this.invoiceItemModel.amount

        mBtnReshot.setOnClickListener {
            // Without a VerifyEnterpriseId the plain camera entry is used; otherwise the
            // enterprise id and IsAgency are passed along too. Either way this screen finishes.
            if (TextUtils.isEmpty(invoiceItemModel.VerifyEnterpriseId)) {
                TakePhotoActivity.launcher.startWithType(activity, 3, invoiceItemModel.Position)
            } else {
                TakePhotoActivity.launcher.startFromSource(activity, 3, invoiceItemModel.Position, invoiceItemModel.VerifyEnterpriseId, invoiceItemModel.IsAgency)
            }
            finish()
        }
        // Edited items hide the reshoot button, so they can only be viewed and pulled back.
        if (invoiceItemModel.isEdited) {
            mBtnReshot.visibility = View.GONE
        } else {
            mBtnReshot.visibility = View.VISIBLE
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    override fun getLayoutId(): Int = R.layout.activity_gallery

    override fun onPullStart() {
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    // Pull-back gesture finished: close with the shared-element transition
    override fun onPullComplete() {
        ActivityCompat.finishAfterTransition(this)
    }

    /**
     * The no-title feature is requested before super.onCreate, because Android rejects
     * requestWindowFeature once content has been added to the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    /**
     * The persistable variant also restores invoiceItemModel from savedInstanceState before
     * calling super, using the same key that onSaveInstanceState writes.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        savedInstanceState?.let {
            invoiceItemModel = it.getSerializable(EXTRA_POSITION_INVOICE) as PhotoInvoiceItemModel
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // With no bundle, nothing is stored and super is skipped as well.
        if (outState == null) return
        outState.putSerializable(EXTRA_POSITION_INVOICE, invoiceItemModel)
        super.onSaveInstanceState(outState)
    }

    companion object {

        /**
         * One key is shared by the launch intent extra and the saved-state bundle.
         */
        private const val EXTRA_POSITION_INVOICE = "__extra_gallery_invoice"

        fun start(activity: Activity, mInvoiceItemModel: PhotoInvoiceItemModel) {
            val it = Intent(activity, ReshotActivity::class.java)
            it.putExtra(EXTRA_POSITION_INVOICE, mInvoiceItemModel)
            activity.startActivity(it)
        }
    }
}
