/*
 * Deep link that opens the home screen, recognised by a single locale-only path pattern.
 */
package com.fenleren.hotels.deeplinks.domain

data class HomeLink(private val params: Map<String, String>) : DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        router.navigateToHome()
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf("/..-../?")
    }
}
