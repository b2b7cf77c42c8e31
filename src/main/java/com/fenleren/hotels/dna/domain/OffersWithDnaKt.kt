package com.fenleren.hotels.dna.domain

/**
 * This method finds and filters all matching DNA's for two lists of properties
 * @param offersDna the offers list of DNA
 * @param userDna the users list of DNA
 */
internal fun filterMatchingProperties(
    offersDna: List<ZimbaDnaProperty>,
    userDna: List<DnaProperty>
): List<ZimbaDnaProperty> {
    val dnaList: MutableList<ZimbaDnaProperty> = mutableListOf()

    // Matches by code only and keeps offersDna order.
    offersDna.forEach {
        val userDnaStringList = userDna.map { dnaOffersProperty -> dnaOffersProperty.code }
        if (userDnaStringList.contains(it.code)) {
            dnaList.add(it)
        }
    }

    // distinct compares code and description, so one code with different descriptions appears
    // twice.
    return dnaList.distinct()
}
