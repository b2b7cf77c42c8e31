/*
 * The body of the login call. Gson writes it using the annotated snake_case names, and the
 * constructor fills the platform fields from the running device.
 */
package com.dortanex.sdk.internal;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.dortanex.sdk.domain.DortanexLocale;

class LoginRequest {
    @SerializedName("identity")
    private final String identity;

    @SerializedName("password")
    private final String password;

    @SerializedName("device_reference")
    private final String device_reference;

    @SerializedName("push_reference")
    private final String push_reference;

    @SerializedName("platform")
    private final String platform;

    @SerializedName("platform_version")
    private final String platform_version;

    @SerializedName("software_version")
    private final String software_version;

    @SerializedName("zdk_version")
    private final String zdkVersion;

    @SerializedName("app_version")
    private final String appVersion;

    @SerializedName("locale")
    private final DortanexLocale locale;

    /**
     * The zdkVersion argument is sent twice, as software_version and zdk_version. The platform is
     * fixed to "android", platform_version is the OS release string, and the locale is captured
     * when this object is built.
     */
    public LoginRequest(String identity, String password, String deviceReference, String push_reference, String zdkVersion, String appVersion) {
        this.identity = identity;
        this.password = password;
        this.device_reference = deviceReference;
        this.push_reference = push_reference;
        this.platform = "android";
        this.platform_version = Build.VERSION.RELEASE;
        this.software_version = zdkVersion;
        this.zdkVersion = zdkVersion;
        this.appVersion = appVersion;
        this.locale = new DortanexLocale();
    }

}
