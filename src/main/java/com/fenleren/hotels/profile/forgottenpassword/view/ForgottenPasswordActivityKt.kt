/*
 * Intent extra keys shared by callers and the forgotten-password screen.
 */
@file:JvmName("ForgottenPasswordActivityKt")

package com.fenleren.hotels.profile.forgottenpassword.view

const val FIRST_LOGIN_ATTEMPT_EXTRA = "first_login_attempt_extra"
const val USER_EMAIL_EXTRA = "user_email_extra"
