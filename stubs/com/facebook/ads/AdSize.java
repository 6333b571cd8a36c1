// Stand-in for the Facebook Audience Network SDK (no ad server here): only what this app calls.
package com.facebook.ads;

public class AdSize {
    /** The standard 50 dp high banner. */
    public static final AdSize c = new AdSize();
}
