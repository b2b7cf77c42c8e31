package com.fenleren.hotels.common.domain

/**
 * Renaming this value changes which stored table is addressed.
 */
const val HOTELS_TABLE_NAME = "Hotels"

private const val edwardianCode = "ehl"
private const val edwardianName = "Edwardian"
