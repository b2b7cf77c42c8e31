/*
 * Constants shared with PassphraseManager: its preference key and the hex digits.
 */
@file:JvmName("PassphraseManagerKt")

package com.fenleren.hotels.data.room.encryption

internal const val DB_KEY = "DB_KEY"

internal val HEX_CHARS = "0123456789ABCDEF".toCharArray()
