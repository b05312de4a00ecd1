/*
 * Collects tab entries and turns them into separate lists of normal icons, selected icons and
 * names.
 */
package ltd.deepblue.eip.http.model

import java.util.ArrayList

class TabListBean {
    var tabs: MutableList<TabBean> = ArrayList()

    /**
     * Each getter walks tabs in order, so position i in every result refers to the same tab.
     */
    fun getNormalIcons(): IntArray {
        val icons = IntArray(tabs.size)
        var index = 0
        for (bean: TabBean in tabs) icons[index++] = bean.normalIcon
        return icons
    }

    fun getSelectIcons(): IntArray {
        val icons = IntArray(tabs.size)
        var index = 0
        for (bean: TabBean in tabs) icons[index++] = bean.selectIcon
        return icons
    }

    fun getTabNames(): List<String> {
        val names: MutableList<String> = ArrayList()
        for (bean: TabBean in tabs) names.add(bean.tabName)
        return names
    }
}
