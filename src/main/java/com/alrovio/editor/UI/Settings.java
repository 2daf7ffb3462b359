/*
 * Shows and edits the options that MainActivity reads from the default shared preferences. Each
 * choice list is stored as one boolean per key. chosen finds the selected index by scanning the
 * keys, and choose writes every key so that only the picked one is true, then updates the row's
 * text. Keys and display names are parallel arrays, so position i in a keys array must name the
 * same option as position i in its names array. The other rows clear the cache folder or start
 * store and share intents.
 */
package com.alrovio.editor.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alrovio.editor.BuildConfig;
import com.alrovio.editor.R;

import java.io.File;

/**
 * Writes the preferences that MainActivity reads: VIBRATION, one of NORMAL, LARGE and MAX, and one
 * of the twelve file name formats ONE to TWELVE.
 */
public class Settings extends AppCompatActivity {

    private static final String[] SIZE_KEYS = {"NORMAL", "LARGE", "MAX"};
    private static final String[] SIZE_NAMES = {"Normal (1 MP)", "Large (5 MP)", "Max (15 MP)"};
    private static final String[] FORMAT_KEYS = {"ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX",
            "SEVEN", "EIGHT", "NINE", "TEN", "ELEVEN", "TWELVE"};
    /**
     * Must keep the same length and order as FORMAT_KEYS, because formatNames is sized from this
     * array but indexed by positions that come from FORMAT_KEYS.
     */
    private static final int[] FORMAT_NAMES = {R.string.one, R.string.two, R.string.three,
            R.string.four, R.string.five, R.string.six, R.string.seven, R.string.eight,
            R.string.nine, R.string.ten, R.string.eleven, R.string.twelve};

    Toolbar mToolbar;
    TextView mMaxSizeText;
    TextView mFileFormatText;
    SwitchCompat mVibration;
    RelativeLayout fullver;
    RelativeLayout adFree;
    private SharedPreferences preferences;
    /**
     * Filled in onCreate, since getString needs the created activity; until then it holds nulls.
     */
    private String[] formatNames = new String[FORMAT_NAMES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Finds the hand-kept Settings_ViewBinding.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Settings");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < FORMAT_NAMES.length; i++) {
            formatNames[i] = getString(FORMAT_NAMES[i]);
        }
        // With nothing saved, each row shows its first entry, because chosen falls back to index
        // 0.
        mMaxSizeText.setText(SIZE_NAMES[chosen(SIZE_KEYS)]);
        mFileFormatText.setText(formatNames[chosen(FORMAT_KEYS)]);
        mVibration.setChecked(preferences.getBoolean("VIBRATION", false));
        // Each toggle is written at once with apply, so a reopened Settings or MainActivity reads
        // the new value.
        mVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                preferences.edit().putBoolean("VIBRATION", checked).apply();
            }
        });
        if (BuildConfig.FULL_VERSION) {
            fullver.setVisibility(View.GONE);
        }
        if (BuildConfig.PRO) {
            adFree.setVisibility(View.GONE);
        }
    }

    /**
     * MainActivity's rule: the first key defaults to true, the rest to false, and the last true
     * one wins.
     */
    private int chosen(String[] keys) {
        int chosen = 0;
        for (int i = 0; i < keys.length; i++) {
            // Example: with THREE and TWELVE saved true, the check passes at i = 2 and again at i
            // = 11, so 11 is returned. With nothing saved, only i = 0 passes, through its default
            // of true.
            if (preferences.getBoolean(keys[i], i == 0)) {
                chosen = i;
            }
        }
        return chosen;
    }

    /** A single-choice dialog that makes only the chosen key true and shows its name in text. */
    private void choose(String title, final String[] keys, final String[] names, final TextView text) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(names, chosen(keys), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = preferences.edit();
                        for (int i = 0; i < keys.length; i++) {
                            // Every other key must be written false: chosen keeps the last true
                            // key, so a stale true key later in the array would override the new
                            // choice.
                            editor.putBoolean(keys[i], i == which);
                        }
                        editor.apply();
                        text.setText(names[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void maxSize() {
        choose("Max image size", SIZE_KEYS, SIZE_NAMES, mMaxSizeText);
    }

    void fileFormat() {
        choose("File name format", FORMAT_KEYS, formatNames, mFileFormatText);
    }

    void clearCache() {
        deleteContents(getCacheDir());
        Toast.makeText(this, "Cache cleared", Toast.LENGTH_SHORT).show();
    }

    /**
     * Works depth first, emptying each entry before deleting it, since a folder that still has
     * contents does not delete. listFiles gives null for a plain file, which ends the recursion.
     * The folder passed in is kept; only its contents go.
     */
    private static void deleteContents(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    void rate() {
        LaunchActivty.openStorePage(this);
    }

    void fb() {
        // The store link is encoded into the u parameter, so its own ? and = stay inside that
        // parameter instead of splitting the outer query.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(LaunchActivty.STORE_LINK))));
    }

    void full() {
        LaunchActivty.openStorePage(this);
    }

    void pro() {
        LaunchActivty.openStorePage(this);
    }
}
