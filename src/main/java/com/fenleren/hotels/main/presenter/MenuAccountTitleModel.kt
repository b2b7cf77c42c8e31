/*
 * Pairs a logged-in flag with an optional title, defaulting to logged out.
 */
package com.fenleren.hotels.main.presenter

data class MenuAccountTitleModel(
    val isLogged: Boolean = false,
    val loggedTitle: String? = null
)
