/*
 * Builds one invoice detail page for each InvoiceItemModel by inflating vp_invoice_details and
 * binding it with a new InvoiceDetailView, which also receives the page position and the total
 * count. The pages currently alive are tracked by position in viewSparseArray: instantiateItem
 * adds them and destroyItem removes them, so other code can reach the view of a live page.
 * getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages.
 */
package ltd.deepblue.eip.ui.adapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.view.InvoiceDetailView;
import ltd.deepblue.wallet.R;

public class InvoiceDetailsPagerAdapter extends PagerAdapter {

    public SparseArray<View> viewSparseArray;
    private List<InvoiceItemModel> invoices = new ArrayList<>();

    public InvoiceDetailsPagerAdapter(List<InvoiceItemModel> invoices) {
        this.invoices = invoices;
        // The size is only an initial capacity, and the array starts empty.
        viewSparseArray = new SparseArray<>(invoices.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public int getItemPosition(Object object) {
         return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the container's own default layout params apply when addView
        // runs below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.vp_invoice_details, null);
        viewSparseArray.put(position, view);
        // When the position is outside the list, the page is still added but left unbound.
        if(invoices!=null && position<invoices.size())
        new InvoiceDetailView().bind(view, invoices.get(position), position, getCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewSparseArray.remove(position);
        container.removeView((View) object);
    }
}
