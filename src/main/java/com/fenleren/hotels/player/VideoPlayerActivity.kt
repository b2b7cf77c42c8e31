/*
 * Plays one external video full screen in a player fragment, built from the ExternalImage passed
 * in the launching intent. The fragment and its player are created lazily through chained
 * Deferreds. Creation builds a config with one playlist item and its caption tracks, then commits
 * the fragment synchronously. A coroutine started in init awaits the player once the activity is
 * CREATED and attaches listeners. Leaving full screen, pressing back and reaching the end all
 * finish the activity, each after reporting a tracking event to the view model.
 */
package com.fenleren.hotels.player

import android.os.Build
import android.os.Parcelable
import android.util.Log

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.longtailvideo.jwplayer.JWPlayerSupportFragment
import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.configuration.PlayerConfig
import com.longtailvideo.jwplayer.media.captions.Caption
import com.longtailvideo.jwplayer.media.captions.CaptionType
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem
import com.fenleren.hotels.R
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.data.api.content.dto.CaptionDTO

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoPlayerActivity : AppCompatActivity(R.layout.activity_video_player) {

    private val viewModel: VideoPlayerViewModel by viewModel()

    /**
     * Read on first access. A missing extra, or one of another type, throws IllegalStateException.
     * API 33+ uses the typed overload; older versions use the untyped call plus a safe cast.
     */
    private val externalImage: ExternalImage by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                EXTRA_EXTERNAL_VIDEO,
                ExternalImage::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_EXTERNAL_VIDEO) as? ExternalImage
        } ?: throw IllegalStateException()
    }

    /**
     * With LAZY start nothing is built until the first await, and later awaits reuse the same
     * result rather than adding a second fragment.
     */
    private val deferredFragment: Deferred<JWPlayerSupportFragment> = lifecycleScope.async(
        start = CoroutineStart.LAZY
    ) {
        val externalImage = externalImage
        val playerConfig = buildPlayerConfig(
            externalImage,
            viewModel.getLanguageConfiguration()
        )

        val newFragmentInstance = JWPlayerSupportFragment.newInstance(playerConfig)

        // commitNow attaches the fragment before getPlayer is called on it.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, newFragmentInstance)
        }.commitNow()

        newFragmentInstance
    }

    /**
     * Awaiting this also starts deferredFragment, so any caller triggers the whole setup.
     */
    private val deferredVideoPlayer: Deferred<JWPlayerView> = lifecycleScope.async(
        start = CoroutineStart.LAZY
    ) {
        deferredFragment.await().getPlayer()
    }

    init {
        // Launched from init, before onCreate; repeatOnLifecycle waits until the activity is
        // CREATED, so the fragment transaction never runs earlier.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                deferredVideoPlayer.await()?.let(::configurePlayer)
            }
        }

        // Back goes through closePlayer, so the closed event is tracked before finishing.
        onBackPressedDispatcher.addCallback(this) { closePlayer() }
    }

    private fun configurePlayer(playerView: JWPlayerView) {
        playerView.setFullscreen(true, false)

        // Because playback starts full screen, this fires whenever the user leaves full screen.
        playerView.addOnFullscreenListener { event ->
            // Leaving fullscreen closes the player
            if (!event.fullscreen) {
                closePlayer()
            }
        }

        playerView.addOnErrorListener { event ->
            Log.e("ERROR", event.message, event.exception)
        }
        // Completion reports its own event and finishes directly, without the closed event.
        playerView.addOnCompleteListener {
            viewModel.trackVideoCompleted(playerView.getTitle(), playerView.duration.toInt())
            finish()
        }

        // Reported once during setup, with the duration read at that moment.
        viewModel.trackVideoStarted(playerView.getTitle(), playerView.duration.toInt())
    }

    /**
     * Returns the launched Job. If called before setup finishes, it waits for the player and then
     * tracks with the current position.
     */
    private fun closePlayer() = lifecycleScope.launch {
        deferredVideoPlayer.await()?.let { playerView ->
            viewModel.trackVideoClosed(
                playerView.getTitle(), playerView.duration.toInt(), playerView.position.toInt()
            )
            finish()
        }
    }

    private fun JWPlayerView.getTitle(): String {
        // Falls back from the playlist item title to the intent's title, then to an empty string.
        return playlistItem?.title ?: externalImage.title ?: ""
    }

    private fun buildPlayerConfig(
        externalImage: ExternalImage, languagesConfiguration: LanguagesConfiguration
    ): PlayerConfig {
        return PlayerConfig.Builder()
            .autostart(true)
            .displayTitle(true)
            .playlist(listOf(createPlaylistItem(externalImage, languagesConfiguration)))
            .build()
    }

    /**
     * The label is the name of the matching app language, or the raw language code if none
     * matches, e.g. a code absent from appLanguages is shown as is.
     */
    private fun createCaption(
        dto: CaptionDTO, configuration: LanguagesConfiguration
    ): Caption {
        return Caption.Builder()
            .file(dto.url)
            .label(
                configuration.appLanguages.firstOrNull {
                    it.code.removeFormatOfAppLanguage() == dto.language
                }?.name ?: dto.language
            ).isdefault(dto.language == configuration.defaultLanguage.removeFormatOfAppLanguage())
            .kind(CaptionType.CAPTIONS).build()
    }

    /**
     * Builds a single item whose tracks are all of the external image's captions; an empty
     * captions list yields no tracks.
     */
    private fun createPlaylistItem(
        externalImage: ExternalImage, configuration: LanguagesConfiguration
    ): PlaylistItem {
        return PlaylistItem.Builder()
            .file(externalImage.url)
            .image(externalImage.displayUrl)
            .title(externalImage.title)
            .tracks(externalImage.captions.map { createCaption(it, configuration) })
            .build()
    }
}
