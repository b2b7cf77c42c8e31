/*
 * Holds one experience's numeric ids per environment; the prod id may be absent.
 */
package com.fenleren.hotels.qubit.data

internal interface ExperienceIds {
    val prod: Int?
    val uat: Int
    val uatVariation: Int
}
