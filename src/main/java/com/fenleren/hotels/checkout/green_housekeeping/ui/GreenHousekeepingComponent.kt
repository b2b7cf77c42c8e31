/*
 * Renders a white rounded card for choosing a green housekeeping option. The card holds a title
 * with an inline info icon that opens a tooltip, a description, a "no thanks" field and one
 * selectable field per stay option. The selection is kept in local state and starts as the first
 * item whose contracted flag is true. Every tap on a field reports the current selection through
 * onItemChanged, with null meaning the guest declined. The icon writes its window position and
 * size into remembered state, which TooltipPopup reads to anchor itself, and a click on the icon
 * sets the expanded flag the popup receives.
 */
package com.fenleren.hotels.checkout.green_housekeeping.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.common.domain.StayOptionDataType
import com.fenleren.hotels.common.domain.StayOptionTargetType
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.compose.components.SelectableFieldAlt
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.components.TooltipPosition
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

/**
 * Ties the placeholder appended to the title to its entry in the Text's inlineContent map; both
 * must use this same key or the icon is not drawn.
 */
private const val ANNOTATED_ICON_REF = "iconTooltip"

@Composable
internal fun GreenHousekeepingComponent(
    modifier: Modifier = Modifier,
    items: List<StayOption>,
    onItemChanged: (StayOption?) -> Unit
) {
    // The remember has no keys, so the initial selection is computed once from items on first
    // composition; later changes to items do not reset it. If no item is contracted it starts
    // null, which marks "no thanks" as selected; if several are, find takes the first.
    var selected by remember { mutableStateOf(items.find { it.contracted }) }
    // The state holder itself, not its value, is handed to TooltipPopup, so the popup sees the
    // flag that the icon click sets.
    val showTooltip = remember { mutableStateOf(false) }
    // Stays at zero until the icon is first laid out; the popup reads this value on each
    // recomposition.
    val iconOffsetState = remember { mutableStateOf(IntOffset.Zero) }
    val iconSizeState = remember { mutableStateOf(IntSize.Zero) }
    val contentModifier = 
        modifier
            .fillMaxWidth()

    Surface(
        modifier = contentModifier,
        shape = RoundedCornerShape(8.dp),
        color = RadissonHotelTheme.colors.white

    ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(id = com.fenleren.hotels.R.drawable.ic_green_housekeeping),
                            contentDescription = null,
                            modifier = Modifier.size(36.dp)
                        )

                        // The icon is put inline as a text placeholder so it follows the last word
                        // of the title, even when the title wraps.
                        val annotatedString = buildAnnotatedString {
                            append(label(R.string.appChGhkTitleToolTip))
                            appendInlineContent(ANNOTATED_ICON_REF)
                        }


                        // The 28.sp placeholder width has to hold both the 8.dp spacer and the
                        // icon; being in sp, it scales with the font size.
                        Text(
                            text = annotatedString,
                            style = RadissonHotelTheme.typography.body1.bold,
                            inlineContent = mapOf(
                                ANNOTATED_ICON_REF to InlineTextContent(
                                    Placeholder(
                                        width = 28.sp,
                                        height = 20.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    // The inline content fills the placeholder box, so the spacer
                                    // supplies the gap between the title and the icon.
                                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                                        Spacer(Modifier.width(8.dp))
                                        Icon(
                                            painterResource(id = R.drawable.ic_exclamation_mark),
                                            null,
                                            modifier = Modifier
                                                .onGloballyPositioned { layoutCoordinates ->
                                                    // Icon position in window coordinates, used to anchor the tooltip
                                                    iconOffsetState.value =
                                                        if (layoutCoordinates.isAttached) {
                                                            // positionInWindow returns floats, and these are
                                                            // truncated toward zero; for example, (12.7, 40.2)
                                                            // becomes IntOffset(12, 40).
                                                            layoutCoordinates.positionInWindow()
                                                                .let {
                                                                    IntOffset(
                                                                        it.x.toInt(),
                                                                        it.y.toInt()
                                                                    )
                                                                }
                                                        } else {
                                                            // A detached layout gives no usable position, so the
                                                            // offset falls back to zero instead.
                                                            IntOffset.Zero
                                                        }
                                                }
                                                .onSizeChanged {
                                                    // The icon's size in pixels, passed with the offset
                                                    // so the popup can place itself relative to the
                                                    // icon's bounds.
                                                    iconSizeState.value = it
                                                }
                                                .clickable {
                                                    // This only ever sets the flag to true; nothing in
                                                    // this function sets it back to false.
                                                    showTooltip.value = true
                                                },
                                        )
                                    }
                                },
                            )
                        )
                    }
                    Label(R.string.appChGhkDescription, style = RadissonHotelTheme.typography.body2.bold)
                }

                // The "no thanks" field shows as selected exactly when no stay option is selected.
                SelectableFieldAlt(
                    data = SelectableFieldData(
                        text = label(R.string.appChGhkNoThanks),
                        0.dp,
                        selected = selected == null,
                        titleStyle = RadissonHotelTheme.typography.subtitle1.black
                    )
                ) {
                    // Selection is cleared only when the field reports it is now selected. The
                    // callback still fires on any tap, so an unselect event re-sends the unchanged
                    // selection.
                    if (it.selected) {
                        selected = null
                    }
                    // With the delegated state, this read returns the value just assigned, so the
                    // callback receives null after a clear.
                    onItemChanged(selected)
                }
                // Each option is matched to the selection with ==, so StayOption's own equality
                // decides which field is marked.
                items.forEach { stayService ->
                    SelectableFieldAlt(
                        data = SelectableFieldData(
                            text = stayService.description,
                            0.dp,
                            selected = selected == stayService,
                            titleStyle = RadissonHotelTheme.typography.subtitle1.black
                        )
                    ) {
                        // Same rule as "no thanks": only a selecting tap changes the choice, and
                        // every tap reports the current one.
                        if (it.selected) {
                            selected = stayService
                        }
                        onItemChanged(selected)
                    }
                }
            }
        }
        // Placed after the Surface, not inside it. It is anchored at TOP_END using the icon's
        // window offset and size captured above.
        TooltipPopup(
            text = label(R.string.appChGhkTooltip),
            offset = iconOffsetState.value,
            size = iconSizeState.value,
            expanded = showTooltip,
            backgroundColor = RadissonHotelTheme.colors.white,
            position = TooltipPosition.TOP_END
        )
}

@Preview
@Composable
fun GreenHKComponentPreview() {
    // Two sample options built with positional constructor arguments.
    val stayServices = listOf(
        StayOption(
            "1",
            StayOptionType.GREEN_HOUSEKEEPING,
            "EUR 1 donation to Just A Drop",
            null,
            null,
            null,
            null,
            null,
            true,
            0,
            0,
            StayOptionTargetType.ROOM,
            StayOptionDataType.NUMBER,
            false,
            false,
            emptyList(),
            emptyList(),
            null
        ),
        StayOption(
            "2",
            StayOptionType.GREEN_HOUSEKEEPING,
            "Soft drink voucher to use at the hotel",
            null,
            null,
            null,
            null,
            null,
            true,
            0,
            0,
            StayOptionTargetType.ROOM,
            StayOptionDataType.NUMBER,
            false,
            false,
            emptyList(),
            emptyList(),
            null
        )
    )
    // The callback does nothing, so in the preview taps change only the component's local
    // selection.
    GreenHousekeepingComponent (
        modifier = Modifier.padding(20.dp),
        items = stayServices,
        onItemChanged = {}
    )
}
