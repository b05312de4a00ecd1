package ltd.deepblue.eip.ui.fragment.main

import java.util.Comparator

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel

/**
 * Orders invoices by record date, newest first.
 */
class InvoiceDateComparator : Comparator<InvoiceItemModel> {
    /**
     * Swapped arguments give descending order; null dates sort last.
     */
    override fun compare(o1: InvoiceItemModel?, o2: InvoiceItemModel?) =
        compareValues(o2?.recordDate, o1?.recordDate)
}
