/*
 * Wraps the string spancingName in an entry with itemType 18.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class SpancingKeyItem(val spancingName: String) : TypedItem() {
    init {
        this.itemType = 18
    }
}
