/*
 * Moment record that Gson fills from capitalized JSON keys, and it is Serializable. Equality is
 * keyed on the id. formatNum turns a count into a short display string in 万 or 亿 units, and
 * getlikeCount applies it to likeCount.
 */
package ltd.deepblue.eip.http.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

class MomentItem : Serializable {

    @SerializedName("Id")
    var id: String? = null
    @SerializedName("Title")
    var title: String? = null
    @SerializedName("IsLiked")
    var isLiked: Boolean = false
    @SerializedName("Images")
    var images: List<PictureBean>? = null
    @SerializedName("Icon")
    var icon: String? = null
    @SerializedName("MomentType")
    var momentType: Int = 0
    var UIType: String? = null
    @SerializedName("FShowDate")
    var fShowDate: String? = null
    var ReadCount: Long = 0
    @SerializedName("LikeCount")
    var likeCount: Long = 0
    @SerializedName("CreateUserName")
    var createUserName: String? = null
    @SerializedName("ShortDescription")
    var shortDescription: String? = null
    @SerializedName("Description")
    var description: String? = null
    @SerializedName("Video")
    var video: VideoBean? = null
    @SerializedName("Url")
    var url: String? = null
    var sort: Int = 0
    @SerializedName("TagTypeName")
    var tagTypeName = "推荐"

    /**
     * Two items are equal only when their ids match. An item whose id is null equals no other item.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MomentItem) other.id?.equals(id) ?: false else false
    }

    override fun hashCode(): Int = id!!.hashCode()

    /**
     * These are plain string constants in a companion, not an enum class; nothing in this class
     * compares UIType against them.
     */
    class UITypeEnum {
        companion object {
            val hot = "hot"
            val tax = "tax"
            val recommend = "recommend"
        }
    }

    /**
     * Integer codes 0 to 3, named after the images, video and url fields plus an article kind.
     */
    companion object {

        val images = 0
        val video = 1
        val url = 2
        val article = 3
    }

    /**
     * The name differs only in case from the generated getLikeCount accessor, so both exist side
     * by side and this one returns the formatted text.
     */
    fun getlikeCount(): String {
        return formatNum(likeCount)
    }

    /**
     * 格式化数字，不少于1万时以万或亿为单位显示，其他不变。
     */
    fun formatNum(baseL: Long): String {
        var baseL = baseL
        val b = StringBuffer()
        if (likeCount < 10000) {
            return baseL.toString()
        }
        //整数基准1000、10000、100000000
        val d3 = BigDecimal("1000")
        val d4 = BigDecimal("10000")
        val d5 = BigDecimal("100000000")
        val d2: BigDecimal
        var d2str: String? = null
        var d3str: String? = null
        //整数的后缀单位（万、亿）
        var d1str = ""
        var d5Dot: Int? = null//小数点后第一位的位置
        // Both quotients below are exact because each divisor is a power of ten, so divide cannot
        // throw for a non-terminating result.
        d2 = BigDecimal(baseL)
        if (d2.compareTo(d4) == -1) {
            b.append(d2.toString())
        } else if (d2.compareTo(d4) == 0 && d2.compareTo(d4) == 1 || d2.compareTo(d5) == -1) {//1万~1亿
            d1str = "万"
            // For example, 12345 divided by 10000 gives the text 1.2345.
            d3str = d2.divide(d4).toString()
        } else if (d2.compareTo(d5) == 0 || d2.compareTo(d5) == 1) {//1亿+
            d1str = "亿"
            d3str = d2.divide(d5).toString()
        }
        if ("" != d3str) {
            val d3Dot = d3str?.indexOf(".", 0, false)
            if (d3Dot == null || d3Dot != -1) {
                // This keeps one decimal by truncating, not rounding: in 1.2345 the dot is at
                // index 1, so d5Dot is 2, the digit there is 2, and substring(0, 3) yields 1.2万.
                d5Dot = d3Dot?.plus(1)
                //小数点后第一位
                d2str = d3str?.substring(d5Dot!!, d5Dot + 1)
                if (d2str != "0") {
                    d3str = d3str?.substring(0, d5Dot!! + 1)
                    b.append(d3str)
                    b.append(d1str)
                } else {
                    // A zero first decimal drops the fraction: 10500 gives 1.05, and d5Dot - 1 is
                    // the dot's index, so substring(0, 1) leaves 1万.
                    d3str = d3str?.substring(0, d5Dot!! - 1)
                    b.append(d3str)
                    b.append(d1str)
                }
            } else {
                // With no dot the quotient is whole, as when 20000 gives 2 and so 2万.
                b.append(d3str)
                b.append(d1str)
            }
        }
        // If nothing was appended, the result falls back to 0.
        if (b.length == 0) {
            baseL = 0
            return baseL.toString()
        }
        return b.toString()
    }
}
