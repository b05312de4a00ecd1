/*
 * Describes one print record: its id, a file and a share file, whether it was printed, the ids of
 * its details, two counts, an amount as text, whether an itinerary was included and when it was
 * made. Every field has a getter and setter.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;
import java.util.List;

public class PrintRecord implements Serializable {
    public String Id;
    public String File;
    public String ShareFile;
    public boolean HadPrint;
    /**
     * Null until set, and nothing here ties its size to Count or EInvoiceCount.
     */
    public List<String> DetailIds;
    public int EInvoiceCount;
    public int Count;
    /**
     * Text rather than a number, so parse it before any sum.
     */
    public String FAmount;
    public boolean HadItinerary;
    public String CreateTime;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getFile() { return File; }
    public void setFile(String file) { File = file; }
    public String getShareFile() { return ShareFile; }
    public void setShareFile(String shareFile) { ShareFile = shareFile; }
    public boolean getHadPrint() { return HadPrint; }
    public void setHadPrint(boolean hadPrint) { HadPrint = hadPrint; }
    public List<String> getDetailIds() { return DetailIds; }
    public void setDetailIds(List<String> detailIds) { DetailIds = detailIds; }
    public int getEInvoiceCount() { return EInvoiceCount; }
    public void setEInvoiceCount(int eInvoiceCount) { EInvoiceCount = eInvoiceCount; }
    public int getCount() { return Count; }
    public void setCount(int count) { Count = count; }
    public String getFAmount() { return FAmount; }
    public void setFAmount(String fAmount) { FAmount = fAmount; }
    public boolean getHadItinerary() { return HadItinerary; }
    public void setHadItinerary(boolean hadItinerary) { HadItinerary = hadItinerary; }
    public String getCreateTime() { return CreateTime; }
    public void setCreateTime(String createTime) { CreateTime = createTime; }
}
