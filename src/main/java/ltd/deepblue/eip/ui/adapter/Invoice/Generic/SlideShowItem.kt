/*
 * Holds a list of UIActionItem as one TypedItem row tagged with itemType 6 at construction.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.UIActionItem

class SlideShowItem(data:List<UIActionItem>) : TypedItem() {
    val actionItems: List<UIActionItem>
    init {
        itemType = 6
        actionItems = data
    }
}
