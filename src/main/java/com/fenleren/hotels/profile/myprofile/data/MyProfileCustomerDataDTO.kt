/*
 * Holds personal profile data as plain strings, built from PersonalData by taking the text, id or
 * code of each catalog value.
 */
package com.fenleren.hotels.profile.myprofile.data

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.profile.personal_data.domain.PersonalData

data class MyProfileCustomerDataDTO(
    val title :String?,
    val gender : String?,
    val birthDate: String?,
    val placeOfBirth: String?,
    val language: String?,
    val children: String?
){

    constructor(
        data: PersonalData
    ) : this(
        data.title?.text,
        data.gender?.id,
        data.dateOfBirth,
        data.placeOfBirth,
        data.language?.code,
        childrenValue(data.children)
    )


    companion object {
        private fun childrenValue(children: CatalogProfileItem?) =
            when {
                children == null -> null
                // The not_specified entry becomes an empty string rather than null, which keeps it
                // distinct from an absent children value.
                children.id == "not_specified" -> ""
                else -> children.id
            }
    }
}
