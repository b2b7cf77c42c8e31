/*
 * Holds two composable lambdas as vals of an object, so each is created once, when the object is
 * first used. One delegates to IconEmptyContent and emits nothing. The other draws the same slim
 * right-arrow drawable at five theme icon sizes side by side, so the size scale can be compared.
 */
package com.fenleren.hotels.designsystem.components.small

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * Composable lambdas of Icon.kt held as singletons.
 */
internal object ComposableSingletonsIconKt {
  /**
   * Delegates to IconEmptyContent, whose body emits no UI, so this lambda draws
   * nothing.
   */
  val emptyContent: @Composable () -> Unit = @Composable { IconEmptyContent() }

  /**
   * The size tokens run from iconDp16 up to iconDp48, so the row reads from smallest to largest.
   */
  val arrowIconSizes: @Composable () -> Unit = @Composable {
    // Top alignment lines up icons of different sizes along their top edges, and spacedBy puts a
    // fixed 8dp gap between neighbours.
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // With contentDescription null, accessibility services treat each icon as decorative. With
      // no tint given, Icon uses the current content color.
      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = null,
        modifier = Modifier.size(DesignSystemTheme.sizes.iconDp16)
      )

      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = null,
        modifier = Modifier.size(DesignSystemTheme.sizes.iconDp24)
      )

      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = null,
        modifier = Modifier.size(DesignSystemTheme.sizes.iconDp32)
      )

      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = null,
        modifier = Modifier.size(DesignSystemTheme.sizes.iconDp40)
      )

      Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = null,
        modifier = Modifier.size(DesignSystemTheme.sizes.iconDp48)
      )
    }
  }
}
