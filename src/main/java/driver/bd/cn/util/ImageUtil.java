/*
 * Handles pictures for upload and sharing: shrinks a photo into a JPEG copy in the cache, saves a
 * bitmap to the app's picture folder and the gallery, decodes Base64 images, and draws a view into
 * a bitmap. Compression runs in two steps, a cheap power-of-two subsample while decoding and then
 * an exact scale with rotation in scaleAndRotate. Each public method falls back to a plain value
 * (the original path, an empty string or null) instead of throwing on common failures.
 */
package driver.bd.cn.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片压缩、保存、Base64 解码与 View 截图。
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";
    private static final int MAX_SIDE = 1280;// 压缩后长边上限
    private static final int QUALITY = 80;// JPEG 质量

    /**
     * 把图片压缩成 JPEG 副本（长边不超过 1280，按 EXIF 方向摆正），存在应用缓存目录，返回副本路径。
     * 图片读不出来时返回原路径。
     */
    public static String compressionImage(Activity activity, String path) {
        if (activity == null || path == null || !new File(path).isFile()) {
            return path;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels, so a huge
        // photo costs no memory here.
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Picks the largest power of two that keeps the long side at or above 1280: for 4000×3000,
        // 4000/2=2000 passes and 4000/4=1000 stops, so sample is 2 and decoding gives about
        // 2000×1500.
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Fresh options, since the old ones still ask for bounds only and would decode no pixels.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        // Continuing the example, 2000 is scaled by 0.64 to 1280×960, then turned by the EXIF
        // angle.
        bitmap = scaleAndRotate(bitmap, readDegree(path));
        File dir = new File(activity.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return path;
        }
        File out = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "compress failed: " + e.getMessage());
            return path;
        } finally {
            // Runs on both the success and the failure path, so the decoded bitmap never outlives
            // this call; the source file is left as it was.
            bitmap.recycle();
        }
    }

    private static int readDegree(String path) {
        try {
            // Only the three pure rotations are handled; mirrored orientations and unreadable
            // files count as 0 degrees.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    // 缩到长边不超过 MAX_SIDE 并旋转
    private static Bitmap scaleAndRotate(Bitmap src, int degree) {
        int side = Math.max(src.getWidth(), src.getHeight());
        if (side <= MAX_SIDE && degree == 0) {
            return src;
        }
        Matrix m = new Matrix();
        if (side > MAX_SIDE) {
            float s = (float) MAX_SIDE / side;
            m.postScale(s, s);
        }
        // Scale is applied before rotation; since a 90-degree turn only swaps width and height,
        // the long side stays within 1280.
        m.postRotate(degree);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        // createBitmap may hand back src itself when the matrix changes nothing, and recycling it
        // then would destroy the result.
        if (dst != src) {
            src.recycle();
        }
        return dst;
    }

    /**
     * 保存到应用的图片目录，并登记到系统相册，返回文件路径（供分享）；失败返回空串。
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir gives null when shared storage is not available, so the app's
            // internal files folder is used.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String name = "qr_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            Log.w(TAG, "save failed: " + e.getMessage());
            return "";
        }
        // The gallery copy is separate; the returned path points at the file in the app folder
        // even when the gallery step failed.
        insertToGallery(context, file, name);
        return file.getAbsolutePath();
    }

    // 登记到系统相册；失败只记日志，文件仍然可用
    private static void insertToGallery(Context context, File file, String name) {
        try {
            // From Android 10 the picture is written through MediaStore into Pictures as a second
            // copy; older versions use insertImage and then ask the media scanner to index the
            // file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return;
                }
                try (OutputStream os = context.getContentResolver().openOutputStream(uri);
                     InputStream in = new FileInputStream(file)) {
                    if (os == null) {
                        return;
                    }
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the copy.
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            } else {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            Log.w(TAG, "gallery insert failed: " + e.getMessage());
        }
    }

    /** Base64（可带 data:image/...;base64, 前缀）→ Bitmap，解不出返回 null */
    public static Bitmap base64ToBitMap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64.trim();
        int comma = data.indexOf(',');
        // A data URI prefix is cut only when the text starts with "data:" and has a comma:
        // "data:image/png;base64,XXXX" leaves "XXXX".
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bad Base64 throws and gives null; valid Base64 that is not an image also gives null,
            // from decodeByteArray.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 把 View 画成 Bitmap（白底）；未布局过的 View 先按自身大小测量 */
    public static Bitmap convertViewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // An unspecified spec lets the view choose its own size; the layout call then places
            // it at the origin so draw has bounds.
            view.measure(spec, spec);
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
        }
        // At least 1×1, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill, so transparent parts don't turn black once the result is saved as JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
