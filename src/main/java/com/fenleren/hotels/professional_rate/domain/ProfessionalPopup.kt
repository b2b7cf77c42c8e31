/*
 * Lists the three popup outcomes that the professional-rate check in this package can produce.
 */
package com.fenleren.hotels.professional_rate.domain

enum class ProfessionalPopup {
    NONE,
    LOGIN,
    CHANGE_USER
}
