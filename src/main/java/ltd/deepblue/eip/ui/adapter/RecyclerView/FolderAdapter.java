/*
 * One selected position is kept. convert highlights the row whose adapter position equals it, and
 * setSelectedPosition asks the fragment to show that folder's invoices.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment3;
import ltd.deepblue.wallet.R;

/**
 * The folders in the drawer, the selected one highlighted. Selecting a folder shows its invoices
 * in the invoice list.
 */
public class FolderAdapter extends BaseQuickAdapter<InvoiceFolderModel, BaseViewHolder> {

    private final InvoiceManageFragment3 manageFragment;
    /**
     * The position starts at 0, so the first folder is highlighted before any choice is made.
     */
    private int selectedPosition = 0;

    public FolderAdapter(List<InvoiceFolderModel> data, InvoiceManageFragment3 manageFragment) {
        super(R.layout.item_recyclerview_folder_menu, data);
        this.manageFragment = manageFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceFolderModel item) {
        helper.setText(R.id.tv_folder_name, item.getName());
        // The highlight is decided at bind time from the adapter position.
        helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The position is stored even when out of range, e.g. -1 or the list size, but the fragment is
     * only called for a valid index. Rows are not rebound here, so the highlight changes at their
     * next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (manageFragment != null && selectedPosition >= 0 && selectedPosition < getData().size()) {
            manageFragment.selectFolder(getData().get(selectedPosition));
        }
    }
}
