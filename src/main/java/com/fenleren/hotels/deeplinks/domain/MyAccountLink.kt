/*
 * Deep link to the account screen that can ask the router to show a tutorial.
 */
package com.fenleren.hotels.deeplinks.domain

class MyAccountLink(params: Map<String, String>) : DeepLink(params) {
    /**
     * Checks only that the showTutorial key exists, so any value, even an empty one, turns the
     * tutorial on.
     */
    val tutorial = params.contains("showTutorial")

    override fun open(router: DeepLinkRouter) {
        router.navigateToMyAccount(tutorial)
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf("/..-../radisson-rewards/secure/my-account.*")
    }
}
