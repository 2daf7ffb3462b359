/*
 * Stand-in for the Adobe Creative SDK's image editor, which no registry serves. It has no tools:
 * it reads the image given as data, scales it down to the output size, writes it to the output Uri
 * in the output format and quality, and returns that Uri. With no readable image or no output Uri
 * it returns RESULT_CANCELED.
 */
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.InputStream;
import java.io.OutputStream;

public class EditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        setResult(RESULT_CANCELED);
        try (InputStream in = getContentResolver().openInputStream(request.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && output != null) {
                MegaPixels size = (MegaPixels) request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE);
                double scale = Math.sqrt(size.pixels / ((double) bitmap.getWidth() * bitmap.getHeight()));
                if (scale < 1) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                            Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                }
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    bitmap.compress((Bitmap.CompressFormat) request.getSerializableExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT),
                            request.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 90), out);
                }
                setResult(RESULT_OK, new Intent().setData(output).putExtra("bitmap-changed", false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
