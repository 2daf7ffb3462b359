/*
 * Runs one photo-editing round trip. On creation it takes the image URI from the launching intent,
 * builds a timestamped JPEG output file on external storage, reads the size, vibration and
 * file-name preferences, and starts the Adobe image editor for a result with a fixed tool list.
 * When the editor returns RESULT_OK with extras, the edited image is shown and can be shared. Any
 * other result, the back key and the main-menu item all start LaunchActivty. An interstitial ad is
 * loaded at creation, shown when it loads and again after a successful edit if it is loaded, and
 * destroyed with the activity.
 */
package com.alrovio.editor.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.alrovio.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * Both constants equal 1 but belong to separate spaces: one picks the output file type, and
     * the other tags the editor request so onActivityResult can match it.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int ACTION_REQUEST_EDITOR = 1;

    /**
     * Image the editor opens; it is null when the launching intent carries no data.
     */
    protected Uri mMediaUri;
    /**
     * Passed to the editor builder as the tools it offers, in this order.
     */
    ToolLoaderFactory.Tools[] mTools = {
            ToolLoaderFactory.Tools.FOCUS,
            ToolLoaderFactory.Tools.CROP,
            ToolLoaderFactory.Tools.ENHANCE,
            ToolLoaderFactory.Tools.EFFECTS,
            ToolLoaderFactory.Tools.OVERLAYS,
            ToolLoaderFactory.Tools.STICKERS,
            ToolLoaderFactory.Tools.FRAMES,
            ToolLoaderFactory.Tools.SPLASH,
            ToolLoaderFactory.Tools.BLEMISH,
            ToolLoaderFactory.Tools.BLUR,
            ToolLoaderFactory.Tools.ADJUST,
            ToolLoaderFactory.Tools.SHARPNESS,
            ToolLoaderFactory.Tools.VIGNETTE,
            ToolLoaderFactory.Tools.WHITEN,
            ToolLoaderFactory.Tools.REDEYE,
            ToolLoaderFactory.Tools.LIGHTING,
            ToolLoaderFactory.Tools.ORIENTATION,
            ToolLoaderFactory.Tools.DRAW,
            ToolLoaderFactory.Tools.TEXT,
            ToolLoaderFactory.Tools.MEME};
    /**
     * Set from the editor's bitmap-changed extra on a successful return; it is false when that
     * extra is absent.
     */
    boolean changed;
    @BindView(R.id.mainToolbar)
    Toolbar mToolbar;
    /**
     * Stays null until the editor returns RESULT_OK with extras; shareImage sends whatever it
     * holds.
     */
    Uri editedImageUri;
    /**
     * Filled by maxSizeValues before the editor intent is built.
     */
    MegaPixels pixels;
    /**
     * Written by fileFormat and read by getOutPutMediaFileUri when it names the output file.
     */
    String timestamp;
    private InterstitialAd interstitialAd;
    private ImageView mEditedImageView;
    private boolean vibration;

    /**
     * Creates the interstitial, registers a listener, then starts an asynchronous load. The
     * listener shows the ad as soon as loading finishes, so the ad can appear while the editor is
     * starting.
     */
    private void loadInterstitialAd() {
        String placement_id = "YOUR_AD_PLACEMENT_ID";
        interstitialAd = new InterstitialAd(this, placement_id);

        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                super.onError(ad, error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                super.onAdLoaded(ad);
                interstitialAd.show();
            }

        });
        // The listener is set before loadAd, so the loaded callback cannot be missed.
        interstitialAd.loadAd();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // above.
        getSupportActionBar().setTitle("Share");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Removes the up icon that the two calls above enable.
        mToolbar.setNavigationIcon(null);

        mEditedImageView = findViewById(R.id.editedImageView);
        try {
            // getData returns null when the launching intent has no URI, and the editor is still
            // started with that value.
            mMediaUri = getIntent().getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadInterstitialAd();

        // Computed before the editor starts because the builder needs the output target. It is
        // null if storage is not mounted or the folder cannot be made.
        final Uri saved = getOutPutMediaFileUri(MEDIA_TYPE_IMAGE);
        // Starts the service described by the SDK's CDS init intent before the editor is opened.
        Intent cdsIntent = AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS");
        startService(cdsIntent);
        // Sets the vibration and pixels fields before the builder below reads them.
        vibration();
        maxSizeValues();

        // Output goes to saved as a JPEG at quality 90, capped at the size chosen in
        // maxSizeValues.
        Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                .setData(mMediaUri)
                .withOutput(saved)
                .withOutputFormat(Bitmap.CompressFormat.JPEG)
                .withOutputQuality(90)
                .withOutputSize(pixels)
                .withVibrationEnabled(vibration)
                .withToolList(mTools)
                .build();
        // Finally start the image editor.
        try {
            // A failed launch is only logged, which leaves this screen open without an edited
            // image.
            startActivityForResult(imageEditorIntent, ACTION_REQUEST_EDITOR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The share button zooms in over 400 ms while the editor is launching.
        YoYo.with(Techniques.ZoomIn)
                .duration(400)
                .playOn(findViewById(R.id.shareImage));
    }

    /**
     * Reads VIBRATION, default false, into the field the editor builder uses.
     */
    private void vibration() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibration = preferences.getBoolean("VIBRATION", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled edit, goes back to the launch
        // screen.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // Without extras, no image is shown and the ad is not shown again.
            if (extras != null) {
                changed = extras.getBoolean("bitmap-changed");
                switch (requestCode) {
                    case ACTION_REQUEST_EDITOR:
                        String BasicPath = "Alrovio";
                        // The toast text is fixed and is not built from the output URI.
                        CharSequence savedImagePath = "Saved to /sdcard/" + BasicPath;
                        Toast toast = Toast.makeText(this, savedImagePath, Toast.LENGTH_SHORT);
                        toast.show();
                        // The edited image URI comes from the result intent, not from the saved
                        // path computed in onCreate.
                        editedImageUri = data.getData();
                        mEditedImageView.setImageURI(editedImageUri);

                        // The interstitial is shown again only when it has finished loading.
                        if (interstitialAd.isAdLoaded() && interstitialAd != null) {
                            interstitialAd.show();
                        }

                        break;
                }
            }

        } else {
            // CLEAR_TOP brings an existing LaunchActivty in this task to the front and finishes
            // the activities above it.
            Intent intent = new Intent(this,LaunchActivty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }

    /**
     * Builds <external storage>/Alrovio/Alrovio<timestamp>.jpg, so a timestamp "T" gives
     * ".../Alrovio/AlrovioT.jpg". Returns null when storage is not mounted, the folder cannot be
     * made, or mediaType is not MEDIA_TYPE_IMAGE.
     */
    private Uri getOutPutMediaFileUri(int mediaType) {
        Uri fileUri = null;
        if (isExternalStorageIsAvailable()) {
            // 1. Get the external storage directory
            String BasicPath = "Alrovio";
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), BasicPath);
            // 2. Create our subdirectory
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {

                    return fileUri;
                }
            }
            // 3. Create a file name
            Date now = new Date();
            // Must run before the file name is built, because it sets the timestamp field used
            // below.
            fileFormat(now);

            String path = mediaStorageDir.getPath() + File.separator;
            File mediaFile;
            // Only MEDIA_TYPE_IMAGE yields a file; any other type returns null.
            if (mediaType == MEDIA_TYPE_IMAGE) {
                mediaFile = new File(path + BasicPath + timestamp + ".jpg");
            } else {
                return fileUri;
            }
            // 4. Return the file's URI
            fileUri = Uri.fromFile(mediaFile);
        }
        return fileUri;
    }

    /**
     * Chooses the timestamp pattern from twelve boolean preferences, checked in order from ONE to
     * TWELVE. Every flag that is true overwrites timestamp, so the last true flag wins. For
     * example, ONE true (its default) and FIVE true gives the R.string.five pattern. If all twelve
     * are false, timestamp keeps its earlier value, which is null on the first call and then
     * concatenates as the text null. Locale.US keeps the formatting the same whatever the device
     * locale.
     */
    private void fileFormat(Date now) {
        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type1 = preference1.getBoolean("ONE", true);
        if (type1) {
            timestamp = new SimpleDateFormat(getString(R.string.one), Locale.US).format(now);
        }

        // Each block reads the same default preferences file, so the repeated lookups return the
        // same settings.
        SharedPreferences preference2 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type2 = preference2.getBoolean("TWO", false);
        if (type2) {
            timestamp = new SimpleDateFormat(getString(R.string.two), Locale.US).format(now);
        }

        SharedPreferences preference3 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type3 = preference3.getBoolean("THREE", false);
        if (type3) {
            timestamp = new SimpleDateFormat(getString(R.string.three), Locale.US).format(now);
        }

        SharedPreferences preference4 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type4 = preference4.getBoolean("FOUR", false);
        if (type4) {
            timestamp = new SimpleDateFormat(getString(R.string.four), Locale.US).format(now);
        }

        SharedPreferences preference5 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type5 = preference5.getBoolean("FIVE", false);
        if (type5) {
            timestamp = new SimpleDateFormat(getString(R.string.five), Locale.US).format(now);
        }

        SharedPreferences preference6 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type6 = preference6.getBoolean("SIX", false);
        if (type6) {
            timestamp = new SimpleDateFormat(getString(R.string.six), Locale.US).format(now);
        }

        SharedPreferences preference7 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type7 = preference7.getBoolean("SEVEN", false);
        if (type7) {
            timestamp = new SimpleDateFormat(getString(R.string.seven), Locale.US).format(now);
        }

        SharedPreferences preference8 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type8 = preference8.getBoolean("EIGHT", false);
        if (type8) {
            timestamp = new SimpleDateFormat(getString(R.string.eight), Locale.US).format(now);
        }

        SharedPreferences preference9 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type9 = preference9.getBoolean("NINE", false);
        if (type9) {
            timestamp = new SimpleDateFormat(getString(R.string.nine), Locale.US).format(now);
        }

        SharedPreferences preference10 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type10 = preference10.getBoolean("TEN", false);
        if (type10) {
            timestamp = new SimpleDateFormat(getString(R.string.ten), Locale.US).format(now);
        }

        SharedPreferences preference11 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type11 = preference11.getBoolean("ELEVEN", false);
        if (type11) {
            timestamp = new SimpleDateFormat(getString(R.string.eleven), Locale.US).format(now);
        }

        SharedPreferences preference12 = PreferenceManager.getDefaultSharedPreferences(this);
        boolean type12 = preference12.getBoolean("TWELVE", false);
        if (type12) {
            timestamp = new SimpleDateFormat(getString(R.string.twelve), Locale.US).format(now);
        }
    }

    /**
     * True only for MEDIA_MOUNTED, so storage mounted read-only counts as unavailable.
     */
    private boolean isExternalStorageIsAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Offers editedImageUri to any app that accepts image sends, through a chooser titled Share
     * with?.
     */
    @OnClick(R.id.shareImage)
    public void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, editedImageUri);
        startActivity(Intent.createChooser(shareIntent, "Share with?"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mainMenu) {
            Intent intent = new Intent(this,LaunchActivty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
        // The main-menu item starts LaunchActivty and still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity first, and the launch screen is then
        // started from it.
        super.onBackPressed();
        Intent intent = new Intent(this,LaunchActivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The ad and its listener hold this activity until they are destroyed.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Uses the same last-true-wins scheme as fileFormat. NORMAL defaults to true and gives Mp1,
     * LARGE overrides it with Mp5, and MAX overrides both with Mp15. For example, NORMAL true and
     * MAX true gives Mp15. With all three false, pixels keeps its earlier value, which is null on
     * the first call.
     */
    public void maxSizeValues() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean normal = preferences.getBoolean("NORMAL", true);
        if (normal) {
            pixels = MegaPixels.Mp1;

        }
        SharedPreferences preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean large = preferences1.getBoolean("LARGE", false);
        if (large) {
            pixels = MegaPixels.Mp5;
        }

        SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean max = preferences2.getBoolean("MAX", false);
        if (max) {
            pixels = MegaPixels.Mp15;
        }
    }
}
