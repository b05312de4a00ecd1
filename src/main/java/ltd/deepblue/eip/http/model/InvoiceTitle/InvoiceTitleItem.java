/*
 * Pairs a name with a code, each a public field with a getter and setter; nothing checks or fills
 * either.
 */
package ltd.deepblue.eip.http.model.InvoiceTitle;

import java.io.Serializable;

public class InvoiceTitleItem implements Serializable {
    public String Name;
    public String Code;

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
}
