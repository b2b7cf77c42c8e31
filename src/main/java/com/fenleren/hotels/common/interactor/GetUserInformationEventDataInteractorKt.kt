/*
 * Holds a package-level string constant for the interactor package.
 */
package com.fenleren.hotels.common.interactor

const val USER_NO_PROFILE_TYPE = "no profile type"
