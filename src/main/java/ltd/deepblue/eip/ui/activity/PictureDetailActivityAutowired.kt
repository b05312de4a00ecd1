/*
 * Fills PictureDetailActivity's routed fields from its launch Intent. The "item" string extra is
 * parsed into a MomentItem through ARouter's SerializationService. "position" is read as an int
 * extra. Without the service, an error is logged and item keeps its current value.
 */
package ltd.deepblue.eip.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import ltd.deepblue.eip.http.model.config.MomentItem

class `PictureDetailActivity$$ARouter$$Autowired` : ISyringe{

    override fun inject(any: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = any as PictureDetailActivity
        target.item = if (null != serializationService) serializationService!!.parseObject(target.intent.getStringExtra("item"), object :
            TypeWrapper<MomentItem>() {

        }.type) as MomentItem? else {
            Log.e("ARouter::", "You want automatic inject the field 'item' in class 'PictureDetailActivity' , then you should implement 'SerializationService' to support object auto inject!")
            target.item
        }
        // The current field value is the default, so a missing extra leaves position at 0.
        target.position = target.intent.getIntExtra("position", target.position)
    }

    /**
     * Looked up again on every inject call, so the value is never reused from an earlier
     * injection.
     */
    private var serializationService: SerializationService? = null
}
