/*
 * Carries one integer count, which defaults to 12 when omitted.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class CountItem(val count: Int = 12) : TypedItem() {
    init {
        // -1 is the only negative itemType among these items.
        this.itemType = -1
    }
}
