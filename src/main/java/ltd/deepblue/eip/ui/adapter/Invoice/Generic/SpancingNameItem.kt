/*
 * Wraps the string spancingName in an entry with itemType 22.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class SpancingNameItem(val spancingName: String) : TypedItem() {
    init {
        this.itemType = 22
    }
}
