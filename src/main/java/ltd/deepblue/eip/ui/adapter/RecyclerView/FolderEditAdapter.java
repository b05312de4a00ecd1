/*
 * Binds each folder model to one row showing its name; the draggable base class handles
 * reordering, and a tap on a row sends that folder to the rename screen.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.wallet.R;

/**
 * The user's folders in their order; rows are dragged to reorder, and a tap renames the folder.
 */
public class FolderEditAdapter extends BaseItemDraggableAdapter<InvoiceFolderModel, BaseViewHolder> {

    public FolderEditAdapter(List<InvoiceFolderModel> data) {
        super(R.layout.item_recyclerview_folder_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceFolderModel item) {
        helper.setText(R.id.tv_folder_name, item.getName());
        // The listener is set again on every bind, so a recycled row routes the folder it
        // currently shows, passed as an object under "item".
        helper.itemView.setOnClickListener(view ->
                ARouter.getInstance().build("/App/FolderEditName").withObject("item", item).navigation());
    }
}
