/*
 * Builds screen tracking fields from a Tealium screen event by splitting its name on '>'.
 */
package com.fenleren.hotels.common.analytics

class ScreenEventData(
    screenEvent: TealiumScreenEvent
) : EventData {
    @Transient
    val screenNameParts = screenEvent.name.split(">")
    val screen_name = screenEvent.name
    val screen_primary_category = screenEvent.category
    /**
     * Example: the name "A>B" gives a sub category of B and a null sub-sub category.
     */
    val screen_sub_category = screenNameParts.getOrNull(1)
    val screen_sub_sub_category = screenNameParts.getOrNull(2)
}
