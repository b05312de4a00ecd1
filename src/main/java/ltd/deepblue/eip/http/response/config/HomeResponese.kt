/*
 * Home screen response that groups UI action lists, picture and video moment lists, and one page
 * of moments, each mapped by Gson from its named JSON key.
 */
package ltd.deepblue.eip.http.response.config

import com.google.gson.annotations.SerializedName
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.http.response.base.PageData

class HomeResponese : ApiResponseBase() {
    /**
     * All lateinit fields here throw on access if their key was missing from the JSON.
     */
    @SerializedName("advertiseMentData")
  lateinit var  advertiseMentData :List<UIActionItem>

    @SerializedName("appbarData")
    lateinit var  appbarData  :List<UIActionItem>

    @SerializedName("pictureData")
    lateinit var  pictureData  : ArrayList<MomentItem>

    /**
     * viedooData is the only nullable field, so callers must check it for null before use.
     */
    @SerializedName("viedooData")
     var  viedooData  : ArrayList<MomentItem> ?=null

    @SerializedName("MomentData")
    lateinit var MomentData: PageData<MomentItem>


}
