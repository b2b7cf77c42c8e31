/*
 * Builds localized occupancy summaries in Compose. occupancyFormattedText joins an optional room
 * count, an adults count, a children count and a bracketed list of child ages. Each plural phrase
 * comes from the label manager of the current composition's context. OccupancyRoomComponent passes
 * a CheckoutOccupancy to it without rooms and shows the result as bold, unwrapped text of at most
 * two lines.
 */
package com.fenleren.hotels.occupancy.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun OccupancyRoomComponent(occupancy: CheckoutOccupancy, modifier: Modifier = Modifier) {
    // Rooms are passed as null, so the summary starts with the adults phrase.
    val roomsText = occupancyFormattedText(
        rooms = null,
        adults = occupancy.adults,
        childAges = occupancy.childrenV2?.map { it.age }
    )

    Text(
        text = roomsText,
        modifier = modifier,
        color = DesignSystemTheme.colors.premiumRewards,
        fontSize = dimensionResource(R.dimen.text_h4).value.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 2
    )
}

@Composable
fun occupancyFormattedText(rooms: Int?, adults: Int, childAges: List<Int>?): String {
    val roomText = rooms?.let { "${formatOccupancyRoom(it)}, " } ?: ""
    val occupancyText = formatRoomOccupancy(adults, childAges?.size)
    val childrenText = childAges?.takeIfNotEmpty()?.let { formatOccupancyChildren(it) }
    // Example: rooms 2, adults 2 and ages [7, 3] give "<2 rooms>, <2 adults>, <2 children> (<ages
    // label>: 3, 7)". The space before the children part is always appended, even when there are
    // no children.
    return "$roomText$occupancyText ${childrenText.orEmpty()}"
}

@Composable
private fun formatOccupancyRoom(rooms: Int): String {
    val context = LocalContext.current
    return context.getLabelManager().getPlurals(R.string.sbrNumRooms1, rooms)
}

@Composable
private fun formatRoomOccupancy(adults: Int, childCount: Int?): String {
    val context = LocalContext.current
    return buildString {
        append(context.getLabelManager().getPlurals(R.string.sbrNumAdults1, adults))
        // A null or zero child count adds nothing, so an empty age list shows adults only.
        append(
            if (childCount != null && childCount > 0) {
                ", ${
                    LocalContext.current.getLabelManager().getPlurals(R.string.sbrNumChildren1, childCount)
                }"
            } else ""
        )
    }
}

@Composable
private fun formatOccupancyChildren(ages: List<Int>): String {
    val context = LocalContext.current
    return buildString {
        append("(")
        append(
            context.getLabelManager().getPlurals(
                R.string.bmdAges1,
                ages.size
            )
        ).append(": ")
        // Ages are shown in ascending order; sorted() returns a new list and leaves the caller's
        // list unchanged.
        append(ages.sorted().joinToString(", "))
        append(")")
    }
}
