/*
 * Kinds of contact-us entry; Gson maps JSON values such as "callUs" to these constants through
 * SerializedName.
 */
package com.fenleren.hotels.contactus.domain

import com.google.gson.annotations.SerializedName

enum class ContactUsMenuType {
    @SerializedName("web")
    WEB,
    @SerializedName("online")
    ONLINE,
    @SerializedName("callUs")
    CALL_US,
    @SerializedName("membersLine")
    MEMBERS_LINE
}
