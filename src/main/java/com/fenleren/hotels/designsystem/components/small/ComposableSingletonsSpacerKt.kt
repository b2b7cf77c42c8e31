/*
 * Holds one composable lambda that renders six squares in a row, one for each theme spacing token
 * from dp_4 to dp_32, so the spacing scale can be seen side by side.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Composable lambdas of Spacer.kt held as singletons.
 */
internal object ComposableSingletonsSpacerKt {
  val spacingSizes: @Composable () -> Unit = @Composable {
    // The gaps between squares come from the dp_8 token. Top alignment lines up squares of
    // different heights along their top edges.
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(DesignSystemTheme.spacing.dp_8)
    ) {
      // A Spacer draws nothing by itself, so the surface-colored background is what makes each
      // square visible. The size modifier sets both width and height to the token.
      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_4)
          .background(DesignSystemTheme.colors.surface)
      )

      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_8)
          .background(DesignSystemTheme.colors.surface)
      )

      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_12)
          .background(DesignSystemTheme.colors.surface)
      )

      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_16)
          .background(DesignSystemTheme.colors.surface)
      )

      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_24)
          .background(DesignSystemTheme.colors.surface)
      )

      // The dp_32 square is last and largest, so it sets the height of the row.
      Spacer(
        modifier = Modifier
          .size(DesignSystemTheme.spacing.dp_32)
          .background(DesignSystemTheme.colors.surface)
      )
    }
  }
}
