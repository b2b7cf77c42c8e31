/*
 * Pairs a name with a content stream, which this class never reads or closes.
 */
package com.fenleren.hotels.common.domain

import java.io.InputStream

data class Passbook(val name: String, val content: InputStream)
