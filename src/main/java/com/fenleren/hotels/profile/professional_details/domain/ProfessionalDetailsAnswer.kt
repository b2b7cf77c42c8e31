/*
 * Pairs a question id with its raw answers and maps those answers to catalog items.
 */
package com.fenleren.hotels.profile.professional_details.domain

import android.os.Parcelable

import com.fenleren.hotels.common.domain.CatalogProfileItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfessionalDetailsAnswer(
    val id: String,
    val listAnswers: List<String>?
) : Parcelable {

    /**
     * Null or empty answers, or a null catalog, give null. If the first answer matches no catalog
     * id, it is treated as free text: "Acme" against ids [A, B] gives [B with text "Acme"].
     * Otherwise the result is the items whose id is among the answers.
     */
    fun getListOfSelectedCatalogProfileItems(
        listOfCatalogItems: List<CatalogProfileItem>?
    ): List<CatalogProfileItem>? =
        listAnswers
            ?.ifEmpty { null }
            ?.let { listAnswers ->
                listOfCatalogItems?.filterByIds(listAnswers)
            }

}
