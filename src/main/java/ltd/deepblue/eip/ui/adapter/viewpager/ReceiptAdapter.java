package ltd.deepblue.eip.ui.adapter.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;
import ltd.deepblue.eip.ui.fragment.ReceiptFragment;
import com.orhanobut.logger.Logger;

/**
 * photoItems and fragments are parallel lists: index i in both describes the same receipt, so
 * every change must touch both.
 */
public class ReceiptAdapter extends FragmentPagerAdapter {

    private List<PhotoInvoiceItemModel> photoItems = new CopyOnWriteArrayList<>();
    private List<ReceiptFragment> fragments = new CopyOnWriteArrayList<>();

    public ReceiptAdapter(FragmentManager fm) {
        super(fm);
    }

    public void removeItem(int position) {
        Logger.d("removeItem", position);

        // Both calls remove by index, so the two lists shift down together and stay aligned.
        photoItems.remove(position);
        fragments.remove(position);
    }

    public void updateItem(PhotoInvoiceItemModel invoiceItem) {
        // Matches on the Position field collected from each fragment, not on the list index. Every
        // fragment with a match gets the new item and has its details hidden.
        for (int i = 0; i < getCount(); i++) {
            ReceiptFragment receiptFragment = fragments.get(i);
            InvoiceItemModel temp = receiptFragment.collectInvoiceData();
            if (temp.Position == invoiceItem.Position) {
                photoItems.set(i, invoiceItem);
                fragments.get(i).setPhotoInvoiceItem(invoiceItem);
                fragments.get(i).setDetailsVisible(false);
            }
        }
    }

    public List<ReceiptFragment> getFragmentList() {
        return fragments;
    }

    @Override
    public int getCount() {
        return photoItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < fragments.size() && position >= 0) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id. A hash-based id keeps a new fragment at
        // a reused index from being mistaken for the old one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces the pager to ask for every page again after notifyDataSetChanged, since removals
        // shift positions.
        return POSITION_NONE;
    }

    /**
     * photoItems is replaced but fragments are appended, so the lists only stay aligned if
     * fragments is empty beforehand.
     */
    public void setItems(CopyOnWriteArrayList<PhotoInvoiceItemModel> photoItems) {
        this.photoItems = photoItems;
        for (InvoiceItemModel photoItem : photoItems) {
            fragments.add(ReceiptFragment.Companion.newInstance(photoItem));
        }
    }

    public void addItem(PhotoInvoiceItemModel item) {
        photoItems.add(item);
        fragments.add(ReceiptFragment.Companion.newInstance(item));
    }

    public List<PhotoInvoiceItemModel> getPhotoItems() {
        return photoItems;
    }

    public void clear() {
        photoItems.clear();
        fragments.clear();
    }
}
