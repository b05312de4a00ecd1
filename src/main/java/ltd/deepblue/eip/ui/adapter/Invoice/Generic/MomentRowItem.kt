/*
 * Holds a MomentItem but sets no itemType, so it keeps TypedItem's value.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.model.config.MomentItem

class MomentRowItem : TypedItem() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var moment: MomentItem
}
