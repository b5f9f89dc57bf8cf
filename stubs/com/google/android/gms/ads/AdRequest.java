/*
 * Stand-in for the mobile ads service's AdRequest, in the renamed form that the app calls. No ad
 * service runs here.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The emulator's test device id. */
    public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";

    private AdRequest() {
    }

    public static final class Builder {
        /** Adds a test device. */
        public Builder a(String testDevice) {
            return this;
        }

        /** Builds. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
