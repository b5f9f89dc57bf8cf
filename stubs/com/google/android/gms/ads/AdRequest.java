/*
 * Stand-in for the mobile ads service's AdRequest, in the renamed form that the app calls. No ad
 * service runs here.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The emulator, as a test device. */
    public static final String a = "emulator";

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
