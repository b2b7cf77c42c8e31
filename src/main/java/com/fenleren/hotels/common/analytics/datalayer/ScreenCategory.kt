/*
 * Lists screen categories for analytics, each paired with a lowercase title string.
 */
package com.fenleren.hotels.common.analytics.datalayer

enum class ScreenCategory(val title: String) {
    CATEGORYHOME("home"),
    CATEGORYMALL("mall"),
    CATEGORYSEARCH("search"),
    CATEGORYBOOKING("booking"),
    CATEGORYWEBEXTRA("webextra"),
    /**
     * Some titles contain hyphens, such as this one, rewards and deep link.
     */
    CATEGORYHOTELDEALS("hotel-deals"),
    CATEGORYREWARDS("radisson-rewards"),
    CATEGORYMORE("more"),
    CATEGORYBRANDCORNER("brandcorner"),
    CATEGORYCONTACT("contact"),
    CATEGORYDEEPLINK("deep-link")
}
