/*
 * Gathers through reflection the public property names of UserInformationEventData,
 * UserLocationEventData and UserVouchersData into one key list.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.home.UserLocationEventData
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object UserInformationEventKeys {
    fun get(): List<String> {
        val userInformationKeys = UserInformationEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
        val userLocationKeys = UserLocationEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
        val userVouchers = UserVouchersData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
        // Keeps each class's names in this order without removing duplicates, so a name shared by
        // two classes appears twice.
        return userInformationKeys + userLocationKeys + userVouchers
    }
}
