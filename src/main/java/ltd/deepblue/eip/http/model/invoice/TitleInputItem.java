/*
 * Pairs an HTML element's type and id with the title value meant for it; MerchantFormModel holds a
 * list of these. Each field has a getter and setter.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;

public class TitleInputItem implements Serializable {
    public String HtmlType;
    public String HtmlId;
    public String TitleValue;

    public String getHtmlType() { return HtmlType; }
    public void setHtmlType(String htmlType) { HtmlType = htmlType; }
    public String getHtmlId() { return HtmlId; }
    public void setHtmlId(String htmlId) { HtmlId = htmlId; }
    public String getTitleValue() { return TitleValue; }
    public void setTitleValue(String titleValue) { TitleValue = titleValue; }
}
