package ltd.deepblue.eip.ui.adapter.entity.email;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of the mailbox list. */
public abstract class EmailTypedItem implements MultiItemEntity {
    public static final int TYPE_ACCOUNT = 1;
}
