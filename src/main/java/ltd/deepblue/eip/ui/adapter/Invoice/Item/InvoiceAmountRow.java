/*
 * Plain holder for one amount line: a code, a label and a decimal amount.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Item;

import java.math.BigDecimal;

public class InvoiceAmountRow {
    public String code;
    public String label;
    public BigDecimal amount;
}
