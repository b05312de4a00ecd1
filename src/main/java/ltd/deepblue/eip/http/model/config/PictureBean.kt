/*
 * Serializable pair of nullable thumbnail and image URL strings.
 */
package ltd.deepblue.eip.http.model.config

import java.io.Serializable

data class PictureBean(var Thumbnail:String?,var ImageUrl:String?):Serializable
