/*
 * Carries a single flag saying whether any invites exist.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

data class InviteData(val hasInvites: Boolean)
