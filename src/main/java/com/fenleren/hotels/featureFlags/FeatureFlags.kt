/*
 * Holds boolean switches as properties of one singleton and exposes them by reflection as
 * FeatureFlag values. Each read of flags rescans the properties, so it shows their current values.
 * Only var properties get an updater that writes back here, so val ones report enabled as false.
 */
package com.fenleren.hotels.featureflags

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object FeatureFlags {
    val FAKE_SOURCE_OF_BUSINESS = false

    var SEND_AIRSHIP_PROTECTED_DATA = true
    val ADDITIONAL_EMAIL = false

    val ENABLE_DIGITAL_KEY_SHARE = false
    var ENABLE_STOCK_MANAGEMENT = true
    var ENABLE_REVIEW_PRO_UPSELLING = false
    var PAYMENTS_PHASE_2_MIT = true
    var ENABLE_ONE_TRUST = false
    var SHOW_DEVICE_ZUID_DIGITAL_KEY = false
    var ENABLE_VIP_BREAKFAST = true
    var ENABLE_PACSEARCH = true

    val ENABLE_CONFIRMATION_LOYALTY_BANNER = false
    var ENABLE_OCICO_INHOUSE = true
    var ENABLE_UGC = true
    val ENABLE_REVAMP_SEARCH = false

    var FAKE_CHINA_LOCATION = false
    var FAKE_TAX_NOT_INCLUDED = false

    var ENABLE_CHINA_DEVELOPMENTS = false
    var SHOW_LABEL_KEYS = false
    val ENABLE_DIGITAL_KEY = true
    var SHOW_TIER_INFO_LITE = false
    var ENABLE_SCREENSHOT = false

    val ENABLE_REVAMP_HOME = true
    val ENABLE_XBS_CODES = true
    val SKIP_CACHES = false

    // Every boolean property of this object, with a setter for the mutable ones
    val flags: List<FeatureFlag>
        get() = this::class.memberProperties.filter { it.returnType.classifier == Boolean::class }.map {
            // it.call(this) reads the property's current value; the cast holds because the filter
            // kept only properties whose type is Boolean.
            FeatureFlag(it.name, it.call(this) as Boolean, booleanSetter(it))
        }

    private fun booleanSetter(fProperty: KProperty1<out FeatureFlags, *>): ((Boolean) -> Unit)? =
        (fProperty as? KMutableProperty<*>)?.let { property -> { value: Boolean -> property.setter.call(this, value) } }
}
