/*
 * Binds the home screen's multi-type rows: a business-card row, an invoice-title row, an
 * invoice-email row, a "my invoices" group with a nested list of up to two recent invoices, and an
 * action-button group laid out as a grid. The constructor pairs each view type key with a layout.
 * convert then casts the item to the subclass for that key before filling its views, so an item's
 * getItemType must match its class. The title row saves the default title's company name in
 * SystemConfig, and the card row reads it back to hide a matching company. The invoice group
 * builds a new InvoiceAdapter over the shared itemList on every bind. loadInvoices then refills
 * that list asynchronously and hands it to whichever adapter the field holds when the result
 * arrives.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api2.InvoiceTitleApi;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.database.EmailDao;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.model.BusinessCard;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.InvoiceTitle.GetInvoiceTitleShareInfoRequest;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitleShareInfoResponse;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleLoader;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CardItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.EmailItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.EmailListAdapter;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceGroupItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionGroupItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TitleItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeNine;
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration;
import ltd.deepblue.eip.ui.fragment.main.InvoiceManageFragment3;
import ltd.deepblue.eip.util.DateUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.util.WeChatCardHelper;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.widget.scrollTextView.MultiScrollNumber;
import ltd.deepblue.wallet.R;

public class BusinessGroupAdapter extends BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {

    /**
     * Reassigned on every bind of a type 41 row. loadInvoices delivers its results to the instance
     * held here when the callback runs, which is the most recently created one, not necessarily
     * the one built for that row.
     */
    private InvoiceAdapter invoiceAdapter;
    /**
     * Rows for the nested invoice list. Every InvoiceAdapter this class creates is given this same
     * list object. loadInvoices clears it and then adds at most two items per load.
     */
    private List<ExpandableInvoiceItem> itemList = new ArrayList<>();
    /**
     * Simple class name, passed to each InvoiceAdapter and used as the key under which the loaded
     * invoices are stored in SessionCache.
     */
    private String tag = BusinessGroupAdapter.class.getSimpleName();

    /**
     * Registers a layout for each view type that convert handles, so the data must hold TypedItem
     * rows whose getItemType returns one of these keys.
     */
    public BusinessGroupAdapter(List<TypedItem> data) {
        super(data);
        //名片夹
        addItemType(37, R.layout.recycler_view_home_card_item);
        //抬头管理
        addItemType(38, R.layout.recycler_view_home_invoice_title_item);
        //导入
        addItemType(39, R.layout.recycler_view_home_email_invoice_item);

        //我的发票
        addItemType(41, R.layout.item_fragment_home_recyclerview_invoice_group_my_invoice);
        //待领取
        addItemType(42, R.layout.item_fragment_home_recyclerview_invoice_group_receive_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypedItem item) {

        // Each case casts to the TypedItem subclass tied to its type key, so an item whose class
        // does not match its type would throw ClassCastException here.
        switch (item.getItemType()) {

            case 37:

                CardItem cardItem = (CardItem) item;
                BusinessCard businessCard = cardItem.getCard();
                // Both branches set both layouts because a recycled holder keeps the visibility
                // left by its previous bind.
                if (cardItem.hasCard()) {
                    // Written by the title row when it binds a default title. While it is still
                    // empty, the company line is shown.
                    String myCompany = SystemConfig.getInstance().getBusinessInvoiceTitleCompany();
                    helper.setVisible(R.id.layout_card, true);
                    helper.setGone(R.id.layout_not_card, false);
                    helper.setText(R.id.card_name, TextUtils.isEmpty(businessCard.Name) ? "暂无姓名" : businessCard.Name);
                    helper.setText(R.id.card_job, TextUtils.isEmpty(businessCard.Title) ? "暂无职务" : businessCard.Title);

                    // Hides the company line when the card's company equals the default invoice
                    // title name. A null card company never matches, because equals is called on
                    // myCompany, which the isEmpty check has already shown to be non-empty.
                    if (!TextUtils.isEmpty(myCompany) && myCompany.equals(businessCard.Company)) {
                        helper.setVisible(R.id.card_company, false);
                    } else {
                        helper.setVisible(R.id.card_company, true);
                        helper.setText(R.id.card_company, TextUtils.isEmpty(businessCard.Company) ? "暂无公司" : businessCard.Company);
                    }

                    ImageLoader.loadUrl((ImageView) helper.getView(R.id.img_icon), businessCard.Profile);

                    // Both listeners capture the businessCard from this bind, and a rebind
                    // replaces them, so a recycled view always acts on its current row's card.
                    helper.getView(R.id.tv_share_card).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WeChatCardHelper.INSTANCE.shareBusinessCard((Activity) view.getContext(), businessCard);

                        }
                    });

                    helper.getView(R.id.layout_card).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WeChatCardHelper.INSTANCE.openCardMiniProgram(view.getContext(), WeChatCardHelper.CardPage.myCard);
                        }
                    });
                } else {
                    helper.setVisible(R.id.layout_not_card, true);
                    helper.setGone(R.id.layout_card, false);
                    helper.getView(R.id.layout_create_card).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View v) {
                            WeChatCardHelper.INSTANCE.openCardMiniProgram(v.getContext(), WeChatCardHelper.CardPage.createCard);
                        }
                    });
                }
                break;

            case 38:

                TitleItem titleItem = (TitleItem) item;

                if (titleItem.hasTitle()) {
                    //1.展示标题
                    helper.setVisible(R.id.layout_title, true);
                    helper.setGone(R.id.layout_no_title, false);

                    //2.打开标题页
                    helper.getView(R.id.layout_title).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InvoiceTitleLoader loader = new InvoiceTitleLoader((Activity) v.getContext());
                            loader.fetchTitles();
                        }
                    });

                    //3.分享标题
                    InvoiceTitleModel shareTitleModel;
                    // One request is built per bind and captured by the share listener below. Its
                    // id comes from the default title found in the loop, so if no title is marked
                    // IsDefault, setId is never called on it.
                    final GetInvoiceTitleShareInfoRequest request = new GetInvoiceTitleShareInfoRequest();
                    // Scans every title. If several are marked IsDefault, the last one wins for
                    // the shown name, the tax code line, the saved company and the request id.
                    for (int i = 0; i < titleItem.getTitles().size(); i++) {
                        InvoiceTitleModel invoiceTitleModel = titleItem.getTitles().get(i);
                        if (invoiceTitleModel.IsDefault) {
                            shareTitleModel = invoiceTitleModel;
                            // Saved so the card row can compare its company against it. The card
                            // row only sees the value once this row has bound at least once.
                            SystemConfig.getInstance().setBusinessInvoiceTitleCompany(shareTitleModel.Name);
                            helper.setText(R.id.tv_invoice_title_company, shareTitleModel.Name);
                            // The tax-code line is cleared when no code exists.
                            if (!TextUtils.isEmpty(shareTitleModel.TaxpayerCode)) {
                                helper.setText(R.id.tv_invoice_title_taxCode, String.format("税号：%s", shareTitleModel.TaxpayerCode));
                            } else {
                                helper.setText(R.id.tv_invoice_title_taxCode, "");
                            }
                            request.setId(shareTitleModel.Id);
                        }
                    }
                    helper.getView(R.id.tv_share_invoice_title).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View view) {

                            // Sharing runs only when the cached UI action config contains a
                            // sharePSBFeature entry. Otherwise the tap does nothing.
                            if (UiActionConfigCache.INSTANCE.findFeature("sharePSBFeature") != null) {

                                // The share info call uses the captured request. On success the
                                // share board opens with the returned URL, title and description,
                                // using the tapped view's context as the Activity.
                                InvoiceTitleApi.getInvoiceTitleService().getInvoiceTitleShareInfo(request)
                                        .compose(LoginTransformers.ioToMainTransformer())
                                        .subscribe(new LoadingObserver<GetInvoiceTitleShareInfoResponse>(view.getContext()) {
                                            @Override
                                            public void onSuccess(GetInvoiceTitleShareInfoResponse response) {

                                                ShareHelper.showShareBoard((Activity) view.getContext(),
                                                        response.Url,
                                                        response.Title,
                                                        response.Description);

                                            }
                                        });
                            }
                        }
                    });


                } else {
                    //如果未设置抬头
                    helper.setVisible(R.id.layout_no_title, true);
                    helper.setGone(R.id.layout_title, false);
                    // Same loader flow as the title-present branch, but here the tap goes through
                    // a LoginRequiredClickListener instead of a plain listener.
                    helper.getView(R.id.layout_no_title).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View v) {
                            InvoiceTitleLoader loader = new InvoiceTitleLoader((Activity)v.getContext());
                            loader.fetchTitles();
                        }
                    });
                }

                break;

            case 39:

                EmailItem emailItem = (EmailItem) item;
                // hasEmail chooses between the mailbox summary with copy and open actions and the
                // promotional block with activity and ticket counters.
                if (emailItem.hasEmail()) {
                    helper.setVisible(R.id.layout_email, true);
                    helper.setGone(R.id.layout_email_block, false);
                    // The session's user info is read at bind time, and the copy listener captures
                    // it, so a later address change is picked up only on the next bind.
                    final UserInfoModel userInfoModel = SessionCache.getInstance().getUserInfo();
                    helper.setText(R.id.tv_card_email_address, userInfoModel.InvoiceEmail);

                    helper.getView(R.id.tv_copy_email).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View v) {
                            ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip is built with a null label, so only the plain-text address
                            // is copied.
                            ClipData clip = ClipData.newPlainText(null, userInfoModel.InvoiceEmail);
                            clipboardManager.setPrimaryClip(clip);
                            ToastUtils.getInstance().show(ResourceUtils.getString(R.string.eip_tips_copy_mail));
                            MobclickAgent.onEvent(v.getContext(), "click", "$pageName-复制邮箱");
                        }
                    });

                    helper.getView(R.id.layout_email).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View v) {

                            ARouter.getInstance().build("/App/Invoice/EipMail").navigation();
                            MobclickAgent.onEvent(v.getContext(), "click", "$pageName-邮箱");
                        }
                    });


                    // A database error is logged and skips the rest of this block, so the message
                    // icon, text and colour may keep whatever a previous bind set on this holder.
                    try {
                        //依次显示：导入失败的邮件、新邮件、上次收到发票的时间，都没有则显示提示
                        EmailListAdapter.EmailSummary op_email = EmailDao.getEmailCounts(true, SystemConfig.getInstance().getLastCheckEmailTime());

                        // Branch order sets priority: failed imports, then unread mail, then the
                        // last invoice date, then a tip. For example, 5 unread mails of which 2
                        // failed show "有2封新邮件未成功导入发票，快去处理吧", not the new-mail count.
                        if (op_email.getUnReadNotFoundInvoiceMailCount() > 0) {

                            helper.setImageResource(R.id.img_msg_type, R.drawable.feip_card_msg_error);
                            helper.setText(R.id.tv_card_msg, String.format("有%s封新邮件未成功导入发票，快去处理吧", op_email.getUnReadNotFoundInvoiceMailCount()));
                            helper.setTextColor(R.id.tv_card_msg, ResourceUtils.getColor(R.color.EipHomeMessageError));

                        } else if (op_email.getUnReadCount() > 0 && op_email.getUnReadNotFoundInvoiceMailCount() == 0) {

                            helper.setImageResource(R.id.img_msg_type, R.drawable.feip_card_msg_new_email);
                            helper.setText(R.id.tv_card_msg, String.format("收到新邮件%s封", op_email.getUnReadCount()));
                            helper.setTextColor(R.id.tv_card_msg, ResourceUtils.getColor(R.color.dialog_title_text));


                        } else if (op_email.getUnReadCount() == 0 && op_email.getFoundInvoiceMailCount() > 0) {
                            helper.setImageResource(R.id.img_msg_type, R.drawable.feip_card_msg_time);

                            EmailListAdapter.EmailSummary latestInvoice = EmailDao.getLatestInvoiceDate();
                            // The year is dropped when the latest invoice is from the current
                            // year: month 3 and day 5 give "上次收到发票时间：3月5日". An earlier year is put
                            // in front of the month.
                            if (DateUtils.getCurrentYear().toString().equals(latestInvoice.getYear())) {
                                helper.setText(R.id.tv_card_msg, String.format("上次收到发票时间：%s月%s日", latestInvoice.getMonth(), latestInvoice.getDay()));
                            } else {
                                helper.setText(R.id.tv_card_msg, String.format("上次收到发票时间：%s年%s月%s日", latestInvoice.getYear(), latestInvoice.getMonth(), latestInvoice.getDay()));

                            }
                            helper.setTextColor(R.id.tv_card_msg, ResourceUtils.getColor(R.color.dialog_title_text));

                        } else if (EmailDao.getEmailCounts(false, SystemConfig.getInstance().getLastCheckEmailTime()).getFoundInvoiceMailCount() > 0) {

                            helper.setImageResource(R.id.img_msg_type, R.drawable.feip_card_msg_time);

                            EmailListAdapter.EmailSummary latestInvoice = EmailDao.getLatestInvoiceDate();
                            if (DateUtils.getCurrentYear().toString().equals(latestInvoice.getYear())) {
                                helper.setText(R.id.tv_card_msg, String.format("上次收到发票时间：%s月%s日", latestInvoice.getMonth(), latestInvoice.getDay()));
                            } else {
                                helper.setText(R.id.tv_card_msg, String.format("上次收到发票时间：%s年%s月%s日", latestInvoice.getYear(), latestInvoice.getMonth(), latestInvoice.getDay()));

                            }
                            helper.setTextColor(R.id.tv_card_msg, ResourceUtils.getColor(R.color.dialog_title_text));


                        } else {
                            // Tip shown when none of the counts above gives anything to display.
                            helper.setImageResource(R.id.img_msg_type, R.drawable.feip_card_msg_tips);
                            helper.setText(R.id.tv_card_msg, "开电子发票时填写,自动收取商家发送的电子发票");
                            helper.setTextColor(R.id.tv_card_msg, ResourceUtils.getColor(R.color.EipcolorPrimary));

                        }
                    } catch (Exception e) {

                        Log.e("数据库异常", String.valueOf(e.getMessage()), e);
                    }

                } else {

                    helper.setVisible(R.id.layout_email_block, true);
                    helper.setGone(R.id.layout_email, false);

                    // Both counters are set on every bind from the EmailItem's activity and ticket
                    // counts.
                    MultiScrollNumber activity_ScrollNumber = helper.getView(R.id.activityScrollNumber);
                    MultiScrollNumber ticket_ScrollNumber = helper.getView(R.id.ticketScrollNumber);

                    activity_ScrollNumber.setNumber(emailItem.getActivityCount());
                    ticket_ScrollNumber.setNumber(emailItem.getTicketCount());

                    helper.getView(R.id.layout_open).setOnClickListener(new LoginRequiredClickListener() {
                        @Override
                        public void onLoggedInClick(View v) {

                            ARouter.getInstance().build("/App/RegisterEipEmailIntroductionPagerActivity").navigation();
                            MobclickAgent.onEvent(v.getContext(), "click", "$pageName-邮箱-立即了解");
                        }
                    });

                }
                break;

            case 41:

                helper.setText(R.id.tvGroupName, ((InvoiceGroupItem) item).getGroup().Name);

                // A new adapter is built on each bind over the shared itemList, so until
                // loadInvoices finishes it shows the invoices from the previous load, if there
                // were any.
                invoiceAdapter = new InvoiceAdapter(itemList, tag);

                Context context = helper.itemView.getContext();

                RelativeLayout mRlOpenInvoiceList = (RelativeLayout) helper.getView(R.id.mRlOpenInvoiceList);
                mRlOpenInvoiceList.setOnClickListener(new LoginRequiredClickListener() {
                    @Override
                    public void onLoggedInClick(View view) {

                        // Switches the main activity to tab 1 and asks the invoice fragment to
                        // scroll to top or reload. This depends on App currently holding the
                        // MainActivity and on that activity having the fragment.
                        MainActivity mainActivity = App.getInstance().getMainActivity();
                        InvoiceManageFragment3 invoiceManageFragment = mainActivity.getInvoiceManageFragment();
                        mainActivity.switchTab(1);
                        invoiceManageFragment.scrollToTopOrReload();
                        MobclickAgent.onEvent(view.getContext(), "click", "首页-发票汇总统计");

                    }
                });

                // The nested adapter shows this view when itemList is empty, for example after a
                // load that returns no invoices.
                View emptyInvoiceView = View.inflate(context, R.layout.view_home_invoice_group_my_invice_no_invoice_data, null);
                invoiceAdapter.setEmptyView(emptyInvoiceView);

                RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.mRecyclerView);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                mRecyclerView.setAdapter(invoiceAdapter);
                // The guard keeps decorations from stacking up when the same RecyclerView is bound
                // again.
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(new InvoiceItemDecoration());
                }

                // Runs on every bind of this row, so scrolling it back into view starts a new
                // invoice query.
                loadInvoices(helper);

                break;

            case 42:

                Context receiveInvoiceContext = helper.itemView.getContext();

                ActionGroupItem receiveInvoice = (ActionGroupItem) item;

                TextView tvGroupName = helper.getView(R.id.tvGroupName);
                tvGroupName.setText(((ActionGroupItem) item).getItem().Name);

                RecyclerView mRecyclerViewReceive = (RecyclerView) helper.getView(R.id.mRecyclerView);

                // The action item's Childs become the grid buttons, and its Column value sets the
                // span count. For example, Column 4 with 8 children gives two rows of four.
                UIActionItem uiActionItem = receiveInvoice.getItem();
                FocusButtonGroupAdapter focusButtonGroupAdapter = new FocusButtonGroupAdapter(uiActionItem.Childs);
                mRecyclerViewReceive.setLayoutManager(new GridLayoutManager(receiveInvoiceContext, uiActionItem.Column));
                mRecyclerViewReceive.setAdapter(focusButtonGroupAdapter);
                mRecyclerViewReceive.setHasFixedSize(true);


                break;

        }
    }

    //加载发票
    private void loadInvoices(final BaseViewHolder helper) {

        // Queries invoices with a default GetInvoicesRequest. On success it refills itemList,
        // updates the open-list controls on the holder passed in, and pushes the list into
        // invoiceAdapter. onError is not overridden here, so a failure goes to BaseObserver's own
        // handling.
        InvoiceQuery.queryInvoicesByRequest(new GetInvoicesRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetInvoicesResponse>() {
                    @Override
                    public void onSuccess(GetInvoicesResponse response) {


                        // Cleared first so repeated loads replace the rows instead of adding to
                        // them.
                        itemList.clear();

                        List<InvoiceItemModel> invoices;
                        List<InvoiceItemModel> Data = response.Data.DataList;
                        // Keeps at most the first two invoices. Five results keep indexes 0 and 1,
                        // one result is used as is, and an empty list leaves itemList empty.
                        if (Data.size() >= 2) {
                            // subList returns a view backed by the response list, and this view is
                            // what gets cached in SessionCache below.
                            invoices = Data.subList(0, 2);
                        } else {
                            invoices = Data;
                        }


                        for (int i = 0; i < invoices.size(); i++) {
                            // The loop index, 0 or 1, is passed as the item's position.
                            InvoiceItemTypeNine itemTypeNine = new InvoiceItemTypeNine(invoices.get(i), i);
                            itemList.add(itemTypeNine);
                        }

                        RelativeLayout mRlOpenInvoiceList = (RelativeLayout) helper.getView(R.id.mRlOpenInvoiceList);
                        // With no invoices, the open-list text and arrow are hidden and the row is
                        // disabled. Otherwise both are shown, the row is re-enabled, and the shown
                        // invoices are cached under tag.
                        if (invoices.isEmpty()) {
                            helper.setGone(R.id.tvOpenInvoiceList, false);
                            helper.setGone(R.id.imgOpenInvoiceList, false);
                            mRlOpenInvoiceList.setEnabled(false);
                        } else {
                            mRlOpenInvoiceList.setEnabled(true);
                            helper.setGone(R.id.tvOpenInvoiceList, true);
                            helper.setGone(R.id.imgOpenInvoiceList, true);
                            SessionCache.getInstance().putInvoiceItems(tag, invoices);
                        }

                        // Passes the same itemList object to whichever InvoiceAdapter the field
                        // holds at this moment.
                        invoiceAdapter.setNewData(itemList);

                    }
                });
    }

}
