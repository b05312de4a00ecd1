/*
 * Presents a two-level picker of invoice types in a full-width dialog at the bottom of the screen:
 * a parent list, and a child list that shows the children of the chosen parent. Views and adapters
 * are built in onCreate rather than in the constructor, so updateChildren and selectParent can
 * only be called after the dialog has been created. Tapping a parent swaps the child list to that
 * parent's Children. Tapping a child passes the parent and child names to the caller's listener
 * and closes the dialog.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.ui.adapter.RecyclerView.ChildTypeAdapter;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceTypeAdapter;
import ltd.deepblue.wallet.R;

public class ContentTypeDialog extends Dialog {

    private Context context;
    RecyclerView parentRecycler;
    RecyclerView childRecycler;

    private InvoiceTypeAdapter parentAdapter;
    private ChildTypeAdapter childAdapter;

    private NewInvoiceTypesModel invoiceTypes;
    private OnChildSelectListener childSelectListener;
    private OnParentSelectListener parentSelectListener;

    public ContentTypeDialog(@NonNull Context context, NewInvoiceTypesModel invoiceTypes, OnChildSelectListener selectListener) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.invoiceTypes = invoiceTypes;
        this.childSelectListener = selectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_type);
        parentRecycler = (RecyclerView) findViewById(R.id.rv_parent);
        parentRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A parent tap sends the type id to the optional parent listener, then replaces the child
        // items with the Children at the tapped position. That position must therefore index
        // invoiceTypes.Data in the same order the adapter shows it.
        parentAdapter = new InvoiceTypeAdapter(invoiceTypes, new InvoiceTypeAdapter.TypeSelectListener() {
            @Override
            public void onTypeSelected(int position, String id) {
                if (parentSelectListener != null) {
                    parentSelectListener.onParentSelected(id);
                }
                childAdapter.setItems(invoiceTypes.Data.get(position).Children);
            }
        });
        parentRecycler.setAdapter(parentAdapter);

        childRecycler = (RecyclerView) findViewById(R.id.rv_children);
        childRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The child list starts with the first parent's children; when Data is empty, no child
        // adapter is built.
        if (invoiceTypes.Data.size() > 0) {
            childAdapter = new ChildTypeAdapter(invoiceTypes.Data.get(0).Children, new ChildTypeAdapter.ChildSelectListener() {
                @Override
                public void onChildSelected(String parentName, String childName) {
                    // Without a listener the selection is dropped and the dialog stays open; with
                    // one, the listener is told before the dialog is dismissed.
                    if (childSelectListener == null) {
                        return;
                    }
                    childSelectListener.onChildSelected(parentName, childName);
                    dismiss();
                }
            });
        }
        childRecycler.setAdapter(childAdapter);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    public static interface OnChildSelectListener {
        void onChildSelected(String parentName, String childName);
    }

    public static interface OnParentSelectListener {
        void onParentSelected(String parentId);
    }

    /**
     * Moves the child highlight to the given index and redraws the whole list; the index refers to
     * the child items currently shown.
     */
    public void updateChildren(int selectedChild) {
        childAdapter.setSelectedPosition(selectedChild);
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Highlights the parent at the given index and loads its children, so the index must lie
     * within invoiceTypes.Data. Unlike a tap, this does not call the parent listener.
     */
    public void selectParent(int selectedParent) {
        parentAdapter.setSelectedPosition(selectedParent);
        parentAdapter.notifyDataSetChanged();
        childAdapter.setItems(invoiceTypes.Data.get(selectedParent).Children);
    }
}
