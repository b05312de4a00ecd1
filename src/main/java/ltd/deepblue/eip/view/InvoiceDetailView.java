/*
 * Fills an invoice detail screen from one InvoiceItemModel and wires up its expand, re-check and
 * share-history interactions. bind must be called first with the root view. It stores the item,
 * looks up the child views and colors them through bindViews, and writes the common fields. It
 * then lets the category code pick one of five layout methods that relabel and hide rows, so their
 * writes win over the earlier ones. Three ExpandableLayout sections and a wrapped
 * consumption-content row toggle in place, and ViewAnimations rotates their arrow views. The
 * re-check text posts a SizeHolder with the bound position on the default EventBus, and the share
 * text opens the share-history route through ARouter.
 */
package ltd.deepblue.eip.view;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import ltd.deepblue.eip.event.message.SizeHolder;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ViewAnimations;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.invoice.EnumTypeModel;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.InvoiceDetailsActivity;
import ltd.deepblue.wallet.R;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.cachapa.expandablelayout.ExpandableLayoutListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds view references that exist only after bind has run, so onClick and every helper method
 * assume bind was called with the root view first.
 */
public class InvoiceDetailView implements View.OnClickListener {
    /**
     * Position passed to bind. onClick copies it into SizeHolder.size when re-check is tapped, so
     * the posted event carries the position of the bound item.
     */
    private int position;
    private View consumptionTypeView;
    /**
     * True while the consumption text shows all its lines. The layout callback resets it to false
     * each time it collapses the text, and each tap on the consumption row flips it.
     */
    private Boolean consumptionExpanded = false;
    private TextView remarksText, consumptionTypeText, invoicePartyText, buyerCompanyText, totalPriceText, totalTaxPriceText,
            totalTaxrateText, sumText, numberText, checkCodeText, dateText, userNameText, trainNumberText, invoiceCountText, taxpayerCodeText,
            addressPhoneText, bankAccountText, buyerContactText, buyerBankAccountText, checkStatusText, statusText, buyerTaxCodeText, codeText,
            invoiceTypeNameText, shareStateText, addDateText, propertyText, typeText, trainNumberLabel, trainCodeText, trainDepartureText,
            trainDestinationText, ticketDateText, trainPriceText, passengerNameText, trainGenerateCodeText, ticketGenerateCodeText,
            userNameLabel, consumptionTypeLabel, codeLabel, numberLabel, checkCodeLabel, totalPriceLabel, totalTaxrateLabel, totalTaxPriceLabel,
            sumNameText, dateNameText, buyerCompanyNameText, buyerTaxNameText, billingPartyText, reExamineButton;
    private View invoiceDetailsCodeView, invoiceTrainView, trainDetailView, sumButton;
    private LinearLayout makeInvoiceLayout, receiveInvoiceLayout, invoiceDetailsLayout, invoiceDetailsCodeLayout, invoiceDetailsNumberLayout, checkCodeLayout, sellerPhoneLayout, consumptionContentLayout,
            sellerBankLayout, buyerPhoneLayout, buyerBankLayout, invoiceCountLayout, invoiceStateLayout, invoiceUseNameLayout, trainNumberLayout, trainCodeLayout, sumLayout, makeDateLayout, expandPartyLayout, expandReceiveLayout;
    /**
     * expandPartyButton and expandReceiveButton are hidden in bind when the matching company name
     * is empty. consumptionTypeLayout is shown or hidden by the line-count check.
     */
    private RelativeLayout consumptionTypeLayout, expandPartyButton, expandReceiveButton;
    /**
     * The three collapsible sections. Their listeners, set in bindViews, rotate the matching arrow
     * whenever a section finishes expanding or collapsing.
     */
    private ExpandableLayout partyExpandable, receiveExpandable, sumExpandable;
    private ImageView invoiceStateIcon;
    /**
     * Item from the latest bind. applyTextColors and the category helpers read it, so it must be
     * assigned before bindViews runs.
     */
    private InvoiceItemModel invoiceItem;

    /**
     * Handles the three arrow buttons and the re-check text, all registered in bindViews. For an
     * arrow, toggle flips the section and setVisibility forces it VISIBLE, so a hidden section
     * still has something to show. Ids not listed here fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_expand_invoice_party) {
            // Each branch logs to Umeng under the event id click with its own fixed label before
            // acting.
            MobclickAgent.onEvent(v.getContext(), "click", "发票详情-张开销售方");
            partyExpandable.toggle();
            partyExpandable.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_expand_invoice_receive) {
            MobclickAgent.onEvent(v.getContext(), "click", "发票详情-张开购买方");
            receiveExpandable.toggle();
            receiveExpandable.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_sum) {
            MobclickAgent.onEvent(v.getContext(), "click", "发票详情-张开价税合计");
            sumExpandable.toggle();
            sumExpandable.setVisibility(View.VISIBLE);
        } else if (i == R.id.tv_re_examine) {
            MobclickAgent.onEvent(v.getContext(), "click", "发票详情-重新查验");
            // Subscribers to SizeHolder on the default bus receive the bound position in its size
            // field.
            SizeHolder event = new SizeHolder();
            event.size = position;
            EventBus.getDefault().post(event);

        }

    }

    /**
     * Layout for category 902. It hides the seller and buyer sections, the invoice-code row and
     * the count row, and shows the detail, date, sum and user-name rows. It reuses the generic
     * label/value pairs for other data. Both the user-name pair and the code pair show
     * InvoiceNumber, the number pair shows UserName, the consumption-type pair shows
     * PrintingSerial and the check-code pair shows BuyContent. Because bind calls it last, these
     * writes replace what bind put in the same views.
     */
    private void showTicketFields() {
        makeInvoiceLayout.setVisibility(View.GONE);
        receiveInvoiceLayout.setVisibility(View.GONE);
        invoiceDetailsLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        dateNameText.setText("开票日期");
        sumNameText.setText("合计金额");
        totalPriceLabel.setText("票价");
        // Ticket and fuel prices are written straight from the fields with no empty check, unlike
        // the optional fields in bind.
        totalPriceText.setText(invoiceItem.TicketPrice);
        totalTaxrateLabel.setText("燃油附加费");
        totalTaxrateText.setText(invoiceItem.FuelPrice);
        invoiceDetailsCodeLayout.setVisibility(View.GONE);
        userNameLabel.setVisibility(View.VISIBLE);
        userNameLabel.setText("客票号码");
        userNameText.setText(invoiceItem.InvoiceNumber);
        totalTaxPriceLabel.setText("税额");
        codeLabel.setText("发票号码");
        codeText.setText(invoiceItem.InvoiceNumber);
        numberLabel.setText("姓名");
        numberText.setText(invoiceItem.UserName);
        invoiceUseNameLayout.setVisibility(View.VISIBLE);
        // The consumption-type text now holds PrintingSerial. The global-layout callback attached
        // in bind runs on the next layout pass, so for this category it measures this text rather
        // than BuyContent.
        consumptionTypeLabel.setText("印刷序号");
        consumptionTypeText.setText(invoiceItem.PrintingSerial);
        checkCodeLabel.setText("消费内容");
        checkCodeText.setText(invoiceItem.BuyContent);
        invoiceCountLayout.setVisibility(View.GONE);
    }

    /**
     * Layout for categories 898 and 901. Only the detail, date and sum rows stay. The seller and
     * buyer sections, the train block, the sum arrow and the check-code row are hidden, and the
     * date and sum labels use the ticket string resources.
     */
    private void showSimpleFields() {
        makeInvoiceLayout.setVisibility(View.GONE);
        receiveInvoiceLayout.setVisibility(View.GONE);
        invoiceDetailsLayout.setVisibility(View.VISIBLE);
        trainDetailView.setVisibility(View.GONE);
        sumButton.setVisibility(View.GONE);
        makeDateLayout.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        checkCodeLayout.setVisibility(View.GONE);
        dateNameText.setText(R.string.eip_ticket_date);
        sumNameText.setText(R.string.eip_ticket_price);
        // Removes the toggle that bindViews attached to the sum row, so tapping the row can no
        // longer open the sum section.
        sumLayout.setOnClickListener(null);
        // When an invoice number exists it replaces the check code that bind wrote. Otherwise the
        // check-code text keeps its earlier value.
        if (!TextUtils.isEmpty(invoiceItem.getInvoiceNumber())) {
            checkCodeText.setText(invoiceItem.getInvoiceNumber());
        }
    }

    /**
     * Layout for category 900. It copies train data into the train-detail block and the train
     * rows. It then shows the train, user-name, train-code, detail, date and sum rows, and hides
     * the seller and buyer sections and the invoice code, number and check-code rows. Each
     * optional string is written only when non-empty; otherwise the view keeps its current text.
     */
    private void bindTrainFields() {
        if (!TextUtils.isEmpty(invoiceItem.getTrainNumber())) {
            // trainNumberLabel receives the train number itself here. trainNumberText receives the
            // raw TrainNumber field again at the end of the method.
            trainNumberLabel.setText(invoiceItem.getTrainNumber());
        }
        if (!TextUtils.isEmpty(invoiceItem.getTrainDeparture())) {
            trainDepartureText.setText(invoiceItem.getTrainDeparture());
        }
        if (!TextUtils.isEmpty(invoiceItem.getTrainDestination())) {
            trainDestinationText.setText(invoiceItem.getTrainDestination());
        }
        // A non-empty ChangeDate takes precedence over the invoice date, the same rule bind
        // applies to dateText.
        if (TextUtils.isEmpty(invoiceItem.ChangeDate)) {
            ticketDateText.setText(invoiceItem.getInvoiceDate());
        } else {
            ticketDateText.setText(invoiceItem.ChangeDate);
        }
        if (!TextUtils.isEmpty(invoiceItem.getAmount())) {
            // Appends the yuan sign to the amount, so an Amount of "12.5" is shown as "12.5元".
            trainPriceText.setText(String.format("%s元", invoiceItem.getAmount()));
        }
        if (!TextUtils.isEmpty(invoiceItem.getTrainUserName())) {
            passengerNameText.setText(invoiceItem.getTrainUserName());
        }
        // trainCodeText gets the raw TrainCode field without a check. The generate-code view below
        // is written only when the getter returns a non-empty value.
        trainCodeText.setText(invoiceItem.TrainCode);
        if (!TextUtils.isEmpty(invoiceItem.getTrainCode())) {
            trainGenerateCodeText.setText(invoiceItem.getTrainCode());
        }
        trainNumberLayout.setVisibility(View.VISIBLE);
        makeInvoiceLayout.setVisibility(View.GONE);
        receiveInvoiceLayout.setVisibility(View.GONE);
        invoiceTrainView.setVisibility(View.VISIBLE);
        invoiceUseNameLayout.setVisibility(View.VISIBLE);
        trainCodeLayout.setVisibility(View.VISIBLE);
        invoiceDetailsLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        invoiceDetailsNumberLayout.setVisibility(View.GONE);
        invoiceDetailsCodeLayout.setVisibility(View.GONE);
        invoiceDetailsCodeView.setVisibility(View.GONE);
        checkCodeLayout.setVisibility(View.GONE);
        dateNameText.setText(R.string.eip_ticket_date);
        sumNameText.setText(R.string.eip_ticket_price);
        totalPriceLabel.setText("不含税金额");
        totalTaxrateLabel.setText("税率");
        totalTaxPriceLabel.setText("税额");
        userNameText.setText(invoiceItem.UserName);
        trainNumberText.setText(invoiceItem.TrainNumber);
    }

    /**
     * Layout for category 899. It renames the seller, payer and tax-code labels and the type name,
     * and hides the phone/address and bank rows on both sides. It shows the seller, buyer, detail,
     * date and sum sections along with the sum arrow, and hides the train block. The type name set
     * here replaces the category text bind wrote earlier.
     */
    private void showUnitFields() {
        billingPartyText.setText("收款单位");
        buyerCompanyNameText.setText("交款人");
        buyerTaxNameText.setText("统一社会信用代码");
        invoiceTypeNameText.setText("财政电子票据");
        sellerBankLayout.setVisibility(View.GONE);
        sellerPhoneLayout.setVisibility(View.GONE);
        buyerPhoneLayout.setVisibility(View.GONE);
        buyerBankLayout.setVisibility(View.GONE);
        makeInvoiceLayout.setVisibility(View.VISIBLE);
        receiveInvoiceLayout.setVisibility(View.VISIBLE);
        invoiceDetailsLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        sumButton.setVisibility(View.VISIBLE);
        trainDetailView.setVisibility(View.GONE);
    }

    /**
     * Default layout for every category code not matched in bind. It shows the seller, buyer,
     * detail, date and sum sections with the sum arrow and hides the train block, keeping the
     * labels already in the views.
     */
    private void showGeneralFields() {
        makeInvoiceLayout.setVisibility(View.VISIBLE);
        receiveInvoiceLayout.setVisibility(View.VISIBLE);
        invoiceDetailsLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        sumButton.setVisibility(View.VISIBLE);
        trainDetailView.setVisibility(View.GONE);
    }

    /**
     * Binds one item to the detail layout rooted at view. Order matters: the item is stored before
     * bindViews because bindViews ends in applyTextColors, which reads invoiceItem. The common
     * fields are written next. The category switch runs last, so its relabeling and visibility
     * changes override everything before it.
     */
    public void bind(View view, InvoiceItemModel item, int position, int p) {
        this.position = position;
        invoiceItem = item;
        bindViews(view);
        if (item != null) {
            // Optional text fields are written only when non-empty, so an empty or null value
            // leaves whatever text the view already shows.
            if (!TextUtils.isEmpty(item.getInvoicePurpose())) {
                remarksText.setText(item.getInvoicePurpose());
            }

            if (!TextUtils.isEmpty(item.getAmount())) {
                sumText.setText(item.getAmount());
            }
            if (!TextUtils.isEmpty(item.getInvoiceCode())) {
                codeText.setText(item.getInvoiceCode());
            }
            if (!TextUtils.isEmpty(item.getInvoiceNumber())) {
                numberText.setText(item.getInvoiceNumber());
            }
            // A non-empty ChangeDate is shown instead of the invoice date. With an empty
            // ChangeDate the invoice date is used as is.
            if (TextUtils.isEmpty(item.ChangeDate)) {
                dateText.setText(item.getInvoiceDate());
            } else {
                dateText.setText(item.ChangeDate);
            }
            if (!TextUtils.isEmpty(item.getInvoiceCheckCode())) {
                checkCodeText.setText(item.getInvoiceCheckCode());
            }
            if (!TextUtils.isEmpty(item.InvoiceCount)) {
                invoiceCountText.setText(item.InvoiceCount);
            }
            if (!TextUtils.isEmpty(item.getInvoiceCategory())) {
                invoiceTypeNameText.setText(item.getInvoiceCategory());
            }
            // The seller section opens only when a seller name exists. In that case the row
            // toggles partyExpandable and the arrow is shown. Otherwise the row listener is
            // cleared and the arrow is GONE, so onClick can no longer reach that section either.
            if (!TextUtils.isEmpty(item.InvoiceCompany)) {
                invoicePartyText.setText(item.InvoiceCompany);
                // This row tap only toggles and does not force the section VISIBLE, unlike the
                // arrow path in onClick.
                expandPartyLayout.setOnClickListener(v -> partyExpandable.toggle());
                expandPartyButton.setVisibility(View.VISIBLE);
            }
            else
            {
                expandPartyLayout.setOnClickListener(null);
                expandPartyButton.setVisibility(View.GONE);
            }
            // Same rule for the buyer section, driven by BuyerCompany and receiveExpandable.
            if (!TextUtils.isEmpty(item.BuyerCompany)) {
                buyerCompanyText.setText(item.BuyerCompany);
                expandReceiveLayout.setOnClickListener(v -> receiveExpandable.toggle());
                expandReceiveButton.setVisibility(View.VISIBLE);
            }
            else
            {
                expandReceiveLayout.setOnClickListener(null);
                expandReceiveButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getTaxpayerCode())) {
                taxpayerCodeText.setText(item.getTaxpayerCode());
            }
            if (!TextUtils.isEmpty(item.Contact)) {
                addressPhoneText.setText(item.Contact);
            }
            if (!TextUtils.isEmpty(item.BankAccount)) {
                bankAccountText.setText(item.BankAccount);
            }
            if (!TextUtils.isEmpty(item.getInvoicePurpose())) {
                remarksText.setText(item.getInvoicePurpose());
            }
            if (!TextUtils.isEmpty(item.getInvoiceCode())) {
                codeText.setText(item.getInvoiceCode());
            }
            if (!TextUtils.isEmpty(item.getInvoiceNumber())) {
                numberText.setText(item.getInvoiceNumber());
            }
            if (!TextUtils.isEmpty(item.getInvoiceCheckCode())) {
                checkCodeText.setText(item.getInvoiceCheckCode());
            }
            if (!TextUtils.isEmpty(item.InvoiceCount)) {
                invoiceCountText.setText(item.InvoiceCount);
            }
            if (!TextUtils.isEmpty(item.getTaxpayerCode())) {
                taxpayerCodeText.setText(item.getTaxpayerCode());
            }
            if (!TextUtils.isEmpty(item.Contact)) {
                addressPhoneText.setText(item.Contact);
            }
            if (!TextUtils.isEmpty(item.BankAccount)) {
                bankAccountText.setText(item.BankAccount);
            }
            if (!TextUtils.isEmpty(item.BuyerCompany)) {
                buyerCompanyText.setText(item.BuyerCompany);
            }
            // The buyer tax code, contact and bank rows follow the same rule: written only when
            // non-empty.
            if (!TextUtils.isEmpty(item.BuyerTaxCode)) {
                buyerTaxCodeText.setText(item.BuyerTaxCode);
            }
            if (!TextUtils.isEmpty(item.BuyerContact)) {
                buyerContactText.setText(item.BuyerContact);
            }
            if (!TextUtils.isEmpty(item.BuyerBankAccount)) {
                buyerBankAccountText.setText(item.BuyerBankAccount);
            }
            if (!TextUtils.isEmpty(item.TotalTaxrate)) {
                totalTaxrateText.setText(item.TotalTaxrate);
            }
            // The totals are always written, converted with String.valueOf, with no empty check.
            totalPriceText.setText(String.valueOf(item.TotalPrice));
            // Only the first ten characters of RecordDate are shown as the added date.
            addDateText.setText(item.RecordDate.substring(0, 10));
            totalTaxPriceText.setText(String.valueOf(item.TotalTaxPrice));
            // The layout callback is attached only when consumption content exists. Without
            // content, the consumption row keeps its current visibility.
            if (!TextUtils.isEmpty(item.BuyContent)) {
                consumptionTypeText.setText(item.BuyContent);
                // Once laid out, collapse long consumption content to one line and make it expandable
                consumptionTypeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A TextView's line count is known only after layout, so the check runs in
                        // a global-layout callback. With more than one line, the row is shown, the
                        // text collapses to one line, and a tap alternates between one and all
                        // lines while rotating the arrow view. With one line the row is hidden.
                        // For example, text wrapping to three lines starts as one line and shows
                        // three again after the first tap.
                        Logger.e("====1", item.BuyContent, consumptionTypeText.getLineCount());
                        if (consumptionTypeText.getLineCount() > 1) {
                            consumptionTypeLayout.setVisibility(View.VISIBLE);
                            consumptionTypeText.setSingleLine();
                            consumptionExpanded = false;
                            // consumptionExpanded is reset just above, so the first tap always
                            // expands. Expanding rotates the arrow down and collapsing rotates it
                            // up, the reverse of the three sections.
                            consumptionContentLayout.setOnClickListener(v -> {
                                if (consumptionExpanded) {
                                    consumptionTypeText.setSingleLine();
                                    ViewAnimations.rotateUp(consumptionTypeView);
                                } else {
                                    consumptionTypeText.setSingleLine(false);
                                    ViewAnimations.rotateDown(consumptionTypeView);
                                }
                                consumptionExpanded = !consumptionExpanded;
                            });
                        } else {
                            consumptionTypeLayout.setVisibility(View.GONE);
                        }
                        // Removing the listener makes the check run once per bind. Otherwise the
                        // relayout caused by setSingleLine would fire it again, see one line, hide
                        // the row and reattach the tap handler.
                        consumptionTypeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // Validation codes 0 through 4 show the state row and hide the count row. Any other
            // value, such as 5 or -1, does the reverse.
            if (item.InvoiceValidate == 0 || item.InvoiceValidate == 1 || item.InvoiceValidate == 2 || item.InvoiceValidate == 3 || item.InvoiceValidate == 4) {
                invoiceCountLayout.setVisibility(View.GONE);
                invoiceStateLayout.setVisibility(View.VISIBLE);
            } else {
                invoiceCountLayout.setVisibility(View.VISIBLE);
                invoiceStateLayout.setVisibility(View.GONE);
            }
            // The re-check text is shown only for the two validation names compared below.
            // Otherwise it is INVISIBLE, so it still keeps its space in the row.
            checkStatusText.setText(item.getInvoiceValidateName());
            if ("查无此票".equals(item.getInvoiceValidateName()) || "异常发票".equals(item.getInvoiceValidateName())) {
                reExamineButton.setVisibility(View.VISIBLE);
            } else {
                reExamineButton.setVisibility(View.INVISIBLE);
            }
            // The printed icon is set first and the status switch runs after it, so Status 1 or 2
            // replaces it. A printed item with Status 2 shows the status-2 icon. With neither, the
            // icon keeps its current image.
            if (item.HadPrint) {
                invoiceStateIcon.setImageResource(R.drawable.ic_invoice_detail_yidayin);
            }
            switch (item.Status) {
                case 1:
                    invoiceStateIcon.setImageResource(R.drawable.ic_invoice_detail_baoxiaozhong);
                    break;
                case 2:
                    invoiceStateIcon.setImageResource(R.drawable.ic_invoice_detail_yibaoxiao);
                    break;
            }
            // The share-history text shows only for ShareStatus 1 or 2, and it can be hidden again
            // below for locally sourced items.
            if (item.ShareStatus == 1 || item.ShareStatus == 2) {
                shareStateText.setVisibility(View.VISIBLE);
                shareStateText.setText("点击查看该发票的分享历史");
            } else {
                shareStateText.setVisibility(View.GONE);
            }
            // The click listener is set whatever the share status. It builds the /App/ShareHistory
            // route, passes the item's Id as mInvoiceId and navigates.
            shareStateText.setOnClickListener(v -> {
                Postcard request = ARouter.getInstance()
                        .build("/App/ShareHistory");
                request.withString("mInvoiceId", item.Id);
                request.navigation();
            });
            // Status is used directly as an index into the cached type list. The list's order must
            // match the status values and hold an entry at that index.
            List<EnumTypeModel> enumTypes = SessionCache.getInstance().getTypeList();
            statusText.setText(enumTypes.get(item.Status).Name);
            // Property codes 0 to 3 each pick a string resource. Any other code leaves
            // propertyText unchanged.
            switch (item.getInvoiceProperty()) {
                case 0:
                    propertyText.setText(R.string.eip_invoice_manage);
                    break;
                case 1:
                    propertyText.setText(R.string.eip_unit_invoice);
                    break;
                case 2:
                    propertyText.setText(R.string.eip_home_invoice);
                    break;
                case 3:
                    propertyText.setText(R.string.eip_email_invoice);
                    break;
            }
            if (!TextUtils.isEmpty(item.getInvoiceTypeName())) {
                typeText.setText(item.getInvoiceTypeName());
            }
            // Items whose sourceType is SOURCE_LOCAL never show the share text, which overrides
            // the ShareStatus check above.
            if (item.sourceType == InvoiceDetailsActivity.SOURCE_LOCAL) {
                shareStateText.setVisibility(View.GONE);
            }
            // The visible fields depend on the invoice category code
            switch (item.getInvoiceCategoryCode()) {
                case "898":
                    showSimpleFields();
                    break;
                case "899":
                    showUnitFields();
                    break;
                case "900":
                    bindTrainFields();
                    break;
                case "901":
                    showSimpleFields();
                    break;
                case "902":
                    showTicketFields();
                    break;
                // Every category code outside 898 to 902 falls through to the general layout.
                default:
                    showGeneralFields();
                    break;
            }
        }

    }

    /**
     * Looks up the views this class writes and registers the click and expand listeners. It must
     * run before any field is written, and it ends by coloring the views, so invoiceItem must
     * already be set. Each call replaces every view reference and listener with ones from the
     * given root.
     */
    private void bindViews(View view) {
        reExamineButton = view.findViewById(R.id.tv_re_examine);
        billingPartyText = view.findViewById(R.id.tv_invoice_billing_party);
        buyerCompanyNameText = view.findViewById(R.id.tv_buyerCompany_name);
        buyerTaxNameText = view.findViewById(R.id.tv_buyerTax_name);
        sellerPhoneLayout = view.findViewById(R.id.ll_seller_phone_address);
        sellerBankLayout = view.findViewById(R.id.ll_seller_bank_account);
        buyerPhoneLayout = view.findViewById(R.id.ll_buyer_phone_address);
        buyerBankLayout = view.findViewById(R.id.ll_buyer_bank_account);
        // This class's onClick handles the re-check tap, which posts the bound position on the
        // event bus.
        reExamineButton.setOnClickListener(this);
        consumptionContentLayout = view.findViewById(R.id.llConsumptionContent);
        invoiceTrainView = view.findViewById(R.id.view_invoice_train);
        invoiceUseNameLayout = view.findViewById(R.id.ll_invoice_use_name);
        trainNumberLayout = view.findViewById(R.id.ll_TrainNumber);
        trainCodeLayout = view.findViewById(R.id.ll_TrainCode);
        consumptionTypeLayout = view.findViewById(R.id.btn_consumption_type);
        consumptionTypeView = view.findViewById(R.id.v_consumption_type);
        trainCodeText = view.findViewById(R.id.mTvTrainCode);
        userNameLabel = view.findViewById(R.id.tv_label_user_name);
        consumptionTypeLabel = view.findViewById(R.id.tv_lable_consumption_type);
        codeLabel = view.findViewById(R.id.mTvLabelCode);
        numberLabel = view.findViewById(R.id.mTvLableNumber);
        checkCodeLabel = view.findViewById(R.id.mTvLableCheckCode);
        totalPriceLabel = view.findViewById(R.id.mTvLabelTotalPrice);
        totalTaxrateLabel = view.findViewById(R.id.mTvLabelTotalTaxrate);
        totalTaxPriceLabel = view.findViewById(R.id.mTvLabelTotalTaxPrice);
        invoiceStateIcon = view.findViewById(R.id.mIvInvoiceState);
        checkCodeLayout = view.findViewById(R.id.ll_check_code);
        addDateText = view.findViewById(R.id.tv_add_date);
        sumText = view.findViewById(R.id.tv_sum);
        shareStateText = view.findViewById(R.id.mTvShareState);
        dateNameText = view.findViewById(R.id.tv_date_name);
        sumNameText = view.findViewById(R.id.tv_sum_name);
        typeText = view.findViewById(R.id.tv_type);
        propertyText = view.findViewById(R.id.tv_property);
        statusText = view.findViewById(R.id.tv_status);
        remarksText = view.findViewById(R.id.tv_remarks);
        invoicePartyText = view.findViewById(R.id.tv_invoice_party);
        taxpayerCodeText = view.findViewById(R.id.tv_TaxpayerCode);
        addressPhoneText = view.findViewById(R.id.tv_address_and_telephone);
        totalTaxrateText = view.findViewById(R.id.tv_TotalTaxrate);
        totalPriceText = view.findViewById(R.id.tv_TotalPrice);
        bankAccountText = view.findViewById(R.id.tv_BankAccount);
        buyerCompanyText = view.findViewById(R.id.tv_BuyerCompany);
        buyerContactText = view.findViewById(R.id.tvBuyerContact);
        buyerContactText = view.findViewById(R.id.tvBuyerContact);
        codeText = view.findViewById(R.id.tv_code);
        numberText = view.findViewById(R.id.tv_number);
        dateText = view.findViewById(R.id.tv_date);
        buyerTaxCodeText = view.findViewById(R.id.tvBuyerTaxCode);
        checkCodeText = view.findViewById(R.id.tv_check_code);
        invoiceTypeNameText = view.findViewById(R.id.tv_invoice_type_name);
        checkStatusText = view.findViewById(R.id.tv_check_status);
        buyerBankAccountText = view.findViewById(R.id.tv_BuyerBankAccount);
        totalTaxPriceText = view.findViewById(R.id.tv_TotalTaxPrice);
        invoiceCountText = view.findViewById(R.id.tv_invoice_count);
        invoiceStateLayout = view.findViewById(R.id.ll_invoice_state);
        invoiceCountLayout = view.findViewById(R.id.ll_invoice_count);
        expandPartyLayout = view.findViewById(R.id.ll_expand_invoice_party);
        expandReceiveLayout = view.findViewById(R.id.ll_expand_invoice_receive);
        consumptionTypeText = view.findViewById(R.id.tv_consumption_type);
        sumLayout = view.findViewById(R.id.ll_sum);
        makeInvoiceLayout = view.findViewById(R.id.ll_make_invoice);
        receiveInvoiceLayout = view.findViewById(R.id.ll_receive_invoice);
        makeDateLayout = view.findViewById(R.id.ll_make_date);
        invoiceDetailsLayout = view.findViewById(R.id.ll_invoice_details);
        invoiceDetailsCodeLayout = view.findViewById(R.id.ll_invoice_details_invoicecode);
        invoiceDetailsNumberLayout = view.findViewById(R.id.ll_invoice_details_number);
        trainDetailView = view.findViewById(R.id.cl_train_detail);
        userNameText = view.findViewById(R.id.tv_user_name);
        trainNumberText = view.findViewById(R.id.tv_train_number);
        invoiceDetailsCodeView = view.findViewById(R.id.view_ll_invoice_details_invoicecode);
        trainNumberLabel = view.findViewById(R.id.mTvTrainNumber);
        // These views are searched under trainDetailView, which is assigned a few statements
        // earlier. That lookup has to come first because these calls dereference it.
        trainDepartureText = trainDetailView.findViewById(R.id.tv_train_departure);
        trainDestinationText = trainDetailView.findViewById(R.id.tv_train_destination);
        ticketDateText = trainDetailView.findViewById(R.id.tv_ticket_date);
        trainPriceText = trainDetailView.findViewById(R.id.tv_train_price);
        trainPriceText = trainDetailView.findViewById(R.id.tv_train_price);
        passengerNameText = trainDetailView.findViewById(R.id.tv_passenger_name);
        trainGenerateCodeText = trainDetailView.findViewById(R.id.tv_train_generate_code);
        ticketGenerateCodeText = trainDetailView.findViewById(R.id.tv_ticket_generate_code);
        // Tapping the sum row toggles the sum section. showSimpleFields clears this listener for
        // categories 898 and 901.
        sumLayout.setOnClickListener(v ->
                sumExpandable.toggle()
        );
        expandPartyButton = view.findViewById(R.id.btn_expand_invoice_party);
        expandReceiveButton = view.findViewById(R.id.btn_expand_invoice_receive);
        sumButton = view.findViewById(R.id.btn_sum);
        partyExpandable = view.findViewById(R.id.expand_invoice_party);
        receiveExpandable = view.findViewById(R.id.expand_invoice_receive);
        sumExpandable = view.findViewById(R.id.expand_sum);
        // The arrow buttons go through onClick, which also logs to analytics and forces the
        // section VISIBLE before it shows.
        expandPartyButton.setOnClickListener(this);
        expandReceiveButton.setOnClickListener(this);
        sumButton.setOnClickListener(this);
        // Each section's listener rotates its arrow up when the section finishes expanding and
        // down when it collapses, keeping the arrow in step with the row and arrow taps.
        partyExpandable.setListener(new ExpandableLayoutListener() {
            @Override
            public void onExpanded() {
                ViewAnimations.rotateUp(expandPartyButton);
            }

            @Override
            public void onCollapsed() {
                ViewAnimations.rotateDown(expandPartyButton);
            }
        });
        receiveExpandable.setListener(new ExpandableLayoutListener() {
            @Override
            public void onExpanded() {
                ViewAnimations.rotateUp(expandReceiveButton);
            }

            @Override
            public void onCollapsed() {
                ViewAnimations.rotateDown(expandReceiveButton);
            }
        });
        sumExpandable.setListener(new ExpandableLayoutListener() {
            @Override
            public void onExpanded() {
                ViewAnimations.rotateUp(sumButton);
            }

            @Override
            public void onCollapsed() {
                ViewAnimations.rotateDown(sumButton);
            }
        });
        // Colors are applied last, after every view reference that applyTextColors touches has
        // been assigned.
        applyTextColors();
    }

    // Deleted invoices are shown with a single muted text color
    private void applyTextColors() {
        // Any nonzero DeleteType takes the muted branch. Both branches color the same views, so
        // binding an item with a different DeleteType replaces all previous colors.
        if(invoiceItem.DeleteType !=0)
        {
            trainCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            userNameLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            consumptionTypeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            codeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            numberLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            checkCodeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalPriceLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalTaxrateLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalTaxPriceLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            addDateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            sumText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            shareStateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            dateNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            sumNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            typeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            propertyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            statusText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            remarksText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            invoicePartyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            taxpayerCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            addressPhoneText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalTaxrateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            bankAccountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            buyerCompanyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            buyerContactText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            buyerContactText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            codeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            numberText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            dateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            buyerTaxCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            checkCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            invoiceTypeNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            checkStatusText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            buyerBankAccountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            totalTaxPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            invoiceCountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            consumptionTypeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            userNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainNumberText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainNumberLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainDepartureText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainDestinationText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            ticketDateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            passengerNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            trainGenerateCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
            ticketGenerateCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_color_19));
        }
        else
        {
            // For a DeleteType of zero, the labels and the price, tax-rate and tax-amount values
            // use the gray color. The other values use black, and the share text gets its own
            // highlight color.
            trainCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            userNameLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            consumptionTypeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            codeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            numberLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            checkCodeLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            totalPriceLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            totalTaxrateLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            totalTaxPriceLabel.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            addDateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            sumText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            shareStateText.setTextColor(ResourceUtils.getColor(R.color.eip_invoice_sort_pressed));
            dateNameText.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            sumNameText.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            typeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            propertyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            statusText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            remarksText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            invoicePartyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            taxpayerCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            addressPhoneText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            totalTaxrateText.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            totalPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            bankAccountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            buyerCompanyText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            buyerContactText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            buyerContactText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            codeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            numberText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            dateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            buyerTaxCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            checkCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            invoiceTypeNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            checkStatusText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            buyerBankAccountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            totalTaxPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_edit_gray));
            invoiceCountText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            consumptionTypeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            userNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainNumberText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainNumberLabel.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainDepartureText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainDestinationText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            ticketDateText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainPriceText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            passengerNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            trainGenerateCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            ticketGenerateCodeText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
        }

    }

}
