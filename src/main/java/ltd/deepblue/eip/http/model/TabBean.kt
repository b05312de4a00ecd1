/*
 * Holds one tab's name with its normal and selected icon integers.
 */
package ltd.deepblue.eip.http.model

class TabBean(tabName: String, var normalIcon: Int, var selectIcon: Int) {
    var tabName = ""

    init {
        this.tabName = tabName
    }
}
