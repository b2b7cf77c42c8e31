/*
 * Sign-up methods, each with the text sent as the Firebase method parameter.
 */
package com.fenleren.hotels.common.analytics.firebase

enum class SignupMethod(
    val key: String,
) {
    FORM("form"),
    BOOK_AND_JOIN("book and join")
}
