/*
 * Holds the immutable state of the professional details form: role toggles, company and IATA data,
 * question answers, and loading, error, dialog and navigation flags, from which it derives what to
 * show and enable.
 */
package com.fenleren.hotels.profile.professional_details.view.form

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType

data class ProfessionalDetailsState(
    val companyName: String? = null,
    val isPlanner: Boolean = false,
    val isBooker: Boolean = false,
    val iataCode: String? = null,
    val listOfQuestionsFieldInfo: List<QuestionFieldInfoModel> = emptyList(),
    val isDisabled: Boolean = false,
    val isLoading: Boolean = false,
    val error: DomainException? = null,
    val lastRoleToggledOff: PropertyProfileType? = null,
    val navigateBack: Boolean = false,
    val showSaveChangesDialog: Boolean = false
) {
    // Form field visibility flags
    fun showCompanyName(): Boolean = !isBooker || (isPlanner || iataCode == null)

    // Toggle state logic
    fun allTogglesOff(): Boolean = !isPlanner && !isBooker

    /**
     * Both must hold: planners was the last role switched off and the form is disabled.
     */
    fun showPlannerDisabled(): Boolean = lastRoleToggledOff == PropertyProfileType.PLANNERS && isDisabled

    fun showBookerDisabled(): Boolean = lastRoleToggledOff == PropertyProfileType.BOOKERS && isDisabled

    /**
     * At least one role must be on; planner off with booker on still enables saving.
     */
    val isSaveEnabled: Boolean
        get() = !allTogglesOff()
}
