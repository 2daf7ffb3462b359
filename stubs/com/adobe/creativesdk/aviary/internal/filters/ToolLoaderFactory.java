/* Stand-in for the Adobe Creative SDK's tool list, which no registry serves: only the names. */
package com.adobe.creativesdk.aviary.internal.filters;

public final class ToolLoaderFactory {
    private ToolLoaderFactory() {
    }

    public enum Tools {
        FOCUS, CROP, ENHANCE, EFFECTS, OVERLAYS, STICKERS, FRAMES, SPLASH, BLEMISH, BLUR, ADJUST,
        SHARPNESS, VIGNETTE, WHITEN, REDEYE, LIGHTING, ORIENTATION, DRAW, TEXT, MEME
    }
}
