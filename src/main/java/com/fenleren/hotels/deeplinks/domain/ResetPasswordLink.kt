/*
 * Represents the password reset deep link, with or without a locale prefix; opening it ignores
 * params and only routes to the reset screen.
 */
package com.fenleren.hotels.deeplinks.domain

data class ResetPasswordLink(private val params: Map<String, String>) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToResetPassword()
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf(
            "/..-../app-reset-pass.*",
            "/app-reset-pass.*"
        )
    }
}
