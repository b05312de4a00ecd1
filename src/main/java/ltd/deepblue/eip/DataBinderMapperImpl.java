/*
 * Maps Android layout resource ids and tag strings to binding objects for views, as a
 * DataBinderMapper subclass. A static SparseIntArray turns each R.layout id into a dense index
 * from 1 to 180. getDataBinder checks that the view carries a tag, then splits the index into
 * blocks of 50 and hands it to one of four switch methods. In each switch case the tag is compared
 * with one exact "layout/<name>_0" string, and the case either builds the matching binding class
 * or throws. getLayoutId does the reverse lookup from tag string to R.layout id through the nested
 * LayoutTagIds table, and collectDependencies supplies one further mapper.
 */
package ltd.deepblue.eip;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ltd.deepblue.eip.databinding.AccountSettingsBinding;
import ltd.deepblue.eip.databinding.ActivityAuthSettingBinding;
import ltd.deepblue.eip.databinding.ActivityBrowserBinding;
import ltd.deepblue.eip.databinding.ActivityChangeIspServiceBinding;
import ltd.deepblue.eip.databinding.ActivityChangePasswordBinding;
import ltd.deepblue.eip.databinding.ActivityCrawlInvoiceMailResultBinding;
import ltd.deepblue.eip.databinding.ActivityCrawlThirdPlatformInvoiceResultBinding;
import ltd.deepblue.eip.databinding.ActivityCrawlThirdPlatformInvoicesBinding;
import ltd.deepblue.eip.databinding.ActivityCrawlThirdPlatformProcessBinding;
import ltd.deepblue.eip.databinding.ActivityCreateFamilyBinding;
import ltd.deepblue.eip.databinding.ActivityInviteByWeChatBinding;
import ltd.deepblue.eip.databinding.ActivityInviteBySelfBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceEditBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceExportBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceGrabingBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceUploadBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceUploadByPdfBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceValidateBinding;
import ltd.deepblue.eip.databinding.ActivityInvoiceValidateDetailBinding;
import ltd.deepblue.eip.databinding.ActivityInvoicesManageBinding;
import ltd.deepblue.eip.databinding.ActivityJoinEnterpriseBinding;
import ltd.deepblue.eip.databinding.ActivityLoginBinding;
import ltd.deepblue.eip.databinding.ActivityLogoffApplyBinding;
import ltd.deepblue.eip.databinding.ActivityLogoffConditionBinding;
import ltd.deepblue.eip.databinding.ActivityLogoffConfirmBinding;
import ltd.deepblue.eip.databinding.ActivityMailboxSettingBinding;
import ltd.deepblue.eip.databinding.ActivityManualInspectionInvoiceBinding;
import ltd.deepblue.eip.databinding.ActivityNewSettingReceiveInvoiceBinding;
import ltd.deepblue.eip.databinding.ActivityOpenFileTipsBinding;
import ltd.deepblue.eip.databinding.ActivityOpenInvoiceSuccessBinding;
import ltd.deepblue.eip.databinding.ActivityPackageDetailBinding;
import ltd.deepblue.eip.databinding.ActivityPersonalMailListBinding;
import ltd.deepblue.eip.databinding.ActivityPictureDetailBinding;
import ltd.deepblue.eip.databinding.ActivityPreviewInvoicePrintingBinding;
import ltd.deepblue.eip.databinding.ActivityQrcodeScanBinding;
import ltd.deepblue.eip.databinding.ActivityReceiveInvoicesBinding;
import ltd.deepblue.eip.databinding.ActivityRecycleBin1Binding;
import ltd.deepblue.eip.databinding.ActivityRecycleBinSearchBinding;
import ltd.deepblue.eip.databinding.ActivityRegisterBinding;
import ltd.deepblue.eip.databinding.ActivityRegisterEmailBinding2;
import ltd.deepblue.eip.databinding.ActivityRegisterSuccessNewBinding;
import ltd.deepblue.eip.databinding.ActivityScannedInvoiceDetailsBinding;
import ltd.deepblue.eip.databinding.ActivitySdkLoginBinding;
import ltd.deepblue.eip.databinding.AddWeChatBindingImpl;
import ltd.deepblue.eip.databinding.ApiUrlBinding;
import ltd.deepblue.eip.databinding.ArticleItemBinding;
import ltd.deepblue.eip.databinding.BindPhoneBindingImpl;
import ltd.deepblue.eip.databinding.CameraBinding;
import ltd.deepblue.eip.databinding.ContentListBinding;
import ltd.deepblue.eip.databinding.CreateActivityBinding;
import ltd.deepblue.eip.databinding.EditTextGridBindingImpl;
import ltd.deepblue.eip.databinding.EmailDetailBinding;
import ltd.deepblue.eip.databinding.FamilyHomeBinding;
import ltd.deepblue.eip.databinding.FamilyInvitationBinding;
import ltd.deepblue.eip.databinding.FeedItemBinding;
import ltd.deepblue.eip.databinding.FragmentHomeReimburseBinding;
import ltd.deepblue.eip.databinding.FragmentHomeTabBinding;
import ltd.deepblue.eip.databinding.FragmentInvoiceFolderBinding;
import ltd.deepblue.eip.databinding.FragmentInvoiceManage2Binding;
import ltd.deepblue.eip.databinding.FragmentInvoiceManage4Binding;
import ltd.deepblue.eip.databinding.FragmentNoLoginBinding;
import ltd.deepblue.eip.databinding.FragmentPersonalIncomeTaxBinding;
import ltd.deepblue.eip.databinding.FragmentReceiptBinding;
import ltd.deepblue.eip.databinding.FragmentReimburseBinding;
import ltd.deepblue.eip.databinding.FragmentReimburseUploadBinding;
import ltd.deepblue.eip.databinding.FragmentReviceInvoiceBinding;
import ltd.deepblue.eip.databinding.FragmentServiceBinding;
import ltd.deepblue.eip.databinding.GuidelineEdgeBinding;
import ltd.deepblue.eip.databinding.HomeBinding;
import ltd.deepblue.eip.databinding.HomeTabBinding;
import ltd.deepblue.eip.databinding.ImageEditTopBarBindingImpl;
import ltd.deepblue.eip.databinding.ImageTextBinding;
import ltd.deepblue.eip.databinding.ImportInvoiceBinding;
import ltd.deepblue.eip.databinding.InvoiceDetailBinding;
import ltd.deepblue.eip.databinding.InvoiceEditBinding;
import ltd.deepblue.eip.databinding.InvoiceItemBinding;
import ltd.deepblue.eip.databinding.InvoiceListBinding;
import ltd.deepblue.eip.databinding.InvoiceMenuBinding2;
import ltd.deepblue.eip.databinding.InvoiceRemarkBinding;
import ltd.deepblue.eip.databinding.InvoiceSearchBinding;
import ltd.deepblue.eip.databinding.InvoiceSelectBinding;
import ltd.deepblue.eip.databinding.InvoiceTitleEditBinding;
import ltd.deepblue.eip.databinding.InvoiceTitleListBinding;
import ltd.deepblue.eip.databinding.InvoiceUpdateBindingImpl;
import ltd.deepblue.eip.databinding.ItemActivityNewsRecyclerviewNewsBinding;
import ltd.deepblue.eip.databinding.ItemActivityShareHistoryRecyclerviewItemBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewBannerBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewCardEmailGroupBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewFocusButtonGroupBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewFocusButtonGroupDarkBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewMessageBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewMessageSummaryGroupBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeGrid2Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeGridBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeGridPaddingBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeGridPaddingBottomBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeSpacing1Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeSpacing2Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeSpacing3Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeTab1Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewNativeTabBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewPicture1Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewPicture2Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewPictureBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewPicturePictureBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewRecommendGroup2Binding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewRecommendGroupBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewRobotGroupBinding;
import ltd.deepblue.eip.databinding.ItemFragmentHomeRecyclerviewTable2Binding;
import ltd.deepblue.eip.databinding.ItemFragmentReceiveInvoiceRecyclerviewBinding;
import ltd.deepblue.eip.databinding.ItemPictureDetailRecyclerviewContentTextBinding;
import ltd.deepblue.eip.databinding.ItemPictureDetailRecyclerviewUserInfoBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewEipMailAttachmentBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewEipMailBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewFolderEditBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewFolderMenuBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewInvoice2Binding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewInvoiceBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewInvoiceGroupMonthBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewInvoiceMultiBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewInvoicePrintMultiBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewMailInvoiceBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewPrintListBinding;
import ltd.deepblue.eip.databinding.ItemRecyclerviewSmsInvoiceGroupBinding;
import ltd.deepblue.eip.databinding.ItemSplitInfoBinding;
import ltd.deepblue.eip.databinding.LimitScrollBinding;
import ltd.deepblue.eip.databinding.ListTitleBinding;
import ltd.deepblue.eip.databinding.LoopPagerBinding;
import ltd.deepblue.eip.databinding.MailboxListBindingImpl;
import ltd.deepblue.eip.databinding.MainNavigationBinding;
import ltd.deepblue.eip.databinding.ManufacturerListBinding;
import ltd.deepblue.eip.databinding.MedalLevelBinding;
import ltd.deepblue.eip.databinding.OpenAliBindingImpl;
import ltd.deepblue.eip.databinding.PagerBinding;
import ltd.deepblue.eip.databinding.PdfPreviewBinding;
import ltd.deepblue.eip.databinding.PhoneCodeBinding;
import ltd.deepblue.eip.databinding.PhotoPreviewBinding;
import ltd.deepblue.eip.databinding.PinchPullBackBindingImpl;
import ltd.deepblue.eip.databinding.ProfileBinding;
import ltd.deepblue.eip.databinding.QrScanBinding;
import ltd.deepblue.eip.databinding.ReceiveInvoiceBinding;
import ltd.deepblue.eip.databinding.RecycleBinBinding;
import ltd.deepblue.eip.databinding.RecyclerContainerBinding;
import ltd.deepblue.eip.databinding.RecyclerListBinding;
import ltd.deepblue.eip.databinding.RecyclerListBinding2;
import ltd.deepblue.eip.databinding.RecyclerPanelBinding;
import ltd.deepblue.eip.databinding.RecyclerSimpleBinding;
import ltd.deepblue.eip.databinding.RecyclerTabBinding;
import ltd.deepblue.eip.databinding.RecyclerTopBarBindingImpl;
import ltd.deepblue.eip.databinding.RecyclerTopBarBindingImpl2;
import ltd.deepblue.eip.databinding.RecyclerTopBarTextBindingImpl;
import ltd.deepblue.eip.databinding.RecyclerTopBinding;
import ltd.deepblue.eip.databinding.RefreshListBinding;
import ltd.deepblue.eip.databinding.ScrollNumberBindingImpl;
import ltd.deepblue.eip.databinding.SearchTabBinding;
import ltd.deepblue.eip.databinding.SearchTitleBarBindingImpl;
import ltd.deepblue.eip.databinding.SendCheckMailBinding;
import ltd.deepblue.eip.databinding.SetMailBinding;
import ltd.deepblue.eip.databinding.SetPasswordBinding;
import ltd.deepblue.eip.databinding.SetSecureMailBinding;
import ltd.deepblue.eip.databinding.ShareDetailBinding;
import ltd.deepblue.eip.databinding.SmsCodeBinding;
import ltd.deepblue.eip.databinding.SpacingBinding;
import ltd.deepblue.eip.databinding.StatusRecyclerBaseBinding;
import ltd.deepblue.eip.databinding.StatusRecyclerBinding;
import ltd.deepblue.eip.databinding.SwipeListBinding;
import ltd.deepblue.eip.databinding.SwipeRecyclerBinding;
import ltd.deepblue.eip.databinding.SwipeRefreshListBinding;
import ltd.deepblue.eip.databinding.TabBinding;
import ltd.deepblue.eip.databinding.TabLayoutBinding;
import ltd.deepblue.eip.databinding.TabPagerBinding;
import ltd.deepblue.eip.databinding.TaskPhotoBinding;
import ltd.deepblue.eip.databinding.TopBarListBinding;
import ltd.deepblue.eip.databinding.UnbindBinding;
import ltd.deepblue.eip.databinding.VideoPlayerBinding;
import ltd.deepblue.eip.databinding.ViewPagerBinding;
import ltd.deepblue.eip.databinding.ViewPagerDotsBindingImpl;
import ltd.deepblue.eip.databinding.WebLoadingBinding;
import ltd.deepblue.eip.databinding.WebNoDataBinding;
import ltd.deepblue.eip.databinding.WebViewBinding;
import ltd.deepblue.wallet.R;

/**
 * Answers two lookups for the data binding classes: from a layout id plus a view to a new
 * ViewDataBinding, and from a tag string back to a layout id. All state is static and is filled by
 * static initializers before any instance exists, so every instance sees the same two tables and
 * holds nothing of its own. For each layout, four things must agree: the R.layout id, the index
 * constant, the tag literal and the constructed class. If any of them drifts, the result is null,
 * a wrong binding type, or an IllegalArgumentException when the view is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index constants run from 1 to 180 with no gaps and no repeats, and 0 is never used.
   * indexByLayoutId.get returns 0 for a layout id it does not hold, and getDataBinder treats any
   * value not above 0 as unknown, so 0 must stay free. The number also picks the switch method
   * through (index - 1) / 50. For this value 1, (1 - 1) / 50 = 0, which lands in
   * getDataBinderForLayouts1To50.
   */
  private static final int LAYOUT_ACTIVITYADDFAMILYMEMBER = 1;

  private static final int LAYOUT_ACTIVITYADDPERSONALMAIL = 2;

  private static final int LAYOUT_ACTIVITYALIDEPARTMENTAPP = 3;

  private static final int LAYOUT_ACTIVITYALIPAYINVOICE = 4;

  private static final int LAYOUT_ACTIVITYALLTASKS = 5;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 6;

  private static final int LAYOUT_ACTIVITYBROWSER = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYCRAWLINVOICEMAILRESULT = 9;

  private static final int LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICERESULT = 10;

  private static final int LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICES = 11;

  private static final int LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMPROCESS = 12;

  private static final int LAYOUT_ACTIVITYCREATEFAMILY = 13;

  private static final int LAYOUT_ACTIVITYCREATEINVOICE = 14;

  private static final int LAYOUT_ACTIVITYDEV = 15;

  private static final int LAYOUT_ACTIVITYEIPEMAILDETAILS = 16;

  private static final int LAYOUT_ACTIVITYEIPMAIL = 17;

  private static final int LAYOUT_ACTIVITYEIPWEBVIEW = 18;

  private static final int LAYOUT_ACTIVITYFAMILYINVITATION = 19;

  private static final int LAYOUT_ACTIVITYFAMILYINVOICEFOLDER = 20;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBERLIST = 21;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 22;

  private static final int LAYOUT_ACTIVITYFOLDEREDIT = 23;

  private static final int LAYOUT_ACTIVITYFOLDEREDITNAME = 24;

  private static final int LAYOUT_ACTIVITYFUNTIONSMORE = 25;

  private static final int LAYOUT_ACTIVITYGALLERY = 26;

  private static final int LAYOUT_ACTIVITYGUIDE = 27;

  private static final int LAYOUT_ACTIVITYINTRODUCTIONPAGER = 28;

  private static final int LAYOUT_ACTIVITYINVITEBYSELF = 29;

  private static final int LAYOUT_ACTIVITYINVITEBYWECHAT = 30;

  private static final int LAYOUT_ACTIVITYINVOICEEDIT = 31;

  private static final int LAYOUT_ACTIVITYINVOICEEXPORT = 32;

  private static final int LAYOUT_ACTIVITYINVOICEGRABING = 33;

  private static final int LAYOUT_ACTIVITYINVOICEMAIL2 = 34;

  private static final int LAYOUT_ACTIVITYINVOICEMULTISELECT = 35;

  private static final int LAYOUT_ACTIVITYINVOICEPRINTING = 36;

  private static final int LAYOUT_ACTIVITYINVOICEQRCODESCAN = 37;

  private static final int LAYOUT_ACTIVITYINVOICERECYCLERBINMULTISELECT = 38;

  private static final int LAYOUT_ACTIVITYINVOICETITLEADDOREDIT = 39;

  private static final int LAYOUT_ACTIVITYINVOICETITLECHOOSE = 40;

  private static final int LAYOUT_ACTIVITYINVOICETITLEDETAIL = 41;

  private static final int LAYOUT_ACTIVITYINVOICETITLELIST = 42;

  private static final int LAYOUT_ACTIVITYINVOICETITLEREMARK = 43;

  private static final int LAYOUT_ACTIVITYINVOICEUPLOAD = 44;

  private static final int LAYOUT_ACTIVITYINVOICEUPLOADBYPDF = 45;

  private static final int LAYOUT_ACTIVITYINVOICESMANAGE = 46;

  private static final int LAYOUT_ACTIVITYJOINENTERPRISE = 47;

  private static final int LAYOUT_ACTIVITYLOGIN = 48;

  private static final int LAYOUT_ACTIVITYMAILBOXSETTING = 49;

  /**
   * Last index of the first block. (50 - 1) / 50 = 49 / 50 = 0 in integer division, so this layout
   * still goes to getDataBinderForLayouts1To50, where it is the final case. Renumbering a layout
   * across the 50/51 line means moving its case to the neighbouring switch method as well.
   * Otherwise the dispatcher reaches a method with no case for it and gets null back.
   */
  private static final int LAYOUT_ACTIVITYMEDALDETAIL = 50;

  /**
   * First index of the second block. (51 - 1) / 50 = 1, so this layout and the ones after it, up
   * to 100, are dispatched to getDataBinderForLayouts51To100.
   */
  private static final int LAYOUT_ACTIVITYMESSAGELIST = 51;

  private static final int LAYOUT_ACTIVITYMYMEDAL = 52;

  private static final int LAYOUT_ACTIVITYNEWINVOICEDETAILS = 53;

  private static final int LAYOUT_ACTIVITYNEWINVOICEDETAILS1 = 54;

  private static final int LAYOUT_ACTIVITYNEWRESULTFORCOLLECTION = 55;

  private static final int LAYOUT_ACTIVITYNEWS = 56;

  private static final int LAYOUT_ACTIVITYOPENFILETIPS = 57;

  private static final int LAYOUT_ACTIVITYPERSONALMAILLIST = 58;

  private static final int LAYOUT_ACTIVITYPICTUREDETAIL = 59;

  private static final int LAYOUT_ACTIVITYPREVIEWINVOICEPRINTING = 60;

  private static final int LAYOUT_ACTIVITYQRCODESCAN = 61;

  private static final int LAYOUT_ACTIVITYRECEIVEINVOICES = 62;

  private static final int LAYOUT_ACTIVITYRECYCLEBIN1 = 63;

  private static final int LAYOUT_ACTIVITYRECYCLEBINSEARCH = 64;

  private static final int LAYOUT_ACTIVITYREGISTER = 65;

  private static final int LAYOUT_ACTIVITYREGISTEREMAIL = 66;

  private static final int LAYOUT_ACTIVITYREGISTERSUCCESSNEW = 67;

  private static final int LAYOUT_ACTIVITYREIMBURSEMENTMANUFACTURERSLIST = 68;

  private static final int LAYOUT_ACTIVITYSCANNEDINVOICEDETAILS = 69;

  private static final int LAYOUT_ACTIVITYSDKLOGIN = 70;

  private static final int LAYOUT_ACTIVITYSEARCH1 = 71;

  private static final int LAYOUT_ACTIVITYSEARCH2 = 72;

  private static final int LAYOUT_ACTIVITYSECUREMAILBOXBINDPHONE = 73;

  private static final int LAYOUT_ACTIVITYSECUREMAILBOXOPEN = 74;

  private static final int LAYOUT_ACTIVITYSECUREMAILBOXREAL = 75;

  private static final int LAYOUT_ACTIVITYSECUREMAILBOXSET = 76;

  private static final int LAYOUT_ACTIVITYSELECTPDF = 77;

  private static final int LAYOUT_ACTIVITYSELECTPICTUREPREVIEW = 78;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 79;

  private static final int LAYOUT_ACTIVITYSETTING = 80;

  private static final int LAYOUT_ACTIVITYSETTINGRECEIVEINVOICE = 81;

  private static final int LAYOUT_ACTIVITYSETTINGUNBINDRECEIVEINVOICE = 82;

  private static final int LAYOUT_ACTIVITYSHAREHISTORY = 83;

  private static final int LAYOUT_ACTIVITYSHAREHISTORYINVOICE = 84;

  private static final int LAYOUT_ACTIVITYSMSINVOICE = 85;

  private static final int LAYOUT_ACTIVITYTASKPHOTO = 86;

  private static final int LAYOUT_ACTIVITYTAXMOMENT = 87;

  private static final int LAYOUT_ACTIVITYUSERINFO = 88;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 89;

  private static final int LAYOUT_ACTIVITYWEB = 90;

  private static final int LAYOUT_ACTIVITYWEBTHIRD = 91;

  private static final int LAYOUT_EIPACTIVITYADDFIRSTINVOICETITLE = 92;

  private static final int LAYOUT_EIPACTIVITYMAIN = 93;

  private static final int LAYOUT_EIPFRAGMENTFAMILYFOLDERINVOICE = 94;

  private static final int LAYOUT_EIPFRAGMENTFAMILYINVOICE = 95;

  private static final int LAYOUT_EIPFRAGMENTFAMILYMEMBERINVOICESFOLDER = 96;

  private static final int LAYOUT_FRAGMENTCAMERA = 97;

  private static final int LAYOUT_FRAGMENTHOME = 98;

  private static final int LAYOUT_FRAGMENTHOME1 = 99;

  /**
   * (100 - 1) / 50 = 99 / 50 = 1, so 100 is the last index of the second block even though 100 /
   * 50 alone would give 2. Subtracting 1 before dividing keeps each block's upper bound inside
   * that block.
   */
  private static final int LAYOUT_FRAGMENTHOME2 = 100;

  /**
   * (101 - 1) / 50 = 2, so the third switch method starts with this layout and covers indices up
   * to 150.
   */
  private static final int LAYOUT_FRAGMENTHOME3 = 101;

  private static final int LAYOUT_FRAGMENTHOMEREIMBURSE = 102;

  private static final int LAYOUT_FRAGMENTHOMETAB = 103;

  private static final int LAYOUT_FRAGMENTINVOICEFOLDER = 104;

  private static final int LAYOUT_FRAGMENTINVOICEMANAGE2 = 105;

  private static final int LAYOUT_FRAGMENTINVOICEMANAGE4 = 106;

  private static final int LAYOUT_FRAGMENTNOLOGIN = 107;

  private static final int LAYOUT_FRAGMENTPERSONALINCOMETAX = 108;

  private static final int LAYOUT_FRAGMENTRECEIPT = 109;

  private static final int LAYOUT_FRAGMENTREIMBURSE = 110;

  private static final int LAYOUT_FRAGMENTREIMBURSEUPLOAD = 111;

  private static final int LAYOUT_FRAGMENTREVICEINVOICE = 112;

  private static final int LAYOUT_FRAGMENTSERVICE = 113;

  private static final int LAYOUT_ITEMACTIVITYNEWSRECYCLERVIEWNEWS = 114;

  private static final int LAYOUT_ITEMACTIVITYSHAREHISTORYRECYCLERVIEWITEM = 115;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWBANNER = 116;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWCARDEMAILGROUP = 117;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUP = 118;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARK = 119;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARKNOBACKGROUND = 120;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPITEM = 121;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPITEM = 122;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPREYCYCLER = 123;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTRECOMMENDGROUP = 124;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINFORMATION = 125;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICE = 126;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICEBUTTONGROUP = 127;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGE = 128;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGESUMMARYGROUP = 129;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID = 130;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID2 = 131;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDING = 132;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDINGBOTTOM = 133;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING = 134;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING1 = 135;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING2 = 136;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING3 = 137;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB = 138;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB1 = 139;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE = 140;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE1 = 141;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE2 = 142;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTUREPICTURE = 143;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP = 144;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP2 = 145;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWROBOTGROUP = 146;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE = 147;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE2 = 148;

  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP = 149;

  /**
   * Index 150: (150 - 1) / 50 = 149 / 50 = 2, the last index handled by
   * getDataBinderForLayouts101To150.
   */
  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP2 = 150;

  /**
   * (151 - 1) / 50 = 3. From this index on, every layout goes to the fourth switch method, and
   * that method must hold a case for each one.
   */
  private static final int LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWVIDEO = 151;

  private static final int LAYOUT_ITEMFRAGMENTRECEIVEINVOICERECYCLERVIEW = 152;

  private static final int LAYOUT_ITEMINVOICETITLEDETAIL = 153;

  private static final int LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWCONTENTTEXT = 154;

  private static final int LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWPICTURE = 155;

  private static final int LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWTITLE = 156;

  private static final int LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWUSERINFO = 157;

  private static final int LAYOUT_ITEMRECYCLERVIEWEIPMAIL = 158;

  private static final int LAYOUT_ITEMRECYCLERVIEWEIPMAILATTACHMENT = 159;

  private static final int LAYOUT_ITEMRECYCLERVIEWFOLDEREDIT = 160;

  private static final int LAYOUT_ITEMRECYCLERVIEWFOLDERMENU = 161;

  private static final int LAYOUT_ITEMRECYCLERVIEWINVOICE = 162;

  private static final int LAYOUT_ITEMRECYCLERVIEWINVOICE2 = 163;

  private static final int LAYOUT_ITEMRECYCLERVIEWINVOICEGROUPMONTH = 164;

  private static final int LAYOUT_ITEMRECYCLERVIEWINVOICEMULTI = 165;

  private static final int LAYOUT_ITEMRECYCLERVIEWINVOICEPRINTMULTI = 166;

  private static final int LAYOUT_ITEMRECYCLERVIEWMAILINVOICE = 167;

  private static final int LAYOUT_ITEMRECYCLERVIEWPRINTLIST = 168;

  /**
   * Highest index of the first contiguous run. The later layouts continue from 170 without reusing
   * any number, so no index below 170 changes its block.
   */
  private static final int LAYOUT_ITEMRECYCLERVIEWSMSINVOICEGROUP = 169;

  // Layouts of the newer screens, after the 169 above.
  private static final int LAYOUT_ACTIVITYAUTHSETTING = 170;

  private static final int LAYOUT_ACTIVITYCHANGEISPSERVICE = 171;

  private static final int LAYOUT_ACTIVITYINVOICEVALIDATE = 172;

  private static final int LAYOUT_ACTIVITYINVOICEVALIDATEDETAIL = 173;

  private static final int LAYOUT_ACTIVITYLOGOFFAPPLY = 174;

  private static final int LAYOUT_ACTIVITYLOGOFFCONDITION = 175;

  private static final int LAYOUT_ACTIVITYLOGOFFCONFIRM = 176;

  private static final int LAYOUT_ACTIVITYMANUALINSPECTIONINVOICE = 177;

  private static final int LAYOUT_ACTIVITYNEWSETTINGRECEIVEINVOICE = 178;

  private static final int LAYOUT_ACTIVITYOPENINVOICESUCCESS = 179;

  /**
   * Highest index in use. (180 - 1) / 50 = 179 / 50 = 3, so this index goes to the fourth switch
   * method, and so would any index up to 200. The next free number is 181. An index of 201 or more
   * gives (201 - 1) / 50 = 4, and getDataBinder's dispatch switch has no case 4. Such a layout
   * would therefore get null whatever its tag.
   */
  private static final int LAYOUT_ACTIVITYPACKAGEDETAIL = 180;

  /**
   * Maps each R.layout id to its dense index. SparseIntArray stores int keys and values without
   * boxing. Its get returns 0 for an absent key, which is why the numbering starts at 1. The
   * constructor argument 169 is only an initial capacity, and the array grows to hold all 180
   * entries. The table is filled once in the static block below and afterwards only read, by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray indexByLayoutId = new SparseIntArray(169);

  static {
    // Each put pairs a resource id from the imported R class with its index constant. Putting the
    // same layout id twice would replace the earlier value, so a duplicated line would reroute
    // that layout without any error. The order of the puts does not affect lookups, because
    // SparseIntArray keeps its keys sorted and searches them by value.
    indexByLayoutId.put(R.layout.activity_add_family_member, LAYOUT_ACTIVITYADDFAMILYMEMBER);
    indexByLayoutId.put(R.layout.activity_add_personal_mail, LAYOUT_ACTIVITYADDPERSONALMAIL);
    indexByLayoutId.put(R.layout.activity_ali_department_app, LAYOUT_ACTIVITYALIDEPARTMENTAPP);
    indexByLayoutId.put(R.layout.activity_alipay_invoice, LAYOUT_ACTIVITYALIPAYINVOICE);
    indexByLayoutId.put(R.layout.activity_all_tasks, LAYOUT_ACTIVITYALLTASKS);
    indexByLayoutId.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    indexByLayoutId.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    indexByLayoutId.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    indexByLayoutId.put(R.layout.activity_crawl_invoice_mail_result, LAYOUT_ACTIVITYCRAWLINVOICEMAILRESULT);
    indexByLayoutId.put(R.layout.activity_crawl_third_platform_invoice_result, LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICERESULT);
    indexByLayoutId.put(R.layout.activity_crawl_third_platform_invoices, LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICES);
    indexByLayoutId.put(R.layout.activity_crawl_third_platform_process, LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMPROCESS);
    indexByLayoutId.put(R.layout.activity_create_family, LAYOUT_ACTIVITYCREATEFAMILY);
    indexByLayoutId.put(R.layout.activity_create_invoice, LAYOUT_ACTIVITYCREATEINVOICE);
    indexByLayoutId.put(R.layout.activity_dev, LAYOUT_ACTIVITYDEV);
    indexByLayoutId.put(R.layout.activity_eip_email_details, LAYOUT_ACTIVITYEIPEMAILDETAILS);
    indexByLayoutId.put(R.layout.activity_eip_mail, LAYOUT_ACTIVITYEIPMAIL);
    indexByLayoutId.put(R.layout.activity_eip_webview, LAYOUT_ACTIVITYEIPWEBVIEW);
    indexByLayoutId.put(R.layout.activity_family_invitation, LAYOUT_ACTIVITYFAMILYINVITATION);
    indexByLayoutId.put(R.layout.activity_family_invoice_folder, LAYOUT_ACTIVITYFAMILYINVOICEFOLDER);
    indexByLayoutId.put(R.layout.activity_family_member_list, LAYOUT_ACTIVITYFAMILYMEMBERLIST);
    indexByLayoutId.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    indexByLayoutId.put(R.layout.activity_folder_edit, LAYOUT_ACTIVITYFOLDEREDIT);
    indexByLayoutId.put(R.layout.activity_folder_edit_name, LAYOUT_ACTIVITYFOLDEREDITNAME);
    indexByLayoutId.put(R.layout.activity_funtions_more, LAYOUT_ACTIVITYFUNTIONSMORE);
    indexByLayoutId.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    indexByLayoutId.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    indexByLayoutId.put(R.layout.activity_introduction_pager, LAYOUT_ACTIVITYINTRODUCTIONPAGER);
    indexByLayoutId.put(R.layout.activity_invite_by_self, LAYOUT_ACTIVITYINVITEBYSELF);
    indexByLayoutId.put(R.layout.activity_invite_by_we_chat, LAYOUT_ACTIVITYINVITEBYWECHAT);
    indexByLayoutId.put(R.layout.activity_invoice_edit, LAYOUT_ACTIVITYINVOICEEDIT);
    indexByLayoutId.put(R.layout.activity_invoice_export, LAYOUT_ACTIVITYINVOICEEXPORT);
    indexByLayoutId.put(R.layout.activity_invoice_grabing, LAYOUT_ACTIVITYINVOICEGRABING);
    indexByLayoutId.put(R.layout.activity_invoice_mail2, LAYOUT_ACTIVITYINVOICEMAIL2);
    indexByLayoutId.put(R.layout.activity_invoice_multi_select, LAYOUT_ACTIVITYINVOICEMULTISELECT);
    indexByLayoutId.put(R.layout.activity_invoice_printing, LAYOUT_ACTIVITYINVOICEPRINTING);
    indexByLayoutId.put(R.layout.activity_invoice_qrcode_scan, LAYOUT_ACTIVITYINVOICEQRCODESCAN);
    indexByLayoutId.put(R.layout.activity_invoice_recycler_bin_multi_select, LAYOUT_ACTIVITYINVOICERECYCLERBINMULTISELECT);
    indexByLayoutId.put(R.layout.activity_invoice_title_add_or_edit, LAYOUT_ACTIVITYINVOICETITLEADDOREDIT);
    indexByLayoutId.put(R.layout.activity_invoice_title_choose, LAYOUT_ACTIVITYINVOICETITLECHOOSE);
    indexByLayoutId.put(R.layout.activity_invoice_title_detail, LAYOUT_ACTIVITYINVOICETITLEDETAIL);
    indexByLayoutId.put(R.layout.activity_invoice_title_list, LAYOUT_ACTIVITYINVOICETITLELIST);
    indexByLayoutId.put(R.layout.activity_invoice_title_remark, LAYOUT_ACTIVITYINVOICETITLEREMARK);
    indexByLayoutId.put(R.layout.activity_invoice_upload, LAYOUT_ACTIVITYINVOICEUPLOAD);
    indexByLayoutId.put(R.layout.activity_invoice_upload_by_pdf, LAYOUT_ACTIVITYINVOICEUPLOADBYPDF);
    indexByLayoutId.put(R.layout.activity_invoices_manage, LAYOUT_ACTIVITYINVOICESMANAGE);
    indexByLayoutId.put(R.layout.activity_join_enterprise, LAYOUT_ACTIVITYJOINENTERPRISE);
    indexByLayoutId.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    indexByLayoutId.put(R.layout.activity_mailbox_setting, LAYOUT_ACTIVITYMAILBOXSETTING);
    // Index 50 is the last entry that routes to the first switch method. The put on the next line,
    // index 51, starts the second block.
    indexByLayoutId.put(R.layout.activity_medal_detail, LAYOUT_ACTIVITYMEDALDETAIL);
    // Index 51. Even though the puts are one continuous list, this entry is dispatched to a
    // different switch method than the line above, purely by its index value.
    indexByLayoutId.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    indexByLayoutId.put(R.layout.activity_my_medal, LAYOUT_ACTIVITYMYMEDAL);
    indexByLayoutId.put(R.layout.activity_new_invoice_details, LAYOUT_ACTIVITYNEWINVOICEDETAILS);
    indexByLayoutId.put(R.layout.activity_new_invoice_details1, LAYOUT_ACTIVITYNEWINVOICEDETAILS1);
    indexByLayoutId.put(R.layout.activity_new_result_for_collection, LAYOUT_ACTIVITYNEWRESULTFORCOLLECTION);
    indexByLayoutId.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    indexByLayoutId.put(R.layout.activity_open_file_tips, LAYOUT_ACTIVITYOPENFILETIPS);
    indexByLayoutId.put(R.layout.activity_personal_mail_list, LAYOUT_ACTIVITYPERSONALMAILLIST);
    indexByLayoutId.put(R.layout.activity_picture_detail, LAYOUT_ACTIVITYPICTUREDETAIL);
    indexByLayoutId.put(R.layout.activity_preview_invoice_printing, LAYOUT_ACTIVITYPREVIEWINVOICEPRINTING);
    indexByLayoutId.put(R.layout.activity_qrcode_scan, LAYOUT_ACTIVITYQRCODESCAN);
    indexByLayoutId.put(R.layout.activity_receive_invoices, LAYOUT_ACTIVITYRECEIVEINVOICES);
    indexByLayoutId.put(R.layout.activity_recycle_bin1, LAYOUT_ACTIVITYRECYCLEBIN1);
    indexByLayoutId.put(R.layout.activity_recycle_bin_search, LAYOUT_ACTIVITYRECYCLEBINSEARCH);
    indexByLayoutId.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    indexByLayoutId.put(R.layout.activity_register_email, LAYOUT_ACTIVITYREGISTEREMAIL);
    indexByLayoutId.put(R.layout.activity_register_success_new, LAYOUT_ACTIVITYREGISTERSUCCESSNEW);
    indexByLayoutId.put(R.layout.activity_reimbursement_manufacturers_list, LAYOUT_ACTIVITYREIMBURSEMENTMANUFACTURERSLIST);
    indexByLayoutId.put(R.layout.activity_scanned_invoice_details, LAYOUT_ACTIVITYSCANNEDINVOICEDETAILS);
    indexByLayoutId.put(R.layout.activity_sdk_login, LAYOUT_ACTIVITYSDKLOGIN);
    indexByLayoutId.put(R.layout.activity_search1, LAYOUT_ACTIVITYSEARCH1);
    indexByLayoutId.put(R.layout.activity_search2, LAYOUT_ACTIVITYSEARCH2);
    indexByLayoutId.put(R.layout.activity_secure_mail_box_bind_phone, LAYOUT_ACTIVITYSECUREMAILBOXBINDPHONE);
    indexByLayoutId.put(R.layout.activity_secure_mail_box_open, LAYOUT_ACTIVITYSECUREMAILBOXOPEN);
    indexByLayoutId.put(R.layout.activity_secure_mail_box_real, LAYOUT_ACTIVITYSECUREMAILBOXREAL);
    indexByLayoutId.put(R.layout.activity_secure_mail_box_set, LAYOUT_ACTIVITYSECUREMAILBOXSET);
    indexByLayoutId.put(R.layout.activity_select_pdf, LAYOUT_ACTIVITYSELECTPDF);
    indexByLayoutId.put(R.layout.activity_select_picture_preview, LAYOUT_ACTIVITYSELECTPICTUREPREVIEW);
    indexByLayoutId.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    indexByLayoutId.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    indexByLayoutId.put(R.layout.activity_setting_receive_invoice, LAYOUT_ACTIVITYSETTINGRECEIVEINVOICE);
    indexByLayoutId.put(R.layout.activity_setting_unbind_receive_invoice, LAYOUT_ACTIVITYSETTINGUNBINDRECEIVEINVOICE);
    // Index 83. The layout on the next line, index 84, builds the same binding class. The two
    // layouts still need separate puts and separate cases because their ids and tags differ.
    indexByLayoutId.put(R.layout.activity_share_history, LAYOUT_ACTIVITYSHAREHISTORY);
    indexByLayoutId.put(R.layout.activity_share_history_invoice, LAYOUT_ACTIVITYSHAREHISTORYINVOICE);
    indexByLayoutId.put(R.layout.activity_smsinvoice, LAYOUT_ACTIVITYSMSINVOICE);
    indexByLayoutId.put(R.layout.activity_task_photo, LAYOUT_ACTIVITYTASKPHOTO);
    indexByLayoutId.put(R.layout.activity_tax_moment, LAYOUT_ACTIVITYTAXMOMENT);
    indexByLayoutId.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    indexByLayoutId.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    indexByLayoutId.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    indexByLayoutId.put(R.layout.activity_web_third, LAYOUT_ACTIVITYWEBTHIRD);
    indexByLayoutId.put(R.layout.eip_activity_add_first_invoice_title, LAYOUT_EIPACTIVITYADDFIRSTINVOICETITLE);
    indexByLayoutId.put(R.layout.eip_activity_main, LAYOUT_EIPACTIVITYMAIN);
    indexByLayoutId.put(R.layout.eip_fragment_family_folder_invoice, LAYOUT_EIPFRAGMENTFAMILYFOLDERINVOICE);
    indexByLayoutId.put(R.layout.eip_fragment_family_invoice, LAYOUT_EIPFRAGMENTFAMILYINVOICE);
    indexByLayoutId.put(R.layout.eip_fragment_family_member_invoices_folder, LAYOUT_EIPFRAGMENTFAMILYMEMBERINVOICESFOLDER);
    indexByLayoutId.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    indexByLayoutId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    indexByLayoutId.put(R.layout.fragment_home1, LAYOUT_FRAGMENTHOME1);
    // Index 100, the last of the second block, although neighbouring fragment_home1 and
    // fragment_home3 fall into different blocks.
    indexByLayoutId.put(R.layout.fragment_home2, LAYOUT_FRAGMENTHOME2);
    // Index 101: (101 - 1) / 50 = 2, so this layout's case lives in the third switch method, not
    // beside fragment_home2's.
    indexByLayoutId.put(R.layout.fragment_home3, LAYOUT_FRAGMENTHOME3);
    indexByLayoutId.put(R.layout.fragment_home_reimburse, LAYOUT_FRAGMENTHOMEREIMBURSE);
    indexByLayoutId.put(R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    indexByLayoutId.put(R.layout.fragment_invoice_folder, LAYOUT_FRAGMENTINVOICEFOLDER);
    indexByLayoutId.put(R.layout.fragment_invoice_manage2, LAYOUT_FRAGMENTINVOICEMANAGE2);
    indexByLayoutId.put(R.layout.fragment_invoice_manage4, LAYOUT_FRAGMENTINVOICEMANAGE4);
    indexByLayoutId.put(R.layout.fragment_no_login, LAYOUT_FRAGMENTNOLOGIN);
    indexByLayoutId.put(R.layout.fragment_personal_income_tax, LAYOUT_FRAGMENTPERSONALINCOMETAX);
    indexByLayoutId.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
    indexByLayoutId.put(R.layout.fragment_reimburse, LAYOUT_FRAGMENTREIMBURSE);
    indexByLayoutId.put(R.layout.fragment_reimburse_upload, LAYOUT_FRAGMENTREIMBURSEUPLOAD);
    indexByLayoutId.put(R.layout.fragment_revice_invoice, LAYOUT_FRAGMENTREVICEINVOICE);
    indexByLayoutId.put(R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    indexByLayoutId.put(R.layout.item_activity_news_recyclerview_news, LAYOUT_ITEMACTIVITYNEWSRECYCLERVIEWNEWS);
    indexByLayoutId.put(R.layout.item_activity_share_history_recyclerview_item, LAYOUT_ITEMACTIVITYSHAREHISTORYRECYCLERVIEWITEM);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_banner, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWBANNER);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_card_email_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWCARDEMAILGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_focus_button_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_focus_button_group_dark, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARK);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_focus_button_group_dark_nobackground, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARKNOBACKGROUND);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_focus_button_group_item, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPITEM);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_hot_moment_group_item, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPITEM);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_hot_moment_group_reycycler, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPREYCYCLER);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_hot_recommend_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTRECOMMENDGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_information, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINFORMATION);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_invoice, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICE);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_invoice_button_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICEBUTTONGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_message, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGE);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_message_summary_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGESUMMARYGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_grid, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_grid2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID2);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_grid_padding, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDING);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_grid_padding_bottom, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDINGBOTTOM);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_spacing, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_spacing1, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING1);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_spacing2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING2);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_spacing3, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING3);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_tab, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_native_tab1, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB1);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_picture, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_picture1, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE1);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_picture2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE2);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_picture_picture, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTUREPICTURE);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_recommend_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_recommend_group2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP2);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_robot_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWROBOTGROUP);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_table, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_table2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE2);
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_tax_button_group, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP);
    // Index 150, the last entry handled by getDataBinderForLayouts101To150.
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_tax_button_group2, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP2);
    // Index 151, the first entry handled by the fourth switch method. That method also covers the
    // layouts added after 169.
    indexByLayoutId.put(R.layout.item_fragment_home_recyclerview_video, LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWVIDEO);
    indexByLayoutId.put(R.layout.item_fragment_receive_invoice_recyclerview, LAYOUT_ITEMFRAGMENTRECEIVEINVOICERECYCLERVIEW);
    indexByLayoutId.put(R.layout.item_invoice_title_detail, LAYOUT_ITEMINVOICETITLEDETAIL);
    indexByLayoutId.put(R.layout.item_picture_detail_recyclerview_content_text, LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWCONTENTTEXT);
    indexByLayoutId.put(R.layout.item_picture_detail_recyclerview_picture, LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWPICTURE);
    indexByLayoutId.put(R.layout.item_picture_detail_recyclerview_title, LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWTITLE);
    indexByLayoutId.put(R.layout.item_picture_detail_recyclerview_user_info, LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWUSERINFO);
    indexByLayoutId.put(R.layout.item_recyclerview_eip_mail, LAYOUT_ITEMRECYCLERVIEWEIPMAIL);
    indexByLayoutId.put(R.layout.item_recyclerview_eip_mail_attachment, LAYOUT_ITEMRECYCLERVIEWEIPMAILATTACHMENT);
    indexByLayoutId.put(R.layout.item_recyclerview_folder_edit, LAYOUT_ITEMRECYCLERVIEWFOLDEREDIT);
    indexByLayoutId.put(R.layout.item_recyclerview_folder_menu, LAYOUT_ITEMRECYCLERVIEWFOLDERMENU);
    indexByLayoutId.put(R.layout.item_recyclerview_invoice, LAYOUT_ITEMRECYCLERVIEWINVOICE);
    indexByLayoutId.put(R.layout.item_recyclerview_invoice2, LAYOUT_ITEMRECYCLERVIEWINVOICE2);
    indexByLayoutId.put(R.layout.item_recyclerview_invoice_group_month, LAYOUT_ITEMRECYCLERVIEWINVOICEGROUPMONTH);
    indexByLayoutId.put(R.layout.item_recyclerview_invoice_multi, LAYOUT_ITEMRECYCLERVIEWINVOICEMULTI);
    indexByLayoutId.put(R.layout.item_recyclerview_invoice_print_multi, LAYOUT_ITEMRECYCLERVIEWINVOICEPRINTMULTI);
    indexByLayoutId.put(R.layout.item_recyclerview_mail_invoice, LAYOUT_ITEMRECYCLERVIEWMAILINVOICE);
    indexByLayoutId.put(R.layout.item_recyclerview_print_list, LAYOUT_ITEMRECYCLERVIEWPRINTLIST);
    // Index 169, the last of the first run of puts. Later puts continue the numbering at 170.
    indexByLayoutId.put(R.layout.item_recyclerview_sms_invoice_group, LAYOUT_ITEMRECYCLERVIEWSMSINVOICEGROUP);
    // Entries for indices 170 to 180 follow. Their place at the end of this block makes no
    // difference; only the key and value pairs count. getDataBinder dispatches them through (index
    // - 1) / 50 = 3, which is why their cases sit in getDataBinderForLayouts151To169 despite that
    // method's name.
    indexByLayoutId.put(R.layout.activity_auth_setting, LAYOUT_ACTIVITYAUTHSETTING);
    indexByLayoutId.put(R.layout.activity_change_isp_service, LAYOUT_ACTIVITYCHANGEISPSERVICE);
    indexByLayoutId.put(R.layout.activity_invoice_validate, LAYOUT_ACTIVITYINVOICEVALIDATE);
    indexByLayoutId.put(R.layout.activity_invoice_validate_detail, LAYOUT_ACTIVITYINVOICEVALIDATEDETAIL);
    indexByLayoutId.put(R.layout.activity_logoff_apply, LAYOUT_ACTIVITYLOGOFFAPPLY);
    indexByLayoutId.put(R.layout.activity_logoff_condition, LAYOUT_ACTIVITYLOGOFFCONDITION);
    indexByLayoutId.put(R.layout.activity_logoff_confirm, LAYOUT_ACTIVITYLOGOFFCONFIRM);
    indexByLayoutId.put(R.layout.activity_manual_inspection_invoice, LAYOUT_ACTIVITYMANUALINSPECTIONINVOICE);
    indexByLayoutId.put(R.layout.activity_new_setting_receive_invoice, LAYOUT_ACTIVITYNEWSETTINGRECEIVEINVOICE);
    indexByLayoutId.put(R.layout.activity_open_invoice_success, LAYOUT_ACTIVITYOPENINVOICESUCCESS);
    // A new layout needs a put here with the next free index, 181. It also needs an index
    // constant, a case in the fourth switch method, a LayoutTagIds constant and an idByTag entry.
    // Without this put, indexByLayoutId.get returns 0 for the layout and getDataBinder returns
    // null for it, however the view is tagged.
    indexByLayoutId.put(R.layout.activity_package_detail, LAYOUT_ACTIVITYPACKAGEDETAIL);
  }

  /**
   * Builds the binding for an index from 1 to 50. Each case compares the view's tag with one fixed
   * string ending in "_0". On a match it constructs the listed binding class from bindingComponent
   * and view; otherwise it throws an IllegalArgumentException naming the layout and the tag
   * received. getDataBinder has already rejected a null tag. Even so, the literal-first equals
   * call would just return false for null or for a tag that is not a String.
   */
  private final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 1. Only this case decides which class is built, not any naming pattern. Here the
      // activity_add_family_member layout builds AddWeChatBindingImpl, so code that casts the
      // result for this layout must cast to that class.
      case  LAYOUT_ACTIVITYADDFAMILYMEMBER: {
        // Only the exact tag "layout/activity_add_family_member_0" is accepted. A tag belonging to
        // another layout, or the same name with another suffix, fails here even though the layout
        // id already matched in indexByLayoutId.
        if ("layout/activity_add_family_member_0".equals(tag)) {
          return new AddWeChatBindingImpl(bindingComponent, view);
        }
        // Throwing instead of returning null keeps two failures apart. A known layout with a wrong
        // tag throws here, while a layout id this mapper does not hold ends in null in
        // getDataBinder. The message is built by string concatenation, so it shows the tag's
        // toString value.
        throw new IllegalArgumentException("The tag for activity_add_family_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDPERSONALMAIL: {
        if ("layout/activity_add_personal_mail_0".equals(tag)) {
          return new MailboxListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_personal_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALIDEPARTMENTAPP: {
        if ("layout/activity_ali_department_app_0".equals(tag)) {
          return new OpenAliBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ali_department_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALIPAYINVOICE: {
        if ("layout/activity_alipay_invoice_0".equals(tag)) {
          return new InvoiceUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_alipay_invoice is invalid. Received: " + tag);
      }
      // Index 5 builds RecyclerTopBarBindingImpl. Index 23 further down builds
      // RecyclerTopBarBindingImpl2, a separately imported class, so editing one of these two cases
      // leaves the other layout's binding unchanged.
      case  LAYOUT_ACTIVITYALLTASKS: {
        if ("layout/activity_all_tasks_0".equals(tag)) {
          return new RecyclerTopBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_tasks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new BindPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      // Index 7, traced from the top. getDataBinder receives R.layout.activity_browser, and
      // indexByLayoutId returns 7. (7 - 1) / 50 = 0 selects this method, and with the tag
      // "layout/activity_browser_0" this case returns a new ActivityBrowserBinding. With any other
      // non-null tag it throws instead.
      case  LAYOUT_ACTIVITYBROWSER: {
        if ("layout/activity_browser_0".equals(tag)) {
          return new ActivityBrowserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRAWLINVOICEMAILRESULT: {
        if ("layout/activity_crawl_invoice_mail_result_0".equals(tag)) {
          return new ActivityCrawlInvoiceMailResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crawl_invoice_mail_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICERESULT: {
        if ("layout/activity_crawl_third_platform_invoice_result_0".equals(tag)) {
          return new ActivityCrawlThirdPlatformInvoiceResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crawl_third_platform_invoice_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMINVOICES: {
        if ("layout/activity_crawl_third_platform_invoices_0".equals(tag)) {
          return new ActivityCrawlThirdPlatformInvoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crawl_third_platform_invoices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRAWLTHIRDPLATFORMPROCESS: {
        if ("layout/activity_crawl_third_platform_process_0".equals(tag)) {
          return new ActivityCrawlThirdPlatformProcessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crawl_third_platform_process is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEFAMILY: {
        if ("layout/activity_create_family_0".equals(tag)) {
          return new ActivityCreateFamilyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_family is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEINVOICE: {
        if ("layout/activity_create_invoice_0".equals(tag)) {
          return new CreateActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_invoice is invalid. Received: " + tag);
      }
      // Index 15 builds ApiUrlBinding for the activity_dev layout. As with every other case, this
      // switch is the only place in the mapper that pairs the layout with its class.
      case  LAYOUT_ACTIVITYDEV: {
        if ("layout/activity_dev_0".equals(tag)) {
          return new ApiUrlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEIPEMAILDETAILS: {
        if ("layout/activity_eip_email_details_0".equals(tag)) {
          return new EmailDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_eip_email_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEIPMAIL: {
        if ("layout/activity_eip_mail_0".equals(tag)) {
          return new SwipeRefreshListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_eip_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEIPWEBVIEW: {
        if ("layout/activity_eip_webview_0".equals(tag)) {
          return new WebNoDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_eip_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYINVITATION: {
        if ("layout/activity_family_invitation_0".equals(tag)) {
          return new FamilyInvitationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYINVOICEFOLDER: {
        if ("layout/activity_family_invoice_folder_0".equals(tag)) {
          return new FamilyHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_invoice_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBERLIST: {
        if ("layout/activity_family_member_list_0".equals(tag)) {
          return new RecyclerTopBarTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new EditTextGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Index 23 builds RecyclerTopBarBindingImpl2. This is separate from the class built for
      // index 5, even though the two names share a stem.
      case  LAYOUT_ACTIVITYFOLDEREDIT: {
        if ("layout/activity_folder_edit_0".equals(tag)) {
          return new RecyclerTopBarBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLDEREDITNAME: {
        if ("layout/activity_folder_edit_name_0".equals(tag)) {
          return new ImageEditTopBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_folder_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNTIONSMORE: {
        if ("layout/activity_funtions_more_0".equals(tag)) {
          return new SearchTitleBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_funtions_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGALLERY: {
        if ("layout/activity_gallery_0".equals(tag)) {
          return new PinchPullBackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ViewPagerDotsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRODUCTIONPAGER: {
        if ("layout/activity_introduction_pager_0".equals(tag)) {
          return new ScrollNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEBYSELF: {
        if ("layout/activity_invite_by_self_0".equals(tag)) {
          return new ActivityInviteBySelfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_by_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEBYWECHAT: {
        if ("layout/activity_invite_by_we_chat_0".equals(tag)) {
          return new ActivityInviteByWeChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_by_we_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEEDIT: {
        if ("layout/activity_invoice_edit_0".equals(tag)) {
          return new ActivityInvoiceEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEEXPORT: {
        if ("layout/activity_invoice_export_0".equals(tag)) {
          return new ActivityInvoiceExportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_export is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEGRABING: {
        if ("layout/activity_invoice_grabing_0".equals(tag)) {
          return new ActivityInvoiceGrabingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_grabing is invalid. Received: " + tag);
      }
      // Index 34. The "_0" suffix follows the whole layout name, including its trailing digit, so
      // the tag is "layout/activity_invoice_mail2_0". A tag of "layout/activity_invoice_mail_0"
      // would be rejected here.
      case  LAYOUT_ACTIVITYINVOICEMAIL2: {
        if ("layout/activity_invoice_mail2_0".equals(tag)) {
          return new ImportInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_mail2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEMULTISELECT: {
        if ("layout/activity_invoice_multi_select_0".equals(tag)) {
          return new InvoiceMenuBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_multi_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEPRINTING: {
        if ("layout/activity_invoice_printing_0".equals(tag)) {
          return new InvoiceSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_printing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEQRCODESCAN: {
        if ("layout/activity_invoice_qrcode_scan_0".equals(tag)) {
          return new QrScanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_qrcode_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICERECYCLERBINMULTISELECT: {
        if ("layout/activity_invoice_recycler_bin_multi_select_0".equals(tag)) {
          return new RecycleBinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_recycler_bin_multi_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICETITLEADDOREDIT: {
        if ("layout/activity_invoice_title_add_or_edit_0".equals(tag)) {
          return new InvoiceTitleEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_title_add_or_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICETITLECHOOSE: {
        if ("layout/activity_invoice_title_choose_0".equals(tag)) {
          return new RefreshListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_title_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICETITLEDETAIL: {
        if ("layout/activity_invoice_title_detail_0".equals(tag)) {
          return new LoopPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_title_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICETITLELIST: {
        if ("layout/activity_invoice_title_list_0".equals(tag)) {
          return new InvoiceTitleListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_title_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICETITLEREMARK: {
        if ("layout/activity_invoice_title_remark_0".equals(tag)) {
          return new InvoiceRemarkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_title_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEUPLOAD: {
        if ("layout/activity_invoice_upload_0".equals(tag)) {
          return new ActivityInvoiceUploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEUPLOADBYPDF: {
        if ("layout/activity_invoice_upload_by_pdf_0".equals(tag)) {
          return new ActivityInvoiceUploadByPdfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_upload_by_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICESMANAGE: {
        if ("layout/activity_invoices_manage_0".equals(tag)) {
          return new ActivityInvoicesManageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoices_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOINENTERPRISE: {
        if ("layout/activity_join_enterprise_0".equals(tag)) {
          return new ActivityJoinEnterpriseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_join_enterprise is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAILBOXSETTING: {
        if ("layout/activity_mailbox_setting_0".equals(tag)) {
          return new ActivityMailboxSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mailbox_setting is invalid. Received: " + tag);
      }
      // Index 50, the last case this method can receive. A case added to this switch must carry an
      // index from 1 to 50. Otherwise getDataBinder routes that index to another method and this
      // case never runs.
      case  LAYOUT_ACTIVITYMEDALDETAIL: {
        if ("layout/activity_medal_detail_0".equals(tag)) {
          return new MedalLevelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this switch. Under getDataBinder's routing, every
    // index from 1 to 50 has a case, so the dispatcher never gets null from here; only a direct
    // call with an index outside 1 to 50 would.
    return null;
  }

  /**
   * Builds the binding for indices 51 to 100, with the same pattern as the first method: an exact
   * tag match constructs the class, and any other tag throws IllegalArgumentException. Index 51
   * arrives here because (51 - 1) / 50 = 1, and index 100 because 99 / 50 = 1.
   */
  private final ViewDataBinding getDataBinderForLayouts51To100(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYMESSAGELIST: {
        if ("layout/activity_message_list_0".equals(tag)) {
          return new SwipeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMEDAL: {
        if ("layout/activity_my_medal_0".equals(tag)) {
          return new ListTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWINVOICEDETAILS: {
        if ("layout/activity_new_invoice_details_0".equals(tag)) {
          return new PagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_invoice_details is invalid. Received: " + tag);
      }
      // Index 54. This layout name also ends in a digit, so its tag is
      // "layout/activity_new_invoice_details1_0". Index 53's tag has no "1", and each case accepts
      // only its own tag.
      case  LAYOUT_ACTIVITYNEWINVOICEDETAILS1: {
        if ("layout/activity_new_invoice_details1_0".equals(tag)) {
          return new ShareDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_invoice_details1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWRESULTFORCOLLECTION: {
        if ("layout/activity_new_result_for_collection_0".equals(tag)) {
          return new RecyclerTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_result_for_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWS: {
        if ("layout/activity_news_0".equals(tag)) {
          return new SwipeRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENFILETIPS: {
        if ("layout/activity_open_file_tips_0".equals(tag)) {
          return new ActivityOpenFileTipsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_file_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALMAILLIST: {
        if ("layout/activity_personal_mail_list_0".equals(tag)) {
          return new ActivityPersonalMailListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_mail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICTUREDETAIL: {
        if ("layout/activity_picture_detail_0".equals(tag)) {
          return new ActivityPictureDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWINVOICEPRINTING: {
        if ("layout/activity_preview_invoice_printing_0".equals(tag)) {
          return new ActivityPreviewInvoicePrintingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_invoice_printing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODESCAN: {
        if ("layout/activity_qrcode_scan_0".equals(tag)) {
          return new ActivityQrcodeScanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIVEINVOICES: {
        if ("layout/activity_receive_invoices_0".equals(tag)) {
          return new ActivityReceiveInvoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_receive_invoices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECYCLEBIN1: {
        if ("layout/activity_recycle_bin1_0".equals(tag)) {
          return new ActivityRecycleBin1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycle_bin1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECYCLEBINSEARCH: {
        if ("layout/activity_recycle_bin_search_0".equals(tag)) {
          return new ActivityRecycleBinSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycle_bin_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // Index 66 builds ActivityRegisterEmailBinding2, the class named in this case. A cast to any
      // other class named like it would fail at run time.
      case  LAYOUT_ACTIVITYREGISTEREMAIL: {
        if ("layout/activity_register_email_0".equals(tag)) {
          return new ActivityRegisterEmailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERSUCCESSNEW: {
        if ("layout/activity_register_success_new_0".equals(tag)) {
          return new ActivityRegisterSuccessNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_success_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREIMBURSEMENTMANUFACTURERSLIST: {
        if ("layout/activity_reimbursement_manufacturers_list_0".equals(tag)) {
          return new ManufacturerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reimbursement_manufacturers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNEDINVOICEDETAILS: {
        if ("layout/activity_scanned_invoice_details_0".equals(tag)) {
          return new ActivityScannedInvoiceDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanned_invoice_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSDKLOGIN: {
        if ("layout/activity_sdk_login_0".equals(tag)) {
          return new ActivitySdkLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sdk_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH1: {
        if ("layout/activity_search1_0".equals(tag)) {
          return new ContentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH2: {
        if ("layout/activity_search2_0".equals(tag)) {
          return new InvoiceSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREMAILBOXBINDPHONE: {
        if ("layout/activity_secure_mail_box_bind_phone_0".equals(tag)) {
          return new PhoneCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_mail_box_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREMAILBOXOPEN: {
        if ("layout/activity_secure_mail_box_open_0".equals(tag)) {
          return new SetSecureMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_mail_box_open is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREMAILBOXREAL: {
        if ("layout/activity_secure_mail_box_real_0".equals(tag)) {
          return new SendCheckMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_mail_box_real is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECUREMAILBOXSET: {
        if ("layout/activity_secure_mail_box_set_0".equals(tag)) {
          return new SetMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_secure_mail_box_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPDF: {
        if ("layout/activity_select_pdf_0".equals(tag)) {
          return new PdfPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPICTUREPREVIEW: {
        if ("layout/activity_select_picture_preview_0".equals(tag)) {
          return new PhotoPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_picture_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new SetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      // Index 80 builds AccountSettingsBinding from the activity_setting layout. The class is
      // chosen here, so a caller expecting a class named after the layout would not get one.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new AccountSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGRECEIVEINVOICE: {
        if ("layout/activity_setting_receive_invoice_0".equals(tag)) {
          return new ReceiveInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_receive_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGUNBINDRECEIVEINVOICE: {
        if ("layout/activity_setting_unbind_receive_invoice_0".equals(tag)) {
          return new UnbindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_unbind_receive_invoice is invalid. Received: " + tag);
      }
      // Index 83 builds StatusRecyclerBinding. Index 84 below builds the same class, so a caller
      // receives the same binding type for either layout.
      case  LAYOUT_ACTIVITYSHAREHISTORY: {
        if ("layout/activity_share_history_0".equals(tag)) {
          return new StatusRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_history is invalid. Received: " + tag);
      }
      // Index 84 shares the binding class with index 83 but keeps its own tag check. A view tagged
      // "layout/activity_share_history_0" that is bound as this layout is therefore rejected with
      // IllegalArgumentException, even though the class would be the same.
      case  LAYOUT_ACTIVITYSHAREHISTORYINVOICE: {
        if ("layout/activity_share_history_invoice_0".equals(tag)) {
          return new StatusRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_history_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSINVOICE: {
        if ("layout/activity_smsinvoice_0".equals(tag)) {
          return new SmsCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_smsinvoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKPHOTO: {
        if ("layout/activity_task_photo_0".equals(tag)) {
          return new TaskPhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTAXMOMENT: {
        if ("layout/activity_tax_moment_0".equals(tag)) {
          return new TopBarListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tax_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEODETAIL: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBTHIRD: {
        if ("layout/activity_web_third_0".equals(tag)) {
          return new WebLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_third is invalid. Received: " + tag);
      }
      // Index 92. Layouts whose names start with eip_ share the same numbering as the activity_
      // ones. Only the index decides which switch method holds the case, not the name's prefix.
      case  LAYOUT_EIPACTIVITYADDFIRSTINVOICETITLE: {
        if ("layout/eip_activity_add_first_invoice_title_0".equals(tag)) {
          return new InvoiceEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for eip_activity_add_first_invoice_title is invalid. Received: " + tag);
      }
      case  LAYOUT_EIPACTIVITYMAIN: {
        if ("layout/eip_activity_main_0".equals(tag)) {
          return new MainNavigationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for eip_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_EIPFRAGMENTFAMILYFOLDERINVOICE: {
        if ("layout/eip_fragment_family_folder_invoice_0".equals(tag)) {
          return new TabLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for eip_fragment_family_folder_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_EIPFRAGMENTFAMILYINVOICE: {
        if ("layout/eip_fragment_family_invoice_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for eip_fragment_family_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_EIPFRAGMENTFAMILYMEMBERINVOICESFOLDER: {
        if ("layout/eip_fragment_family_member_invoices_folder_0".equals(tag)) {
          return new InvoiceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for eip_fragment_family_member_invoices_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new CameraBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      // Indices 98, 99 and 100 are three of four home layouts. The fourth, index 101, is the first
      // case of the next method, because (101 - 1) / 50 = 2. Changes that touch all four must be
      // made in two methods.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME1: {
        if ("layout/fragment_home1_0".equals(tag)) {
          return new HomeTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home1 is invalid. Received: " + tag);
      }
      // Index 100: (100 - 1) / 50 = 1, so this is the last case reached in this method.
      case  LAYOUT_FRAGMENTHOME2: {
        if ("layout/fragment_home2_0".equals(tag)) {
          return new TabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home2 is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. Indices 51 to 100 all have cases, so
    // getDataBinder does not get null from this line.
    return null;
  }

  /**
   * Handles indices 101 to 150 in the same match-or-throw pattern. Every case either returns a new
   * binding or throws, so no case falls through to the next.
   */
  private final ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 101, traced from the top. For R.layout.fragment_home3 the sparse array yields 101,
      // and (101 - 1) / 50 = 2 selects this method. The tag "layout/fragment_home3_0" then returns
      // a new SearchTabBinding.
      case  LAYOUT_FRAGMENTHOME3: {
        if ("layout/fragment_home3_0".equals(tag)) {
          return new SearchTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEREIMBURSE: {
        if ("layout/fragment_home_reimburse_0".equals(tag)) {
          return new FragmentHomeReimburseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_reimburse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMETAB: {
        if ("layout/fragment_home_tab_0".equals(tag)) {
          return new FragmentHomeTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICEFOLDER: {
        if ("layout/fragment_invoice_folder_0".equals(tag)) {
          return new FragmentInvoiceFolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICEMANAGE2: {
        if ("layout/fragment_invoice_manage2_0".equals(tag)) {
          return new FragmentInvoiceManage2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_manage2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICEMANAGE4: {
        if ("layout/fragment_invoice_manage4_0".equals(tag)) {
          return new FragmentInvoiceManage4Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_manage4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOLOGIN: {
        if ("layout/fragment_no_login_0".equals(tag)) {
          return new FragmentNoLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALINCOMETAX: {
        if ("layout/fragment_personal_income_tax_0".equals(tag)) {
          return new FragmentPersonalIncomeTaxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_income_tax is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIPT: {
        if ("layout/fragment_receipt_0".equals(tag)) {
          return new FragmentReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREIMBURSE: {
        if ("layout/fragment_reimburse_0".equals(tag)) {
          return new FragmentReimburseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reimburse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREIMBURSEUPLOAD: {
        if ("layout/fragment_reimburse_upload_0".equals(tag)) {
          return new FragmentReimburseUploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reimburse_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVICEINVOICE: {
        if ("layout/fragment_revice_invoice_0".equals(tag)) {
          return new FragmentReviceInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_revice_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVICE: {
        if ("layout/fragment_service_0".equals(tag)) {
          return new FragmentServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYNEWSRECYCLERVIEWNEWS: {
        if ("layout/item_activity_news_recyclerview_news_0".equals(tag)) {
          return new ItemActivityNewsRecyclerviewNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_news_recyclerview_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYSHAREHISTORYRECYCLERVIEWITEM: {
        if ("layout/item_activity_share_history_recyclerview_item_0".equals(tag)) {
          return new ItemActivityShareHistoryRecyclerviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_share_history_recyclerview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWBANNER: {
        if ("layout/item_fragment_home_recyclerview_banner_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWCARDEMAILGROUP: {
        if ("layout/item_fragment_home_recyclerview_card_email_group_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewCardEmailGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_card_email_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUP: {
        if ("layout/item_fragment_home_recyclerview_focus_button_group_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewFocusButtonGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_focus_button_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARK: {
        if ("layout/item_fragment_home_recyclerview_focus_button_group_dark_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewFocusButtonGroupDarkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_focus_button_group_dark is invalid. Received: " + tag);
      }
      // Index 120 builds RecyclerListBinding, while index 149 further down builds
      // RecyclerListBinding2. Each case names its own class, so changing the constructor call in
      // one case does not change the other layout's binding.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPDARKNOBACKGROUND: {
        if ("layout/item_fragment_home_recyclerview_focus_button_group_dark_nobackground_0".equals(tag)) {
          return new RecyclerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_focus_button_group_dark_nobackground is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWFOCUSBUTTONGROUPITEM: {
        if ("layout/item_fragment_home_recyclerview_focus_button_group_item_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_focus_button_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPITEM: {
        if ("layout/item_fragment_home_recyclerview_hot_moment_group_item_0".equals(tag)) {
          return new ArticleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_hot_moment_group_item is invalid. Received: " + tag);
      }
      // Index 123. The tag literal repeats the layout name exactly as it stands. Renaming this
      // layout therefore means changing this string, the R.layout references in both static
      // tables, and the idByTag key together; otherwise the tag comparison here fails.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTMOMENTGROUPREYCYCLER: {
        if ("layout/item_fragment_home_recyclerview_hot_moment_group_reycycler_0".equals(tag)) {
          return new RecyclerPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_hot_moment_group_reycycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWHOTRECOMMENDGROUP: {
        if ("layout/item_fragment_home_recyclerview_hot_recommend_group_0".equals(tag)) {
          return new RecyclerTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_hot_recommend_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINFORMATION: {
        if ("layout/item_fragment_home_recyclerview_information_0".equals(tag)) {
          return new LimitScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICE: {
        if ("layout/item_fragment_home_recyclerview_invoice_0".equals(tag)) {
          return new InvoiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWINVOICEBUTTONGROUP: {
        if ("layout/item_fragment_home_recyclerview_invoice_button_group_0".equals(tag)) {
          return new RecyclerSimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_invoice_button_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGE: {
        if ("layout/item_fragment_home_recyclerview_message_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWMESSAGESUMMARYGROUP: {
        if ("layout/item_fragment_home_recyclerview_message_summary_group_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewMessageSummaryGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_message_summary_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID: {
        if ("layout/item_fragment_home_recyclerview_native_grid_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeGridBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRID2: {
        if ("layout/item_fragment_home_recyclerview_native_grid2_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeGrid2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_grid2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDING: {
        if ("layout/item_fragment_home_recyclerview_native_grid_padding_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeGridPaddingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_grid_padding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVEGRIDPADDINGBOTTOM: {
        if ("layout/item_fragment_home_recyclerview_native_grid_padding_bottom_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeGridPaddingBottomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_grid_padding_bottom is invalid. Received: " + tag);
      }
      // Index 134 builds SpacingBinding. Its numbered neighbours, 135 to 137, each build their own
      // ItemFragmentHomeRecyclerviewNativeSpacing class, so the four spacing layouts do not share
      // a binding type.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING: {
        if ("layout/item_fragment_home_recyclerview_native_spacing_0".equals(tag)) {
          return new SpacingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_spacing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING1: {
        if ("layout/item_fragment_home_recyclerview_native_spacing1_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeSpacing1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_spacing1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING2: {
        if ("layout/item_fragment_home_recyclerview_native_spacing2_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeSpacing2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_spacing2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVESPACING3: {
        if ("layout/item_fragment_home_recyclerview_native_spacing3_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeSpacing3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_spacing3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB: {
        if ("layout/item_fragment_home_recyclerview_native_tab_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWNATIVETAB1: {
        if ("layout/item_fragment_home_recyclerview_native_tab1_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewNativeTab1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_native_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE: {
        if ("layout/item_fragment_home_recyclerview_picture_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewPictureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE1: {
        if ("layout/item_fragment_home_recyclerview_picture1_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewPicture1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_picture1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTURE2: {
        if ("layout/item_fragment_home_recyclerview_picture2_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewPicture2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_picture2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWPICTUREPICTURE: {
        if ("layout/item_fragment_home_recyclerview_picture_picture_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewPicturePictureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_picture_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP: {
        if ("layout/item_fragment_home_recyclerview_recommend_group_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewRecommendGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_recommend_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWRECOMMENDGROUP2: {
        if ("layout/item_fragment_home_recyclerview_recommend_group2_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewRecommendGroup2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_recommend_group2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWROBOTGROUP: {
        if ("layout/item_fragment_home_recyclerview_robot_group_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewRobotGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_robot_group is invalid. Received: " + tag);
      }
      // Index 147 builds ItemSplitInfoBinding, while index 148 right after it builds
      // ItemFragmentHomeRecyclerviewTable2Binding. Similar layout names here do not mean related
      // binding classes.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE: {
        if ("layout/item_fragment_home_recyclerview_table_0".equals(tag)) {
          return new ItemSplitInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTABLE2: {
        if ("layout/item_fragment_home_recyclerview_table2_0".equals(tag)) {
          return new ItemFragmentHomeRecyclerviewTable2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_table2 is invalid. Received: " + tag);
      }
      // Index 149 builds RecyclerListBinding2, and index 150 below builds
      // RecyclerContainerBinding. These are the last two cases this method can receive.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP: {
        if ("layout/item_fragment_home_recyclerview_tax_button_group_0".equals(tag)) {
          return new RecyclerListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_tax_button_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWTAXBUTTONGROUP2: {
        if ("layout/item_fragment_home_recyclerview_tax_button_group2_0".equals(tag)) {
          return new RecyclerContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_tax_button_group2 is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. Indices 101 to 150 all have cases, so the
    // dispatcher never gets null from this method.
    return null;
  }

  /**
   * Handles every index from 151 to 180, not only up to 169. getDataBinder sends all of them here,
   * because (151 - 1) / 50 through (180 - 1) / 50 all equal 3. The cases for 170 to 180 are at the
   * end of this switch. New layouts numbered up to 200 also belong here, while 201 and above would
   * need another method and another dispatch case.
   */
  private final ViewDataBinding getDataBinderForLayouts151To169(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 151, traced from the top. R.layout.item_fragment_home_recyclerview_video maps to
      // 151, and (151 - 1) / 50 = 3 selects this method. The matching tag then returns a
      // FeedItemBinding.
      case  LAYOUT_ITEMFRAGMENTHOMERECYCLERVIEWVIDEO: {
        if ("layout/item_fragment_home_recyclerview_video_0".equals(tag)) {
          return new FeedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_home_recyclerview_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTRECEIVEINVOICERECYCLERVIEW: {
        if ("layout/item_fragment_receive_invoice_recyclerview_0".equals(tag)) {
          return new ItemFragmentReceiveInvoiceRecyclerviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_receive_invoice_recyclerview is invalid. Received: " + tag);
      }
      // Index 153 builds InvoiceDetailBinding for the item_invoice_title_detail layout. The
      // pairing comes from this case alone.
      case  LAYOUT_ITEMINVOICETITLEDETAIL: {
        if ("layout/item_invoice_title_detail_0".equals(tag)) {
          return new InvoiceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_title_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWCONTENTTEXT: {
        if ("layout/item_picture_detail_recyclerview_content_text_0".equals(tag)) {
          return new ItemPictureDetailRecyclerviewContentTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_detail_recyclerview_content_text is invalid. Received: " + tag);
      }
      // Index 155 builds ViewPagerBinding. Its neighbours 154 and 157 each build a class with a
      // name like their own layout's, but this case does not follow that pattern.
      case  LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWPICTURE: {
        if ("layout/item_picture_detail_recyclerview_picture_0".equals(tag)) {
          return new ViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_detail_recyclerview_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWTITLE: {
        if ("layout/item_picture_detail_recyclerview_title_0".equals(tag)) {
          return new GuidelineEdgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_detail_recyclerview_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICTUREDETAILRECYCLERVIEWUSERINFO: {
        if ("layout/item_picture_detail_recyclerview_user_info_0".equals(tag)) {
          return new ItemPictureDetailRecyclerviewUserInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_detail_recyclerview_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWEIPMAIL: {
        if ("layout/item_recyclerview_eip_mail_0".equals(tag)) {
          return new ItemRecyclerviewEipMailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_eip_mail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWEIPMAILATTACHMENT: {
        if ("layout/item_recyclerview_eip_mail_attachment_0".equals(tag)) {
          return new ItemRecyclerviewEipMailAttachmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_eip_mail_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWFOLDEREDIT: {
        if ("layout/item_recyclerview_folder_edit_0".equals(tag)) {
          return new ItemRecyclerviewFolderEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_folder_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWFOLDERMENU: {
        if ("layout/item_recyclerview_folder_menu_0".equals(tag)) {
          return new ItemRecyclerviewFolderMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_folder_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWINVOICE: {
        if ("layout/item_recyclerview_invoice_0".equals(tag)) {
          return new ItemRecyclerviewInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWINVOICE2: {
        if ("layout/item_recyclerview_invoice2_0".equals(tag)) {
          return new ItemRecyclerviewInvoice2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_invoice2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWINVOICEGROUPMONTH: {
        if ("layout/item_recyclerview_invoice_group_month_0".equals(tag)) {
          return new ItemRecyclerviewInvoiceGroupMonthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_invoice_group_month is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWINVOICEMULTI: {
        if ("layout/item_recyclerview_invoice_multi_0".equals(tag)) {
          return new ItemRecyclerviewInvoiceMultiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_invoice_multi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWINVOICEPRINTMULTI: {
        if ("layout/item_recyclerview_invoice_print_multi_0".equals(tag)) {
          return new ItemRecyclerviewInvoicePrintMultiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_invoice_print_multi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWMAILINVOICE: {
        if ("layout/item_recyclerview_mail_invoice_0".equals(tag)) {
          return new ItemRecyclerviewMailInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_mail_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWPRINTLIST: {
        if ("layout/item_recyclerview_print_list_0".equals(tag)) {
          return new ItemRecyclerviewPrintListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_print_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWSMSINVOICEGROUP: {
        if ("layout/item_recyclerview_sms_invoice_group_0".equals(tag)) {
          return new ItemRecyclerviewSmsInvoiceGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_sms_invoice_group is invalid. Received: " + tag);
      }
      // Index 170, the first of the entries listed after the first run. The same arithmetic routes
      // it here: (170 - 1) / 50 = 169 / 50 = 3.
      case  LAYOUT_ACTIVITYAUTHSETTING: {
        if ("layout/activity_auth_setting_0".equals(tag)) {
          return new ActivityAuthSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEISPSERVICE: {
        if ("layout/activity_change_isp_service_0".equals(tag)) {
          return new ActivityChangeIspServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_isp_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEVALIDATE: {
        if ("layout/activity_invoice_validate_0".equals(tag)) {
          return new ActivityInvoiceValidateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_validate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEVALIDATEDETAIL: {
        if ("layout/activity_invoice_validate_detail_0".equals(tag)) {
          return new ActivityInvoiceValidateDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_validate_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOFFAPPLY: {
        if ("layout/activity_logoff_apply_0".equals(tag)) {
          return new ActivityLogoffApplyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_logoff_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOFFCONDITION: {
        if ("layout/activity_logoff_condition_0".equals(tag)) {
          return new ActivityLogoffConditionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_logoff_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOFFCONFIRM: {
        if ("layout/activity_logoff_confirm_0".equals(tag)) {
          return new ActivityLogoffConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_logoff_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANUALINSPECTIONINVOICE: {
        if ("layout/activity_manual_inspection_invoice_0".equals(tag)) {
          return new ActivityManualInspectionInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_manual_inspection_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSETTINGRECEIVEINVOICE: {
        if ("layout/activity_new_setting_receive_invoice_0".equals(tag)) {
          return new ActivityNewSettingReceiveInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_setting_receive_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENINVOICESUCCESS: {
        if ("layout/activity_open_invoice_success_0".equals(tag)) {
          return new ActivityOpenInvoiceSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_invoice_success is invalid. Received: " + tag);
      }
      // Index 180, the highest. (180 - 1) / 50 = 3 sends it here, and the next index, 181, would
      // also land in this method.
      case  LAYOUT_ACTIVITYPACKAGEDETAIL: {
        if ("layout/activity_package_detail_0".equals(tag)) {
          return new ActivityPackageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. Every index from 151 to 180 has a case, so
    // getDataBinder gets null from this line only if an index from 181 to 200 is added without a
    // matching case.
    return null;
  }

  /**
   * Entry point for single-view binding. It translates layoutId through indexByLayoutId, requires
   * a non-null tag, picks one of four switch methods by block of 50, and returns what that method
   * builds. An unknown layoutId returns null without reading the view at all. A known one yields a
   * binding, or throws RuntimeException if the tag is missing, or IllegalArgumentException from
   * the switch if the tag is wrong. bindingComponent is passed unchanged to the binding
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id absent from the table comes back as 0, SparseIntArray's default, so no separate
    // contains check is needed. For example, R.layout.activity_login gives 48.
    int localizedLayoutId = indexByLayoutId.get(layoutId);
    // Every valid index is at least 1, so this test separates known layouts from unknown ones. An
    // id not put into indexByLayoutId fails here, and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, once, and passed on as an Object. The switch
      // methods compare it against String literals without casting it.
      final Object tag = view.getTag();
      // A known layout with no tag at all is a different error from a wrong tag: RuntimeException
      // here, IllegalArgumentException in the switch methods. Because this check runs before
      // dispatch, the switch methods never receive a null tag from this caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50, one method per block
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked examples: index 48 gives (48 - 1) / 50 = 0, index 84 gives 83 / 50 = 1, index 120
      // gives 119 / 50 = 2, and index 175 gives 174 / 50 = 3. Indices run from 1 to 180, so only
      // the values 0 to 3 occur. Each case returns directly, so control never falls from one case
      // into the next.
      switch(methodIndex) {
        // Block 0 covers indices 1 to 50.
        case 0: {
          return getDataBinderForLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers indices 51 to 100.
        case 1: {
          return getDataBinderForLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2 covers indices 101 to 150.
        case 2: {
          return getDataBinderForLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 3 covers indices 151 to 200 by the arithmetic. Its method holds cases for 151 to
        // 180.
        case 3: {
          return getDataBinderForLayouts151To169(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id not in indexByLayoutId, or for a method index without a case above,
    // which would take an index of 201 or more.
    return null;
  }

  /**
   * Overload that takes an array of views instead of one. It checks the array, maps layoutId to an
   * index the same way as the single-view method, and then requires a tag on the first view only.
   * It shares indexByLayoutId with the other overload but calls none of the four switch methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. An unknown layout id gives 0, skips the block, and
    // ends in null.
    int localizedLayoutId = indexByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag throws
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so for a known layout with a tagged first view, control
      // passes straight through to the final return null. None of the 180 indices gets a binding
      // from this overload.
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here, so callers of this overload always receive null.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_login_0" to its R.layout id, here
   * R.layout.activity_login. The result is the kind of id getDataBinder accepts, so the two calls
   * compose. That id maps to index 48, which lands in the first switch method, whose case accepts
   * the same tag. A return value of 0 means the tag is unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTagIds is touched, so this call does not trigger that
    // nested class's static initializer.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagIds.idByTag runs that class's static initializer, which fills
    // the map once; later calls only read it. Matching is exact and case-sensitive, so
    // "layout/activity_login_1" or "activity_login_0" return null from the map.
    Integer tmpVal = LayoutTagIds.idByTag.get(tag);
    // The Integer is unboxed only after the null check, since unboxing null would throw
    // NullPointerException. An unknown tag thus yields 0, the same answer as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lists the other mappers this one depends on. A new list is built on every call and holds
   * exactly one element. That element is a DataBinderMapperImpl from the data binding base
   * adapters package, a different class from this one despite the shared simple name.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the simple name DataBinderMapperImpl would refer
    // to this class itself. A new instance of the dependency is created on each call.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call returns a fresh, mutable ArrayList, so a caller that changes the list does not
    // affect later calls.
    return result;
  }

  /**
   * Holds the tag-to-layout-id table, which only getLayoutId reads. As a static nested class it is
   * initialized on first use, so the map of 180 entries is built when the first non-null tag is
   * looked up, not when the outer class loads. Each constant copies an R.layout id, and the _0 at
   * the end of each name matches the _0 suffix in the tag strings.
   */
  private static class LayoutTagIds {
    /**
     * Equal to R.layout.activity_add_family_member. indexByLayoutId maps this same key to index 1,
     * so getLayoutId's answer for this tag feeds straight into getDataBinder.
     */
    static final int ACTIVITY_ADD_FAMILY_MEMBER_0 = R.layout.activity_add_family_member;

    static final int ACTIVITY_ADD_PERSONAL_MAIL_0 = R.layout.activity_add_personal_mail;

    static final int ACTIVITY_ALI_DEPARTMENT_APP_0 = R.layout.activity_ali_department_app;

    static final int ACTIVITY_ALIPAY_INVOICE_0 = R.layout.activity_alipay_invoice;

    static final int ACTIVITY_ALL_TASKS_0 = R.layout.activity_all_tasks;

    static final int ACTIVITY_BIND_PHONE_0 = R.layout.activity_bind_phone;

    static final int ACTIVITY_BROWSER_0 = R.layout.activity_browser;

    static final int ACTIVITY_CHANGE_PASSWORD_0 = R.layout.activity_change_password;

    static final int ACTIVITY_CRAWL_INVOICE_MAIL_RESULT_0 = R.layout.activity_crawl_invoice_mail_result;

    static final int ACTIVITY_CRAWL_THIRD_PLATFORM_INVOICE_RESULT_0 = R.layout.activity_crawl_third_platform_invoice_result;

    static final int ACTIVITY_CRAWL_THIRD_PLATFORM_INVOICES_0 = R.layout.activity_crawl_third_platform_invoices;

    static final int ACTIVITY_CRAWL_THIRD_PLATFORM_PROCESS_0 = R.layout.activity_crawl_third_platform_process;

    static final int ACTIVITY_CREATE_FAMILY_0 = R.layout.activity_create_family;

    static final int ACTIVITY_CREATE_INVOICE_0 = R.layout.activity_create_invoice;

    static final int ACTIVITY_DEV_0 = R.layout.activity_dev;

    static final int ACTIVITY_EIP_EMAIL_DETAILS_0 = R.layout.activity_eip_email_details;

    static final int ACTIVITY_EIP_MAIL_0 = R.layout.activity_eip_mail;

    static final int ACTIVITY_EIP_WEBVIEW_0 = R.layout.activity_eip_webview;

    static final int ACTIVITY_FAMILY_INVITATION_0 = R.layout.activity_family_invitation;

    static final int ACTIVITY_FAMILY_INVOICE_FOLDER_0 = R.layout.activity_family_invoice_folder;

    static final int ACTIVITY_FAMILY_MEMBER_LIST_0 = R.layout.activity_family_member_list;

    static final int ACTIVITY_FEEDBACK_0 = R.layout.activity_feedback;

    static final int ACTIVITY_FOLDER_EDIT_0 = R.layout.activity_folder_edit;

    static final int ACTIVITY_FOLDER_EDIT_NAME_0 = R.layout.activity_folder_edit_name;

    static final int ACTIVITY_FUNTIONS_MORE_0 = R.layout.activity_funtions_more;

    static final int ACTIVITY_GALLERY_0 = R.layout.activity_gallery;

    static final int ACTIVITY_GUIDE_0 = R.layout.activity_guide;

    static final int ACTIVITY_INTRODUCTION_PAGER_0 = R.layout.activity_introduction_pager;

    static final int ACTIVITY_INVITE_BY_SELF_0 = R.layout.activity_invite_by_self;

    static final int ACTIVITY_INVITE_BY_WE_CHAT_0 = R.layout.activity_invite_by_we_chat;

    static final int ACTIVITY_INVOICE_EDIT_0 = R.layout.activity_invoice_edit;

    static final int ACTIVITY_INVOICE_EXPORT_0 = R.layout.activity_invoice_export;

    static final int ACTIVITY_INVOICE_GRABING_0 = R.layout.activity_invoice_grabing;

    static final int ACTIVITY_INVOICE_MAIL2_0 = R.layout.activity_invoice_mail2;

    static final int ACTIVITY_INVOICE_MULTI_SELECT_0 = R.layout.activity_invoice_multi_select;

    static final int ACTIVITY_INVOICE_PRINTING_0 = R.layout.activity_invoice_printing;

    static final int ACTIVITY_INVOICE_QRCODE_SCAN_0 = R.layout.activity_invoice_qrcode_scan;

    static final int ACTIVITY_INVOICE_RECYCLER_BIN_MULTI_SELECT_0 = R.layout.activity_invoice_recycler_bin_multi_select;

    static final int ACTIVITY_INVOICE_TITLE_ADD_OR_EDIT_0 = R.layout.activity_invoice_title_add_or_edit;

    static final int ACTIVITY_INVOICE_TITLE_CHOOSE_0 = R.layout.activity_invoice_title_choose;

    static final int ACTIVITY_INVOICE_TITLE_DETAIL_0 = R.layout.activity_invoice_title_detail;

    static final int ACTIVITY_INVOICE_TITLE_LIST_0 = R.layout.activity_invoice_title_list;

    static final int ACTIVITY_INVOICE_TITLE_REMARK_0 = R.layout.activity_invoice_title_remark;

    static final int ACTIVITY_INVOICE_UPLOAD_0 = R.layout.activity_invoice_upload;

    static final int ACTIVITY_INVOICE_UPLOAD_BY_PDF_0 = R.layout.activity_invoice_upload_by_pdf;

    static final int ACTIVITY_INVOICES_MANAGE_0 = R.layout.activity_invoices_manage;

    static final int ACTIVITY_JOIN_ENTERPRISE_0 = R.layout.activity_join_enterprise;

    static final int ACTIVITY_LOGIN_0 = R.layout.activity_login;

    static final int ACTIVITY_MAILBOX_SETTING_0 = R.layout.activity_mailbox_setting;

    /**
     * Equal to R.layout.activity_medal_detail, the id indexByLayoutId maps to index 50, the last
     * of the first block.
     */
    static final int ACTIVITY_MEDAL_DETAIL_0 = R.layout.activity_medal_detail;

    static final int ACTIVITY_MESSAGE_LIST_0 = R.layout.activity_message_list;

    static final int ACTIVITY_MY_MEDAL_0 = R.layout.activity_my_medal;

    static final int ACTIVITY_NEW_INVOICE_DETAILS_0 = R.layout.activity_new_invoice_details;

    static final int ACTIVITY_NEW_INVOICE_DETAILS1_0 = R.layout.activity_new_invoice_details1;

    static final int ACTIVITY_NEW_RESULT_FOR_COLLECTION_0 = R.layout.activity_new_result_for_collection;

    static final int ACTIVITY_NEWS_0 = R.layout.activity_news;

    static final int ACTIVITY_OPEN_FILE_TIPS_0 = R.layout.activity_open_file_tips;

    static final int ACTIVITY_PERSONAL_MAIL_LIST_0 = R.layout.activity_personal_mail_list;

    static final int ACTIVITY_PICTURE_DETAIL_0 = R.layout.activity_picture_detail;

    static final int ACTIVITY_PREVIEW_INVOICE_PRINTING_0 = R.layout.activity_preview_invoice_printing;

    static final int ACTIVITY_QRCODE_SCAN_0 = R.layout.activity_qrcode_scan;

    static final int ACTIVITY_RECEIVE_INVOICES_0 = R.layout.activity_receive_invoices;

    static final int ACTIVITY_RECYCLE_BIN1_0 = R.layout.activity_recycle_bin1;

    static final int ACTIVITY_RECYCLE_BIN_SEARCH_0 = R.layout.activity_recycle_bin_search;

    static final int ACTIVITY_REGISTER_0 = R.layout.activity_register;

    static final int ACTIVITY_REGISTER_EMAIL_0 = R.layout.activity_register_email;

    static final int ACTIVITY_REGISTER_SUCCESS_NEW_0 = R.layout.activity_register_success_new;

    static final int ACTIVITY_REIMBURSEMENT_MANUFACTURERS_LIST_0 = R.layout.activity_reimbursement_manufacturers_list;

    static final int ACTIVITY_SCANNED_INVOICE_DETAILS_0 = R.layout.activity_scanned_invoice_details;

    static final int ACTIVITY_SDK_LOGIN_0 = R.layout.activity_sdk_login;

    static final int ACTIVITY_SEARCH1_0 = R.layout.activity_search1;

    static final int ACTIVITY_SEARCH2_0 = R.layout.activity_search2;

    static final int ACTIVITY_SECURE_MAIL_BOX_BIND_PHONE_0 = R.layout.activity_secure_mail_box_bind_phone;

    static final int ACTIVITY_SECURE_MAIL_BOX_OPEN_0 = R.layout.activity_secure_mail_box_open;

    static final int ACTIVITY_SECURE_MAIL_BOX_REAL_0 = R.layout.activity_secure_mail_box_real;

    static final int ACTIVITY_SECURE_MAIL_BOX_SET_0 = R.layout.activity_secure_mail_box_set;

    static final int ACTIVITY_SELECT_PDF_0 = R.layout.activity_select_pdf;

    static final int ACTIVITY_SELECT_PICTURE_PREVIEW_0 = R.layout.activity_select_picture_preview;

    static final int ACTIVITY_SET_PASSWORD_0 = R.layout.activity_set_password;

    static final int ACTIVITY_SETTING_0 = R.layout.activity_setting;

    static final int ACTIVITY_SETTING_RECEIVE_INVOICE_0 = R.layout.activity_setting_receive_invoice;

    static final int ACTIVITY_SETTING_UNBIND_RECEIVE_INVOICE_0 = R.layout.activity_setting_unbind_receive_invoice;

    static final int ACTIVITY_SHARE_HISTORY_0 = R.layout.activity_share_history;

    static final int ACTIVITY_SHARE_HISTORY_INVOICE_0 = R.layout.activity_share_history_invoice;

    static final int ACTIVITY_SMSINVOICE_0 = R.layout.activity_smsinvoice;

    static final int ACTIVITY_TASK_PHOTO_0 = R.layout.activity_task_photo;

    static final int ACTIVITY_TAX_MOMENT_0 = R.layout.activity_tax_moment;

    static final int ACTIVITY_USER_INFO_0 = R.layout.activity_user_info;

    static final int ACTIVITY_VIDEO_DETAIL_0 = R.layout.activity_video_detail;

    static final int ACTIVITY_WEB_0 = R.layout.activity_web;

    static final int ACTIVITY_WEB_THIRD_0 = R.layout.activity_web_third;

    static final int EIP_ACTIVITY_ADD_FIRST_INVOICE_TITLE_0 = R.layout.eip_activity_add_first_invoice_title;

    static final int EIP_ACTIVITY_MAIN_0 = R.layout.eip_activity_main;

    static final int EIP_FRAGMENT_FAMILY_FOLDER_INVOICE_0 = R.layout.eip_fragment_family_folder_invoice;

    static final int EIP_FRAGMENT_FAMILY_INVOICE_0 = R.layout.eip_fragment_family_invoice;

    static final int EIP_FRAGMENT_FAMILY_MEMBER_INVOICES_FOLDER_0 = R.layout.eip_fragment_family_member_invoices_folder;

    static final int FRAGMENT_CAMERA_0 = R.layout.fragment_camera;

    static final int FRAGMENT_HOME_0 = R.layout.fragment_home;

    static final int FRAGMENT_HOME1_0 = R.layout.fragment_home1;

    static final int FRAGMENT_HOME2_0 = R.layout.fragment_home2;

    static final int FRAGMENT_HOME3_0 = R.layout.fragment_home3;

    static final int FRAGMENT_HOME_REIMBURSE_0 = R.layout.fragment_home_reimburse;

    static final int FRAGMENT_HOME_TAB_0 = R.layout.fragment_home_tab;

    static final int FRAGMENT_INVOICE_FOLDER_0 = R.layout.fragment_invoice_folder;

    static final int FRAGMENT_INVOICE_MANAGE2_0 = R.layout.fragment_invoice_manage2;

    static final int FRAGMENT_INVOICE_MANAGE4_0 = R.layout.fragment_invoice_manage4;

    static final int FRAGMENT_NO_LOGIN_0 = R.layout.fragment_no_login;

    static final int FRAGMENT_PERSONAL_INCOME_TAX_0 = R.layout.fragment_personal_income_tax;

    static final int FRAGMENT_RECEIPT_0 = R.layout.fragment_receipt;

    static final int FRAGMENT_REIMBURSE_0 = R.layout.fragment_reimburse;

    static final int FRAGMENT_REIMBURSE_UPLOAD_0 = R.layout.fragment_reimburse_upload;

    static final int FRAGMENT_REVICE_INVOICE_0 = R.layout.fragment_revice_invoice;

    static final int FRAGMENT_SERVICE_0 = R.layout.fragment_service;

    static final int ITEM_ACTIVITY_NEWS_RECYCLERVIEW_NEWS_0 = R.layout.item_activity_news_recyclerview_news;

    static final int ITEM_ACTIVITY_SHARE_HISTORY_RECYCLERVIEW_ITEM_0 = R.layout.item_activity_share_history_recyclerview_item;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_BANNER_0 = R.layout.item_fragment_home_recyclerview_banner;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_CARD_EMAIL_GROUP_0 = R.layout.item_fragment_home_recyclerview_card_email_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_0 = R.layout.item_fragment_home_recyclerview_focus_button_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_DARK_0 = R.layout.item_fragment_home_recyclerview_focus_button_group_dark;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_DARK_NOBACKGROUND_0 = R.layout.item_fragment_home_recyclerview_focus_button_group_dark_nobackground;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_ITEM_0 = R.layout.item_fragment_home_recyclerview_focus_button_group_item;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_MOMENT_GROUP_ITEM_0 = R.layout.item_fragment_home_recyclerview_hot_moment_group_item;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_MOMENT_GROUP_REYCYCLER_0 = R.layout.item_fragment_home_recyclerview_hot_moment_group_reycycler;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_RECOMMEND_GROUP_0 = R.layout.item_fragment_home_recyclerview_hot_recommend_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_INFORMATION_0 = R.layout.item_fragment_home_recyclerview_information;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_INVOICE_0 = R.layout.item_fragment_home_recyclerview_invoice;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_INVOICE_BUTTON_GROUP_0 = R.layout.item_fragment_home_recyclerview_invoice_button_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_MESSAGE_0 = R.layout.item_fragment_home_recyclerview_message;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_MESSAGE_SUMMARY_GROUP_0 = R.layout.item_fragment_home_recyclerview_message_summary_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_0 = R.layout.item_fragment_home_recyclerview_native_grid;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID2_0 = R.layout.item_fragment_home_recyclerview_native_grid2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_PADDING_0 = R.layout.item_fragment_home_recyclerview_native_grid_padding;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_PADDING_BOTTOM_0 = R.layout.item_fragment_home_recyclerview_native_grid_padding_bottom;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING_0 = R.layout.item_fragment_home_recyclerview_native_spacing;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING1_0 = R.layout.item_fragment_home_recyclerview_native_spacing1;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING2_0 = R.layout.item_fragment_home_recyclerview_native_spacing2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING3_0 = R.layout.item_fragment_home_recyclerview_native_spacing3;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_TAB_0 = R.layout.item_fragment_home_recyclerview_native_tab;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_TAB1_0 = R.layout.item_fragment_home_recyclerview_native_tab1;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE_0 = R.layout.item_fragment_home_recyclerview_picture;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE1_0 = R.layout.item_fragment_home_recyclerview_picture1;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE2_0 = R.layout.item_fragment_home_recyclerview_picture2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE_PICTURE_0 = R.layout.item_fragment_home_recyclerview_picture_picture;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_RECOMMEND_GROUP_0 = R.layout.item_fragment_home_recyclerview_recommend_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_RECOMMEND_GROUP2_0 = R.layout.item_fragment_home_recyclerview_recommend_group2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_ROBOT_GROUP_0 = R.layout.item_fragment_home_recyclerview_robot_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_TABLE_0 = R.layout.item_fragment_home_recyclerview_table;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_TABLE2_0 = R.layout.item_fragment_home_recyclerview_table2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_TAX_BUTTON_GROUP_0 = R.layout.item_fragment_home_recyclerview_tax_button_group;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_TAX_BUTTON_GROUP2_0 = R.layout.item_fragment_home_recyclerview_tax_button_group2;

    static final int ITEM_FRAGMENT_HOME_RECYCLERVIEW_VIDEO_0 = R.layout.item_fragment_home_recyclerview_video;

    static final int ITEM_FRAGMENT_RECEIVE_INVOICE_RECYCLERVIEW_0 = R.layout.item_fragment_receive_invoice_recyclerview;

    static final int ITEM_INVOICE_TITLE_DETAIL_0 = R.layout.item_invoice_title_detail;

    static final int ITEM_PICTURE_DETAIL_RECYCLERVIEW_CONTENT_TEXT_0 = R.layout.item_picture_detail_recyclerview_content_text;

    static final int ITEM_PICTURE_DETAIL_RECYCLERVIEW_PICTURE_0 = R.layout.item_picture_detail_recyclerview_picture;

    static final int ITEM_PICTURE_DETAIL_RECYCLERVIEW_TITLE_0 = R.layout.item_picture_detail_recyclerview_title;

    static final int ITEM_PICTURE_DETAIL_RECYCLERVIEW_USER_INFO_0 = R.layout.item_picture_detail_recyclerview_user_info;

    static final int ITEM_RECYCLERVIEW_EIP_MAIL_0 = R.layout.item_recyclerview_eip_mail;

    static final int ITEM_RECYCLERVIEW_EIP_MAIL_ATTACHMENT_0 = R.layout.item_recyclerview_eip_mail_attachment;

    static final int ITEM_RECYCLERVIEW_FOLDER_EDIT_0 = R.layout.item_recyclerview_folder_edit;

    static final int ITEM_RECYCLERVIEW_FOLDER_MENU_0 = R.layout.item_recyclerview_folder_menu;

    static final int ITEM_RECYCLERVIEW_INVOICE_0 = R.layout.item_recyclerview_invoice;

    static final int ITEM_RECYCLERVIEW_INVOICE2_0 = R.layout.item_recyclerview_invoice2;

    static final int ITEM_RECYCLERVIEW_INVOICE_GROUP_MONTH_0 = R.layout.item_recyclerview_invoice_group_month;

    static final int ITEM_RECYCLERVIEW_INVOICE_MULTI_0 = R.layout.item_recyclerview_invoice_multi;

    static final int ITEM_RECYCLERVIEW_INVOICE_PRINT_MULTI_0 = R.layout.item_recyclerview_invoice_print_multi;

    static final int ITEM_RECYCLERVIEW_MAIL_INVOICE_0 = R.layout.item_recyclerview_mail_invoice;

    static final int ITEM_RECYCLERVIEW_PRINT_LIST_0 = R.layout.item_recyclerview_print_list;

    static final int ITEM_RECYCLERVIEW_SMS_INVOICE_GROUP_0 = R.layout.item_recyclerview_sms_invoice_group;

    /**
     * Constants for the layouts numbered 170 to 180 in the outer class. As with the others, each
     * holds the R.layout id itself, not the dense index.
     */
    static final int ACTIVITY_AUTH_SETTING_0 = R.layout.activity_auth_setting;

    static final int ACTIVITY_CHANGE_ISP_SERVICE_0 = R.layout.activity_change_isp_service;

    static final int ACTIVITY_INVOICE_VALIDATE_0 = R.layout.activity_invoice_validate;

    static final int ACTIVITY_INVOICE_VALIDATE_DETAIL_0 = R.layout.activity_invoice_validate_detail;

    static final int ACTIVITY_LOGOFF_APPLY_0 = R.layout.activity_logoff_apply;

    static final int ACTIVITY_LOGOFF_CONDITION_0 = R.layout.activity_logoff_condition;

    static final int ACTIVITY_LOGOFF_CONFIRM_0 = R.layout.activity_logoff_confirm;

    static final int ACTIVITY_MANUAL_INSPECTION_INVOICE_0 = R.layout.activity_manual_inspection_invoice;

    static final int ACTIVITY_NEW_SETTING_RECEIVE_INVOICE_0 = R.layout.activity_new_setting_receive_invoice;

    static final int ACTIVITY_OPEN_INVOICE_SUCCESS_0 = R.layout.activity_open_invoice_success;

    /**
     * The last constant, matching index 180 in the outer class. A new layout needs a constant here
     * and an idByTag entry below, or getLayoutId returns 0 for its tag.
     */
    static final int ACTIVITY_PACKAGE_DETAIL_0 = R.layout.activity_package_detail;

    /**
     * Maps full tag strings to R.layout ids, 180 entries in all. 169 is only the initial capacity,
     * and HashMap resizes as entries are added. Values are stored as boxed Integers, which
     * getLayoutId unboxes after its null check.
     */
    static final HashMap<String, Integer> idByTag = new HashMap<String, Integer>(169);

    static {
      // Each key must match, character for character, the literal tested in the switch methods:
      // "layout/activity_add_family_member_0" here and in the index 1 case. If the two drifted
      // apart, getLayoutId would return 0 for a tag that getDataBinder accepts, or return an id
      // whose case rejects the tag.
      idByTag.put("layout/activity_add_family_member_0", ACTIVITY_ADD_FAMILY_MEMBER_0);
      idByTag.put("layout/activity_add_personal_mail_0", ACTIVITY_ADD_PERSONAL_MAIL_0);
      idByTag.put("layout/activity_ali_department_app_0", ACTIVITY_ALI_DEPARTMENT_APP_0);
      idByTag.put("layout/activity_alipay_invoice_0", ACTIVITY_ALIPAY_INVOICE_0);
      idByTag.put("layout/activity_all_tasks_0", ACTIVITY_ALL_TASKS_0);
      idByTag.put("layout/activity_bind_phone_0", ACTIVITY_BIND_PHONE_0);
      idByTag.put("layout/activity_browser_0", ACTIVITY_BROWSER_0);
      idByTag.put("layout/activity_change_password_0", ACTIVITY_CHANGE_PASSWORD_0);
      idByTag.put("layout/activity_crawl_invoice_mail_result_0", ACTIVITY_CRAWL_INVOICE_MAIL_RESULT_0);
      idByTag.put("layout/activity_crawl_third_platform_invoice_result_0", ACTIVITY_CRAWL_THIRD_PLATFORM_INVOICE_RESULT_0);
      idByTag.put("layout/activity_crawl_third_platform_invoices_0", ACTIVITY_CRAWL_THIRD_PLATFORM_INVOICES_0);
      idByTag.put("layout/activity_crawl_third_platform_process_0", ACTIVITY_CRAWL_THIRD_PLATFORM_PROCESS_0);
      idByTag.put("layout/activity_create_family_0", ACTIVITY_CREATE_FAMILY_0);
      idByTag.put("layout/activity_create_invoice_0", ACTIVITY_CREATE_INVOICE_0);
      idByTag.put("layout/activity_dev_0", ACTIVITY_DEV_0);
      idByTag.put("layout/activity_eip_email_details_0", ACTIVITY_EIP_EMAIL_DETAILS_0);
      idByTag.put("layout/activity_eip_mail_0", ACTIVITY_EIP_MAIL_0);
      idByTag.put("layout/activity_eip_webview_0", ACTIVITY_EIP_WEBVIEW_0);
      idByTag.put("layout/activity_family_invitation_0", ACTIVITY_FAMILY_INVITATION_0);
      idByTag.put("layout/activity_family_invoice_folder_0", ACTIVITY_FAMILY_INVOICE_FOLDER_0);
      idByTag.put("layout/activity_family_member_list_0", ACTIVITY_FAMILY_MEMBER_LIST_0);
      idByTag.put("layout/activity_feedback_0", ACTIVITY_FEEDBACK_0);
      idByTag.put("layout/activity_folder_edit_0", ACTIVITY_FOLDER_EDIT_0);
      idByTag.put("layout/activity_folder_edit_name_0", ACTIVITY_FOLDER_EDIT_NAME_0);
      idByTag.put("layout/activity_funtions_more_0", ACTIVITY_FUNTIONS_MORE_0);
      idByTag.put("layout/activity_gallery_0", ACTIVITY_GALLERY_0);
      idByTag.put("layout/activity_guide_0", ACTIVITY_GUIDE_0);
      idByTag.put("layout/activity_introduction_pager_0", ACTIVITY_INTRODUCTION_PAGER_0);
      idByTag.put("layout/activity_invite_by_self_0", ACTIVITY_INVITE_BY_SELF_0);
      idByTag.put("layout/activity_invite_by_we_chat_0", ACTIVITY_INVITE_BY_WE_CHAT_0);
      idByTag.put("layout/activity_invoice_edit_0", ACTIVITY_INVOICE_EDIT_0);
      idByTag.put("layout/activity_invoice_export_0", ACTIVITY_INVOICE_EXPORT_0);
      idByTag.put("layout/activity_invoice_grabing_0", ACTIVITY_INVOICE_GRABING_0);
      // The key keeps the trailing digit of the layout name before "_0", the same string the index
      // 34 case compares against.
      idByTag.put("layout/activity_invoice_mail2_0", ACTIVITY_INVOICE_MAIL2_0);
      idByTag.put("layout/activity_invoice_multi_select_0", ACTIVITY_INVOICE_MULTI_SELECT_0);
      idByTag.put("layout/activity_invoice_printing_0", ACTIVITY_INVOICE_PRINTING_0);
      idByTag.put("layout/activity_invoice_qrcode_scan_0", ACTIVITY_INVOICE_QRCODE_SCAN_0);
      idByTag.put("layout/activity_invoice_recycler_bin_multi_select_0", ACTIVITY_INVOICE_RECYCLER_BIN_MULTI_SELECT_0);
      idByTag.put("layout/activity_invoice_title_add_or_edit_0", ACTIVITY_INVOICE_TITLE_ADD_OR_EDIT_0);
      idByTag.put("layout/activity_invoice_title_choose_0", ACTIVITY_INVOICE_TITLE_CHOOSE_0);
      idByTag.put("layout/activity_invoice_title_detail_0", ACTIVITY_INVOICE_TITLE_DETAIL_0);
      idByTag.put("layout/activity_invoice_title_list_0", ACTIVITY_INVOICE_TITLE_LIST_0);
      idByTag.put("layout/activity_invoice_title_remark_0", ACTIVITY_INVOICE_TITLE_REMARK_0);
      idByTag.put("layout/activity_invoice_upload_0", ACTIVITY_INVOICE_UPLOAD_0);
      idByTag.put("layout/activity_invoice_upload_by_pdf_0", ACTIVITY_INVOICE_UPLOAD_BY_PDF_0);
      idByTag.put("layout/activity_invoices_manage_0", ACTIVITY_INVOICES_MANAGE_0);
      idByTag.put("layout/activity_join_enterprise_0", ACTIVITY_JOIN_ENTERPRISE_0);
      idByTag.put("layout/activity_login_0", ACTIVITY_LOGIN_0);
      idByTag.put("layout/activity_mailbox_setting_0", ACTIVITY_MAILBOX_SETTING_0);
      idByTag.put("layout/activity_medal_detail_0", ACTIVITY_MEDAL_DETAIL_0);
      idByTag.put("layout/activity_message_list_0", ACTIVITY_MESSAGE_LIST_0);
      idByTag.put("layout/activity_my_medal_0", ACTIVITY_MY_MEDAL_0);
      idByTag.put("layout/activity_new_invoice_details_0", ACTIVITY_NEW_INVOICE_DETAILS_0);
      idByTag.put("layout/activity_new_invoice_details1_0", ACTIVITY_NEW_INVOICE_DETAILS1_0);
      idByTag.put("layout/activity_new_result_for_collection_0", ACTIVITY_NEW_RESULT_FOR_COLLECTION_0);
      idByTag.put("layout/activity_news_0", ACTIVITY_NEWS_0);
      idByTag.put("layout/activity_open_file_tips_0", ACTIVITY_OPEN_FILE_TIPS_0);
      idByTag.put("layout/activity_personal_mail_list_0", ACTIVITY_PERSONAL_MAIL_LIST_0);
      idByTag.put("layout/activity_picture_detail_0", ACTIVITY_PICTURE_DETAIL_0);
      idByTag.put("layout/activity_preview_invoice_printing_0", ACTIVITY_PREVIEW_INVOICE_PRINTING_0);
      idByTag.put("layout/activity_qrcode_scan_0", ACTIVITY_QRCODE_SCAN_0);
      idByTag.put("layout/activity_receive_invoices_0", ACTIVITY_RECEIVE_INVOICES_0);
      idByTag.put("layout/activity_recycle_bin1_0", ACTIVITY_RECYCLE_BIN1_0);
      idByTag.put("layout/activity_recycle_bin_search_0", ACTIVITY_RECYCLE_BIN_SEARCH_0);
      idByTag.put("layout/activity_register_0", ACTIVITY_REGISTER_0);
      idByTag.put("layout/activity_register_email_0", ACTIVITY_REGISTER_EMAIL_0);
      idByTag.put("layout/activity_register_success_new_0", ACTIVITY_REGISTER_SUCCESS_NEW_0);
      idByTag.put("layout/activity_reimbursement_manufacturers_list_0", ACTIVITY_REIMBURSEMENT_MANUFACTURERS_LIST_0);
      idByTag.put("layout/activity_scanned_invoice_details_0", ACTIVITY_SCANNED_INVOICE_DETAILS_0);
      idByTag.put("layout/activity_sdk_login_0", ACTIVITY_SDK_LOGIN_0);
      idByTag.put("layout/activity_search1_0", ACTIVITY_SEARCH1_0);
      idByTag.put("layout/activity_search2_0", ACTIVITY_SEARCH2_0);
      idByTag.put("layout/activity_secure_mail_box_bind_phone_0", ACTIVITY_SECURE_MAIL_BOX_BIND_PHONE_0);
      idByTag.put("layout/activity_secure_mail_box_open_0", ACTIVITY_SECURE_MAIL_BOX_OPEN_0);
      idByTag.put("layout/activity_secure_mail_box_real_0", ACTIVITY_SECURE_MAIL_BOX_REAL_0);
      idByTag.put("layout/activity_secure_mail_box_set_0", ACTIVITY_SECURE_MAIL_BOX_SET_0);
      idByTag.put("layout/activity_select_pdf_0", ACTIVITY_SELECT_PDF_0);
      idByTag.put("layout/activity_select_picture_preview_0", ACTIVITY_SELECT_PICTURE_PREVIEW_0);
      idByTag.put("layout/activity_set_password_0", ACTIVITY_SET_PASSWORD_0);
      idByTag.put("layout/activity_setting_0", ACTIVITY_SETTING_0);
      idByTag.put("layout/activity_setting_receive_invoice_0", ACTIVITY_SETTING_RECEIVE_INVOICE_0);
      idByTag.put("layout/activity_setting_unbind_receive_invoice_0", ACTIVITY_SETTING_UNBIND_RECEIVE_INVOICE_0);
      idByTag.put("layout/activity_share_history_0", ACTIVITY_SHARE_HISTORY_0);
      idByTag.put("layout/activity_share_history_invoice_0", ACTIVITY_SHARE_HISTORY_INVOICE_0);
      idByTag.put("layout/activity_smsinvoice_0", ACTIVITY_SMSINVOICE_0);
      idByTag.put("layout/activity_task_photo_0", ACTIVITY_TASK_PHOTO_0);
      idByTag.put("layout/activity_tax_moment_0", ACTIVITY_TAX_MOMENT_0);
      idByTag.put("layout/activity_user_info_0", ACTIVITY_USER_INFO_0);
      idByTag.put("layout/activity_video_detail_0", ACTIVITY_VIDEO_DETAIL_0);
      idByTag.put("layout/activity_web_0", ACTIVITY_WEB_0);
      idByTag.put("layout/activity_web_third_0", ACTIVITY_WEB_THIRD_0);
      idByTag.put("layout/eip_activity_add_first_invoice_title_0", EIP_ACTIVITY_ADD_FIRST_INVOICE_TITLE_0);
      idByTag.put("layout/eip_activity_main_0", EIP_ACTIVITY_MAIN_0);
      idByTag.put("layout/eip_fragment_family_folder_invoice_0", EIP_FRAGMENT_FAMILY_FOLDER_INVOICE_0);
      idByTag.put("layout/eip_fragment_family_invoice_0", EIP_FRAGMENT_FAMILY_INVOICE_0);
      idByTag.put("layout/eip_fragment_family_member_invoices_folder_0", EIP_FRAGMENT_FAMILY_MEMBER_INVOICES_FOLDER_0);
      idByTag.put("layout/fragment_camera_0", FRAGMENT_CAMERA_0);
      idByTag.put("layout/fragment_home_0", FRAGMENT_HOME_0);
      idByTag.put("layout/fragment_home1_0", FRAGMENT_HOME1_0);
      idByTag.put("layout/fragment_home2_0", FRAGMENT_HOME2_0);
      idByTag.put("layout/fragment_home3_0", FRAGMENT_HOME3_0);
      idByTag.put("layout/fragment_home_reimburse_0", FRAGMENT_HOME_REIMBURSE_0);
      idByTag.put("layout/fragment_home_tab_0", FRAGMENT_HOME_TAB_0);
      idByTag.put("layout/fragment_invoice_folder_0", FRAGMENT_INVOICE_FOLDER_0);
      idByTag.put("layout/fragment_invoice_manage2_0", FRAGMENT_INVOICE_MANAGE2_0);
      idByTag.put("layout/fragment_invoice_manage4_0", FRAGMENT_INVOICE_MANAGE4_0);
      idByTag.put("layout/fragment_no_login_0", FRAGMENT_NO_LOGIN_0);
      idByTag.put("layout/fragment_personal_income_tax_0", FRAGMENT_PERSONAL_INCOME_TAX_0);
      idByTag.put("layout/fragment_receipt_0", FRAGMENT_RECEIPT_0);
      idByTag.put("layout/fragment_reimburse_0", FRAGMENT_REIMBURSE_0);
      idByTag.put("layout/fragment_reimburse_upload_0", FRAGMENT_REIMBURSE_UPLOAD_0);
      idByTag.put("layout/fragment_revice_invoice_0", FRAGMENT_REVICE_INVOICE_0);
      idByTag.put("layout/fragment_service_0", FRAGMENT_SERVICE_0);
      idByTag.put("layout/item_activity_news_recyclerview_news_0", ITEM_ACTIVITY_NEWS_RECYCLERVIEW_NEWS_0);
      idByTag.put("layout/item_activity_share_history_recyclerview_item_0", ITEM_ACTIVITY_SHARE_HISTORY_RECYCLERVIEW_ITEM_0);
      idByTag.put("layout/item_fragment_home_recyclerview_banner_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_BANNER_0);
      idByTag.put("layout/item_fragment_home_recyclerview_card_email_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_CARD_EMAIL_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_focus_button_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_focus_button_group_dark_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_DARK_0);
      idByTag.put("layout/item_fragment_home_recyclerview_focus_button_group_dark_nobackground_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_DARK_NOBACKGROUND_0);
      idByTag.put("layout/item_fragment_home_recyclerview_focus_button_group_item_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_FOCUS_BUTTON_GROUP_ITEM_0);
      idByTag.put("layout/item_fragment_home_recyclerview_hot_moment_group_item_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_MOMENT_GROUP_ITEM_0);
      // The key spells the layout name exactly as the R.layout reference and the index 123 case
      // do. All three must be changed together if the layout is renamed.
      idByTag.put("layout/item_fragment_home_recyclerview_hot_moment_group_reycycler_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_MOMENT_GROUP_REYCYCLER_0);
      idByTag.put("layout/item_fragment_home_recyclerview_hot_recommend_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_HOT_RECOMMEND_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_information_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_INFORMATION_0);
      idByTag.put("layout/item_fragment_home_recyclerview_invoice_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_INVOICE_0);
      idByTag.put("layout/item_fragment_home_recyclerview_invoice_button_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_INVOICE_BUTTON_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_message_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_MESSAGE_0);
      idByTag.put("layout/item_fragment_home_recyclerview_message_summary_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_MESSAGE_SUMMARY_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_grid_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_grid2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_grid_padding_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_PADDING_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_grid_padding_bottom_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_GRID_PADDING_BOTTOM_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_spacing_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_spacing1_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING1_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_spacing2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_spacing3_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_SPACING3_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_tab_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_TAB_0);
      idByTag.put("layout/item_fragment_home_recyclerview_native_tab1_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_NATIVE_TAB1_0);
      idByTag.put("layout/item_fragment_home_recyclerview_picture_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE_0);
      idByTag.put("layout/item_fragment_home_recyclerview_picture1_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE1_0);
      idByTag.put("layout/item_fragment_home_recyclerview_picture2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_picture_picture_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_PICTURE_PICTURE_0);
      idByTag.put("layout/item_fragment_home_recyclerview_recommend_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_RECOMMEND_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_recommend_group2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_RECOMMEND_GROUP2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_robot_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_ROBOT_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_table_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_TABLE_0);
      idByTag.put("layout/item_fragment_home_recyclerview_table2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_TABLE2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_tax_button_group_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_TAX_BUTTON_GROUP_0);
      idByTag.put("layout/item_fragment_home_recyclerview_tax_button_group2_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_TAX_BUTTON_GROUP2_0);
      idByTag.put("layout/item_fragment_home_recyclerview_video_0", ITEM_FRAGMENT_HOME_RECYCLERVIEW_VIDEO_0);
      idByTag.put("layout/item_fragment_receive_invoice_recyclerview_0", ITEM_FRAGMENT_RECEIVE_INVOICE_RECYCLERVIEW_0);
      idByTag.put("layout/item_invoice_title_detail_0", ITEM_INVOICE_TITLE_DETAIL_0);
      idByTag.put("layout/item_picture_detail_recyclerview_content_text_0", ITEM_PICTURE_DETAIL_RECYCLERVIEW_CONTENT_TEXT_0);
      idByTag.put("layout/item_picture_detail_recyclerview_picture_0", ITEM_PICTURE_DETAIL_RECYCLERVIEW_PICTURE_0);
      idByTag.put("layout/item_picture_detail_recyclerview_title_0", ITEM_PICTURE_DETAIL_RECYCLERVIEW_TITLE_0);
      idByTag.put("layout/item_picture_detail_recyclerview_user_info_0", ITEM_PICTURE_DETAIL_RECYCLERVIEW_USER_INFO_0);
      idByTag.put("layout/item_recyclerview_eip_mail_0", ITEM_RECYCLERVIEW_EIP_MAIL_0);
      idByTag.put("layout/item_recyclerview_eip_mail_attachment_0", ITEM_RECYCLERVIEW_EIP_MAIL_ATTACHMENT_0);
      idByTag.put("layout/item_recyclerview_folder_edit_0", ITEM_RECYCLERVIEW_FOLDER_EDIT_0);
      idByTag.put("layout/item_recyclerview_folder_menu_0", ITEM_RECYCLERVIEW_FOLDER_MENU_0);
      idByTag.put("layout/item_recyclerview_invoice_0", ITEM_RECYCLERVIEW_INVOICE_0);
      idByTag.put("layout/item_recyclerview_invoice2_0", ITEM_RECYCLERVIEW_INVOICE2_0);
      idByTag.put("layout/item_recyclerview_invoice_group_month_0", ITEM_RECYCLERVIEW_INVOICE_GROUP_MONTH_0);
      idByTag.put("layout/item_recyclerview_invoice_multi_0", ITEM_RECYCLERVIEW_INVOICE_MULTI_0);
      idByTag.put("layout/item_recyclerview_invoice_print_multi_0", ITEM_RECYCLERVIEW_INVOICE_PRINT_MULTI_0);
      idByTag.put("layout/item_recyclerview_mail_invoice_0", ITEM_RECYCLERVIEW_MAIL_INVOICE_0);
      idByTag.put("layout/item_recyclerview_print_list_0", ITEM_RECYCLERVIEW_PRINT_LIST_0);
      idByTag.put("layout/item_recyclerview_sms_invoice_group_0", ITEM_RECYCLERVIEW_SMS_INVOICE_GROUP_0);
      // Entries for the layouts with indices 170 to 180. Their position at the end of the block
      // does not affect HashMap lookups.
      idByTag.put("layout/activity_auth_setting_0", ACTIVITY_AUTH_SETTING_0);
      idByTag.put("layout/activity_change_isp_service_0", ACTIVITY_CHANGE_ISP_SERVICE_0);
      idByTag.put("layout/activity_invoice_validate_0", ACTIVITY_INVOICE_VALIDATE_0);
      idByTag.put("layout/activity_invoice_validate_detail_0", ACTIVITY_INVOICE_VALIDATE_DETAIL_0);
      idByTag.put("layout/activity_logoff_apply_0", ACTIVITY_LOGOFF_APPLY_0);
      idByTag.put("layout/activity_logoff_condition_0", ACTIVITY_LOGOFF_CONDITION_0);
      idByTag.put("layout/activity_logoff_confirm_0", ACTIVITY_LOGOFF_CONFIRM_0);
      idByTag.put("layout/activity_manual_inspection_invoice_0", ACTIVITY_MANUAL_INSPECTION_INVOICE_0);
      idByTag.put("layout/activity_new_setting_receive_invoice_0", ACTIVITY_NEW_SETTING_RECEIVE_INVOICE_0);
      idByTag.put("layout/activity_open_invoice_success_0", ACTIVITY_OPEN_INVOICE_SUCCESS_0);
      // Last entry. Putting a key that is already present would replace its value, so a repeated
      // tag here would silently change what getLayoutId returns for it.
      idByTag.put("layout/activity_package_detail_0", ACTIVITY_PACKAGE_DETAIL_0);
    }
  }
}
