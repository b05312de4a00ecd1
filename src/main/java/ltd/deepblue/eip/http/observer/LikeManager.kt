/*
 * Implements LikeListener by sending each like straight to the server through
 * LoginTransformers.ioToMainTransformer, and it ignores the success result.
 */
package ltd.deepblue.eip.http.observer

import ltd.deepblue.eip.api2.MomentApi
import ltd.deepblue.eip.http.request.config.MomentLikeRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.util.LoginTransformers

class LikeManager : LikeListener {
	override fun onLike(Id: String) {
		LikeSender.sendLike(Id)
	}

	companion object LikeSender {
		fun sendLike(Id: String) {
			// The subscription is not kept, so callers cannot dispose of it or wait for it.
			MomentApi.service.likeMoment(MomentLikeRequest(Id))
				.compose(LoginTransformers.ioToMainTransformer())
				.subscribe(LikeResponseCallback())
		}

		class LikeResponseCallback : BaseObserver<ApiResponseBase>() {
			override fun onSuccess(response: ApiResponseBase) {
				// 点赞结果无需处理
			}
		}
	}
}
