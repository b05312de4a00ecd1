/*
 * Shows a swipeable detail pager for a list of invoices taken from the session cache under a
 * caller's class name, and offers actions on the shown invoice such as preview, print, export,
 * share, delete, edit, restore from the recycle bin, move to a folder and re-validation. The
 * static start methods choose a source type and put it in the intent with the list key and
 * position; initData then reads those extras, binds the pager and sets the buttons. The fields
 * currentPosition, currentItem and invoiceList are shared state: the page listener, the button
 * handlers and the event bus handlers all read or replace them. Two bottom buttons pick their
 * action from their visible text, which updateButtons sets per source type, so the texts and the
 * handlers must match. Event bus messages replace or patch invoices in the list and rebuild the
 * adapter at the kept position.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ltd.deepblue.eip.event.CounterModel;
import ltd.deepblue.eip.event.bus.DataErrorEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.message.RecordHolder;
import ltd.deepblue.eip.event.message.SizeHolder;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.builder.NewDeleteInvoicesRequestBuilder;
import ltd.deepblue.eip.http.request.invoice.RestoreInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.builder.RestoreInvoicesRequestBuilder;
import ltd.deepblue.eip.http.request.invoice_share.CreateInvoiceShareRequest;
import ltd.deepblue.eip.http.requestmodel.ValidateInvoiceByIdRequest;
import ltd.deepblue.eip.http.requestmodel.ValidateInvoiceByIdResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceActions;
import ltd.deepblue.eip.ui.adapter.viewpager.InvoiceDetailsPagerAdapter;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.dialog.FolderDialog;
import ltd.deepblue.eip.view.dialog.InvoiceShareDialog;
import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;
import ltd.deepblue.eip.view.popup.InvoiceDetailPopup;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceDetailsActivity extends DataBindingActivity<ViewDataBinding> {
    /**
     * Source type values passed as BY_SOURCE_TYPE. updateButtons switches on the literal numbers
     * 2, 3 and 4, which match SOURCE_ENTERPRISE, MODE_RECYCLE and SOURCE_FAMILY as assigned here,
     * so changing a value here does not change that switch.
     */
    public static int SOURCE_NONE = 0;
    public static int SOURCE_LOCAL = 1;
    public static int SOURCE_ENTERPRISE = 2;
    public static int SOURCE_FAMILY = 4;
    public static int MODE_RECYCLE = 3;
    SwitchTouchViewPager viewPager;
    TextView pageText;
    /**
     * Set from the list size whenever the adapter is bound, and used as the total in the "n/total"
     * counter.
     */
    int pageCount;
    /**
     * Zero-based index into invoiceList of the shown page; the counter shows it plus one.
     */
    int currentPosition;
    /**
     * The invoice every action works on; it must be refreshed whenever the page or the list entry
     * changes, or actions would hit the previous invoice.
     */
    InvoiceItemModel currentItem;
    /**
     * The list object returned by SessionCache for className, so the set calls in this class write
     * into that same object.
     */
    List<InvoiceItemModel> invoiceList;
    /**
     * Kept so that a move dialog still on screen can be dismissed before a new one opens.
     */
    FolderDialog moveDialog = null;
    InvoiceDetailsPagerAdapter pagerAdapter;

    /**
     * Read from the intent only for SOURCE_ENTERPRISE; editInvoice forwards both to the enterprise
     * edit route.
     */
    private String verifyEnterpriseId;
    private boolean isAgency;

    /**
     * TYPE extra, -1 when absent; only 0 makes loadInvoiceList read the cached list.
     */
    private int type;
    /**
     * Cache key for the invoice list, also passed to the preview screen.
     */
    private String className;
    private Button actionButton;
    private Button previewButton;
    private Button nextButton;
    private QMUIAlphaImageButton moreButton;
    private int sourceType;
    /**
     * Prepended to every analytics label sent from this screen.
     */
    private String eventPrefix = "发票详情_";
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);

    }
    List<InvoiceItemModel> mInvoiceItemModels;

    /**
     * The listeners wired here read currentItem when clicked, so they act on whichever page is
     * shown at that moment.
     */
    private void setUpViews() {
        viewPager = findViewById(R.id.viewpager);
        actionButton = findViewById(R.id.btn_up);
        previewButton = findViewById(R.id.btn_preview);
        nextButton = findViewById(R.id.btn_next);
        pageText = findViewById(R.id.tv_page);

        // The action comes from the button text: "预览" opens the preview at the current position,
        // and the recycle-bin text set by updateButtons restores the invoice. Any other text only
        // sends the analytics event.
        previewButton.setOnClickListener(v -> {
            String op = previewButton.getText().toString();
            MobclickAgent.onEvent(getActivity(), "click", eventPrefix+op);
            switch (op){
                case "预览":
                    PreViewActivity.start(this,className,currentPosition);
                    break;
                case "此票已被删除，点击重新保存":
                    restoreInvoice();
                    break;
            }
                });
        // The top bar "more" button opens a popup whose choices come back through an
        // InvoiceDetailsPagerListener bound to this activity.
        moreButton = topBar.addRightImageButton(R.drawable.ic_invoice_detail_topbar_more,
                com.qmuiteam.qmui.util.QMUIViewHelper.generateViewId());
        moreButton.setOnClickListener(view -> {
            InvoiceDetailPopup popup = new InvoiceDetailPopup(view);
            popup.setListener(new InvoiceDetailsPagerListener(this));
            popup.show();
        });

        // The default action prints: the current invoice alone is handed to the print preview
        // route as mSelectedList. For SOURCE_ENTERPRISE, updateButtons replaces this listener with
        // editInvoice.
        actionButton.setOnClickListener(v -> {

            MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Print));
            List<InvoiceItemModel> invoices = new ArrayList<>();
            invoices.add(currentItem);
            Postcard navigationRequest =ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity");
            navigationRequest.withObject("mSelectedList", invoices);
            navigationRequest.navigation();
        });

        // Dispatch is by text, as with the preview button: updateButtons sets "删除" for enterprise
        // and "导出" for family. A text not listed here does nothing.
        nextButton.setOnClickListener(v -> {
            String op = nextButton.getText().toString();
            switch (op){
                case "导出":
                    exportInvoice();
                    break;
                case "删除":
                    deleteInvoice();
                    break;
                case "分享":
                    shareInvoice();
                    break;
            }
        });

    }

    /**
     * Picks the source from the cached list: a className starting with
     * "FamilyMemberInvoicesFolderFragment" wins, otherwise a non-empty VerifyEnterpriseId on the
     * chosen invoice means enterprise, opened with that invoice's enterprise id and agency flag. A
     * null cache or one without the position starts nothing and posts a DataErrorEvent instead.
     */
    public static void start(Context context, String className, int position) {
        // Example: for a className starting with "FamilyMemberInvoicesFolderFragment", the screen
        // opens as SOURCE_FAMILY even when the invoice has a VerifyEnterpriseId, because the
        // family check comes first.
        List<InvoiceItemModel> invoiceItemModels = SessionCache.getInstance().getInvoiceItems(className);
        if (invoiceItemModels != null && invoiceItemModels.size() > position) {
            String verifyEnterpriseId = invoiceItemModels.get(position).VerifyEnterpriseId;
            if (className.startsWith("FamilyMemberInvoicesFolderFragment")) {
                startWithSource(context, className, position, InvoiceDetailsActivity.SOURCE_FAMILY);
            } else {
                if (TextUtils.isEmpty(verifyEnterpriseId)) {
                    startWithSource(context, className, position, InvoiceDetailsActivity.SOURCE_NONE);
                } else {
                    startForAgency(context, className, position, InvoiceDetailsActivity.SOURCE_ENTERPRISE, verifyEnterpriseId, invoiceItemModels.get(position).IsAgency);
                }
            }
        } else {
            ToastUtils.getInstance().show("数据异常，请刷新重试");
            ValueHolder valueHolder = new ValueHolder();
            valueHolder.value = new DataErrorEvent();
            EventBus.getDefault().post(valueHolder);
        }
    }

    /**
     * TYPE 0 is the only value for which loadInvoiceList reads the cached list, so both starters
     * set it.
     */
    public static void startWithSource(Context context, String className, int position, int sourceType) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        intent.putExtra("TYPE", 0);
        intent.putExtra("CLASSNAME", className);
        intent.putExtra("POSITION", position);
        intent.putExtra("BY_SOURCE_TYPE", sourceType);
        context.startActivity(intent);
    }

    /**
     * Passes VerifyEnterpriseId and isAgency; loadInvoiceList reads them only when sourceType is
     * SOURCE_ENTERPRISE.
     */
    public static void startForAgency(Context context, String className, int position, int sourceType, String verifyEnterpriseId, boolean isAgency) {
        Intent intent = new Intent(context, InvoiceDetailsActivity.class);
        intent.putExtra("TYPE", 0);
        intent.putExtra("CLASSNAME", className);
        intent.putExtra("POSITION", position);
        intent.putExtra("BY_SOURCE_TYPE", sourceType);
        intent.putExtra("VerifyEnterpriseId", verifyEnterpriseId);
        intent.putExtra("isAgency", isAgency);
        context.startActivity(intent);
    }

    /**
     * Runs after loading and on every page change. Only the recycle case switches between shown
     * and hidden from one call to the next; the other cases leave untouched whatever they do not
     * name. Example: under MODE_RECYCLE, swiping from a deleted invoice (DeleteType 1) to a live
     * one (DeleteType 0) shows the three buttons again and sets the preview text back to "预览".
     */
    private void updateButtons() {
        UIActionItem configItem = UiActionConfigCache.INSTANCE.findFeature("sharePSBFeature");
        switch (sourceType) {
            // Enterprise: no more menu, the action button becomes edit (replacing the print
            // listener each time this runs), and the next button deletes.
            case 2:
                moreButton.setVisibility(View.GONE);
                actionButton.setText("编辑");
                actionButton.setOnClickListener(v -> editInvoice());
                nextButton.setText("删除");
                break;
            case 3:
                if (currentItem.DeleteType!=0) {
                    //放入回收站的数据
                    moreButton.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    previewButton.setText("此票已被删除，点击重新保存");
                }else{
                    moreButton.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                    previewButton.setText("预览");
                }
                break;
            // Family: a fixed layout with export on the next button and no more menu.
            case 4:
                actionButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                previewButton.setText("预览");
                moreButton.setVisibility(View.GONE);
                nextButton.setText("导出");
                break;
            // Covers SOURCE_NONE, SOURCE_LOCAL and any other value; only here does a missing
            // share-feature config matter, and it hides the next button.
            default:
                if (configItem==null){
                    nextButton.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Sends the current invoice's id alone to the restore API while a loading observer covers the
     * call.
     */
    private void restoreInvoice() {
        List<String> ids = new ArrayList<>();
        ids.add(currentItem.getId());
        RestoreInvoicesRequest request = new RestoreInvoicesRequestBuilder().Ids(ids).build();
        addDisposable(InvoiceApi2.getInvoiceService().restoreInvoices(request).compose(LoginTransformers.ioToMainTransformer()).
                subscribeWith(new LoadingObserver<ApiResponseBase>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponseBase response) {
                        ToastUtils.getInstance().show(R.string.eip_success);
                        // Marks the item live again in place, then rebuilds the adapter so the
                        // page shows the restored state.
                        currentItem.DeleteType = 0;
                        //只更新当前的这个元素
                        invoiceList.set(currentPosition, currentItem);
                        pagerAdapter = null;
                        pagerAdapter = new InvoiceDetailsPagerAdapter(invoiceList);
                        // The page listener is detached while the adapter and position are reset,
                        // so the reset cannot run onPageSelected. For that reason the buttons are
                        // set by hand below instead of through updateButtons.
                        viewPager.removeOnPageChangeListener(pageListener);
                        viewPager.setAdapter(pagerAdapter);
                        pageCount = invoiceList.size();
                        // set keeps the list size, so with 5 items at position 4 this guard does
                        // nothing and the counter reads "5/5". It steps back one only when the
                        // position is past the end.
                        if (currentPosition >= pageCount) {
                            currentPosition--;
                        }
                        if(pageCount==1){
                            pageText.setVisibility(View.GONE);
                        }
                        currentItem = invoiceList.get(currentPosition);
                        pageText.setText((currentPosition + 1) + "/" + pageCount);
                        viewPager.setCurrentItem(currentPosition);
                        viewPager.addOnPageChangeListener(pageListener);

                        moreButton.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        previewButton.setText("预览");
                    }
                }));


    }

    /**
     * Status 2 and Status 1 block sharing (reimbursed and under reimbursement, per the toasts).
     * Any other status opens the share dialog with a request that holds only this invoice's Id.
     */
    private void shareInvoice() {
        MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Share));

        if (currentItem.Status == 2) {
            toastHelper.show("已报销的发票不能分享");
        } else if (currentItem.Status == 1) {
            toastHelper.show("报销中的发票不能分享");
        } else {
            CreateInvoiceShareRequest model = new CreateInvoiceShareRequest();
            model.InvoiceIds.add(currentItem.Id);
            new InvoiceShareDialog(this, model).show();
        }
    }

    /**
     * Export always takes a one-item list built from the current invoice.
     */
    final void exportInvoice() {
        MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_InvoiceExport));
        List<InvoiceItemModel> invoiceModels = new ArrayList<>();
        invoiceModels.add(currentItem);
        InvoiceActions.getInstance().exportInvoices(this, invoiceModels);

    }

    /**
     * Blocks invoices with Status 1 or ShareStatus 1, then asks for confirmation. The request is
     * built only when the right dialog button is pressed, and it reads currentItem at that moment.
     * Every delete from here sends DeleteType 0, and the enterprise id comes from the invoice
     * itself, not from the intent.
     */
    final void deleteInvoice() {
        MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Add_Del));
        if (currentItem.Status == 1) {
            toastHelper.show("报销中的发票无法删除");
        } else
        if (currentItem.ShareStatus == 1) {
            toastHelper.show("分享中的发票不能删除");
        } else {
            DialogBuilder.RightClickListener rightClickListener = view -> {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(currentItem.Id);
                NewDeleteInvoicesRequest deleteInvoicesRequest = new NewDeleteInvoicesRequestBuilder().Ids(strings).DeleteType(0).build();
                if (sourceType == SOURCE_ENTERPRISE) {
                    deleteInvoicesRequest.VerifyEnterpriseId = currentItem.VerifyEnterpriseId;
                }
                addDisposable(InvoiceApi2.getInvoiceService().deleteInvoices(deleteInvoicesRequest).compose(LoginTransformers.ioToMainTransformer()).
                        subscribeWith(new InvoiceDeleteCallback(InvoiceDetailsActivity.this,getActivity())));
            };
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.setTitle(ResourceUtils.getString(R.string.eip_delete_tips));
            dialogBuilder.setRightListener(rightClickListener);
            dialogBuilder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2);
            dialogBuilder.create().show();
        }
    }

    /**
     * The checks run in order, so an invoice that is both reimbursed and shared gets the
     * reimbursed message. Category codes "10" and "899" go to EditInvoiceActivity for every source
     * type. Other codes use the shared edit route, where only SOURCE_ENTERPRISE adds the finance
     * flag plus the enterprise id and agency flag read from the intent.
     */
    final void editInvoice() {
        MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Add_Edit));
        if (currentItem.Status == 2) {
            toastHelper.show("已报销的发票无法编辑");
        } else if (currentItem.Status == 1) {
            toastHelper.show("报销中的发票无法编辑");
        } else if (currentItem.ShareStatus == 2) {
            toastHelper.show("已分享的发票无法编辑");
        } else if (currentItem.ShareStatus == 1) {
            toastHelper.show("分享中的发票不能编辑");
        } else {
            if (currentItem.InvoiceCategoryCode.equals("10") ||
                    currentItem.InvoiceCategoryCode.equals("899")) {
                EditInvoiceActivity.start(getActivity(), currentItem);
            } else if (sourceType == InvoiceDetailsActivity.SOURCE_ENTERPRISE) {
                Postcard navitation =ARouter.getInstance().build("/App/Invoice/InvoiceEditAndAddPXM");
                navitation.withObject("mPhotoInvoiceItemModel",currentItem);
                navitation.withBoolean("isEdited",true);
                navitation.withBoolean("isFinance",true);
                navitation.withString("VerifyEnterpriseId",verifyEnterpriseId);
                navitation.withBoolean("IsAgency",isAgency);
                navitation.navigation(getActivity());
            } else {
                Postcard navitation =ARouter.getInstance().build("/App/Invoice/InvoiceEditAndAddPXM");
                navitation.withObject("mPhotoInvoiceItemModel",currentItem);
                navitation.withBoolean("isEdited",true);
                navitation.navigation(getActivity());
            }
        }
    }

    @Override
    public void initData() {
        // Order matters: views must exist before loadInvoiceList binds the pager, and updateButtons
        // needs the sourceType and currentItem that loadInvoiceList sets; a list that ended the
        // screen leaves no currentItem to show buttons for.
        setUpViews();
        loadInvoiceList();
        if (!isFinishing()) {
            updateButtons();
        }
    }

    /**
     * Example: TYPE 0, POSITION 2 and a cached list of 5 show the third invoice with the counter
     * "3/5". POSITION 5 with the same list takes the error branch.
     */
    private void loadInvoiceList() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("TYPE", -1);
            sourceType = intent.getIntExtra("BY_SOURCE_TYPE", SOURCE_NONE);
            // For other sources verifyEnterpriseId stays null and isAgency stays false.
            if (sourceType == SOURCE_ENTERPRISE) {
                verifyEnterpriseId = intent.getStringExtra("VerifyEnterpriseId");
                isAgency = intent.getBooleanExtra("isAgency", false);
            }
            if (type == 0) {
                className = intent.getStringExtra("CLASSNAME");
                currentPosition = intent.getIntExtra("POSITION", 0);
                invoiceList = SessionCache.getInstance().getInvoiceItems(className);
                if (!invoiceList.isEmpty() && invoiceList.size() > currentPosition) {
                    currentItem = invoiceList.get(currentPosition);
                } else {
                    // On a bad list or position the screen posts a DataErrorEvent inside a
                    // ValueHolder and finishes. Returning here skips the pager binding, and
                    // initData then sees isFinishing and skips updateButtons. This activity's own
                    // ValueHolder handler ignores that event because it is not a CounterModel.
                    toastHelper.show("数据异常，请稍后重试");
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.value = new DataErrorEvent();
                    EventBus.getDefault().post(valueHolder);
                    finish();
                    return;
                }
            }
        }

        if (!invoiceList.isEmpty()) {
            // Detaching first keeps setCurrentItem from running onPageSelected during setup, and
            // keeps the listener from being added twice if this runs again.
            viewPager.removeOnPageChangeListener(pageListener);
            pagerAdapter = new InvoiceDetailsPagerAdapter(invoiceList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition);
            // Keeps up to three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            pageCount = invoiceList.size();
            pageText.setText((currentPosition + 1) + "/" + pageCount);
            // With a single invoice there is nothing to swipe to, so the counter is hidden and
            // paging on the custom pager is turned off.
            if(invoiceList.size()==1){
                pageText.setVisibility(View.GONE);
            }
            if(pageCount==1){
                // 禁止滑动发票详情
                viewPager.setPagingEnabled(false);
            }

            viewPager.addOnPageChangeListener(pageListener);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_invoice_details;
    }

    /**
     * Only one move dialog is open at a time, and it covers only the current invoice. The dialog
     * gets source type 2 whatever source this screen came from.
     */
    final void showMoveDialog() {
        MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Add_Move));
        if (moveDialog != null && moveDialog.isShowing()) {
            moveDialog.dismiss();
            moveDialog = null;
        }
        ArrayList<InvoiceItemModel> invoiceItemModels = new ArrayList<>();
        invoiceItemModels.add(currentItem);
        moveDialog = new FolderDialog(this, invoiceItemModels);
        moveDialog.setSourceType(2);
        moveDialog.show();
    }

    /**
     * Created with the activity, so it exists before loadInvoiceList attaches it.
     */
    ViewPager.OnPageChangeListener pageListener = new PageChangeListener();

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        /**
         * Keeps currentPosition, currentItem, the counter and the buttons in step with the shown
         * page, and counts a slide event. A position outside the list instead posts a
         * DataErrorEvent and closes the screen.
         */
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            pageText.setText((position + 1) + "/" + pageCount);
            if (!invoiceList.isEmpty() && invoiceList.size() > position) {
                currentItem = invoiceList.get(position);
                MobclickAgent.onEvent(getActivity(), "click", eventPrefix+getString(R.string.eip_mobclickEvent_InvoiceDetail_Slide));
                updateButtons();
            } else {
                toastHelper.show("数据异常，请稍后重试");
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.value = new DataErrorEvent();
                EventBus.getDefault().post(valueHolder);
                finish();
            }


        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 用收到的发票替换列表中同Id的发票，并刷新页面
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InvoiceItemModel model) {
        // The position is saved so the pager can be put back on the same page after setAdapter.
        // Every entry with the received Id is replaced, so duplicates are all updated. A model
        // whose Id is not in the list changes nothing but still rebuilds the pager. currentItem is
        // read again because the old object may have just been replaced.
        int temp = currentPosition;
        if (model != null) {
            com.orhanobut.logger.Logger.d("====ShareStatus", model.getShareStatus());
            com.orhanobut.logger.Logger.d("====ShareStatus", currentPosition + "");
            for (int i = 0; i < invoiceList.size(); i++) {
                if (invoiceList.get(i).Id.equals(model.Id)) {
                    invoiceList.set(i, model);
                }
            }
            if (!invoiceList.isEmpty() && invoiceList.size() > currentPosition) {
                pagerAdapter = new InvoiceDetailsPagerAdapter(invoiceList);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(temp);
                currentItem = invoiceList.get(currentPosition);
            } else {
                toastHelper.show("数据异常，请稍后重试");
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.value = new DataErrorEvent();
                EventBus.getDefault().post(valueHolder);
                finish();
            }
        }
    }

    /**
     * 更新当前发票的分享状态
     * @param recordHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordHolder recordHolder) {
        // The record's title is compared with the current invoice Id; code becomes its ShareStatus
        // and remark its InvoiceShareId. The change is made on currentItem itself, so the rebuilt
        // adapter sees it when currentItem is the object held in the list. A record for another
        // invoice changes nothing and is only logged.
        int temp = currentPosition;
        if(currentItem.Id.equals(recordHolder.title)){
            currentItem.ShareStatus = recordHolder.code;
            currentItem.InvoiceShareId = recordHolder.remark;
            pagerAdapter = new InvoiceDetailsPagerAdapter(invoiceList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(temp);
            currentItem = invoiceList.get(currentPosition);
        }
        com.orhanobut.logger.Logger.d("onEventMainThread",recordHolder.title,recordHolder.code);
        com.orhanobut.logger.Logger.d("onEventMainThread1",currentItem.Id);//当前发票id
        com.orhanobut.logger.Logger.d("onEventMainThread2",recordHolder.remark);
    }  /**
     * 重新查验发票，成功后更新发票信息
     * @param sizeHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reReExamine(SizeHolder sizeHolder) {
        // Only an invoice whose date is not more than one year before now, as DateUtils judges it,
        // is sent for validation. On success, response.Data replaces the entry at sizeHolder.size,
        // which serves as both the list index and the page to show; without Data the pager is
        // still rebuilt. currentItem is then read from currentPosition, not from sizeHolder.size.
        // Validation errors reach showToast, which prefixes the message.
        Date invoiceDate = DateUtils.parseDate(currentItem.InvoiceDate);
        Date OneYearDate = new Date(System.currentTimeMillis());
        boolean moreThanOneYear = DateUtils.isMoreThanOneYear(invoiceDate, OneYearDate);
        if(moreThanOneYear){
            toastHelper.show("1年前的增值税发票无法查验");
        }else{
            ValidateInvoiceByIdRequest request=new ValidateInvoiceByIdRequest();
            request.InvoiceId=currentItem.getId();
            addDisposable(InvoiceApi2.getInvoiceService().validateInvoiceById(request).compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(new LoadingObserver<ValidateInvoiceByIdResponse>(InvoiceDetailsActivity.this,"正在连接税局查验发票"){
                        @Override
                        public void onSuccess(ValidateInvoiceByIdResponse response) {
                            if (response.Data!=null){
                                invoiceList.set(sizeHolder.size,response.Data);
                                toastHelper.show(String.format("查验完成:%s",response.Data.getInvoiceValidateName()));
                            }
                            pagerAdapter = new InvoiceDetailsPagerAdapter(invoiceList);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setCurrentItem(sizeHolder.size);
                            currentItem = invoiceList.get(currentPosition);
                        }
                        @Override
                        protected void showToast(String msg) {
                            toastHelper.show(String.format("查验异常:%s",msg));
                        }
                    }));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        Object value = valueHolder.value;
        if (value instanceof CounterModel) {
            CounterModel model = (CounterModel) value;
            if (model.count == 1) {
                showMoveDialog();
            }
            if (model.count == 2) {
                showMoveDialog();

            }
        }
    }

}
