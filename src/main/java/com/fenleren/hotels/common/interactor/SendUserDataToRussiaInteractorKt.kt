/*
 * Defines the RSA key and cipher settings and a country code.
 */
package com.fenleren.hotels.common.interactor

const val CRYPTO_METHOD = "RSA"

const val CRYPTO_TRANSFORM = "RSA/ECB/PKCS1Padding"

const val RUSSIA_COUNTRY_CODE = "RU"
