/*
 * Builds share menus on the Umeng share board and sends a web page link to the platform the user
 * taps. Each of the three board methods adds five labelled buttons and turns the tapped label into
 * an index, then into a platform. A platform share first checks that the app is installed and then
 * goes through shareWebPage. "更多" instead hands the title and link to the system share chooser.
 * openShareBoard gives every board the same look, and showShareBoardWithCallback also notifies a
 * CompletionListener once a share has been started. The class also holds a background helper and a
 * one-button confirm dialog.
 */
package ltd.deepblue.eip.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import ltd.deepblue.eip.timer.CompletionListener;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

public class ShareHelper {
    /**
     * The parameters are final because the click listener captures them and uses them later, when
     * the user taps a button.
     */
    public static void showShareBoard(final Activity activity, final String url, final String title, final String desc) {
        // Each addButton takes the visible label, a keyword and two drawable resource names. The
        // callback reads mShowWord, so these label strings must match the switch cases exactly.
        openShareBoard((new ShareAction(activity).addButton("微信", "微信", "ic_share_wx", "ic_share_wx")
                .addButton("朋友圈", "朋友圈", "ic_share_friend_circle", "ic_share_friend_circle")
                .addButton("QQ", "QQ", "ic_share_qq", "ic_share_qq")
                .addButton("微博", "微博", "ic_share_weibo", "ic_share_weibo")
                .addButton("更多", "更多", "ic_share_more", "ic_share_more")).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The label becomes an index, and the index picks the action. For example, tapping
                // "朋友圈" gives 2, which shares to WEIXIN_CIRCLE.
                String mShowWord = snsPlatform.mShowWord;
                int index;
                switch (mShowWord) {
                    case "微信":
                        index = 3;
                        break;
                    case "朋友圈":
                        index = 2;
                        break;
                    case "QQ":
                        index = 4;
                        break;
                    case "微博":
                        index = 0;
                        break;
                    case "钉钉":
                        index = 1;
                        break;
                    case "更多":
                        index = 5;
                        break;
                    default:
                        // Any unknown label gives -1, which no case below handles, so the tap does
                        // nothing.
                        index = -1;
                }


                switch (index) {
                    case 0:
                        // If the app is not installed, each platform case shows only a toast and
                        // attempts no share.
                        if (AppUtils.isWeiboInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.SINA, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装新浪微博");
                        }
                        break;
                    case 1:
                        if(AppUtils.isDingTalkInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.DINGTALK, title, desc, url, activity);
                        }else{
                            ToastUtils.getInstance().show("你还未安装钉钉");
                        }
                        break;
                    case 2:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 3:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 4:
                        if (AppUtils.isQqInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.QQ, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装QQ");
                        }
                        break;
                    case 5:
                        // The chooser gets the title as its subject and heading, and the bare URL
                        // as its text. desc is not sent on this path.
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        // createChooser wraps the send intent so the user always picks a target
                        // instead of a default app being used.
                        shareIntent = Intent.createChooser(shareIntent, title);
                        activity.startActivity(shareIntent);
                        break;
                }
            }
        }));
     }

    /**
     * 兼容性设置背景的方法：API Level 16 以下使用{@link View#setBackgroundDrawable(Drawable)}，
     * 否则使用{@link View#setBackground(Drawable)}
     */
    public static void setBackgroundCompat(View view, Drawable d) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(d);
        } else {
            view.setBackground(d);
        }
    }


    /**
     * Builds the same board and handlers as showShareBoard. The two differ only in name, so a
     * change to one must be copied to the other to keep them alike.
     */
    public static void showShareMenu(final Activity activity, final String url, final String title, final String desc) {
        openShareBoard((new ShareAction(activity).addButton("微信", "微信", "ic_share_wx", "ic_share_wx")
                .addButton("朋友圈", "朋友圈", "ic_share_friend_circle", "ic_share_friend_circle")
                .addButton("QQ", "QQ", "ic_share_qq", "ic_share_qq")
                .addButton("微博", "微博", "ic_share_weibo", "ic_share_weibo")
                .addButton("更多", "更多", "ic_share_more", "ic_share_more")).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(final SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                String mShowWord = snsPlatform.mShowWord;
                int index;
                switch (mShowWord) {
                    case "微信":
                        index = 3;
                        break;
                    case "朋友圈":
                        index = 2;
                        break;
                    case "QQ":
                        index = 4;
                        break;
                    case "微博":
                        index = 0;
                        break;
                    case "钉钉":
                        index = 1;
                        break;
                    case "更多":
                        index = 5;
                        break;
                    default:
                        index = -1;
                }


                switch (index) {
                    case 0:
                        if (AppUtils.isWeiboInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.SINA, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装新浪微博");
                        }
                        break;
                    case 1:
                        if (AppUtils.isDingTalkInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.DINGTALK, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装钉钉");
                        }
                        break;
                    case 2:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 3:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 4:
                        if (AppUtils.isQqInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.QQ, title, desc, url, activity);
                        } else {
                            ToastUtils.getInstance().show("你还未安装QQ");
                        }
                        break;
                    case 5:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        shareIntent = Intent.createChooser(shareIntent, title);
                        activity.startActivity(shareIntent);
                        break;
                }
            }
        }));
    }



    /**
     * Same board and mapping as showShareBoard, plus calls to completionListener. The listener
     * must be non-null once a handled button is tapped.
     */
    public static void showShareBoardWithCallback(final Activity activity, final String url, final String title, final String desc, final CompletionListener completionListener) {
        openShareBoard((new ShareAction(activity).addButton("微信", "微信", "ic_share_wx", "ic_share_wx")
                .addButton("朋友圈", "朋友圈", "ic_share_friend_circle", "ic_share_friend_circle")
                .addButton("QQ", "QQ", "ic_share_qq", "ic_share_qq")
                .addButton("微博", "微博", "ic_share_weibo", "ic_share_weibo")
                .addButton("更多", "更多", "ic_share_more", "ic_share_more")).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String mShowWord = snsPlatform.mShowWord;
                int index;
                switch (mShowWord) {
                    case "微信":
                        index = 3;
                        break;
                    case "朋友圈":
                        index = 2;
                        break;
                    case "QQ":
                        index = 4;
                        break;
                    case "微博":
                        index = 0;
                        break;
                    case "钉钉":
                        index = 1;
                        break;
                    case "更多":
                        index = 5;
                        break;
                    default:
                        index = -1;
                }


                switch (index) {
                    case 0:
                        if (AppUtils.isWeiboInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.SINA, title, desc, url, activity);
                            // onCompleted runs as soon as shareWebPage returns. That means the
                            // share was handed to the SDK, not that the user finished it. When the
                            // app is missing, the listener is not called.
                            completionListener.onCompleted();
                        } else {
                            ToastUtils.getInstance().show("你还未安装新浪微博");
                        }
                        break;
                    case 1:
                        if(AppUtils.isDingTalkInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.DINGTALK, title, desc, url, activity);
                        }else{
                            ToastUtils.getInstance().show("你还未安装钉钉");
                        }
                        break;
                    case 2:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, activity);
                            completionListener.onCompleted();
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 3:
                        if (AppUtils.isWeChatInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.WEIXIN, title, desc, url, activity);
                            completionListener.onCompleted();
                        } else {
                            ToastUtils.getInstance().show("你还未安装微信");
                        }
                        break;
                    case 4:
                        if (AppUtils.isQqInstalled(activity)) {
                            shareWebPage(SHARE_MEDIA.QQ, title, desc, url, activity);
                            completionListener.onCompleted();
                        } else {
                            ToastUtils.getInstance().show("你还未安装QQ");
                        }
                        break;
                    case 5:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                        shareIntent = Intent.createChooser(shareIntent, title);
                        // Here the listener fires before the chooser starts, so it runs even if
                        // the user then cancels the chooser.
                        completionListener.onCompleted();
                        activity.startActivity(shareIntent);
                        break;
                }
            }
        }));
    }


    private static void openShareBoard(ShareAction shareAction) {
        // Each board gets a fresh config. BG_SHAPE_NONE drops the background shape behind each
        // board item, and open shows the board with that look.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        shareAction.open(config);
    }

    public static void showConfirmDialog(Context context, String title, String message) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        // Only the right "确定" button is shown, and its click handler itself does nothing.
        dialogBuilder.hideLeftButton();
        dialogBuilder.setRightButton("确定", new DialogBuilder.RightClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The dialog is kept in a final local so the key listener below can dismiss it.
        final ConfirmDialog  confirmDialog = dialogBuilder.create(R.style.Base_Dialog2);
        confirmDialog.show();
        // The key listener is attached after show(). Back dismisses the dialog, and returning
        // false leaves the key event unconsumed, so normal handling still runs.
        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    confirmDialog.dismiss();
                }
                return false;
            }
        });
    }

    private static void shareWebPage(SHARE_MEDIA platform, String title, String desc, String url, Activity activity) {
        // Wraps the link as a web card with title and description, then shares it directly to the
        // given platform with a new ShareAction, without opening the board. No result listener is
        // set, so success or failure is not reported back.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(desc);
        // The thumbnail is always the app's launcher icon, whatever page is shared.
        umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        (new ShareAction(activity)).withMedia(umWeb).setPlatform(platform).share();
    }
}
