package com.fenleren.hotels.main

/**
 * Subclasses override name and icon, so the base constructor's values stay null and the subclass
 * properties hold the data.
 */
sealed class MenuItem(val menuPosition: MenuPosition, open val name: String? = null, open val icon: String? = null) {
    data class Home(override val name: String? = null, override val icon: String? = null) :
        MenuItem(MenuPosition.Home)

    data class Offers(override val name: String? = null, override val icon: String? = null) :
        MenuItem(MenuPosition.Offers)

    data class Bookings(override val name: String? = null, override val icon: String? = null) :
        MenuItem(MenuPosition.Bookings)

    data class Profile(override val name: String? = null, override val icon: String? = null) :
        MenuItem(MenuPosition.Profile)

    data class More(override val name: String? = null, override val icon: String? = null) :
        MenuItem(MenuPosition.More)

    /**
     * Ids run from 1 to 5 and are the only key that get matches against.
     */
    enum class MenuPosition(val id: Int, val type: String, val label: String, val icon: String) {
        Home(1, "home", "appHomeMenuHome", "icon_home"),
        Offers(2, "offers", "appHomeMenuOffers", "icon_offers"),
        Bookings(3, "bookings", "appHomeMenuBookings", "icon_bookings"),
        Profile(4, "profile", "appHomeMenuProfile", "icon_profile"),
        More(5, "more", "appHomeMenuMore", "icon_more")
    }

    companion object {
        fun get(id: Int): MenuItem? {
            // find gives null for an unknown id, which lands in else. For example, get(3) returns
            // Bookings() with null name and icon, while get(9) returns null.
            return when (MenuPosition.entries.find { it.id == id }) {
                MenuPosition.Home -> Home()
                MenuPosition.Offers -> Offers()
                MenuPosition.Bookings -> Bookings()
                MenuPosition.Profile -> Profile()
                MenuPosition.More -> More()
                else -> null
            }
        }
    }
}
