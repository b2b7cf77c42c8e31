/*
 * Nullable Telephone extension: true only when the number is non-null and non-blank.
 */
package com.fenleren.hotels.profile.myprofile.domain

val Telephone?.hasNumber: Boolean get() = this?.number.isNullOrBlank().not()
