/*
 * Intent extra key the sign-in screen reads its email from.
 */
@file:JvmName("EnrollSignInActivityKt")

package com.fenleren.hotels.enrollsignin.view

const val EXTRA_EMAIL_ENROLL_SIGN_IN = "extra_email_enroll_sign_in"
