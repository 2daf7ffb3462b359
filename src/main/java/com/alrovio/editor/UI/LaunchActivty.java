/*
 * Starts the app's work: the camera and gallery actions each start another app for a result, and
 * onActivityResult turns a successful result into an image Uri that it hands to MainActivity as
 * intent data. The other actions only start intents. On the camera path the file Uri is kept in
 * mCameraUri from camera() until onActivityResult, because the camera's result intent is not read
 * in that case.
 */
package com.alrovio.editor.UI;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alrovio.editor.BuildConfig;
import com.alrovio.editor.R;

import java.io.File;

/**
 * The app's start: takes a photo with the camera app or picks one from the gallery and opens it in
 * MainActivity, and opens Settings, the store page and a share of the store link.
 */
public class LaunchActivty extends AppCompatActivity {

    /**
     * Package-visible so that Settings and the tests use the same link.
     */
    static final String STORE_LINK = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    private static final int ACTION_REQUEST_CAMERA = 1;
    private static final int ACTION_REQUEST_GALLERY = 2;

    Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Finds the hand-kept LaunchActivty_ViewBinding.
        ButterKnife.bind(this);
    }

    void camera() {
        File photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "Camera" + System.currentTimeMillis() + ".jpg");
        mCameraUri = Uri.fromFile(photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, ACTION_REQUEST_CAMERA);
    }

    void gallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, ACTION_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code picks the source. A camera result uses the saved Uri, so null
            // result data is fine there. Any other request code reads the picked Uri from data. A
            // canceled result starts nothing.
            Uri image = requestCode == ACTION_REQUEST_CAMERA ? mCameraUri : data.getData();
            startActivity(new Intent(this, MainActivity.class).setData(image));
        }
    }

    void settings() {
        startActivity(new Intent(this, Settings.class));
    }

    void rate() {
        openStorePage(this);
    }

    /** Opens the app's store page; Settings uses it too. */
    static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)));
    }

    void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, STORE_LINK);
        startActivity(Intent.createChooser(shareIntent, "Share with?"));
    }
}
