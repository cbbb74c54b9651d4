// Stand-in for Fabric's Kit (io.fabric.sdk.android): a library Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
