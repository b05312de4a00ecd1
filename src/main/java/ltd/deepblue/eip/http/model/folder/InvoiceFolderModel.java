/*
 * Holds a folder of invoices with an id, name, sort number and type. It also builds two fixed
 * pseudo-folders whose id and type share one value.
 */
package ltd.deepblue.eip.http.model.folder;

import java.io.Serializable;

public class InvoiceFolderModel implements Serializable {
    public String Id;
    public String Name;
    public int Sort;
    public String Type;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public int getSort() { return Sort; }
    public void setSort(int sort) { Sort = sort; }
    public String getType() { return Type; }
    public void setType(String type) { Type = type; }

    /** The pseudo-folder that lists every invoice. */
    public static InvoiceFolderModel getAll() {
        // Each call returns a new object, so changing one does not affect later calls; Sort stays
        // 0.
        InvoiceFolderModel model = new InvoiceFolderModel();
        model.Id = "All";
        model.Name = "全部";
        model.Type = "All";
        return model;
    }

    /** The pseudo-folder of the invoices in no folder. */
    public static InvoiceFolderModel getNofolder() {
        // Id and Type are both "nofolder", so a check on either field finds this folder.
        InvoiceFolderModel model = new InvoiceFolderModel();
        model.Id = "nofolder";
        model.Name = "未分类";
        model.Type = "nofolder";
        return model;
    }
}
