package ltd.deepblue.eip.ui.adapter.Invoice.Generic

/**
 * itemType 33. The mailbox block with its two rolling counters.
 */
class ScrollNumberItem(val activityNumber: Int, val ticketNumber: Int) : TypedItem() {
    init {
        itemType = 33
    }
}
