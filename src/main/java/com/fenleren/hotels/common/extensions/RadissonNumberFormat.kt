package com.fenleren.hotels.common.extensions

/**
 * A rewards number grouped in fours, as the input fields show it: "123456789" gives "1234 5678 9".
 */
fun String.formatRadissonNumber(): String = replace(" ", "").chunked(4).joinToString(" ")
