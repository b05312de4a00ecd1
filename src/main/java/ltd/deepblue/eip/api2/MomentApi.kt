/*
 * Declares the Retrofit POST endpoints for moments (listing, marking as read and liking), each
 * taking a JSON body and returning an RxJava Observable. The companion exposes one shared
 * implementation of them.
 */
package ltd.deepblue.eip.api2

import io.reactivex.Observable
import ltd.deepblue.eip.http.RetrofitClient
import ltd.deepblue.eip.http.request.config.MomentLikeRequest
import ltd.deepblue.eip.http.request.config.MomentsRequest
import ltd.deepblue.eip.http.request.moment.ReadMomentRequest
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.config.GetMomentsResponse
import ltd.deepblue.eip.http.response.moment.ReadMomentResponse
import retrofit2.http.Body
import retrofit2.http.POST

class MomentApi {
	interface MomentService {
		/**
		 * 加载朋友圈
		 */
		@POST("Moment/GetMoments")
		fun getMoments(@Body request: MomentsRequest): Observable<GetMomentsResponse>

		@POST("Moment/Read")
		fun readMoment(@Body request: ReadMomentRequest): Observable<ReadMomentResponse>

		/**
		 * 点赞朋友圈
		 */
		@POST("Moment/Like")
		fun likeMoment(@Body request: MomentLikeRequest): Observable<ApiResponseBase>
	}

	companion object ServiceHolder {
		/**
		 * Built by RetrofitClient on first access and reused after that; Kotlin's lazy delegate is
		 * synchronized by default.
		 */
		val service : MomentService by lazy {
			RetrofitClient.createService(MomentService::class.java)
		}
	}
}
