/*
 * Declares synchronous push messaging hooks for the named user, tags, login state and the unread
 * notification count.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.PushTag

interface PushTagsRepository {

    fun setNamedUser(rewardsNumber: String)
    fun setTag(tag: PushTag)
    fun deleteTag(tag: PushTag)
    fun userLoggedIn()
    fun userLoggedOut()
    fun getUnreadNotificationsNumber() : Int
}
