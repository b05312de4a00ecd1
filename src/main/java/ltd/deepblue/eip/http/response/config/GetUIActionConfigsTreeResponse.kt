/*
 * Response holding UI action item lists, with Data bound to the JSON key Data.
 */
package ltd.deepblue.eip.http.response.config

import com.google.gson.annotations.SerializedName
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.response.base.ApiResponseBase

class GetUIActionConfigsTreeResponse : ApiResponseBase() {


    /**
     * If the key is absent, reading this lateinit field throws instead of returning null.
     */
    @SerializedName("Data")
    lateinit var Data: List<UIActionItem>


     var Features: List<UIActionItem>? = null


     var Tabs: List<UIActionItem>? = null
}
