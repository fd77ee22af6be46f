/*
 * Wraps a WeChat open SDK handle in a lazily created singleton that registers the app ID once, at
 * creation. isInstallWxApp reports whether WeChat is installed and toasts when it is missing.
 * sharePicture decodes a local image file and builds an image message with a scaled thumbnail. It
 * then sends the message to a chat session and toasts on a missing image or a failed send.
 */
package driver.bd.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import driver.bd.cn.constrant.Constants;

/**
 * 微信分享
 */
public class WxShareUtiils {
    private static final int THUMB_SIZE = 150;//缩略图边长

    private static volatile WxShareUtiils sInstance;
    private final IWXAPI mApi;

    private WxShareUtiils(Context context) {
        // Prefers the application context, so the long-lived singleton does not keep the caller's
        // activity; it falls back to the given context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mApi = WXAPIFactory.createWXAPI(app, Constants.APP_ID, true);
        mApi.registerApp(Constants.APP_ID);
    }

    /**
     * Double-checked locking on the volatile field. Only the first call's context builds the
     * instance; contexts passed to later calls are ignored.
     */
    public static WxShareUtiils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WxShareUtiils.class) {
                if (sInstance == null) {
                    sInstance = new WxShareUtiils(context);
                }
            }
        }
        return sInstance;
    }

    // 是否安装了微信，未安装时提示
    public boolean isInstallWxApp() {
        boolean installed = mApi.isWXAppInstalled();
        if (!installed) {
            ToastUtils.tMessage("您还未安装微信客户端");
        }
        return installed;
    }

    // 分享图片给微信好友
    public void sharePicture(String path) {
        Bitmap bitmap = StringUtil.isBlank(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ToastUtils.tMessage("图片不存在");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the aspect ratio, so a 600x800 image gives
        // 150x200. The max(1, ...) guards prevent division by a zero width and a zero height.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq is the only send failure reported here.
        if (!mApi.sendReq(req)) {
            ToastUtils.tMessage("分享失败");
        }
    }
}
