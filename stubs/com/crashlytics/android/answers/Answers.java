// Stand-in for Answers (com.crashlytics.android.answers), Fabric's usage-events kit: it reports
// nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
