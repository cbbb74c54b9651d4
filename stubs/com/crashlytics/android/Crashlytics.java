// Stand-in for Crashlytics (com.crashlytics.android), a Fabric kit that reports crashes to Fabric's
// servers: it reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
    }
}
