/*
 * TypedItem row with no data of its own; its only content is itemType 13.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class MessageItem : TypedItem() {
    init {
        itemType = 13
    }
}
