/*
 * Stand-in for the mobile ads service's AdRequest. No ad service runs here.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
    /** No ad was served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The device is ignored here, whereas the service serves test ads to it.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
