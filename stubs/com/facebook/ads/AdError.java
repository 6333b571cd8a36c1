// Stand-in for the Facebook Audience Network SDK (no ad server here): only what this app calls.
package com.facebook.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
