package ltd.deepblue.eip.ui.adapter.node.filter;

import ltd.deepblue.eip.ui.adapter.entity.invoice.StringPairItem;

/**
 * The last chip of the filter grid: the reset row (type 2) that clears every filter.
 */
public class FilterCollapseItem extends StringPairItem {

    public FilterCollapseItem() {
        super("", "");
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
