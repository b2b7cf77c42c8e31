/*
 * Deep link to promo codes that sends the user to the coupons screen only when they are logged in.
 */
package com.fenleren.hotels.deeplinks.domain

data class MyCouponsLink(private val isLogged: Boolean = false, private val params: Map<String, String>) :
    DeepLink(params) {

    override fun open(router: DeepLinkRouter) {
        // isLogged defaults to false, so unless the caller passes true, the account screen opens.
        if (isLogged) {
            router.navigateToMyCoupons()
        } else {
            router.navigateToMyAccount()
        }
    }

    companion object : PathValidator {
        override val validPaths: List<String> = listOf(
            "/..-../radisson-rewards/secure/my-promo-codes"
        )
    }
}
