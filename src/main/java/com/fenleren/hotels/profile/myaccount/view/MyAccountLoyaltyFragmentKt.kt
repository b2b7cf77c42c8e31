/*
 * Holds the intent extra key that the loyalty fragment reads for its tutorial flag.
 */
@file:JvmName("MyAccountLoyaltyFragmentKt")

package com.fenleren.hotels.profile.myaccount.view

const val MY_ACCOUNT_TUTORIAL = "MY_ACCOUNT_TUTORIAL"
