package ltd.deepblue.eip.ui.activity

import ltd.deepblue.eip.event.text.EipMailChangedEvent
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.database2.SyncDataUtils
import ltd.deepblue.eip.http.response.base.ApiResponseBase

import org.greenrobot.eventbus.EventBus

class ResponseHandler: BaseObserver<ApiResponseBase>() {
    /**
     * The response content is ignored. Any success starts a background sync, then posts
     * EipMailChangedEvent to EventBus.
     */
    override fun onSuccess(response: ApiResponseBase) {

        SyncDataUtils.syncInBackground()
        EventBus.getDefault().post(EipMailChangedEvent())

    }

}
