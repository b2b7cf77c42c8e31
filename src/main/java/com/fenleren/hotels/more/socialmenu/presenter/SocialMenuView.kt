/*
 * Callbacks the presenter uses to show the loaded list, or a separate message when the resource is
 * not found.
 */
package com.fenleren.hotels.more.socialmenu.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu

interface SocialMenuView : AlertView {
    fun displaySocialMenus(socialMenus: List<SocialMenu>)
    fun showSocialMediaNotFoundError()
}
