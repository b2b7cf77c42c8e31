/*
 * Carries a single flag saying whether points are available.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

data class BookNowData(val hasPoints: Boolean)
