/*
 * Serializable home data holder with one UI action item, one invoice table, three moment lists and
 * a list of UI messages.
 */
package ltd.deepblue.eip.http.response.config

import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.invoice.HomeInvoiceTable
import ltd.deepblue.eip.http.response.base.ApiResponseBase
import ltd.deepblue.eip.push.model.UIMessage
import java.io.Serializable
import java.util.ArrayList

class HomeResponese1() : ApiResponseBase(),Serializable
{



    // Both lateinit fields throw if they are read before being assigned.
    lateinit var uIActionItem : UIActionItem
    lateinit  var  homeInvoiceTable : HomeInvoiceTable
    // These lists start empty, so callers can iterate them without null checks.
    var  recommendListMomentItem : ArrayList<MomentItem> =arrayListOf()
    var  taxListMomentItem : ArrayList<MomentItem> =arrayListOf()
    var  hotListMomentVideoItem : ArrayList<MomentItem> =arrayListOf()
    var  listUIMessage : MutableList<UIMessage>  =  mutableListOf()
}
