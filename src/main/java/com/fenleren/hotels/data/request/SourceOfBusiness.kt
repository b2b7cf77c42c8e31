/*
 * Sources of business. Each SerializedName fixes the constant's Gson name, whatever its value is.
 */
package com.fenleren.hotels.data.request

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.featureflags.FeatureFlags

enum class SourceOfBusiness(val value: String) {
    @SerializedName("desktop") DESKTOP("desktop"),
    @SerializedName("mobile") MOBILE("mobile"),
    /**
     * When FAKE_SOURCE_OF_BUSINESS is on, value is "desktop", but Gson still writes "app-android".
     */
    @SerializedName("app-android") APP_ANDROID(if (FeatureFlags.FAKE_SOURCE_OF_BUSINESS) "desktop" else "app-android"),
    @SerializedName("app-ios") APP_IOS("app-ios"),
}
