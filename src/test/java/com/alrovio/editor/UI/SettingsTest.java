/*
 * Tests Settings under Robolectric by opening it from LaunchActivty and making choices through its
 * dialogs and switch. It then checks what a reopened Settings shows and what MainActivity sends to
 * EditorActivity. It also checks that clearing the cache removes nested entries and that each link
 * row starts the expected intent.
 */
package com.alrovio.editor.UI;

import static com.alrovio.editor.UI.LaunchActivtyTest.click;
import static com.alrovio.editor.UI.LaunchActivtyTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.EditorActivity;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.alrovio.editor.BuildConfig;
import com.alrovio.editor.R;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens Settings as LaunchActivty does. */
    static Settings open() {
        LaunchActivty launch = LaunchActivtyTest.start();
        click(launch, R.id.settings);
        return Robolectric.buildActivity(Settings.class, started(launch, Settings.class)).setup().get();
    }

    /**
     * row is the view id that opens a dialog, and item is the list position to pick.
     * performItemClick runs the dialog's single-choice listener with that position, which saves
     * the choice and dismisses the dialog.
     */
    static void choose(Settings settings, int row, int item) {
        click(settings, row);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, item, item);
    }

    @Test
    public void choicesChangeWhatTheEditorIsGiven() throws IOException {
        Settings settings = open();
        // Item 2 is MAX in SIZE_KEYS and item 1 is TWO in FORMAT_KEYS. The switch starts
        // unchecked, so one click turns vibration on.
        choose(settings, R.id.maxSize, 2);
        choose(settings, R.id.fileFormat, 1);
        settings.mVibration.performClick();
        assertEquals("Max (15 MP)", settings.mMaxSizeText.getText().toString());

        // A new Settings reads the preferences in onCreate, so matching text shows the choices
        // were stored, not just displayed.
        Settings reopened = open();
        assertEquals("Max (15 MP)", reopened.mMaxSizeText.getText().toString());
        assertEquals(settings.getString(R.string.two), reopened.mFileFormatText.getText().toString());
        assertTrue(reopened.mVibration.isChecked());

        // MainActivity reads the same preferences: MAX gives Mp15 and TWO gives the dashed name.
        Intent request = started(MainActivityTest.open(Environment.MEDIA_MOUNTED), EditorActivity.class);
        assertEquals(MegaPixels.Mp15, request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE));
        assertTrue(request.getBooleanExtra(AdobeImageIntent.EXTRA_VIBRATION, false));
        assertTrue(MainActivityTest.outputName(request).matches("Alrovio\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        Settings settings = open();
        File folder = new File(settings.getCacheDir(), "folder");
        folder.mkdirs();
        new File(folder, "file").createNewFile();
        click(settings, R.id.clearCache);
        // Zero entries means both the nested file and its folder were removed, while the cache
        // folder itself still exists to be listed.
        assertEquals(0, settings.getCacheDir().list().length);
    }

    @Test
    public void rowsOpenTheStorePageAndFollowBuildConfig() {
        Settings settings = open();
        for (int row : new int[] {R.id.rateThisAppSettings, R.id.fullversion, R.id.proversion}) {
            click(settings, row);
            assertEquals(LaunchActivty.STORE_LINK, shadowOf(settings).getNextStartedActivity().getDataString());
        }
        click(settings, R.id.inviteFbfriends);
        Intent fb = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        // getQueryParameter decodes the value, so it equals the raw store link.
        assertEquals(LaunchActivty.STORE_LINK, fb.getData().getQueryParameter("u"));

        assertEquals(BuildConfig.FULL_VERSION ? View.GONE : View.VISIBLE, settings.fullver.getVisibility());
        assertEquals(BuildConfig.PRO ? View.GONE : View.VISIBLE, settings.adFree.getVisibility());
    }
}
