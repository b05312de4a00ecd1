/*
 * One row of the "me" screen, built from a UIActionItem. bindItem inflates the row, sets its name
 * and icon, and wires a click handler that picks an action by the item's Code. The icon comes from
 * the item's image URL when one is present, otherwise from a fixed table that maps codes to
 * drawables. A click logs an analytics event and then opens a web page, a routed screen, an
 * activity or a share menu; the share case first fetches its content from the config service. For
 * the enterprise row, an unread badge is created and stored on the fragment.
 */
package ltd.deepblue.eip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import ltd.deepblue.eip.http.model.config.ThirdShareModel;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.request.config.GetClientConfigRequest;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.ui.activity.FeedbackActivity;
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.ui.fragment.main.MyInfoFragment;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.util.WeChatCardHelper;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FragmentMeItemView extends FrameLayout {

    /**
     * Null until bindItem runs, because the constructors inflate nothing.
     */
    public LinearLayout mRootLinearLayout;

    /**
     * Prefix for every analytics label sent from this row; for the card folder row the label
     * becomes "我的-名片夹".
     */
    private String eventPrefix = "我的-";

    public FragmentMeItemView(@NonNull Context context) {
        super(context);
    }

    public FragmentMeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentMeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this once per view. The layout is attached to this view on each call, so a second call
     * adds a second copy. item.Code must be non-null, because the equals check below and the
     * switch statements both dereference it.
     */
    public void bindItem(UIActionItem item, MyInfoFragment fragment) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_me_item, this, true);

        mRootLinearLayout = view.findViewById(R.id.mRootLinearLayout);
        RelativeLayout rlTop = view.findViewById(R.id.rlTop);
        TextView topTv = view.findViewById(R.id.topTv);
        ImageView ivTop = view.findViewById(R.id.ivTop);
        LinearLayout topLL = view.findViewById(R.id.topLL);
        view.findViewById(R.id.bottomLine);

        //设置名称
        topTv.setText(item.Name);
        // 设置图标
        if (!TextUtils.isEmpty(item.Image)) {
            // A non-empty URL from the item takes priority over the built-in icon table.
            ImageLoader.loadUrl(ivTop, item.Image);
        } else {
            // An unknown code yields 0 here, which leaves the icon without a drawable.
            ivTop.setImageResource(getIconRes(item.Code));
        }

        bindClick(item, rlTop);

        rlTop.setTag(item.Code);

        // Only the enterprise row gets a badge. The fragment's unreadBadge field is written by
        // this call and is left as it was for every other code.
        if (item.Code.equals("myEnterprise")) {
            fragment.unreadBadge = createBadge(topLL);
        }
    }

    private void bindClick(UIActionItem item, RelativeLayout rlTop) {
        // The view must have been created with an Activity context; otherwise this cast throws
        // while the row is being bound.
        Activity activity = (Activity) getContext();
        rlTop.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                // item.Code is read at click time. A code with no matching case falls through the
                // switch, and the click does nothing.
                switch (item.Code) {

                    case "myEnterprise":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyBusiness));
                        // The session must hold user info here. A missing phone number sends the
                        // user to the bind-phone screen, with a flag that marks them as joining an
                        // enterprise, instead of opening the enterprise page.
                        if (TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().MobilePhone)) {
                            //先绑定手机号
                            ARouter.getInstance()
                                    .build("/App/BindPhone")
                                    .withBoolean("mIsJoiningEnterprise", true)
                                    .navigation();
                        } else {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            // The enterprise URL is passed through UrlUtils.fillTemplate before it
                            // is loaded.
                            intent.putExtra("url", UrlUtils.fillTemplate(ContentQuery.getMyEnterpriseUrl()));
                            activity.startActivity(intent);
                        }
                        break;

                    case "myInvoiceTitle":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyInvoiceRise));
                        ARouter.getInstance()
                                .build("/App/InvoiceTitle/ListActivity")
                                .navigation(activity);
                        break;

                    case "myInvoiceShare":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyShare));
                        ARouter.getInstance()
                                .build("/App/ShareHistory")
                                .navigation(activity);
                        break;

                    case "myInvoicePrinting":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyPrint));
                        ARouter.getInstance().build("/App/Invoice/InvoicePrintListHistoryActivity")
                                .navigation(activity);
                        break;

                    case "myCard":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + "名片夹");
                        WeChatCardHelper.INSTANCE.openCardMiniProgram(activity, WeChatCardHelper.CardPage.cardFolder);
                        break;

                    // The only case that logs no analytics event before acting.
                    case "invoiceKnowledge":
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("url", ContentQuery.getKnowledgeUrl());
                        activity.startActivity(intent);
                        break;

                    case "mySuggestion":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyFeedback));
                        activity.startActivity(new Intent(activity, FeedbackActivity.class));
                        break;
                    case "helpAndFeedback":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MyFeedback));
                        Intent intent0 = new Intent(activity, WebViewActivity.class);
                        intent0.putExtra("url", SystemConfig.getInstance().getHelpFeedbackUrl());
                        activity.startActivity(intent0);
                        break;

                    case "mySetting":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_Mysetting));
                        Intent intent1 = new Intent(activity, SettingActivity.class);
                        // Request code 2001 comes back to the host activity's onActivityResult,
                        // not to this view. The zoom transition must follow startActivityForResult
                        // to apply to this launch.
                        activity.startActivityForResult(intent1, 2001);
                        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        break;

                    case "mysharePSB":
                        MobclickAgent.onEvent(activity, "click", eventPrefix + ResourceUtils.getString(R.string.eip_mobclickEvent_MySharePSB));
                        // The share content is not built in; it is requested from the config
                        // service under the type "sharePSB".
                        GetClientConfigRequest clientConfigRequest = new GetClientConfigRequest();
                        ArrayList<String> types = new ArrayList<>();
                        types.add("sharePSB");
                        clientConfigRequest.setTypes(types);
                        ConfigApi
                                .getService()
                                .getClientConfig(clientConfigRequest)
                                .compose(LoginTransformers.<GetConfigResponse>ioToMainTransformer())
                                .subscribeWith(new BaseObserver<GetConfigResponse>() {

                                    @Override
                                    public void onSuccess(GetConfigResponse response) {
                                        // The response can arrive after the user has left, so the
                                        // menu is not shown on a finishing or destroyed activity.
                                        if (activity.isFinishing() || activity.isDestroyed()) return;
                                        // Only the first config entry is used, so Data must hold
                                        // at least one element; its Value is a JSON string parsed
                                        // into the share model.
                                        ThirdShareModel shareModel = GsonUtils.fromJsonSafely(response.Data.get(0).Value, ThirdShareModel.class);
                                        String postUrl = shareModel.getUrl();
                                        String title = shareModel.getTitle();
                                        String description = shareModel.getDescription();
                                        ShareHelper.showShareMenu(activity, postUrl, title, description);
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Attaches a badge to the top-end corner of the given layout. The true flags mean the padding
     * and offset are in dp, not pixels. The shadow is off, and the background uses the unread tab
     * color.
     */
    private QBadgeView createBadge(LinearLayout mIvAdd) {
        QBadgeView qBadgeView = new QBadgeView(getContext());
        Badge config = qBadgeView.bindTarget(mIvAdd);
        config.setBadgeGravity(Gravity.TOP | Gravity.END);
        config.setBadgePadding(4f, true);
        config.setGravityOffset(0, 5f, true);
        config.setShowShadow(false);
        config.setBadgeBackgroundColor(getResources().getColor(R.color.bgTabUnread));
        return qBadgeView;
    }

    /**
     * Maps each known row code to its built-in drawable; any other code returns 0.
     */
    private int getIconRes(String itemCode) {
        int resId = 0;
        switch (itemCode) {
            case "myEnterprise":
                resId = R.drawable.ico_relevance2_setting;
                break;
            case "myInvoiceTitle":
                resId = R.drawable.ico_invoice_setting1;
                break;
            case "myInvoiceShare":
                resId = R.drawable.ico_share_setting;
                break;
            case "myInvoicePrinting":
                resId = R.drawable.ico_invoice_print_setting;
                break;
            case "invoiceKnowledge":
                resId = R.drawable.ico_intellectual_setting1;
                break;
            case "mySuggestion":
                resId = R.drawable.ico_feedback_setting1;
                break;
            case "mySetting":
                resId = R.drawable.ico_set_setting1;
                break;
            case "helpAndFeedback":
                resId = R.drawable.ico_feedback_setting2;
                break;
            case "mysharePSB":
                resId = R.drawable.ico_sharepsb_setting;
                break;
            default:
        }
        return resId;
    }
}
