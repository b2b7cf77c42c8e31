/*
 * Groups a customer's optional company name, question field models, and two flags: organizing
 * meetings or events, and booking trips for others.
 */
package com.fenleren.hotels.profile.professional_details.domain

import com.fenleren.hotels.profile.professional_details.view.form.QuestionFieldInfoModel

data class CustomerB2BInformation(
    val companyName: String?,
    val listOfQuestionsFieldInfo: List<QuestionFieldInfoModel>,
    val organizeMeetingsOrEvents: Boolean,
    val bookTripsForOthers: Boolean
)
