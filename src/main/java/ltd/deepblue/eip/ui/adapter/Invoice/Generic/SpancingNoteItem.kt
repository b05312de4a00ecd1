/*
 * Wraps the string spancingName in an entry with itemType 30.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class SpancingNoteItem(val spancingName: String) : TypedItem() {
    init {
        this.itemType = 30
    }
}
