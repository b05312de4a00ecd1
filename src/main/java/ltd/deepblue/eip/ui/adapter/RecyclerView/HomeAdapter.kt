/*
 * Renders a multi-type feed in a RecyclerView. The init block maps each integer item type to a
 * layout, and convert switches on that type, casts the item to its concrete class and fills the
 * row, often by attaching a nested RecyclerView with its own adapter. Clicks are handled by
 * anonymous listeners in convert and by the nested listener classes; each logs a MobclickAgent
 * "click" event and then routes with ARouter or an Intent. Moment rows share bindMomentHeader for
 * the like control. Moment details open through startDetail, which reads a transition name that
 * callers must set on the view first. Some rows read counts from MessageDao, EmailDao and
 * SessionCache at bind time instead of from the item.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sackcentury.shinebuttonlib.ShineButton
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Calendar

import ltd.deepblue.eip.App
import ltd.deepblue.eip.database.EmailDao
import ltd.deepblue.eip.database.MessageDao
import ltd.deepblue.eip.http.observer.LikeListener
import ltd.deepblue.eip.http.model.config.MomentItem
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.model.tasks.UserTaskModel
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity
import ltd.deepblue.eip.ui.adapter.HomeTaskAdapter
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionDetailItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionGridItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionInvoiceSummaryItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem2
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionMomentListItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionRowItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.BusinessGroupItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CardItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.CountItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.EmailItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.FocusButtonItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.FocusButtonNoBackgroundItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.HotMomentItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceEmailItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceGroupItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceItem2
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceItem3
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceMessageItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TitleItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.InvoiceTitleItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentCardItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentCellItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentEditItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentListItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.MomentRowItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionGroupItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ScrollNumberItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SlideShowItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingKeyItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingNameItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingNoteItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.SpancingTagItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TaskListItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TextItem
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem
import ltd.deepblue.eip.ui.adapter.decoration.GridDividerDecoration
import ltd.deepblue.eip.ui.adapter.decoration.SquareItemDecoration
import ltd.deepblue.eip.ui.adapter.scroller.ScrollerAdapter
import ltd.deepblue.eip.ui.adapter.viewpager.ImagePagerAdapter
import ltd.deepblue.eip.util.AppUtils
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.DensityUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.ToastUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.view.LimitScrollerView
import ltd.deepblue.eip.view.circleindicator.CircleIndicator
import ltd.deepblue.eip.view.loopviewpager.LoopViewPager
import ltd.deepblue.eip.widget.scrollTextView.MultiScrollNumber
import ltd.deepblue.wallet.R

/**
 * Multi-type adapter whose item types and layouts are fixed in init; the item list itself is
 * handed to the base class through either constructor.
 */
class HomeAdapter : BaseMultiItemQuickAdapter<TypedItem, BaseViewHolder> {

    /**
     * Prefix of the event labels for the robot, task, email and scroll-number rows, and copied
     * into the focus-button adapters of types 15, 24 and 35. It is concatenated as is, so a null
     * value yields labels that begin with "null".
     */
    var pageName: String? = null

    /**
     * Receives a moment's id when its like area is tapped. Only the two-argument constructor sets
     * it; with the one-argument constructor a like is still applied locally but not reported.
     */
    var likeListener: LikeListener? = null
        private set

    constructor(data: List<TypedItem>) : super(data)

    /**
     * Kotlin runs the init block after the super call and before this body, so both constructors
     * register the same item types.
     */
    constructor(data: List<TypedItem>, mLikeListener: LikeListener) : super(data) {
        likeListener = mLikeListener
    }

    /**
     * Registers the layout inflated for each item type. Each number must match the itemType its
     * TypedItem subclass reports. Several types share a layout but bind it differently: 8 and 7
     * both use picture1, and 17 and 40 both use the invoice button group.
     */
    init {
        addItemType(1, R.layout.item_fragment_home_recyclerview_native_grid)
        addItemType(-1, R.layout.item_fragment_home_recyclerview_native_grid_padding)
        addItemType(-2, R.layout.item_fragment_home_recyclerview_native_grid_padding_bottom)
        addItemType(2, R.layout.item_fragment_home_recyclerview_video)
        addItemType(8, R.layout.item_fragment_home_recyclerview_picture1)
        addItemType(3, R.layout.item_fragment_home_recyclerview_picture)
        addItemType(7, R.layout.item_fragment_home_recyclerview_picture1)
        addItemType(6, R.layout.item_fragment_home_recyclerview_banner)
        addItemType(5, R.layout.item_fragment_home_recyclerview_native_spacing)
        addItemType(10, R.layout.item_fragment_home_recyclerview_table)
        addItemType(11, R.layout.item_fragment_home_recyclerview_native_grid2)
        addItemType(12, R.layout.item_fragment_home_recyclerview_information)
        addItemType(14, R.layout.item_fragment_home_recyclerview_table2)
        addItemType(13, R.layout.item_fragment_home_recyclerview_message)
        addItemType(15, R.layout.item_fragment_home_recyclerview_focus_button_group)
        addItemType(24, R.layout.item_fragment_home_recyclerview_focus_button_group_dark)
        addItemType(16, R.layout.item_fragment_home_recyclerview_message_summary_group)
        addItemType(17, R.layout.item_fragment_home_recyclerview_invoice_button_group)
        addItemType(18, R.layout.item_fragment_home_recyclerview_native_spacing1)
        addItemType(22, R.layout.item_fragment_home_recyclerview_native_spacing2)
        addItemType(19, R.layout.item_fragment_home_recyclerview_recommend_group2)
        addItemType(25, R.layout.item_fragment_home_recyclerview_task_group)
        addItemType(21, R.layout.item_fragment_home_recyclerview_robot_group)
        addItemType(30, R.layout.item_fragment_home_recyclerview_native_spacing3)
        addItemType(23, R.layout.item_fragment_home_recyclerview_tax_button_group)
        addItemType(31, R.layout.item_fragment_home_recyclerview_tax_button_group2)
        addItemType(20, R.layout.item_fragment_home_recyclerview_hot_recommend_group)
        addItemType(29, R.layout.item_fragment_home_recyclerview_tax_bottom)
        addItemType(32, R.layout.item_fragment_home_recyclerview_invoice_eamil)
        addItemType(33, R.layout.item_fragment_home_recyclerview_invoice_email_block)
        addItemType(34, R.layout.item_fragment_home_recyclerview_message_summary_group2)
        addItemType(35, R.layout.item_fragment_home_recyclerview_focus_button_group_dark_nobackground)
        addItemType(36, R.layout.item_fragment_home_recyclerview_card_email_group)
        addItemType(40,R.layout.item_fragment_home_recyclerview_invoice_button_group)
        addItemType(43,R.layout.item_fragment_home_recyclerview_invoice_title)
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so each branch sets the
     * visibility, text, layout params and adapters it owns instead of relying on inflated
     * defaults. Each branch casts the item to the class it expects for that type, and any other
     * class throws ClassCastException. A type with no branch keeps its inflated layout.
     */
    override fun convert(helper: BaseViewHolder, item: TypedItem) {
        when (item.itemType) {
            // Picture moment: the shared header, the title, an image count and a three-column grid
            // of images fed by HomePictureAdapter.
            3 -> {
                val rowItem = item as MomentRowItem
                val moment = rowItem.moment
                bindMomentHeader(helper, moment)
                helper.setText(R.id.tvTitle, moment.title)
                // images must be non-null, or size is null and the !! below throws. For five
                // images the label reads "5  图". The flag passed to setGone is true only above
                // three images.
                val size = moment.images?.size
                helper.setText(R.id.tvPricture, "$size" + "  图")
                if (size!! > 3) {
                    helper.setGone(R.id.tvPricture,true)
                } else {
                    helper.setGone(R.id.tvPricture,false)
                }
                helper.setNestView(R.id.RecyclerView)
                ImageLoader.loadUrlPlain(helper.getView(R.id.userHead), moment.icon)
                val recyclerView = helper.getView<RecyclerView>(R.id.RecyclerView)
                // A new layout manager and adapter replace whatever a recycled holder carried.
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
                val homePictureAdapter=HomePictureAdapter(moment)
                recyclerView.adapter = homePictureAdapter
                // Decorations survive recycling, so adding one on every bind would stack spacing;
                // the count check adds it only once.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(SquareItemDecoration())
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
                // Tapping anywhere on the card opens the picture detail. The work is done in
                // onLoggedInClick of LoginRequiredClickListener, not in onClick.
                helper.itemView.setOnClickListener(object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(v: View) {
                        MobclickAgent.onEvent(v.context, "click", "首页-" + moment.title)
                        // startDetail hands view.transitionName to the scene transition, so the
                        // name has to be set on the grid before the call.
                        ViewCompat.setTransitionName(recyclerView, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                        startDetail(recyclerView, moment, "/App/Home/PictureDetailActivity")
                    }
                })

            }
            // Video moment: the same header binding as type 3, with the video thumbnail used as
            // the shared element.
            2 -> {
                val rowItem = item as MomentCellItem
                val moment = rowItem.moment
                bindMomentHeader(helper, moment)
                val viewVideo = helper.getView<ImageView>(R.id.viewVideo)
                // video is read through a safe call, so a moment without video passes null to
                // loadUrl.
                ImageLoader.loadUrl(viewVideo, moment.video?.Thumbnail)
                ImageLoader.loadUrlPlain(helper.getView(R.id.userHead), moment.icon)
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        MobclickAgent.onEvent(v.context, "click", "首页-" + moment.title)
                        // The transition name here is a literal rather than the string resource
                        // the picture rows use; startDetail only needs it to be set.
                        ViewCompat.setTransitionName(viewVideo, "IMG_TRANSITION")
                        startDetail(viewVideo, moment, "/App/Home/VideoDetail")

                    }
                })
            }
            // Picture card without the like header. The tapped card view itself becomes the shared
            // element.
            7 -> {
                val rowItem = item as MomentCardItem
                val moment = rowItem.moment
                helper.setText(R.id.tvTitle, moment.title)
                helper.setText(R.id.tvDescription, moment.shortDescription)
                ImageLoader.loadUrlPlain(helper.getView(R.id.userHead), moment.icon)
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        MobclickAgent.onEvent(v.context, "click", "首页-" + moment.title)
                        ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                        startDetail(v, moment, "/App/Home/PictureDetailActivity")

                    }
                })
                // The stroke background is set on every bind, so every holder of this type carries
                // it.
                helper.itemView.setBackgroundResource(R.drawable.bg_home_picture_stroke)
            }
            // Bound like type 7, but it opens the video detail route and sets no background.
            8 -> {
                val rowItem = item as MomentEditItem
                val moment = rowItem.moment
                helper.setText(R.id.tvTitle, moment.title)
                helper.setText(R.id.tvDescription, moment.shortDescription)
                ImageLoader.loadUrlPlain(helper.getView(R.id.userHead), moment.icon)
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        MobclickAgent.onEvent(v.context, "click", "首页-" + moment.title)
                        ViewCompat.setTransitionName(v, ResourceUtils.getString(R.string.eip_transitionNamePictureImageView))
                        startDetail(v, moment, "/App/Home/VideoDetail")

                    }
                })
            }
            // Slideshow: a LoopViewPager gets a new ImagePagerAdapter on every bind, auto-plays
            // with 1500 passed as its interval, and drives a CircleIndicator.
            6 -> {//轮播图
                val action = item as SlideShowItem
                val items = action.actionItems
                val length = items.size
                val viewPager = helper.getView<LoopViewPager>(R.id.viewpager)
                val indicator = helper.getView<CircleIndicator>(R.id.indicator)
                // With three or more slides, three pages on each side stay alive. With fewer
                // slides, the pager's current limit is left unchanged.
                if (length >= 3) {
                    viewPager.setOffscreenPageLimit(3)
                }
                viewPager.setAdapter(ImagePagerAdapter(items))
                viewPager.setAutoPlay(true)
                viewPager.setAutoPlayInterval(viewPager, 1500)
                indicator.setViewPager(viewPager)
                // The banner spans the screen width with a fixed aspect ratio
                val layoutParams = helper.itemView.layoutParams
                layoutParams.width = App.getAppContext().resources.displayMetrics.widthPixels
                // On a screen 1080 pixels wide, the height is 0.24266666 × 1080 = 262.08, which
                // toInt truncates to 262. The params object is changed in place.
                layoutParams.height = (0.24266666f * layoutParams.width).toInt()
            }
            // Action tile: shows the name and icon of the wrapped UIActionItem. On tap,
            // ActionRowClickListener routes by whether the action has children.
            1 -> {
                val actionItem = item as ActionItem
                val action = actionItem.actionItem
                helper.setText(android.support.v4.R.id.text, action.Name)
                ImageLoader.loadUrl(helper.getView(R.id.iv), action.Image)
                helper.itemView.setOnClickListener(ActionRowClickListener(action))
            }
            // Two-cell invoice row. Childs must hold at least two entries, because indexes 0 and 1
            // are read without a check. The left cell shows the invoice count and the right cell
            // the amount.
            10 -> {
                val invoiceItem = item as ActionInvoiceItem
                val childActionEntity = invoiceItem.action.Childs[0]
                val childActionEntity1 = invoiceItem.action.Childs[1]
                val mRLLeftIv = helper.getView<ImageView>(R.id.rlLeftIV)
                val mRlRightIv = helper.getView<ImageView>(R.id.rlRightIV)
                val calendar = Calendar.getInstance()
                //获取当前月份
                val month = calendar.get(Calendar.MONTH) + 1
                // Calendar.MONTH counts from zero, hence the +1. In March MONTH is 2, so
                // "{[CurrentMonth]}" becomes "3". With ignoreCase false, the placeholder must
                // match case exactly.
                val s1 = childActionEntity.Name.replace("{[CurrentMonth]}", month.toString(), false)
                val s2 = childActionEntity1.Name.replace("{[CurrentMonth]}", month.toString(), false)
                helper.setText(R.id.rlLeftTvTitle, s1)
                helper.setText(R.id.rlRightTvTitle, s2)
                ImageLoader.loadUrl(mRLLeftIv, childActionEntity.Image)
                ImageLoader.loadUrl(mRlRightIv, childActionEntity1.Image)
                // The count goes in through toString, while the amount is passed as the table's
                // spannableFAmount.
                helper.setText(R.id.RlLeftTvContent, invoiceItem.invoiceTable.Count.toString())
                helper.setText(R.id.rlRightTvContent, invoiceItem.invoiceTable.spannableFAmount)
                helper.itemView.setOnClickListener(InvoiceActionClickListener())
            }
            // Grid action: uses the same view ids as type 1, but a tap opens the action's
            // ActionParameter in ExternalWebViewActivity.
            11 -> {
                val actionItem = item as ActionGridItem
                val action = actionItem.action
                helper.setText(android.support.v4.R.id.text, action.Name)
                ImageLoader.loadUrl(helper.getView(R.id.iv), action.Image)
                helper.itemView.setOnClickListener(ActionClickListener(action))
            }
            // Rolling moment list: a LimitScrollerView is fed by a new ScrollerAdapter and started
            // on every bind. Taps on entries go to ScrollerItemClickListener, while the card
            // itself gets the empty ItemClickListener.
            12 -> {
                val action = item as InvoiceItem2
                ImageLoader.loadUrl(helper.getView(R.id.imageView), action.imgUrl)
                val moments = action.listMomentItem
                val mAdapter = ScrollerAdapter(moments)
                val limitScrollerView = helper.getView<LimitScrollerView>(R.id.limitScroll)
                limitScrollerView.setDataAdapter(mAdapter)
                // The adapter is set before start, so the scroller runs over this item's moments.
                limitScrollerView.start()
                helper.itemView.setOnClickListener(ItemClickListener)
                limitScrollerView.setOnItemClickListener(ScrollerItemClickListener(limitScrollerView))
            }
            // Monthly summary: the action's own name takes the month, and the two children's names
            // take the count and amount placeholders. As with type 10, Childs needs at least two
            // entries.
            14 -> {
                val invSummaryItem = item as ActionInvoiceSummaryItem
                val childActionEntity = invSummaryItem.action.Childs[0]
                val childActionEntity1 = invSummaryItem.action.Childs[1]
                val mRLLeftIv = helper.getView<ImageView>(R.id.rlLeftIV)
                val mRlRightIv = helper.getView<ImageView>(R.id.rlRightIV)
                val calendar = Calendar.getInstance()
                //获取当前月份
                val month = calendar.get(Calendar.MONTH) + 1
                val s2 = invSummaryItem.action.Name.replace("{[CurrentMonth]}", month.toString(), false)
                helper.setText(R.id.tvCurrentSum, s2)
                ImageLoader.loadUrl(mRLLeftIv, childActionEntity.Image)
                ImageLoader.loadUrl(mRlRightIv, childActionEntity1.Image)

                val s = childActionEntity.Name.replace("{[InvoiceCount]}", invSummaryItem.invoiceTable.Count.toString(), false)
                // The amount is spliced into a plain String by replace, so toString drops any
                // spans that spannableFAmount carries.
                val s1 = childActionEntity1.Name.replace("{[InvoiceAmount]}", invSummaryItem.invoiceTable.spannableFAmount.toString(), false)
                helper.setText(R.id.RlLeftTvContent, s)//发票数量
                helper.setText(R.id.rlRightTvContent, s1)//发票金额
                helper.itemView.setOnClickListener(InvoiceSummaryClickListener())
            }
            // Message preview read from MessageDao at bind time rather than from the item. Two or
            // more messages show the first two rows, exactly one hides the second row, and an
            // empty list changes neither row.
            13 -> {
                val messages = MessageDao.getAllMessages()
                if (messages.size > 1) {
                    helper.getView<ImageView>(R.id.ivMessageContent2Dot).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tvMessageContent2).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tvMessagecontent2Time).visibility = View.VISIBLE
                    val entity = messages[0]
                    helper.setText(R.id.tvMessageContent1, AppUtils.getPartBeforeComma(entity.MessageContent))
                    helper.setText(R.id.tvMessagecontent1Time, DateUtils.formatTimeAgo(entity.createTime))
                    val entity1 = messages[1]
                    helper.setText(R.id.tvMessageContent2, AppUtils.getPartBeforeComma(entity1.MessageContent))
                    helper.setText(R.id.tvMessagecontent2Time, DateUtils.formatTimeAgo(entity1.createTime))
                }else if (messages.size == 1) {
                    // Single message: the second row is hidden. Unlike type 16, the first row
                    // keeps its original constraints here.
                    helper.getView<ImageView>(R.id.ivMessageContent2Dot).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvMessageContent2).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvMessagecontent2Time).visibility = View.GONE
                    val entity = messages[0]
                    helper.setText(R.id.tvMessageContent1, AppUtils.getPartBeforeComma(entity.MessageContent))
                    helper.setText(R.id.tvMessagecontent1Time, DateUtils.formatTimeAgo(entity.createTime))
                }

                // The unread dot depends only on MessageDao.getUnreadCount, not on how many
                // messages are listed.
                if (MessageDao.getUnreadCount() > 0) {
                    helper.getView<ImageView>(R.id.ivUnReadIcon).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.ivUnReadIcon).visibility = View.GONE
                }
                helper.itemView.setOnClickListener(MessageClickListener())
            }
            // Invoice totals plus an unread badge. The badge shows only when the session has a
            // token and the unread count is positive. invoiceTable may be null, in which case the
            // safe calls pass null text.
            34 -> {
                val invoiceItem = item as InvoiceItem3
                helper.setText(R.id.mTvInvoiceCount, invoiceItem.invoiceTable?.getCountSpannable())
                helper.setText(R.id.mTvInvoiceAmount, invoiceItem.invoiceTable?.amountSpannableFAount)
                if (SessionCache.getInstance().hasToken() && MessageDao.getUnreadCount() > 0) {
                    helper.getView<FrameLayout>(R.id.frame_count).visibility = View.VISIBLE
                    // Counts above 99 are capped: 150 shows "99+" and 42 shows "42".
                    // getUnreadCount is queried again for the text, so the badge shows the DAO's
                    // value at this moment.
                    helper.setText(R.id.tv_message_count, if (MessageDao.getUnreadCount() > 99) "99+" else MessageDao.getUnreadCount().toString())
                } else {
                    helper.getView<FrameLayout>(R.id.frame_count).visibility = View.GONE
                }

                // Three separate tap targets, each logging its own event label: the message card
                // and the two summary blocks.
                helper.getView<View>(R.id.mClRootMessage).setOnClickListener(MessageCardClickListener())
                helper.getView<View>(R.id.mRlSummary).setOnClickListener(SummaryDetailClickListener())
                helper.getView<View>(R.id.mRlSummary2).setOnClickListener(SummaryDetailClickListener2())
            }
            // Message and invoice summary built from the item's own messages. The list must be
            // non-null because of the !!.
            16 -> {
                val invoiceItem = item as InvoiceMessageItem
                val messages = invoiceItem.messages!!
                if (messages.size > 1) {
                    helper.getView<ImageView>(R.id.ivMessageContent2Dot).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tvMessageContent2).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tvMessagecontent2Time).visibility = View.VISIBLE
                    // A holder that earlier showed one message had these two views re-anchored to
                    // the parent's center. Restoring from the saved copy brings back the original
                    // constraints before two rows are shown. If nothing was saved, the call does
                    // nothing.
                    restoreMessageLayout(helper.getView<View>(R.id.tvMessageContent1))
                    restoreMessageLayout(helper.getView<View>(R.id.tvMessagecontent1Time))
                    val entity = messages[0]
                    helper.setText(R.id.tvMessageContent1, AppUtils.getPartBeforeComma(entity.MessageContent))
                    helper.setText(R.id.tvMessagecontent1Time, DateUtils.formatTimeAgo(entity.createTime))
                    val entity1 = messages[1]
                    helper.setText(R.id.tvMessageContent2, AppUtils.getPartBeforeComma(entity1.MessageContent))
                    helper.setText(R.id.tvMessagecontent2Time, DateUtils.formatTimeAgo(entity1.createTime))
                } else if (messages.size == 1) {
                    helper.getView<ImageView>(R.id.ivMessageContent2Dot).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvMessageContent2).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvMessagecontent2Time).visibility = View.GONE
                    val entity = messages[0]
                    val tvMessageContent1 = helper.getView<TextView>(R.id.tvMessageContent1)//第一行内容框
                    val tvMessageTime1 = helper.getView<TextView>(R.id.tvMessagecontent1Time)//第二行时间框
                    val mp1 = tvMessageContent1.layoutParams as ConstraintLayout.LayoutParams
                    val mp2 = tvMessageTime1.layoutParams as ConstraintLayout.LayoutParams
                    // The original params are copied into each view's tag only on first use, so
                    // later single-message binds cannot overwrite the saved copy with
                    // already-centered params.
                    if (tvMessageContent1.tag == null) tvMessageContent1.tag = ConstraintLayout.LayoutParams(mp1)
                    if (tvMessageTime1.tag == null) tvMessageTime1.tag = ConstraintLayout.LayoutParams(mp2)
                    // Center the single message vertically in the parent
                    mp1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    mp1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    mp1.topMargin = 0
                    mp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    mp2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    mp2.topMargin = 0
                    helper.setText(R.id.tvMessageContent1, AppUtils.getPartBeforeComma(entity.MessageContent))
                    helper.setText(R.id.tvMessagecontent1Time, DateUtils.formatTimeAgo(entity.createTime))
                }
                if (MessageDao.getUnreadCount() > 0) {
                    helper.getView<ImageView>(R.id.ivUnReadIcon).visibility = View.VISIBLE
                } else {
                    helper.getView<ImageView>(R.id.ivUnReadIcon).visibility = View.GONE
                }
                // An empty list hides the whole message area and its divider. Neither branch above
                // runs in that case.
                if (messages.isEmpty()) {
                    helper.getView<View>(R.id.viewLine).visibility = View.GONE
                    helper.getView<View>(R.id.mClRootMessage).visibility = View.GONE
                } else {
                    helper.getView<View>(R.id.viewLine).visibility = View.VISIBLE
                    helper.getView<View>(R.id.mClRootMessage).visibility = View.VISIBLE
                }
                // invoiceTable may be null; the safe calls then pass null text to setText.
                val invoiceTable = invoiceItem.invoiceTable
                helper.setText(R.id.mTvInvoiceCount, invoiceTable?.countSpannable)
                helper.setText(R.id.mTvInvoiceAmount, invoiceTable?.amountSpannableFAount)
                helper.getView<View>(R.id.mClRootMessage).setOnClickListener(MessageSummaryClickListener())
                helper.getView<View>(R.id.mRlSummary).setOnClickListener(SummaryClickListener())
            }
            // Business group: each child of the group becomes a TitleItem, EmailItem or CardItem
            // according to its Code. Each gets the matching lists and summaries from the outer
            // item, and all are shown vertically by a new BusinessGroupAdapter.
            36 -> {
                val businessItem = item as BusinessGroupItem
                // Rebuilt on every bind, so the nested rows show the outer item's current lists.
                val busItems: MutableList<TypedItem> = mutableListOf()
                for (it in businessItem.group.Childs) {
                    // Codes other than the three matched here are skipped. Child order follows
                    // group.Childs.
                    when (it.Code) {
                        "invoiceTitleGroup" -> {
                            val busItem = TitleItem(it)
                            busItem.setTitleList(businessItem.titleList)
                            busItem.setTitleSummary(businessItem.titleSummary)
                            busItems.add(busItem)
                        }
                        "emailInvoiceGroup" -> {
                            val eMailItem = EmailItem(it)
                            eMailItem.setEmailList(businessItem.emailList)
                            eMailItem.setEmailSummary(businessItem.emailSummary)
                            eMailItem.setEmailTitles(businessItem.emailTitles)
                            busItems.add(eMailItem)
                        }
                        "cardGroup" -> {
                            val cardItem = CardItem(it)
                            cardItem.setCardList(businessItem.cardList)
                            cardItem.setCardSummary(businessItem.cardSummary)
                            busItems.add(cardItem)
                        }
                    }
                }
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val adapter = BusinessGroupAdapter(busItems)
                val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
            // Invoice group: the children become ActionGroupItem or InvoiceGroupItem rows, shown
            // in a vertical list by a new BusinessGroupAdapter.
            40 -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val groupItem = item as InvoiceGroupItem
                // Each type-40 row gets its own list of children. Codes other than the two below
                // are dropped.
                val items = ArrayList<TypedItem>()
                for (it in groupItem.group.Childs) {
                    when (it.Code) {
                        "receiveInvoiceGroup" -> {
                            val receiveItem = ActionGroupItem(it)
                            items.add(receiveItem)
                        }
                        "myInvoiceGroup" -> {
                            // A myInvoiceGroup child is wrapped in the same InvoiceGroupItem class
                            // as the outer row; BusinessGroupAdapter decides how it is bound.
                            val myItem = InvoiceGroupItem(it)
                            items.add(myItem)
                        }
                    }
                }
                // getView's result is treated as nullable here, so a layout without mRecyclerView
                // skips these assignments instead of throwing.
                val layoutManager = LinearLayoutManager(recyclerView?.context, LinearLayoutManager.VERTICAL, false)
                recyclerView?.layoutManager = layoutManager
                recyclerView?.adapter = BusinessGroupAdapter(items)
            }
            // Invoice title card. When titles exist, it shows the default title and its taxpayer
            // code. When none exist, it shows the empty state and the whole row opens the
            // add-title screen.
            43 -> {
                val titleItem = item as InvoiceTitleItem
                if (titleItem.hasTitle) {
                    helper.getView<TextView>(R.id.tvOpenInvoiceTitleList).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.imgOpenInvoiceTitleList).visibility = View.VISIBLE
                    helper.getView<ConstraintLayout>(R.id.cl_no_title).visibility = View.GONE
                    helper.getView<RelativeLayout>(R.id.cl_title_info).visibility = View.VISIBLE
                    // Show the default invoice title
                    for (i in 0 until titleItem.titleList!!.size) {
                        // titleList must be non-null whenever hasTitle is true. If several titles
                        // are marked default, the last one wins. If none is, the name and code
                        // views keep whatever they held before.
                        val model = titleItem.titleList!![i]
                        if (model.IsDefault) {
                            helper.setText(R.id.tvInvoiceTitleName, model.Name)
                            // A null or empty TaxpayerCode hides the code line; otherwise the code
                            // is shown after the "税号：" prefix.
                            if (!TextUtils.isEmpty(model.TaxpayerCode)) {
                                helper.getView<TextView>(R.id.tvInvoiceTitleCode).visibility = View.VISIBLE
                                helper.setText(R.id.tvInvoiceTitleCode, "税号：" + model.TaxpayerCode)
                            } else {
                                helper.getView<TextView>(R.id.tvInvoiceTitleCode).visibility = View.GONE
                            }
                        }
                    }
                    helper.getView<RelativeLayout>(R.id.rlInvoiceTitleList).setOnClickListener(InvoiceTitleListClickListener())
                    helper.getView<RelativeLayout>(R.id.cl_title_info).setOnClickListener(InvoiceTitleInfoClickListener())
                } else {
                    helper.getView<ConstraintLayout>(R.id.cl_no_title).visibility = View.VISIBLE
                    helper.getView<RelativeLayout>(R.id.cl_title_info).visibility = View.GONE
                    helper.getView<TextView>(R.id.tvOpenInvoiceTitleList).visibility = View.GONE
                    helper.getView<ImageView>(R.id.imgOpenInvoiceTitleList).visibility = View.GONE
                    helper.itemView.setOnClickListener(InvoiceTitleAddClickListener())
                }
            }
            // Focus button groups use one grid column per child, so all children sit on one row.
            // Childs must be non-empty, because GridLayoutManager rejects a span count below 1.
            15, 24 -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val action = (item as FocusButtonItem).actionItem
                val adapter = FocusButtonGroupAdapter(action.Childs)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, action.Childs.size)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
                // pageName is copied on each bind, so a later change to this adapter's pageName
                // reaches the child only when the row is bound again.
                adapter.pageName = pageName
            }
            // Same as 15 and 24, but for a FocusButtonNoBackgroundItem, whose action is read from
            // its action property instead of actionItem.
            35 -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val action = (item as FocusButtonNoBackgroundItem).action
                val adapter = FocusButtonGroupAdapter(action.Childs)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, action.Childs.size)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
                adapter.pageName = pageName
            }
            // Button grid whose column count comes from action.Column rather than the child count,
            // so children wrap onto several rows. Column must be at least 1. The page name is
            // fixed instead of taken from pageName.
            17 -> {
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val action = (item as ActionItem2).action
                val adapter = FocusButtonGroupAdapter(action.Childs)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, action.Column)
                recyclerView.adapter = adapter
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
                adapter.pageName = "个税"
            }
            // Spacing rows: types 18, 5, 22 and 30 each use a different item class and layout, but
            // all bind the same way by writing spancingName into tv_spacing.
            18 -> {
                val nameItem = item as SpancingKeyItem
                helper.getView<TextView>(R.id.tv_spacing).text = nameItem.spancingName
            }
            5 -> {
                val keyItem = item as SpancingTagItem
                helper.getView<TextView>(R.id.tv_spacing).text = keyItem.spancingName
            }
            22 -> {
                val keyItem = item as SpancingNameItem
                helper.getView<TextView>(R.id.tv_spacing).text = keyItem.spancingName
            }
            30 -> {
                val keyItem = item as SpancingNoteItem
                helper.getView<TextView>(R.id.tv_spacing).text = keyItem.spancingName
            }
            -1 -> {
                // Sets the row height from the item's count, which DensityUtils.dpToPx converts
                // from dp to pixels. The item view's existing layout params are changed in place.
                val heightItem = item as CountItem
                val layoutParams = helper.itemView.layoutParams
                layoutParams.height = DensityUtils.dpToPx(helper.itemView.context, heightItem.count)
            }
            // Recommended moments in a two-column grid, with a new adapter on every bind.
            19 -> {
                val rowItem = item as MomentListItem
                val moments = rowItem.moments
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                recyclerView.adapter = RecommendGroupadapter(moments)
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
            }
            // Tax action grid: FocusButtonGroup2Adapter receives the action's children together
            // with the moments. The grid uses action.Column columns and a divider drawn in the
            // title line color.
            23 -> {
                val mRecyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val actionMomentListItem = item as ActionMomentListItem
                val action = actionMomentListItem.action
                val adapter1 = FocusButtonGroup2Adapter(action.Childs, actionMomentListItem.moments)
                mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, action.Column)
                mRecyclerView.adapter = adapter1
                mRecyclerView.setHasFixedSize(true)
                mRecyclerView.isFocusable = false
                val color = mRecyclerView.context.resources.getColor(R.color.eip_title_line_color)
                val drawable = ColorDrawable(color)
                // Same once-only guard as type 3; without it, each rebind of a recycled holder
                // would add another divider.
                if (mRecyclerView.itemDecorationCount == 0) {
                    mRecyclerView.addItemDecoration(GridDividerDecoration(drawable))
                }
                adapter1.pageName = "个税"

            }
            // Tax detail grid: like type 17, but for an ActionDetailItem, with action.Column
            // columns and no divider.
            31 -> {
                val actionDetailItem = item as ActionDetailItem
                val mRecyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                val adapter1 = FocusButtonGroupAdapter(actionDetailItem.action.Childs)
                mRecyclerView.layoutManager = GridLayoutManager(mRecyclerView.context, actionDetailItem.action.Column)
                mRecyclerView.adapter = adapter1
                mRecyclerView.setHasFixedSize(true)
                mRecyclerView.isFocusable = false
                adapter1.pageName = "个税"
            }
            // Hot moments shown one per row, through a one-column grid.
            20 -> {
                val rowItem = item as HotMomentItem
                val moments = rowItem.moments
                val recyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
                recyclerView.adapter = HotMomentGroupAdapter(moments)
                recyclerView.setHasFixedSize(true)
                recyclerView.isFocusable = false
            }
            // The item's text is used as the image URL for the bottom picture.
            29 -> {
                val textItem = item as TextItem
                val text = textItem.text
                val imageView = helper.getView<ImageView>(R.id.img_taxBottom)
                ImageLoader.loadUrl(imageView, text)
            }
            // Robot row: only Childs[0] is used, both for the button text and for the URL opened
            // in ExternalWebViewActivity with isRobotUrl set. Childs must be non-empty.
            21 -> {//机器人按钮
                val robotItem = item as ActionRowItem
                val action = robotItem.action

                helper.setText(R.id.mBtnRot, action.Childs[0].Name)
                helper.getView<Button>(R.id.mBtnRot).setOnClickListener(object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(v: View) {
                        MobclickAgent.onEvent(v.context, "click", pageName + "-机器人")
                        val intent = Intent(v.context, ExternalWebViewActivity::class.java)
                        intent.putExtra("url", action.Childs[0].ActionParameter)
                        intent.putExtra("isRobotUrl", true)
                        v.context.startActivity(intent)
                    }
                })
                ImageLoader.loadUrl(helper.getView<ImageView>(R.id.mIvRot), action.Image)
            }
            25 -> {//任务列表
                // Task summary: a header link opens all tasks, and below it a short list is picked
                // from taskListItem.tasks.
                val taskListItem = item as TaskListItem
                helper.getView<RelativeLayout>(R.id.relative_all_task).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ARouter.getInstance().build("/App/MyTask/AllTasksActivity").navigation()
                        MobclickAgent.onEvent(v.context, "click", pageName + "-任务列表")
                    }
                })
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                val tasks = taskListItem.tasks
                // At most three tasks: status 2 first, then 1, then 3
                val mListTaks = mutableListOf<UserTaskModel>()
                // i counts the tasks taken across all three passes, so the cap of three is shared.
                // Statuses [1, 3, 2, 1] give [2, 1, 1], and [3, 1, 2] give [2, 1, 3]. Order within
                // a status follows the input, and statuses other than 1, 2 and 3 are never shown.
                var i=0
                for (task in tasks) {
                    if (task.TaskStatus == 2 && i < 3) {
                        mListTaks.add(task)
                        i+=1
                    }
                }
                for (task in tasks) {
                    if (task.TaskStatus == 1 && i < 3) {
                        mListTaks.add(task)
                        i+=1
                    }
                }
                for (task in tasks) {
                    if (task.TaskStatus == 3 && i < 3) {
                        mListTaks.add(task)
                        i+=1
                    }
                }
                // A new HomeTaskAdapter and vertical LinearLayoutManager are attached on every
                // bind.
                val adapter1 = HomeTaskAdapter(mListTaks)
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = adapter1


            }
            32 -> {//发票邮箱
                // Invoice email row: shows the address, a copy button and a tip chosen from
                // EmailDao counts. The chosen tip type is also written back onto the item with
                // setTipType.
                val invoiceEmailItem = item as InvoiceEmailItem
                helper.setText(R.id.tv_email_address, invoiceEmailItem.emailInfo.InvoiceEmail)
                helper.getView<Button>(R.id.btn_copy_mail_invoice).setOnClickListener(object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(v: View) {
                        val cm = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The ClipData label is null, so only the address text goes to the
                        // clipboard.
                        cm.setPrimaryClip(ClipData.newPlainText(null, invoiceEmailItem.emailInfo.InvoiceEmail))
                        ToastUtils.getInstance().show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                        MobclickAgent.onEvent(v.context, "click", pageName + "-复制邮箱")
                    }
                })
                // The whole row opens the mail screen. The copy button has its own listener and
                // takes its own taps, so tapping it does not also open the mail screen.
                helper.getView<RelativeLayout>(R.id.root).setOnClickListener(object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(v: View) {
                        ARouter.getInstance().build("/App/Invoice/EipMail").navigation()
                        MobclickAgent.onEvent(v.context, "click", pageName + "-邮箱")
                    }
                })
                // The first matching tip wins. Unread mails without an imported invoice give type
                // 1 with their count. Other unread mails give type 2. No unread mail but found
                // invoice mails give type 3 with the last invoice date. Otherwise the counts are
                // fetched again with false as the first argument, and foundInvoiceMailCount picks
                // type 3 or type 4.
                val mEmailCounts = EmailDao.getEmailCounts(true, SystemConfig.getInstance().lastCheckEmailTime)
                if (mEmailCounts.unReadNotFoundInvoiceMailCount > 0) {
                    invoiceEmailItem.setTipType(1)
                    helper.setImageResource(R.id.img_tip, R.drawable.eip_home_tip_error)
                    helper.setText(R.id.tv_hint_message, "有${mEmailCounts.unReadNotFoundInvoiceMailCount}封新邮件未成功导入发票，快去处理吧")
                    helper.setTextColor(R.id.tv_hint_message, ResourceUtils.getColor(R.color.EipHomeMessageError))
                } else if (mEmailCounts.unReadCount > 0 && mEmailCounts.unReadNotFoundInvoiceMailCount == 0) {
                    invoiceEmailItem.setTipType(2)
                    helper.setImageResource(R.id.img_tip, R.drawable.eip_home_tip_message)
                    helper.setText(R.id.tv_hint_message, "收到新邮件${mEmailCounts.unReadCount}封")
                    helper.setTextColor(R.id.tv_hint_message, ResourceUtils.getColor(R.color.eip_text_color_3))
                } else if (mEmailCounts.unReadCount == 0 && mEmailCounts.foundInvoiceMailCount > 0) {
                    invoiceEmailItem.setTipType(3)
                    helper.setImageResource(R.id.img_tip, R.drawable.eip_home_tip_time)
                    val latestInvoiceDate = EmailDao.getLatestInvoiceDate()
                    // The year is compared as text, so latestInvoiceDate.year must be written the
                    // way Int.toString writes the current year. When the years match, only month
                    // and day are shown; otherwise the year is included.
                    if (DateUtils.getCurrentYear().toString() == latestInvoiceDate.year) {
                        helper.setText(R.id.tv_hint_message, String.format("上次收到发票时间：%s月%s日", latestInvoiceDate.month, latestInvoiceDate.day))
                    } else {
                        helper.setText(R.id.tv_hint_message, String.format("上次收到发票时间：%s年%s月%s日", latestInvoiceDate.year, latestInvoiceDate.month, latestInvoiceDate.day))
                    }
                    helper.setTextColor(R.id.tv_hint_message, ResourceUtils.getColor(R.color.eip_text_color_3))
                } else {
                    // This second query shadows the outer mEmailCounts, and only its
                    // foundInvoiceMailCount is read.
                    val mEmailCounts = EmailDao.getEmailCounts(false, SystemConfig.getInstance().lastCheckEmailTime)
                    if (mEmailCounts.foundInvoiceMailCount > 0) {
                        invoiceEmailItem.setTipType(3)
                        helper.setImageResource(R.id.img_tip, R.drawable.eip_home_tip_time)
                        val latestInvoiceDate = EmailDao.getLatestInvoiceDate()
                        if (DateUtils.getCurrentYear().toString() == latestInvoiceDate.year) {
                            helper.setText(R.id.tv_hint_message, String.format("上次收到发票时间：%s月%s日", latestInvoiceDate.month, latestInvoiceDate.day))
                        } else {
                            helper.setText(R.id.tv_hint_message, String.format("上次收到发票时间：%s年%s月%s日", latestInvoiceDate.year, latestInvoiceDate.month, latestInvoiceDate.day))
                        }
                        helper.setTextColor(R.id.tv_hint_message, ResourceUtils.getColor(R.color.eip_text_color_3))
                    } else {
                        // Type 4 is the fallback when neither query finds invoice mails: a fixed
                        // hint replaces the count or date.
                        invoiceEmailItem.setTipType(4)
                        helper.setImageResource(R.id.img_tip, R.drawable.eip_home_tip_notice)
                        helper.setText(R.id.tv_hint_message, "开电子发票时填写,自动收取商家发送的电子发票")
                        helper.setTextColor(R.id.tv_hint_message, ResourceUtils.getColor(R.color.EipcolorPrimary))
                    }
                }

            }
            // Email introduction block: a learn-more link and two scrolling numbers taken from a
            // ScrollNumberItem.
            33 -> {
                helper.getView<RelativeLayout>(R.id.relative_learnNow).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ARouter.getInstance().build("/App/RegisterEipEmailIntroductionPagerActivity").navigation()
                        MobclickAgent.onEvent(v.context, "click", pageName + "-邮箱-立即了解")
                    }
                })
                val invoiceEmailBlock = item as ScrollNumberItem
                val activityScrollNumber = helper.getView<MultiScrollNumber>(R.id.activityScrollNumber)
                val ticketScrollNumber = helper.getView<MultiScrollNumber>(R.id.ticketScrollNumber)

                // setNumber runs on every bind, so both numbers are set again whenever the row is
                // rebound.
                activityScrollNumber.setNumber(invoiceEmailBlock.activityNumber)
                ticketScrollNumber.setNumber(invoiceEmailBlock.ticketNumber)


            }
        }
    }

    /**
     * Grid action click: logs the action's name, then opens ActionParameter in
     * ExternalWebViewActivity. TextUtils.isEmpty is true for null as well as for an empty string,
     * so a missing parameter only logs the event.
     */
    class ActionClickListener(private val action: UIActionItem) : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-" + action.Name)
            if (!TextUtils.isEmpty(action.ActionParameter)) {
                val intent = Intent(v.context, ExternalWebViewActivity::class.java)
                intent.putExtra("url", action.ActionParameter)
                v.context.startActivity(intent)
            }
        }
    }

    /**
     * This class, InvoiceActionClickListener, SummaryClickListener and both
     * SummaryDetailClickListener classes differ only in their event label. Each hands the tapped
     * view to a new InvoiceSummaryCurrentTabListener.
     */
    class InvoiceSummaryClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-月度发票汇总")
            InvoiceSummaryCurrentTabListener().onViewClick(v)
        }
    }

    /**
     * Attached to type 10 rows.
     */
    class InvoiceActionClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-本月发票")
            InvoiceSummaryCurrentTabListener().onViewClick(v)
        }
    }

    /**
     * Attached to the empty state of type 43. It navigates without an Activity argument and logs
     * afterwards.
     */
    class InvoiceTitleAddClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            ARouter.getInstance().build("/App/InvoiceTitle/AddOrEdit").navigation()
            MobclickAgent.onEvent(v.context, "click", "首页-添加发票抬头")
        }
    }

    /**
     * Opens SettingActivity through the view's context and logs the event after the start call.
     */
    class InvoiceTitleInfoClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            v.context.startActivity(Intent(v.context, SettingActivity::class.java))
            MobclickAgent.onEvent(v.context, "click", "首页-我的资料")
        }
    }

    /**
     * Attached to the title list link of type 43.
     */
    class InvoiceTitleListClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            ARouter.getInstance().build("/App/InvoiceTitle/ListActivity").navigation()
            MobclickAgent.onEvent(v.context, "click", "首页-我的发票抬头")
        }
    }

    /**
     * Attached to the message area of type 16; opens the message list route.
     */
    class MessageSummaryClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-消息提醒")
            ARouter.getInstance().build("/App/MessageListActivity").navigation()
        }
    }

    /**
     * Attached to the summary block of type 16.
     */
    class SummaryClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-月度发票汇总")
            InvoiceSummaryCurrentTabListener().onViewClick(v)
        }
    }

    /**
     * Uses the same event label as MessageSummaryClickListener but routes to the invitation list.
     * Attached to type 34.
     */
    class MessageCardClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-消息提醒")
            ARouter.getInstance().build("/App/Invoice/InvitationListActivity").navigation()
        }
    }

    /**
     * Attached to mRlSummary of type 34.
     */
    class SummaryDetailClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-月度发票汇总（上期）")
            InvoiceSummaryCurrentTabListener().onViewClick(v)
        }
    }

    /**
     * Attached to mRlSummary2 of type 34.
     */
    class SummaryDetailClickListener2 : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-月度发票汇总（本期）")
            InvoiceSummaryCurrentTabListener().onViewClick(v)
        }
    }

    /**
     * Click for type 1 tiles: a non-null, non-empty Childs list opens the general page, and
     * anything else opens the main page. The action itself is not passed to either route.
     */
    class ActionRowClickListener(private val action: UIActionItem) : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-" + action.Name)
            val childs = action.Childs
            if (childs != null && childs.size > 0) {
                ARouter.getInstance().build("/App/Home/GeneralActivity").navigation()
            } else {
                ARouter.getInstance().build("/App/Main").navigation()
            }

        }
    }

    /**
     * Attached to type 13 rows, with the same label and route as MessageSummaryClickListener.
     */
    class MessageClickListener : LoginRequiredClickListener() {
        override fun onLoggedInClick(v: View) {
            MobclickAgent.onEvent(v.context, "click", "首页-消息提醒")
            ARouter.getInstance().build("/App/MessageListActivity").navigation()
        }
    }

    // Clicks on the card itself are consumed; entries are handled by the scroller
    object ItemClickListener : View.OnClickListener {
        /**
         * It holds no state, so this single object instance serves every type 12 row.
         */
        override fun onClick(v: View) {
        }
    }

    /**
     * Opens the picture detail for a tapped scroller entry, passing the entry under "item".
     * Entries that are not MomentItem are ignored. The event uses the scroller's own context,
     * because onItemClick receives no view.
     */
    class ScrollerItemClickListener(private val scrollerView: LimitScrollerView) : LimitScrollerView.OnItemClickListener {
        override fun onItemClick(obj: Any?) {
            if (obj is MomentItem) {
                MobclickAgent.onEvent(scrollerView.context, "click", "首页-" + obj.title)
                val builder = ARouter.getInstance().build("/App/Home/PictureDetailActivity")
                builder.withObject("item", obj)
                builder.navigation()
            }
        }
    }

    // Blocks the like area while the like animation runs
    class LikeAnimatorListener(private val likeExtView: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            likeExtView.isEnabled = false
        }

        /**
         * Animator calls onAnimationEnd after a cancel as well, so the view is re-enabled even
         * when the animation is cut short.
         */
        override fun onAnimationEnd(animation: Animator) {
            likeExtView.isEnabled = true
        }
    }

    /**
     * Opens a moment detail route with the moment under the "item" key. From Lollipop on, it
     * builds a shared-element transition from view and its transitionName, so callers must set
     * that name first. view.context must also be an Activity, or the cast throws. Older versions
     * navigate without a transition.
     */
    fun startDetail(view: View, item: MomentItem, url: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val activity = view.context as Activity
            val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    view,
                    view.transitionName
            )
            // Now we can start the Activity, providing the activity options as a bundle
            val builder = ARouter.getInstance().build(url)
            builder.withObject("item", item)
            builder.withOptionsCompat(optionsCompat)
            // navigation is given the activity, because the scene transition options are built for
            // it.
            builder.navigation(activity)
        } else {
            val builder = ARouter.getInstance().build(url)
            builder.withObject("item", item)
            builder.navigation()
        }
    }

    /**
     * Reverses the centering done in the type 16 single-message branch. A fresh copy is assigned,
     * so the params saved in the tag stay unchanged for later restores. Without a saved value, the
     * view is left alone.
     */
    private fun restoreMessageLayout(view: View) {
        val saved = view.tag as? ConstraintLayout.LayoutParams ?: return
        view.layoutParams = ConstraintLayout.LayoutParams(saved)
    }

    /**
     * Fills the author, date, like count and description, then sets up the like control. The
     * ShineButton is disabled, so taps reach only btnLikeExt. Its color and checked state are set
     * on every bind because holders are recycled.
     */
    private fun bindMomentHeader(helper: BaseViewHolder, moment: MomentItem) {
        helper.setText(R.id.tvUserName, moment.createUserName)
        helper.setText(R.id.tvDate, moment.fShowDate)
        helper.setText(R.id.tvLikeCount, moment.getlikeCount())
        helper.setText(R.id.tvDescription, moment.description)
        val btnLike = helper.getView<ShineButton>(R.id.btnLike)
        val btnLikeExt = helper.getView<View>(R.id.btnLikeExt)
        btnLike.isEnabled = false
        if (moment.isLiked) {
            btnLike.setBtnColor(ResourceUtils.getColor(R.color.bgLikeSeleted))
        } else {
            btnLike.setBtnColor(ResourceUtils.getColor(R.color.bgLikeNomal))
        }
        btnLike.isChecked = moment.isLiked
        // The button's animator listener is given btnLikeExt, linking the like area to the
        // button's animation.
        btnLike.setOnAnimatorListener(ShineAnimationToggleListener(btnLikeExt))

        helper.setOnClickListener(R.id.btnLikeExt, object : View.OnClickListener {
            override fun onClick(v: View) {
                // A moment is liked once.
                if (moment.isLiked) return
                // id must be non-null here, or the !! throws. Without a listener, the like is only
                // applied locally.
                if (likeListener != null) {
                    likeListener?.onLike(moment.id!!)
                }
                // The button does not take taps itself, so it is driven here through performClick.
                btnLike.performClick()
                MobclickAgent.onEvent(v.context, "click", "首页-点赞-" + moment.title)
                // Update the like state locally right away
                moment.likeCount = moment.likeCount + 1
                moment.isLiked = true
                notifyItemChanged(helper.layoutPosition)
            }
        })

    }
}
