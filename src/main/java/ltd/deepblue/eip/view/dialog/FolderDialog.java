/*
 * Lets the user pick a folder for the given invoices from the folder list held in SessionCache,
 * inside a full-width dialog at the bottom of the screen. With at least one folder, it shows the
 * list through FolderMoveAdapter, which also receives this dialog and the invoices. It adds an add
 * button and preselects the folder that all the invoices already share. With no folders, it shows
 * an empty panel whose tip text starts the same add-folder flow. Both add entries log the same
 * Umeng analytics event and navigate with ARouter to the folder-add route, passing sourceType.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.ui.adapter.RecyclerView.FolderMoveAdapter;
import ltd.deepblue.wallet.R;

public class FolderDialog extends Dialog {

    private RelativeLayout emptyLayout;
    private Context context;
    private RecyclerView folderList;
    List<InvoiceFolderModel> folders;
    private FolderMoveAdapter folderAdapter;
    private TextView addFolderButton;
    /**
     * Passed as mSourceType to the add-folder route. It is read when the user clicks, so
     * setSourceType can be called after construction and still apply to a later tap on add.
     */
    private int sourceType = 0;

    public FolderDialog(@NonNull Context context, List<InvoiceItemModel> invoices) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_folder);
        // Read once here and shared with the adapter and with scrollToSelectedFolder, so positions
        // in the adapter and in this list match.
        folders = SessionCache.getInstance().getFolderList();
        this.context = context;
        folderAdapter = new FolderMoveAdapter(this, invoices, folders);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_no_folders);
        addFolderButton = (TextView) findViewById(R.id.btn_add_folder);
        folderList = (RecyclerView) findViewById(R.id.RecyclerView);

        if (folders.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            folderList.setLayoutManager(new LinearLayoutManager(this.context));
            folderList.setAdapter(folderAdapter);
            addFolderButton.setVisibility(View.VISIBLE);
            addFolderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(v.getContext(), "click", "移动票夹弹窗-添加");
                    Postcard nr = ARouter.getInstance().build("/App/FolderAdd");
                    nr.withInt("mSourceType", sourceType);
                    nr.navigation();
                }
            });
            // Runs after the adapter is attached, so the selection and scroll apply to the
            // populated list.
            scrollToSelectedFolder(invoices);
        } else {
            addFolderButton.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            folderList.setVisibility(View.GONE);
            TextView tips = (TextView) findViewById(R.id.tv_add_folder);
            String tipsText = context.getResources().getString(R.string.eip_no_folders_tips);
            SpannableStringBuilder sp = new SpannableStringBuilder(tipsText);
            // The accent colour runs from the first occurrence of the marker text to the end of
            // the tip. The string resource must contain that marker, because indexOf returns -1
            // when it is absent.
            int index = tipsText.indexOf("点击添加");
            sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.EipcolorAccent)), index, tipsText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tips.setText(sp);
            tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(v.getContext(), "click", "移动票夹弹窗-添加");
                    Postcard nr = ARouter.getInstance().build("/App/FolderAdd");
                    nr.withInt("mSourceType", sourceType);
                    nr.navigation();
                }
            });
        }

        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Preselects a folder only when every invoice has the same non-null folder id. For example,
     * invoices in folders A, A, A select A's row and scroll to it, while A, A, B, or any invoice
     * with no folder, leave the list unselected. An empty list returns at once, and if the shared
     * id matches no folder, nothing is selected.
     */
    private void scrollToSelectedFolder(List<InvoiceItemModel> invoices) {
        if (invoices.size() <= 0) {
            return;
        }
        InvoiceItemModel invoice = invoices.get(0);
        if (invoice.getInvoiceFolderId() == null) {
            return;
        }

        // Compares every invoice against the first. A null id ends the loop early, while a
        // mismatch only clears the flag and the loop keeps going.
        Boolean allTheSame = true;
        for (int i = 0; i < invoices.size(); i++) {
            if (invoices.get(i).getInvoiceFolderId() == null) {
                allTheSame = false;
                break;
            } else if (!invoice.getInvoiceFolderId().equals(invoices.get(i).getInvoiceFolderId())) {
                allTheSame = false;
            }
        }
        if (!allTheSame) {
            return;
        }

        // The first folder whose id equals the shared id becomes the adapter's selected position
        // and is scrolled into view.
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getId().equals(invoice.getInvoiceFolderId())) {
                folderAdapter.setSelectedPosition(i);
                folderList.scrollToPosition(i);
                break;
            }
        }
    }
}
