/*
 * Wraps an Int age in an inline value class that is Java-Serializable.
 */
package com.fenleren.hotels.common.domain

import java.io.Serializable

@JvmInline
value class Age(val value: Int) : Serializable
