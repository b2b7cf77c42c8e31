/*
 * Enumerates the input styles a profile question can take and maps Gson wire names onto them;
 * styles without an annotation use their constant name.
 */
package com.fenleren.hotels.profile.professional_details.domain

import com.google.gson.annotations.SerializedName

enum class ProfilePropertyStyle {
    /**
     * Both wire names read as SINGLE_CHOICE, but Gson writes it back only as "single".
     */
    @SerializedName(value = "single", alternate = ["single-with-free-space"])
    SINGLE_CHOICE,
    SINGLE_CHOICE_OTHER,
    @SerializedName("multi")
    MULTIPLE_CHOICE,
    @SerializedName("multi-selector-with-free-space")
    MULTIPLE_CHOICE_SEARCH,
    @SerializedName("single-text")
    TEXT,
    @SerializedName("single-phone")
    PHONE_NUMBER,
    @SerializedName("single-date")
    DATE,
    POSTAL_ADDRESS,
    TRAVEL_DOCUMENT,
    @SerializedName("single-dropdown")
    DROPDOWN;

    /**
     * True only for the two multi-answer styles, including the searchable one.
     */
    val isMultipleChoice: Boolean get() = this == MULTIPLE_CHOICE || this == MULTIPLE_CHOICE_SEARCH
}
