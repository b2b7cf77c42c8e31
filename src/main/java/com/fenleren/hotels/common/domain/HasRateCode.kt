/*
 * Contract for types exposing a rate code, which implementers may report as null.
 */
package com.fenleren.hotels.common.domain

interface HasRateCode {

    val rateCode: String?
}
