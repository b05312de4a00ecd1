/*
 * Serializable pair of nullable thumbnail and video URL strings.
 */
package ltd.deepblue.eip.http.model.config

import java.io.Serializable

data class VideoBean(var Thumbnail:String?,var VideoUrl:String?):Serializable
