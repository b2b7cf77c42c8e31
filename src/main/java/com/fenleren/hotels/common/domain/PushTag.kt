/*
 * Sealed base for push tags; each holds a string value that subclasses override.
 */
package com.fenleren.hotels.common.domain

sealed class PushTag(
    open val value: String
)
