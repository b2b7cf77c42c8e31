/*
 * Gives the video player the user's language and the app's language list, and reports when videos
 * start, finish or are abandoned to analytics. getLanguageConfiguration is a suspend function, so
 * it must run in a coroutine. It falls back to defaults whenever a repository returns an error.
 * The tracking methods keep no state and each one sends a single event through TagManager.
 */
package com.fenleren.hotels.player

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.videoplayer.VideoPlayerAbandonmentEventData
import com.fenleren.hotels.common.analytics.videoplayer.VideoPlayerEventData
import com.fenleren.hotels.common.analytics.videoplayer.activity.VideoAbandonmentEvent
import com.fenleren.hotels.common.analytics.videoplayer.activity.VideoCompletedEvent
import com.fenleren.hotels.common.analytics.videoplayer.activity.VideoStartEvent
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.language.domain.AppLanguageRepository
import org.funktionale.either.Either

class VideoPlayerViewModel(
    private val appLanguageRepository: AppLanguageRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val tagManager: TagManager
) : ViewModel() {

    suspend fun getLanguageConfiguration(): LanguagesConfiguration {
        // Map the stored preferences to their language code, keeping any error on the left
        val languageCode: Either<DomainException, String?> =
            when (val preferences = settingsPreferencesRepository.getSettingsPreferences()) {
                is Either.Left -> Either.Left(preferences.l)
                is Either.Right -> Either.Right(preferences.r.languageCode)
            }
        // A settings error or a stored null code both resolve to app-en-us, so userLanguage is
        // never null.
        val currentLanguageCode = languageCode.getOrNull() ?: "app-en-us"
        val response = appLanguageRepository.getAppLanguages()
        // component2 is the Either's right value or null, so a failed language fetch yields an
        // empty list rather than an error.
        val appLanguages = response.component2() ?: emptyList()

        return LanguagesConfiguration(
            userLanguage = currentLanguageCode,
            appLanguages = appLanguages
        )
    }

    /**
     * Sends the position reached together with the total length, both passed through unchanged
     * from the caller.
     */
    fun trackVideoClosed(videoName: String, videoLength: Int, currentPosition: Int) {
        tagManager.createAndTrack(
            VideoAbandonmentEvent,
            VideoPlayerAbandonmentEventData(
                videoName,
                videoLength,
                currentPosition
            )
        )
    }

    /**
     * Start and completion share the same payload type and differ only in the event passed.
     */
    fun trackVideoStarted(videoName: String, videoLength: Int) {
        tagManager.createAndTrack(VideoStartEvent, VideoPlayerEventData(videoName, videoLength))
    }

    fun trackVideoCompleted(videoName: String, videoLength: Int) {
        tagManager.createAndTrack(VideoCompletedEvent, VideoPlayerEventData(videoName, videoLength))
    }
}
