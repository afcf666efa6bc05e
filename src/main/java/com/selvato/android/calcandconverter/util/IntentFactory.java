package com.selvato.android.calcandconverter.util;

import android.content.Intent;
import android.net.Uri;

public final class IntentFactory {

    /**
     * A VIEW intent on the store page of the given package.
     */
    public static Intent getOpenPlayStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
