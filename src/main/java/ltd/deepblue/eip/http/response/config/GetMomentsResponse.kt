/*
 * Response envelope whose Data field Gson fills with one page of MomentItem records; reading data
 * before it is set throws.
 */
package ltd.deepblue.eip.http.response.config

import com.google.gson.annotations.SerializedName
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.base.PageData

class GetMomentsResponse : ApiResponseBase() {
    @SerializedName("Data")
    lateinit var data: PageData<MomentItem>
}
