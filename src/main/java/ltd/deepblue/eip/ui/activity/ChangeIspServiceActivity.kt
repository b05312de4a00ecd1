/*
 * Shows a "switching server" notice whose tip text depends on whether the user joined or left an
 * enterprise, then closes itself after 2.5 seconds. initData reads a ChangeIspServiceEvent from
 * the launching intent and keeps it in a private field. It then fills the title and tip from that
 * event and schedules the close.
 */
package ltd.deepblue.eip.ui.activity

import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.ActivityChangeIspServiceBinding
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity

import event.ChangeIspServiceEvent

class ChangeIspServiceActivity : DataBindingActivity<ActivityChangeIspServiceBinding>() {


    companion object {
        /**
         * Intent extra key; the value must be a ChangeIspServiceEvent, because initData casts it.
         */
        const val CHANGE_ISPSERVICE_EVENT = "ChangeIspServiceEvent"
    }

    private var changeIspServiceEvent: ChangeIspServiceEvent? = null

    fun setChangeIspServiceEvent(changeIspServiceEvent: ChangeIspServiceEvent?) {
        this.changeIspServiceEvent = changeIspServiceEvent
    }

    fun getChangeIspServiceEvent() : ChangeIspServiceEvent? {
        return changeIspServiceEvent
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_isp_service
    }

    override fun initData() {
        // A missing extra becomes null through the nullable cast, but an extra of another type
        // throws ClassCastException.
        setChangeIspServiceEvent(intent.getSerializableExtra(CHANGE_ISPSERVICE_EVENT) as ChangeIspServiceEvent?)
        binding.topBar.setTitle("切换服务器中")
        binding.topBar.addLeftBackImageButton()
        changeIspServiceEvent?.let {
            if (it.isEnterpriseMember()) {
                binding.tvTip.setText("ps：因您加入的企业属于${it.getServerName()}，正在切换到${it.getServerName()}服务器。不同服务器之间的发票不互通，因此切换成功后，需要重新上传发票")
            } else {
                binding.tvTip.setText("ps：因您已退出企业，正在切换到${it.getServerName()}。不同服务器之间的发票不互通，因此切换成功后，需要重新上传发票")
            }
            // The timer is scheduled only when an event exists, so without one the screen stays
            // open until the user presses back.
            binding.topBar.postDelayed({
                finishActivity()
            }, 2500)
        }
    }

    private fun finishActivity() {
        this@ChangeIspServiceActivity.finish()
    }
}
