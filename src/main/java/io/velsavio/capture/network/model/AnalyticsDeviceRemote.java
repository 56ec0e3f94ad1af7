/*
 * Describes the running Android device for analytics; Gson writes its fields under the keys os,
 * version, model and manufacturer. The constructor fills each field once from android.os.Build,
 * with the platform fixed, and the getters only return the stored values.
 */
package io.velsavio.capture.network.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("DanglingJavadoc")
public final class AnalyticsDeviceRemote {

    /**
     * Platform identifier, always Android
     */
    @SerializedName("os")
    @NotNull
    private final String platform;

    /**
     * Android version
     */
    @SerializedName("version")
    @NotNull
    private final String osVersion;

    /**
     * Device model
     */
    @SerializedName("model")
    @NotNull
    private final String model;

    /**
     * Manufacturer
     */
    @SerializedName("manufacturer")
    @NotNull
    private final String manufacturer;

    public AnalyticsDeviceRemote() {
        platform = "Android";
        // Any null Build value becomes an empty string, keeping each field non-null as annotated.
        String release = Build.VERSION.RELEASE;
        if (release == null) {
            release = "";
        }

        osVersion = release;

        // These locals shadow the fields of the same name, so the assignments need this.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }

        this.manufacturer = manufacturer;

        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }

        this.model = model;
    }

    @NotNull
    public final String getPlatform() {
        return platform;
    }

    @NotNull
    public final String getOsVersion() {
        return osVersion;
    }

    @NotNull
    public final String getManufacturer() {
        return manufacturer;
    }

    @NotNull
    public final String getModel() {
        return model;
    }
}
