/*
 * Keeps one composable lambda that loads a remote picture through this package's Image composable.
 * It passes a 4:3 aspect ratio, the theme image height, 8dp corners and a red background modifier.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Composable lambdas of Image.kt held as singletons.
 */
internal object ComposableSingletonsImageKt {
  val remoteImageOnRedBackground: @Composable () -> Unit = @Composable {
    // The URL is fixed, so the picture needs network access to appear.
    Image(
      url = "https://picsum.photos/seed/picsum/200/300",
      aspectRatio = ImageAspectRatio.RATIO_4_3,
      height = DesignSystemTheme.sizes.imageDp60,
      modifier = Modifier.background(Color.Red),
      cornerSize = 8.dp
    )
  }
}
