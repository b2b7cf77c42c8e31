package com.fenleren.hotels.common.composables

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenleren.hotels.common.utils.createPlaylistItem
import com.fenleren.hotels.player.LanguagesConfiguration
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCaption
import com.longtailvideo.jwplayer.JWPlayerView
import com.longtailvideo.jwplayer.configuration.PlayerConfig

/**
 * Plays the video of one pager page with its captions. It starts by itself only on the page that
 * is current when it is built, and [videoEnded] runs when it has played to its end.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoPlayer(
    url: String,
    sheetState: BottomSheetState,
    pagerState: PagerState,
    page: Int,
    benefitsCaption: List<BenefitsCaption>,
    languagesConfiguration: LanguagesConfiguration,
    modifier: Modifier = Modifier,
    videoEnded: () -> Unit = {},
) {
    val onEnded = rememberUpdatedState(videoEnded)
    val autostart = pagerState.currentPage == page && !sheetState.isExpanded
    AndroidView(
        modifier = modifier,
        factory = { context ->
            JWPlayerView(
                context,
                PlayerConfig.Builder()
                    .autostart(autostart)
                    .playlist(listOf(createPlaylistItem(url, languagesConfiguration, benefitsCaption)))
                    .build()
            ).apply {
                addOnCompleteListener { onEnded.value() }
            }
        },
        onRelease = { playerView ->
            playerView.stop()
            playerView.onDestroy()
        }
    )
}
