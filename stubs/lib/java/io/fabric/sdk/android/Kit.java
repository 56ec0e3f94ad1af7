// Stand-in for io.fabric.sdk.android.Kit (Fabric SDK, not served on Maven Central): the base
// type of the kits handed to Fabric.with. Only what the app uses.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
