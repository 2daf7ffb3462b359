/*
 * Stand-in for the Adobe Creative SDK image editor, which no registry serves. It builds explicit
 * intents for the stand-in CdsService and EditorActivity beside it.
 */
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

public final class AdobeImageIntent {
    public static final String EXTRA_OUTPUT = "output";
    public static final String EXTRA_OUTPUT_FORMAT = "output-format";
    public static final String EXTRA_OUTPUT_QUALITY = "output-quality";
    public static final String EXTRA_OUTPUT_SIZE = "output-size";
    public static final String EXTRA_VIBRATION = "vibration";
    public static final String EXTRA_TOOLS = "tools";

    private AdobeImageIntent() {
    }

    public static Intent createCdsInitIntent(Context context, String name) {
        return new Intent(context, CdsService.class).putExtra("name", name);
    }

    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, EditorActivity.class);
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        public Builder withOutput(Uri output) {
            intent.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format);
            return this;
        }

        public Builder withOutputQuality(int quality) {
            intent.putExtra(EXTRA_OUTPUT_QUALITY, quality);
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            intent.putExtra(EXTRA_OUTPUT_SIZE, size);
            return this;
        }

        public Builder withVibrationEnabled(boolean enabled) {
            intent.putExtra(EXTRA_VIBRATION, enabled);
            return this;
        }

        public Builder withToolList(ToolLoaderFactory.Tools[] tools) {
            intent.putExtra(EXTRA_TOOLS, tools);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
