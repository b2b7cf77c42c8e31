/*
 * Experience ids for the number-of-guests experience, one value per ExperienceIds property.
 */
package com.fenleren.hotels.qubit.data

internal object ShowNumberOfGuests : ExperienceIds {
    override val uat = 218462
    override val prod = 218288
    override val uatVariation = 1402536
}
