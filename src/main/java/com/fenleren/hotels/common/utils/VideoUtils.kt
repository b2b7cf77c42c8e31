/*
 * Builds a JW Player playlist item from a video URL, adding one caption track per BenefitsCaption.
 * Each caption's label is the name of the matching app language, and its default flag comes from
 * the configured default language.
 */
package com.fenleren.hotels.common.utils

import com.longtailvideo.jwplayer.media.captions.Caption
import com.longtailvideo.jwplayer.media.captions.CaptionType
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.player.LanguagesConfiguration
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCaption

fun createPlaylistItem(url: String, configuration: LanguagesConfiguration, captions: List<BenefitsCaption>) =
    PlaylistItem.Builder()
        .file(url)
        .tracks(captions.map { createCaption(it, configuration) })
        .build()

private fun createCaption(captionItem: BenefitsCaption, configuration: LanguagesConfiguration) =
    Caption.Builder()
        .file(captionItem.url)
        .label(configuration.appLanguages.firstOrNull {
            // Both codes go through removeFormatOfAppLanguage before comparing. If no app language
            // matches, the raw caption language code becomes the label.
            it.code.removeFormatOfAppLanguage() == captionItem.language }?.name ?: captionItem.language)
        .isdefault(captionItem.language == configuration.defaultLanguage.removeFormatOfAppLanguage())
        .kind(CaptionType.CAPTIONS)
        .build()
