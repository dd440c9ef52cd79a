/*
 * Stand-in for Fabric's set-up call (an outside crash-reporting service that no registry here
 * serves): it only logs which kits the app started with.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) Log.i("Fabric", "set up " + kit.getClass().getSimpleName());
    }
}
