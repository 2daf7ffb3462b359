/* Stand-in for the Facebook Audience Network SDK: an ad that a listener hears about. */
package com.facebook.ads;

public interface Ad {
}
