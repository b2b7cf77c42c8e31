/*
 * Keeps the user's login state in step with Airship channel tags and contact identity, and reads
 * the Message Center unread count. Login adds the logged-in tag and removes the anonymous one.
 * Logout first resets the Airship contact, then swaps the tags the other way. Each tag change
 * builds its own editor and applies it at once.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.AnonymousUser
import com.fenleren.hotels.common.domain.LoggedInUser
import com.fenleren.hotels.common.domain.PushTag
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.featureflags.FeatureFlags
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter

class AirshipTagsRepositoryImpl(private val airshipClient: UAirship) : PushTagsRepository {
    override fun userLoggedIn() {
        setTag(LoggedInUser)
        deleteTag(AnonymousUser)
    }

    override fun userLoggedOut() {
        airshipClient.contact.reset()
        setTag(AnonymousUser)
        deleteTag(LoggedInUser)
    }


    override fun setTag(tag: PushTag) {
        airshipClient.channel.editTags().addTag(tag.value).apply()
    }

    override fun deleteTag(tag: PushTag) {
        airshipClient.channel.editTags().removeTag(tag.value).apply()
    }
    override fun setNamedUser(rewardsNumber: String) {
        // The rewards number is only sent to Airship when protected data sharing is enabled
        val rewardsNumberSafe: String? = rewardsNumber.takeIf { FeatureFlags.SEND_AIRSHIP_PROTECTED_DATA }

        // When the flag is off, the value is null and identify is never called, so the Airship
        // contact is left unchanged.
        rewardsNumberSafe?.let {
            airshipClient.contact.identify(it)
        }
    }

    override fun getUnreadNotificationsNumber(): Int {
        return MessageCenter.shared().inbox.unreadMessages.size
    }
}
