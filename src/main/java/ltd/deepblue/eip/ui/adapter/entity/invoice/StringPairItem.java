package ltd.deepblue.eip.ui.adapter.entity.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A filter chip: its key (first) and the label shown (second). Type 1 in the filter adapters.
 */
public class StringPairItem implements MultiItemEntity {
    private final String first;
    private final String second;

    public StringPairItem(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
