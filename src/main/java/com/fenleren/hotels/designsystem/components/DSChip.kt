/*
 * Draws pill-shaped selectable chips and a horizontally scrolling row of them. The two public
 * DSChip overloads resolve the text and the optional icons, then pass them to DSChipInternal.
 * DSChipInternal draws the rounded box and picks the border, text colour and typography from the
 * chip state through three when-mappings. DSChipHorizontalList marks the item equal to
 * selectedItem as SELECTED. On a tap it first scrolls the tapped chip, with a side margin, into
 * view and then reports the new selection. The selected value is owned by the caller and comes
 * back in through selectedItem on the next composition.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import com.fenleren.hotels.compose.common.GradientPaddingLayout
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

import kotlinx.coroutines.launch

@Composable
fun DSChip(
  modifier: Modifier = Modifier,
  @StringRes labelId: Int,
  vararg args: Any?,
  state: DSChipState,
  type: DSChipType = DSChipType.CHOICE,
  @DrawableRes icon: Int? = null,
  onClick: () -> Unit
) {
  // Formats the string resource with the vararg arguments through label, then delegates to the
  // title-based overload below.
  DSChip(
    modifier = modifier,
    title = label(labelId, *args),
    state = state,
    type = type,
    icon = icon,
    onClick = onClick
  )
}

/**
 * Builds the optional left and right icon slots from icon and type, then delegates the drawing to
 * DSChipInternal.
 */
@Composable
fun DSChip(
  modifier: Modifier = Modifier,
  title: String,
  state: DSChipState = DSChipState.UNSELECTED,
  type: DSChipType = DSChipType.CHOICE,
  @DrawableRes icon: Int? = null,
  onClick: (() -> Unit)? = null
) {
  // With a null icon there is no left slot, so DSChipInternal also skips the spacer that would
  // follow it.
  val leftIcon: (@Composable RowScope.() -> Unit)? = icon?.let { internalIcon(icon, state) }
  // Only input-type chips get the close icon on the right. internalIcon returns a lambda, so the
  // icon is drawn later inside the Row.
  val rightIcon: (@Composable RowScope.() -> Unit)? = if (type.isInput) internalIcon(R.drawable.rhg_chip_close, state) else null

  DSChipInternal(
    modifier = modifier,
    text = title,
    state = state,
    contentLeft = leftIcon,
    contentRight = rightIcon,
    onClick = onClick
  )
}

/**
 * Stacks the optional left content, the single-line text and the optional right content in one
 * vertically centred Row. The border, text and icon look all come from the state.
 */
@Composable
private fun DSChipInternal(
  modifier: Modifier = Modifier,
  text: String,
  state: DSChipState,
  contentLeft: (@Composable RowScope.() -> Unit)? = null,
  contentRight: (@Composable RowScope.() -> Unit)? = null,
  onClick: (() -> Unit)? = null
) {
  // Clip, border and background share the same 28.dp shape, so the click ripple stays inside the
  // rounded outline. Padding is applied after clickable, which makes the padded area tappable too.
  // Clicks are ignored when state.enabled is false, and a null onClick makes a tap do nothing.
  Box(
    modifier
      .clip(RoundedCornerShape(28.dp))
      .border(1.dp, borderColor(state), RoundedCornerShape(28.dp))
      .background(DesignSystemTheme.colors.background, RoundedCornerShape(28.dp))
      .clickable(enabled = state.enabled) { onClick?.invoke() }
      .padding(horizontal = DesignSystemTheme.spacing.dp16, vertical = DesignSystemTheme.spacing.dp8)
  ) {

    Row(
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The left spacer is emitted only when left content exists, so a chip without an icon has no
      // leading gap.
      contentLeft?.apply {
        contentLeft()
        Spacer(Modifier.size(DesignSystemTheme.spacing.dp8))
      }

      val style = contentTypography(state)
      val textColor = contentColor(state)
      Text(
        text = text,
        modifier = Modifier.align(Alignment.CenterVertically),
        color = textColor,
        maxLines = 1,
        style = style
      )

      // Right content is shown only in the SELECTED state. An input chip therefore shows its close
      // icon only while it is selected.
      if (state.selected) {
        contentRight?.apply {
          Spacer(Modifier.size(DesignSystemTheme.spacing.dp8))
          contentRight()
        }
      }
      // This zero-width spacer gives the Row a minimum height of 16dp.
      Spacer(Modifier.height(DesignSystemTheme.spacing.dp16))
    }
  }
}

/**
 * The icon tint uses the same contentColor as the text, so the icon and label change colour
 * together with the state.
 */
@Composable
private fun internalIcon(icon: Int, state: DSChipState): @Composable (RowScope.() -> Unit) = {
  Icon(
          painter = painterResource(icon), "",
          modifier = Modifier.size(DesignSystemTheme.sizes.iconDp16),
          tint = contentColor(state)
        )
}

/**
 * A disabled chip reuses the unselected divider colour at half alpha, while a selected chip gets
 * the secondary colour.
 */
@Composable
private fun borderColor(state: DSChipState) =
  when (state) {
    DSChipState.UNSELECTED -> DesignSystemTheme.colors.divider
    DSChipState.SELECTED -> DesignSystemTheme.colors.secondary
    DSChipState.DISABLED -> DesignSystemTheme.colors.divider.copy(alpha = .5f)
  }

/**
 * A selected chip shares its text colour with its border. A disabled chip uses lightText.
 */
@Composable
private fun contentColor(state: DSChipState) =
  when (state) {
    DSChipState.UNSELECTED -> DesignSystemTheme.colors.onBackground
    DSChipState.SELECTED -> DesignSystemTheme.colors.secondary
    DSChipState.DISABLED -> DesignSystemTheme.colors.lightText
  }

/**
 * Only the selected state switches the caption style to bold. Unselected and disabled chips share
 * the plain caption.
 */
@Composable
private fun contentTypography(state: DSChipState) =
  when (state) {
    DSChipState.UNSELECTED,
    DSChipState.DISABLED ->
      DesignSystemTheme.typography.caption
    DSChipState.SELECTED ->
      DesignSystemTheme.typography.caption.bold
  }


@Preview
@Composable
private fun DSChipPreview() {
  DesignSystemTheme {
    DSChip(
      title = "Choice",
      state = DSChipState.DISABLED,
      onClick = {}
    )
  }
}

@Preview
@Composable
private fun DSChipWithCloseIconPreview() {
  DesignSystemTheme {
    DSChip(
      title = "Choice with icon", state = DSChipState.SELECTED, type = DSChipType.INPUT,
      onClick = {})
  }
}

@Preview
@Composable
private fun DSChipStatePreview() {
  DesignSystemTheme {
    Column {
      DSChip(title = "Choice (UNSELECTED)", state = DSChipState.UNSELECTED, onClick = { })
      Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.dp8))
      DSChip(title = "Choice (SELECTED)", state = DSChipState.SELECTED, onClick = { })
      Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.dp8))
      DSChip(title = "Choice (DISABLED)", state = DSChipState.DISABLED, onClick = { })
    }
  }
}

/**
 * The third list is empty, which exercises the placeholder item added in DSChipHorizontalList.
 */
@Preview
@Composable
private fun DSChipHorizontalListPreview() {
  DesignSystemTheme {
    Column {
      DSChipHorizontalList(items = List(5) { it }, selectedItem = null,
          onItemSelected = {}, textProvider = { it.toString() })
      DSChipHorizontalList(items = List(5) { it }, selectedItem = 2,
        onItemSelected = {}, textProvider = { it.toString() },
        modifier = Modifier.padding(top = DesignSystemTheme.spacing.dp16))
      DSChipHorizontalList(items = listOf<Int>(), selectedItem = null,
        onItemSelected = {}, textProvider = { "Lorem ipsum dolor sit amet" },
        modifier = Modifier.padding(top = DesignSystemTheme.spacing.dp16))
    }
  }
}

/**
 * Renders items as chips in a LazyRow. When a chip is tapped and canUnselectItem is true, tapping
 * the already selected item reports null; otherwise the tapped item is reported.
 */
@Composable
fun <T> DSChipHorizontalList(items: List<T>, selectedItem: T?, onItemSelected: (T?) -> Unit,
                             textProvider: (T) -> String,
                             modifier: Modifier = Modifier,
                             canUnselectItem: Boolean = true,
                             gradientPadding: Dp = 40.dp,
                             horizontalPadding: Dp = 20.dp) {
  val coroutineScope = rememberCoroutineScope()
  val listState = rememberLazyListState()
  // Converts 16dp to pixels with the current density. For example, at a density of 2.0 this gives
  // 32px of margin on each side when scrolling.
  val scrollPadding: Float = with(LocalDensity.current) { 16.dp.toPx() }

  GradientPaddingLayout(gradientPadding) {
    LazyRow(modifier = modifier.fillMaxWidth(),
            state = listState, contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)) {

      // With no items, one empty Box is emitted, so the LazyRow still has a single item.
      if (items.isEmpty()) {
        item { Box(Modifier) }
      }

      // The requester and the measured size are remembered per item, and both are reset when the
      // item value at that slot changes.
      items(items) { item ->
        val card = remember(item) { BringIntoViewRequester() }
        var cardSize by remember(item) { mutableStateOf(IntSize.Zero) }
        val title = textProvider(item)
        // Selection is tested with ==, so every item equal to selectedItem is drawn as SELECTED.
        val chipState = if (item == selectedItem) DSChipState.SELECTED else DSChipState.UNSELECTED

        DSChip(
          modifier = Modifier
            .onGloballyPositioned { cardSize = it.size }
            .bringIntoViewRequester(card)
            .clip(RoundedCornerShape(28.dp))
            .testId("itemChipList"),
          title = title,
          state = chipState,
          onClick = {
            coroutineScope.launch {
              // bringIntoView is a suspend call, so the selection callback runs only after it
              // returns.
              card.bringIntoView(cardSize.toRectWithPadding(scrollPadding))
              // If canUnselectItem is false, tapping the selected chip reports the same item again
              // instead of null.
              val deselect = canUnselectItem && item == selectedItem
              onItemSelected(if (deselect) null else item)
            }
          }
        )
      }
    }
  }
}

// Chip bounds widened horizontally so some space beside the chip scrolls into view as well.
private fun IntSize.toRectWithPadding(chipScrollPadding: Float): Rect {
  // The rect starts at the origin with the chip's size. For example, a 100x40 chip with a padding
  // of 32 becomes left -32, top 0, right 132, bottom 40.
  val rect = toSize().toRect()
  return rect.copy(left = rect.left - chipScrollPadding, right = rect.right + chipScrollPadding)
}
