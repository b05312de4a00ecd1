/*
 * Holds one share of invoices: its id, how many there are and their total, a status code, when it
 * was made and the invoice ids. getDateFormat and getShareStatusColor turn the stored time and
 * status into display values.
 */
package ltd.deepblue.eip.http.model.invoiceshare;

import java.io.Serializable;
import java.math.BigDecimal;

import android.graphics.Color;

import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.MoneyFormatter;

public class InvoiceShare implements Serializable {
    public String Id;
    public int TotalCount;
    public BigDecimal TotalAmount;
    public int ShareStatus;
    public String CreateTime;
    /**
     * Unlike the other fields this has no getter or setter, so it is read and written directly;
     * nothing ties its size to TotalCount.
     */
    public java.util.List<String> InvoiceIds;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public int getTotalCount() { return TotalCount; }
    public void setTotalCount(int totalCount) { TotalCount = totalCount; }
    public BigDecimal getTotalAmount() { return TotalAmount; }
    public void setTotalAmount(BigDecimal totalAmount) { TotalAmount = totalAmount; }
    public int getShareStatus() { return ShareStatus; }
    public void setShareStatus(int shareStatus) { ShareStatus = shareStatus; }
    public String getCreateTime() { return CreateTime; }
    public void setCreateTime(String createTime) { CreateTime = createTime; }

    /** When the share was made, without seconds. */
    public String getDateFormat() { return DateUtils.formatDateTimeNoSeconds(CreateTime); }

    /**
     * Takes the amount as a parameter rather than reading TotalAmount, which stays null until set.
     * A null gives "0.00", and any other value goes through MoneyFormatter.
     */
    public String FAmount(BigDecimal amount) { return amount == null ? "0.00" : MoneyFormatter.formatAmount(amount); }

    /** Waiting to be claimed stands out; claimed, cancelled and returned shares are grey. */
    public int getShareStatusColor() { return ShareStatus == 1 ? Color.parseColor("#FF8A00") : Color.parseColor("#999999"); }
}
