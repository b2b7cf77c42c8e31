/*
 * Lists the public property names of UserSignupEventData by reflection on each call, for use as
 * event keys.
 */
package com.fenleren.hotels.common.analytics.booking

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

object UserSignupEventKeys {
    fun get(): List<String> {
        return UserSignupEventData::class.memberProperties
            .filter { it.visibility == KVisibility.PUBLIC }
            .map { it.name }
    }
}
