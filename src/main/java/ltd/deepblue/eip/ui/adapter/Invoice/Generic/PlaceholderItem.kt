/*
 * Marks an entry that holds no data, with the fixed itemType 4.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class PlaceholderItem : TypedItem() {
    init {
        this.itemType = 4
    }
}
