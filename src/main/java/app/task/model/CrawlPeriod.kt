/*
 * Holds crawl period lengths as day-count strings and turns a day count into a Chinese month
 * label; the default period is the 90-day value and the default day count is 60.
 */
package app.task.model

object CrawlPeriod {
    private var days30: String = "30"
    private var days60: String = "60"
    private var days90: String = "90"
    @JvmField var days120: String = "120"
    @JvmField var days180: String = "180"
    private var days360: String = "360"
    fun getDays360(): String {
        return days360
    }

    fun getDays30(): String {
        return days30
    }

    fun getDays90(): String {
        return days90
    }

    fun getDays120(): String {
        return days120
    }
    fun getDays180(): String {
        return days180
    }

    @JvmField val instance = CrawlPeriod
    val defaultPeriod = days90
    val defaultDays = days60;

    fun toMonthLabel(crawlDate: String) : String {
        // Integer division: "90" gives 3, "45" gives 1, anything under "30" gives 0, and a
        // non-numeric string throws NumberFormatException.
        val months = crawlDate.toInt() / 30
        // Only exactly 12 months, i.e. "360" to "389", is shown as one year; "390" gives "13个月".
        if(months == 12) {
            return "1年"
        }
        return "${months}个月"
    }
}
