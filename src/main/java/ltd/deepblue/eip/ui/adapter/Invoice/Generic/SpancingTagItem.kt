/*
 * Wraps the string spancingName in an entry with itemType 5.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class SpancingTagItem(val spancingName: String) : TypedItem() {
    init {
        this.itemType = 5
    }
}
