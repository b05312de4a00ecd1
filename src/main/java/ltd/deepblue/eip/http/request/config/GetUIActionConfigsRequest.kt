/*
 * Request carrying a vendor id and UI type list, both empty by default.
 */
package ltd.deepblue.eip.http.request.config

import java.util.ArrayList

class GetUIActionConfigsRequest {
    var vendorId:String = ""
    var uiTypes:ArrayList<String> = arrayListOf()
}
