/*
 * Compares two form states on their editable content only.
 */
package com.fenleren.hotels.profile.professional_details.view.form

/**
 * Null on either side gives false; answers compare question by question in list order, ignoring
 * iataCode and flags.
 */
fun ProfessionalDetailsState?.haveSameInfo(other: ProfessionalDetailsState?): Boolean {
    return this != null && other != null &&
        companyName == other.companyName &&
        isPlanner == other.isPlanner &&
        isBooker == other.isBooker &&
        listOfQuestionsFieldInfo.map { it.selectedAnswers } ==
        other.listOfQuestionsFieldInfo.map { it.selectedAnswers }
}
