/*
 * Holds a flag's name and value; enabled means an updater exists.
 */
package com.fenleren.hotels.featureflags

data class FeatureFlag(val name: String, val active: Boolean, val updater: ((Boolean) -> Unit)? = null) {
    val enabled = updater != null
}
