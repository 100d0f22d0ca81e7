/*
 * Shares a web page or an image from the app to WeChat friends, WeChat Moments, QQ, QZone and Sina
 * Weibo through ShareSDK, and builds a popup menu for choosing among them. A caller first stores
 * the content with the static shareData, then shows the window from getPopWindow. A tap in that
 * window reaches onClick, which calls the matching share method with the stored values and then
 * dismisses the window. Each share method registers this object as the platform listener, so the
 * SDK's result comes back through onComplete, onError or onCancel. Each of these wraps it in a
 * coded Message for handleMessage, which shows a toast.
 */
package com.bratavia.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bratavia.R;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvViewUtil;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;

public class PublicShare implements PlatformActionListener, Handler.Callback, View.OnClickListener {
    // 单例实例
    private static volatile PublicShare sint;

    /**
     * 执行单例模式的双重检查锁
     *
     * @param context 当前的上下文
     * @return 返回获取到的单例对象
     */
    public static PublicShare getInstance(Context context) {
        // Only the context from the first call is kept; later calls return the same object and
        // ignore their argument.
        if (sint == null) {
            synchronized (PublicShare.class) {
                if (sint == null) {
                    sint = new PublicShare(context);
                }
            }
        }
        return sint;
    }

    /**
     * The stored context is used for platform lookup, string and drawable resources, inflation and
     * starting the chooser, and ShareSDK is initialized with it on each construction.
     */
    public PublicShare(Context context) {
        this.context = context;
        ShareSDK.initSDK(context);
    }
    /**
     * Only KEYS.length is read here, as the initial capacity of storeMap.
     */
    private static final String[] KEYS = {
            "enableSSO(1,0)",
            "theme(classic,skyblue)",
            "title",
            "titleUrl",
            "text",
            "imagePath",
            "imageUrl",
            "url",
            "filePath",
            "comment", "site",
            "siteUrl",
            "venueName",
            "venueDescription",
    };
    private static final HashMap<String, String> storeMap = new HashMap<String, String>(KEYS.length);
    private Context context;

    /**
     * 分享本地图片, 微信朋友圈可以只分享图片
     *
     * @param loaclImagePath should be full path, 图片存储地址
     */
    public void shareImage(Platform p, String loaclImagePath, Bitmap bitmap) {
        // Only image fields are set, as SHARE_IMAGE needs: a non-null bitmap takes priority, and
        // the path is used only when bitmap is null.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        if (bitmap == null)
            sp.setImagePath(loaclImagePath);
        else
            sp.setImageData(bitmap);
        // Registering this object routes the platform's result to onComplete, onError or onCancel
        // below.
        p.setPlatformActionListener(this);
        p.share(sp);
    }

    /**
     * 新浪微博
     */
    public void shareSinaWeibo(String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // Weibo receives a single text field built from title, a newline, targetUrl and a fixed
        // mention suffix; a null title or URL appears in it as the word null.
        sp.setText(title + "\n" + targetUrl +" @DemoApp官微");
        circle.setPlatformActionListener(this);
        // An empty or null shareImage falls back to a fixed logo URL; the five string-based share
        // methods all use this same fallback.
        sp.setImageUrl(TextUtils.isEmpty(shareImage) ? "http://www.share-host.example/image/LOGObig.png" : shareImage);
        circle.share(sp);
    }

    /**
     * 微信好友
     */
    public void shareWechat(final String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, Wechat.NAME);
        final Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(shareContent);
        sp.setUrl(targetUrl);
        circle.setPlatformActionListener(this);
        // The share is deferred: the image loads asynchronously and circle.share runs only in
        // onLoadingComplete, so this method returns before anything is sent, and a failed or
        // cancelled load sends nothing.
        String s = TextUtils.isEmpty(shareImage) ? "http://www.share-host.example/image/LOGObig.png" : shareImage;
        ImageLoader.getInstance().loadImage(s, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                int i ;
                // A null bitmap ends with a toast instead of sharing without a thumbnail.
                if(bitmap==null) {
                    Utils.showToast("图片加载失败,分享不成功");
                    return;
                }
                // i becomes the longer side; for a square image the height is taken, which is the
                // same value.
                if(bitmap.getWidth()>bitmap.getHeight())
                    i = bitmap.getWidth();
                else
                    i = bitmap.getHeight();
                // 缩略图最长边不超过100像素
                if(i>100){
                    // The scale factor keeps the aspect ratio: a 400×300 bitmap gives i = 400, t =
                    // 0.25 and a 100×75 thumbnail, while a bitmap whose longer side is already 100
                    // or less is sent unchanged.
                    float t = (float) 100/(float) i;
                    sp.setImageData(ThumbnailUtils.extractThumbnail(bitmap, (int) ((float) bitmap.getWidth() * t), (int) ((float) bitmap.getHeight() * t)));
                } else {
                    sp.setImageData(bitmap);
                }
                circle.share(sp);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * 微信朋友圈
     */
    public void shareWechatMonment(String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, WechatMoments.NAME);
        final WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Moments receives the title and the content joined by a newline in the title field, with
        // no separate text; the thumbnail handling below matches shareWechat.
        sp.setTitle(title + "\n" + shareContent);
        sp.setUrl(targetUrl);
        circle.setPlatformActionListener(this);
        String s = TextUtils.isEmpty(shareImage) ? "http://www.share-host.example/image/LOGObig.png" : shareImage;
        ImageLoader.getInstance().loadImage(s, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                int i ;
                if(bitmap==null) {
                    Utils.showToast("图片加载失败,分享不成功");
                    return;
                }
                if(bitmap.getWidth()>bitmap.getHeight())
                    i = bitmap.getWidth();
                else
                    i = bitmap.getHeight();
                // 缩略图最长边不超过100像素
                if(i>100){
                    float t = (float) 100/(float) i;
                    sp.setImageData(ThumbnailUtils.extractThumbnail(bitmap, (int) ((float) bitmap.getWidth() * t), (int) ((float) bitmap.getHeight() * t)));
                } else {
                    sp.setImageData(bitmap);
                }
                circle.share(sp);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * qq好友
     */
    public void share_QQFriend(String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, QQ.NAME);
        QQ.ShareParams sp = new QQ.ShareParams();
        // QQ links the title to targetUrl through setTitleUrl and takes the image by URL, so no
        // image is loaded locally before sharing.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(targetUrl);
        sp.setText(shareContent);
        circle.setPlatformActionListener(this);
        sp.setImageUrl(TextUtils.isEmpty(shareImage) ? "http://www.share-host.example/image/LOGObig.png" : shareImage);
        circle.share(sp);
    }

    /**
     * qq空间
     */
    public void share_QZone(String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, QZone.NAME);
        // QZone receives the same fields as the QQ share, but no share type is set.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(targetUrl);
        sp.setText(shareContent);
        circle.setPlatformActionListener(this);
        sp.setImageUrl(TextUtils.isEmpty(shareImage) ? "http://www.share-host.example/image/LOGObig.png" : shareImage);
        circle.share(sp);
    }


    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        // The result is handed to handleMessage through UIHandler, with arg1 as the outcome code
        // (1 success, 2 error, 3 cancel) and arg2 as the action constant.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        // Unlike the other two callbacks, obj carries the Throwable rather than the platform,
        // because handleMessage picks its message from the exception's class name.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The switch reads the arg1 codes set by the three callbacks; any other code shows
        // nothing.
        switch (msg.arg1) {
            case 1: {
                Utils.showToast("分享成功");
            }
            break;
            case 2: {
                actionToString(msg.arg2);
                // Errors are matched by simple class name. A missing WeChat client and an
                // unsupported timeline both show the client-unavailable text, and any other error
                // shows the generic share-failed text.
                String expName = msg.obj.getClass().getSimpleName();
                String   text;
                if ("WechatClientNotExistException".equals(expName)) {
                     text = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(expName)) {
                     text = context.getString(R.string.ssdk_wechat_client_inavailable);
                }else{
                     text = context.getString(R.string.ssdk_oks_share_failed);
                }
                Utils.showToast(text);
            }
            break;
            case 3: {
                Utils.showToast("取消分享");
            }
            break;
        }


        return false;
    }



    /**
     * Returns def only when the key is absent; a key mapped to null returns null rather than def.
     */
    public static String getString(String key, String def) {
        return storeMap.containsKey(key) ? storeMap.get(key) : def;
    }



    /**
     * Maps ShareSDK action constants to their names and returns UNKNOWN for any other value.
     */
    public static String actionToString(int action) {
        switch (action) {
            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";
            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            default:
                return "UNKNOWN";
        }
    }


    /**
     * Holds the most recently built window so that onClick can dismiss it; each getPopWindow call
     * replaces it.
     */
    public static PopupWindow popupWindow = null;

    /**
     * Builds a new 300dp-wide menu on every call and leaves showing it to the caller. The "more"
     * item is hidden but still wired to onClick.
     */
    public PopupWindow getPopWindow() {
        View shareView = View.inflate(context, R.layout.pop_public_share, null);

        TextView itemWechatFriend = (TextView) shareView.findViewById(R.id.item_share_wechat_friend);
        TextView itemWechatMoments = (TextView) shareView.findViewById(R.id.item_share_wechat_moments);
        TextView itemQqFriend = (TextView) shareView.findViewById(R.id.item_qq_friend);
        TextView itemQqZone = (TextView) shareView.findViewById(R.id.item_qq_zone);
        TextView itemSineWeibo = (TextView) shareView.findViewById(R.id.item_sine_weibo);
        TextView itemShareMore = (TextView) shareView.findViewById(R.id.item_share_more);
        itemShareMore.setVisibility(View.GONE);
        TextView shareCancel = (TextView) shareView.findViewById(R.id.text_share_cancel);
        shareCancel.setOnClickListener(this);

        itemWechatFriend.setOnClickListener(this);
        itemWechatMoments.setOnClickListener(this);
        itemQqFriend.setOnClickListener(this);
        itemQqZone.setOnClickListener(this);
        itemSineWeibo.setOnClickListener(this);
        itemShareMore.setOnClickListener(this);

        popupWindow = new PopupWindow(shareView, (int) DvViewUtil.dp2px(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable, touchable outside and having a background drawable lets a touch outside
        // the window close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pop_bg));
        popupWindow.setFocusable(true);

        return popupWindow;
    }

    /**
     * These fields are shared by every caller and set only by shareData; until it has been called,
     * the share methods receive nulls.
     */
    private static String sImage;
    private static String sTitle;
    private static String sContent;
    private static String sTagetUrl;

    // 分享的数据,方便点击的时候直接请求出来
    public static void shareData(String image, String title, String content, String tagetUrl) {
        sImage = image;
        sTitle = title;
        sContent = content;
        sTagetUrl = tagetUrl;
    }

    @Override
    public void onClick(View v) {
        // Each menu id maps to one share method, called with the values last stored by shareData.
        switch (v.getId()) {
            case R.id.item_share_wechat_friend: //微信好友
                shareWechat(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_share_wechat_moments: // 微信朋友圈
                shareWechatMonment(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_qq_friend:       // QQ好友
                share_QQFriend(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_qq_zone:         // QQ空间
                share_QZone(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_sine_weibo:      // 新浪微博
                shareSinaWeibo(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_share_more:      // 更多
                // Opens the system chooser with fixed plain-text extras rather than the stored
                // share data.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, "你好 ");
                intent.putExtra(Intent.EXTRA_TITLE, "我是标题");
                // NEW_TASK is needed because the stored context may not be an Activity, and
                // starting an activity from a non-Activity context requires it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "请选择"));
                break;
            default:
                break;
        }
        // The window is dismissed after every click, including cancel and unmatched ids.
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
