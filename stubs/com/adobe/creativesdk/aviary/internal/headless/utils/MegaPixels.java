/* Stand-in for the Adobe Creative SDK's output sizes, which no registry serves. */
package com.adobe.creativesdk.aviary.internal.headless.utils;

public enum MegaPixels {
    Mp1(1), Mp5(5), Mp15(15);

    /** The most pixels an output image may have. */
    public final int pixels;

    MegaPixels(int megaPixels) {
        pixels = megaPixels * 1000000;
    }
}
