package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.response.UserInfoModel

/**
 * itemType 32. The user's invoice mailbox address and the tip shown under it (1 failed imports,
 * 2 new mail, 3 last invoice date, 4 hint).
 */
class InvoiceEmailItem(val emailInfo: UserInfoModel) : TypedItem() {
    var tipType = 0
        private set

    init {
        itemType = 32
    }

    fun setTipType(tipType: Int) {
        this.tipType = tipType
    }
}
