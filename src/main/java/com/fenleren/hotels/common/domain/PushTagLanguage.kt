/*
 * A push tag whose value is passed straight through to PushTag.
 */
package com.fenleren.hotels.common.domain

data class PushTagLanguage(
    override val value: String
) : PushTag(value)
