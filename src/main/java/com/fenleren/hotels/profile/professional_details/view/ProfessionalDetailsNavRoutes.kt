/*
 * Defines the navigation destinations of the professional details flow.
 */
package com.fenleren.hotels.profile.professional_details.view

/**
 * Each subtype is a singleton carrying its own fixed, distinct route string.
 */
sealed class ProfessionalDetailsNavRoutes(val route: String) {
    data object Form : ProfessionalDetailsNavRoutes("form_professional_details")
    data object SingleChoice : ProfessionalDetailsNavRoutes("single_choice_professional_details")
    data object MultipleChoice : ProfessionalDetailsNavRoutes("multiple_choice_professional_details")
}
