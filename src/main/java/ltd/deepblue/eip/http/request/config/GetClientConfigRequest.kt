package ltd.deepblue.eip.http.request.config

import java.util.ArrayList

class GetClientConfigRequest {
    /**
     * Starts as an empty list, so callers can add entries directly.
     */
    var Types:ArrayList<String> = arrayListOf()
}
