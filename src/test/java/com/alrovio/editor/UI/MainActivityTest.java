/*
 * Tests MainActivity under Robolectric by opening it the way LaunchActivty does, checking the
 * request it starts for EditorActivity, and feeding back the result EditorActivity produces. open
 * writes a small PNG, picks it through LaunchActivtyTest.pick and builds MainActivity from the
 * resulting intent. edit runs EditorActivity on the request and passes its result code and intent
 * back to MainActivity. The storage state is set inside open before MainActivity is built, since
 * the editor request is already started when setup returns. The class-level shadow lets ImageView
 * load the saved file.
 */
package com.alrovio.editor.UI;

import static com.alrovio.editor.UI.LaunchActivtyTest.click;
import static com.alrovio.editor.UI.LaunchActivtyTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.EditorActivity;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.alrovio.editor.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowFileImageDecoder.class)
public class MainActivityTest {

    /**
     * Robolectric's image decoder lacks the file descriptor entry that ImageView.setImageURI takes
     * on SDK 35; this one reads the descriptor as a stream, as its stream entry does.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // The length and animated arguments are not used; the whole descriptor is read as a
            // stream.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, source);
        }
    }

    /** Picks an image written to external storage and opens it as LaunchActivty does. */
    static MainActivity open(String storageState) throws IOException {
        ShadowEnvironment.setExternalStorageState(storageState);
        // The image goes in the app cache rather than external storage, so it can be read whatever
        // storage state the test sets.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // At 40 × 30 = 1,200 pixels, the image is far below Mp1's 1,000,000. EditorActivity's
            // scale is sqrt(1,000,000 / 1,200) ≈ 28.9, which is above 1, so it writes the image
            // unscaled.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = LaunchActivtyTest.pick(Uri.fromFile(image));
        return Robolectric.buildActivity(MainActivity.class, open).setup().get();
    }

    /** The name of the file that MainActivity asks the editor to write. */
    static String outputName(Intent request) {
        return ((Uri) request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT)).getLastPathSegment();
    }

    /** Runs the stand-in editor on the request and hands its result back to MainActivity. */
    static void edit(MainActivity activity, Intent request) {
        // EditorActivity does its work and finishes inside onCreate, so its result code and intent
        // are already set when setup returns.
        Activity editor = Robolectric.buildActivity(EditorActivity.class, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void editedImageIsSavedAndShown() throws IOException {
        // No preferences are saved, so this checks MainActivity's defaults: NORMAL gives Mp1,
        // vibration is off, and format ONE gives the eight-digit, underscore, six-digit name.
        MainActivity activity = open(Environment.MEDIA_MOUNTED);
        Intent request = started(activity, EditorActivity.class);
        Uri output = request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Alrovio"), new File(output.getPath()).getParentFile());
        assertTrue(outputName(request).matches("Alrovio\\d{8}_\\d{6}\\.jpg"));
        assertEquals(Bitmap.CompressFormat.JPEG, request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT));
        assertEquals(90, request.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 0));
        assertEquals(MegaPixels.Mp1, request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE));
        assertEquals(false, request.getBooleanExtra(AdobeImageIntent.EXTRA_VIBRATION, true));
        // 20 is the count of every value in ToolLoaderFactory.Tools.
        assertEquals(20, ((Object[]) request.getSerializableExtra(AdobeImageIntent.EXTRA_TOOLS)).length);

        edit(activity, request);
        assertTrue(new File(output.getPath()).length() > 0);
        assertEquals("Saved to /sdcard/Alrovio", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) activity.findViewById(R.id.editedImageView)).getDrawable());
        // The ad stand-in never fills, so nothing is shown over the edited image.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelMenuAndBackReturnToLaunchActivty() throws IOException {
        MainActivity activity = open(Environment.MEDIA_MOUNTED);
        // Three routes back are checked in turn: a canceled edit, the menu item and the back key.
        // Each must start LaunchActivty again, and started takes each intent so that the next
        // check sees only its own.
        shadowOf(activity).receiveResult(started(activity, EditorActivity.class), Activity.RESULT_CANCELED, null);
        started(activity, LaunchActivty.class);
        shadowOf(activity).clickMenuItem(R.id.mainMenu);
        started(activity, LaunchActivty.class);
        activity.onBackPressed();
        started(activity, LaunchActivty.class);
    }

    @Test
    public void shareImageSharesTheEditedImage() throws IOException {
        MainActivity activity = open(Environment.MEDIA_MOUNTED);
        Intent request = started(activity, EditorActivity.class);
        edit(activity, request);
        click(activity, R.id.shareImage);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the very Uri that MainActivity gave the editor as its output.
        assertEquals(request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void lastTrueFileNameFormatWinsAndUnmountedStorageGivesNoOutput() throws IOException {
        // Both keys are true, and by the last-true rule TWELVE wins over THREE, so the name uses
        // the dotted date and time. These are set before open because MainActivity reads them
        // while building the request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("THREE", true).putBoolean("TWELVE", true).apply();
        Intent request = started(open(Environment.MEDIA_MOUNTED), EditorActivity.class);
        assertTrue(outputName(request).matches("Alrovio\\d{4}\\.\\d\\d\\.\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.jpg"));

        // The preferences written above still hold here and only the storage state differs. With
        // storage unmounted, the request carries no output Uri.
        request = started(open(Environment.MEDIA_UNMOUNTED), EditorActivity.class);
        assertNull(request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT));
    }
}
