package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request, which no registry here serves: its builder takes the test
 * device ids and builds a request that the stand-in AdView ignores.
 */
public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
