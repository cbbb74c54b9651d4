// Stand-in for Fabric (io.fabric.sdk.android), which starts kits that report to Fabric's servers:
// it starts nothing and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
