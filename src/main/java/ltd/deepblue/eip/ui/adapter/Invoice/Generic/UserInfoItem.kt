/*
 * TypedItem row with itemType 32 that keeps the UserInfoModel it is built with; EmailSummary is a
 * separate mutable holder for mail counts and one message's subject, sender and content.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic

import ltd.deepblue.eip.http.response.UserInfoModel

/**
 * 用户信息栏
 */
class UserInfoItem (data:UserInfoModel) : TypedItem() {
    class EmailSummary {
        var unread = 0//未读数
        var total: Int = 0//总数
        var pending: Int = 0//待处理数
        var subject = ""
        var sender = ""
        var content = ""
    }
    val userInfo: UserInfoModel

    init {
        itemType = 32

        userInfo = data
    }
    fun update(wpc1: Int): Unit {

    }

}
