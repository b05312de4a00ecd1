/*
 * TypedItem row with itemType 33; the constructor's max and min replace the property defaults at
 * once.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

class RangeItem(max: Int, min: Int) : TypedItem() {
    var max: Int = 20000
    var min: Int = 24000

    init {
        itemType = 33
        this.max = max
        this.min = min
    }
}
