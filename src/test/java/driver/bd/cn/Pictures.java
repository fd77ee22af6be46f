package driver.bd.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Pictures handed to the app as the gallery would, the app's bottom-sheet dialogs and its pickers. */
final class Pictures {
    private Pictures() {
    }

    /** A PNG with a QR code whose text is the given JSON, as the OCR stand-in reads it; null: a blank page. */
    static File card(String json) throws Exception {
        // Each call gets a new file name in the app's cache directory, so two cards never
        // overwrite each other.
        File file = File.createTempFile("card", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // An empty BitMatrix has no bits set, so the blank page is a plain 480×480 image, the same
        // size as a code.
        BufferedImage image = json == null ? MatrixToImageWriter.toBufferedImage(new BitMatrix(480))
                : MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(json, BarcodeFormat.QR_CODE, 480, 480,
                        Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")));
        ImageIO.write(image, "PNG", file);
        return file;
    }

    /** The HowsoDialog on top, after the Looper ran. */
    static View howso(Activity activity) {
        // Fragment commits run on the main looper, so a sheet opened by the last click is only
        // findable after idling.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("HowsoDialog");
        // Null covers three cases: no fragment, no dialog yet, or a dialog already dismissed.
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null : dialog.getView();
    }

    /**
     * Taps the slot, chooses 从相册选择, hands the picture back as the gallery's result and waits
     * while the screen's progress dialog shows (the upload), as a user must.
     */
    static void pick(Activity activity, int slotId, File picture) {
        activity.findViewById(slotId).performClick();
        howso(activity).findViewById(R.id.tv_select_from_gralay).performClick();
        // This takes the request off the queue, and the result below must go back with that same
        // intent so the request code matches.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // This relies on the upload's progress dialog being the latest dialog by the time the
        // result is handled.
        AppTestBase.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the slot, chooses 拍照 and has the camera write the picture where the app asked; waits as pick does. */
    static void shoot(Activity activity, int slotId, File picture) throws Exception {
        activity.findViewById(slotId).performClick();
        howso(activity).findViewById(R.id.tv_select_from_capture).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The camera result carries no data; the app reads the picture back from the Uri it put in
        // EXTRA_OUTPUT, so the bytes are written there first.
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = activity.getContentResolver().openOutputStream(out)) {
            os.write(Files.readAllBytes(picture.toPath()));
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        AppTestBase.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks after a second has passed on the app's clock: ButtonUtils drops a second tap within one. */
    static void clickLater(Activity activity, int id) {
        // Idling for a second advances the main looper's clock, which is the clock the tap filter
        // reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestBase.click(activity, id);
    }

    /** Opens the option or time picker from the view, turns its wheels to the values and confirms. */
    static void choose(Activity activity, int viewId, int... values) {
        activity.findViewById(viewId).performClick();
        // A dialog without wheels, such as a progress dialog, does not count; only a showing
        // dialog that contains wheels ends the wait.
        AppTestBase.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).isEmpty());
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(panel, NumberPicker.class);
        // Values go to the wheels in view-tree order. Later wheels without a value keep theirs,
        // and more values than wheels throws.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // Only the first confirm button found is clicked, whether matched by id or by its text.
        for (TextView t : all(panel, TextView.class)) {
            if (t.getId() == R.id.tv_finish || "确定".contentEquals(t.getText())) {
                t.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first and parent first, so results follow layout order. A NumberPicker is not entered,
     * which keeps its own input field out of a TextView search.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add((T) view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
