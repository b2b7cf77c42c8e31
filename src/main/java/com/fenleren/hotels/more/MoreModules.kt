/*
 * Gathers the more section's dependency modules into one list so they can be registered together.
 */
package com.fenleren.hotels.more

import com.fenleren.hotels.currency.di.currencyModule
import com.fenleren.hotels.more.aboutmenu.di.aboutMenuModule
import com.fenleren.hotels.more.giftcards.di.giftCardsModule
import com.fenleren.hotels.more.notificationssettings.di.notificationsSettingsModule
import com.fenleren.hotels.more.ourbrands.di.ourBrandsModule
import com.fenleren.hotels.more.root.di.moreMenuModule
import com.fenleren.hotels.more.settingsmenu.di.settingsMenuModule
import com.fenleren.hotels.more.socialmenu.di.socialMenuModule

/**
 * Holds eight modules; a new submenu's module must be imported and appended here to be included.
 */
val moreModules = listOf(
    aboutMenuModule,
    currencyModule,
    giftCardsModule,
    notificationsSettingsModule,
    ourBrandsModule,
    moreMenuModule,
    settingsMenuModule,
    socialMenuModule
)
