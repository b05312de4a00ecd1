/*
 * Request body listing config types, which Gson writes under the key Types.
 */
package ltd.deepblue.eip.http.request.config

import com.google.gson.annotations.SerializedName

class GetClientConfigRequest {
    @SerializedName("Types")
    var types: MutableList<String> = arrayListOf()
}
