/*
 * Drives LaunchActivty under Robolectric: it clicks its views, reads the intents it starts from
 * the shadow's queue, and feeds results back with receiveResult. The static helpers are shared
 * with MainActivityTest and SettingsTest. start builds a resumed LaunchActivty, click presses a
 * view, started takes the next started intent and checks its target, and pick runs the whole
 * gallery path up to the intent that opens MainActivity. Each getNextStartedActivity call removes
 * the intent it returns, so started intents must be read in the order they were started.
 */
package com.alrovio.editor.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.alrovio.editor.BuildConfig;
import com.alrovio.editor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivtyTest {

    /** Starts the app as the launcher does, from the manifest's launcher intent. */
    static LaunchActivty start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Fails early if the manifest's launcher entry points to another class. If the package has
        // no launcher intent, launch is null and this line throws.
        assertEquals(LaunchActivty.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(LaunchActivty.class, launch).setup().get();
    }

    /** Clicks a view, then lets the debounced click listener accept the next click. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started next, and that it is of the given class. */
    static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only explicit intents pass here; an implicit intent has no component, so getComponent
        // gives null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks the image in the gallery and returns the intent that opens it in MainActivity. */
    static Intent pick(Uri image) {
        // Each call builds a new LaunchActivty, so its queue holds only this gallery request.
        LaunchActivty activity = start();
        click(activity, R.id.gallary);
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        return started(activity, MainActivity.class);
    }

    /**
     * The device's media scanner, which Android asks for a content Uri for the camera's file://
     * output.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            // Every call gets the same content Uri, whatever its method and arguments, so tests
            // can check only the scheme.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return scanned;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void cameraPhotoOpensInMainActivity() {
        // Registered before the camera click, because that click starts the request whose output
        // Uri the platform rewrites.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        LaunchActivty activity = start();
        click(activity, R.id.camera);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        assertEquals("content", ((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        Uri photo = started(activity, MainActivity.class).getData();
        assertEquals("file", photo.getScheme());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(photo.getPath()).getParentFile());
    }

    @Test
    public void galleryImageOpensInMainActivityAndCancelOpensNothing() {
        LaunchActivty activity = start();
        click(activity, R.id.gallary);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());

        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // pick starts its own LaunchActivty, so the canceled activity above plays no part in this
        // check.
        assertEquals(image, pick(image).getData());
    }

    @Test
    public void settingsRateAndShareOpenTheirPages() {
        LaunchActivty activity = start();
        click(activity, R.id.settings);
        started(activity, Settings.class);

        // started above took the Settings intent, so the next intent read is the rate intent.
        click(activity, R.id.rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(LaunchActivty.STORE_LINK, rate.getDataString());

        click(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // createChooser wraps the share intent in EXTRA_INTENT, so the share itself is read from
        // there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(LaunchActivty.STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
