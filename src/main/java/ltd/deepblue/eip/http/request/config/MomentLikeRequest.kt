/*
 * Request naming one moment by its id, which defaults to null.
 */
package ltd.deepblue.eip.http.request.config

data class MomentLikeRequest(
    var MomentId:String? =null
)
