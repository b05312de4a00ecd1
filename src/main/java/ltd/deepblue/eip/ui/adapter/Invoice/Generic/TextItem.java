/*
 * Holds one text string as a list entry; getItemType returns the constant 29, so setItemType has
 * no effect on its view type.
 */
package ltd.deepblue.eip.ui.adapter.Invoice.Generic;

public class TextItem extends TypedItem {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 29;
    }
}
