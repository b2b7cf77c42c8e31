/*
 * The kinds of about-menu entries.
 */
package com.fenleren.hotels.more.aboutmenu.domain

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each lowercase JSON name to the constant below it.
 */
enum class AboutMenuType {
    @SerializedName("version")
    VERSION,
    @SerializedName("social")
    SOCIAL,
    @SerializedName("web")
    WEB,
    @SerializedName("brand")
    BRAND,
    @SerializedName("gifts")
    GIFTS,
    @SerializedName("feedback")
    FEEDBACK
}
