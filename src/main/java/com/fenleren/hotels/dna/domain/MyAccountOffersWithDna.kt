package com.fenleren.hotels.dna.domain

/**
 * Defaults mean DNA disabled and no offers, so getMatchingDna then returns an empty list.
 */
data class MyAccountOffersWithDna(
    val isDnaEnabled: Boolean = false,
    val offersWithDna: OffersWithDna = OffersWithDna()
) {
    /**
     * Filters the DNA properties that are part of the offers and the customer DNA
     * @param userDna The user's DNA
     * @return List of ZimbaDnaProperty that are user's DNA
     */
    fun getMatchingDna(
        userDna: List<DnaProperty>
    ): List<ZimbaDnaProperty> = filterMatchingProperties(
        offersDna = offersWithDna.offersDnaProperties,
        userDna = userDna
    )
}
