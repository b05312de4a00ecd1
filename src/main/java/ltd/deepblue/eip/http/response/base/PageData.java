/*
 * Generic, serializable page of results: one list of items of type T plus a total count.
 */
package ltd.deepblue.eip.http.response.base;

import java.io.Serializable;
import java.util.List;

public class PageData<T> implements Serializable {
    public List<T> DataList;
    /**
     * A separate count that the class does not tie to DataList's size. For example, a page of 20
     * items may come with TotalRecord 95.
     */
    public int TotalRecord;

    public List<T> getDataList() { return DataList; }
    public void setDataList(List<T> dataList) { DataList = dataList; }
    public int getTotalRecord() { return TotalRecord; }
    public void setTotalRecord(int totalRecord) { TotalRecord = totalRecord; }
}
