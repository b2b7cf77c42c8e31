/*
 * Experience ids for the unique-selling-points experience, one value per ExperienceIds property.
 */
package com.fenleren.hotels.qubit.data

internal object UniqueSellingPoints : ExperienceIds {
    override val uat = 235266
    override val prod = 235769
    override val uatVariation = 1537155
}
