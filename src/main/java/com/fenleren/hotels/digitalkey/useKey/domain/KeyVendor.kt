/*
 * Lock vendors a key can belong to; KeyInfo holds one or null.
 */
package com.fenleren.hotels.digitalkey.useKey.domain

enum class KeyVendor { ASSA, DORMAKABA, SALTO, ONITY }
