/*
 * Maps each travel-information destination to a fixed route string, read through route.
 */
package com.fenleren.hotels.profile.travel_information.view

sealed class TravelInformationNavRoute(val route: String) {
    data object Form : TravelInformationNavRoute("form_travel_info")
    data object Document : TravelInformationNavRoute("document_travel")
}
