/*
 * Draws the check-in/check-out row of a booking summary in two forms: one driven by the status and
 * stage of a CheckInCheckOutInfoDomain, the other by the availability flags of an OcicoInfo. Both
 * show the row at 60% opacity and hide the trailing arrow unless the action is available. Both
 * also show the 48dp icon only for eligible bookings. The domain form also owns a remembered
 * tooltip flag, which a tap on an UpComing row sets instead of calling onClick, and it passes that
 * state to TooltipBasic. The previews render the domain form for each status after starting
 * ThreeTen, whose time-zone data LocalDate.now() relies on.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStage
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStatus
import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.components.TooltipBasic
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import org.threeten.bp.LocalDate

@Composable
internal fun BookingSummaryCheckInCheckOutInHouseSection(
    modifier: Modifier = Modifier,
    checkInCheckOut: CheckInCheckOutInfoDomain,
    onClick: () -> Unit
) {
    // remember keeps this flag across recompositions. It starts false, and in this file only a tap
    // on an UpComing row sets it true. TooltipBasic is given the MutableState object itself rather
    // than its current value.
    val showTooltip = remember { mutableStateOf(false) }
    val updatedModifier =
        modifier
            .alpha(if (showActionArrow(checkInCheckOut)) 1f else 0.6f)
            .clickable {
                // An UpComing tap opens the tooltip instead of navigating. Every other status,
                // including the dimmed NotEligible and Completed rows, still calls onClick.
                if (checkInCheckOut.status == CheckInCheckOutStatus.UpComing) {
                    showTooltip.value = true
                } else {
                    onClick.invoke()
                }
            }
    Row(
        modifier = updatedModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and its 12dp gap appear for every status except NotEligible, so a
            // NotEligible row starts directly with the stage text.
            if (checkInCheckOut.status != CheckInCheckOutStatus.NotEligible) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    tint = Color.Unspecified,
                    painter = painterResource(id = com.fenleren.hotels.R.drawable.ic_cico),
                    contentDescription = label(com.fenleren.hotels.R.string.bmdCheckIn)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Any stage other than CheckIn falls back to the check-out label.
            val checkInCheckOutStage: String =
                if (checkInCheckOut.stage == CheckInCheckOutStage.CheckIn) {
                    label(com.fenleren.hotels.R.string.sbCheckIn)
                } else {
                    label(com.fenleren.hotels.R.string.sbCheckOut)
                }

            Text(text = "$checkInCheckOutStage:", style = RadissonHotelTheme.typography.body1)
            Spacer(modifier = Modifier.width(6.dp))
            // When the status has no label, nothing follows the colon, but the 6dp spacer above is
            // still drawn.
            checkInCheckOut.status.label?.let {
                Label(
                    label = it,
                    style = RadissonHotelTheme.typography.body1.bold
                )
            }
        }
        // Shares its condition with the alpha above, so the arrow appears exactly when the row is
        // fully opaque.
        if (showActionArrow(checkInCheckOut = checkInCheckOut)) {
            Icon(
                painter = painterResource(id = com.fenleren.hotels.R.drawable.ic_arrow_right_slim),
                contentDescription = "Icon",
                tint = color_black,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(12.dp)
            )
        }
    }
    // Emitted outside the Row on every composition, so visibility depends only on showTooltip. The
    // message formats endDate() as day/month; for example, day 5 of month 3 becomes "05/03".
    TooltipBasic(
        label = labelWithBoldArgs(
            com.fenleren.hotels.R.string.cicoOnlineCheckInAvailable,
            formatPattern(checkInCheckOut.endDate(), "dd/MM")
        ),
        showToolTip = showTooltip,
        color = RadissonHotelTheme.colors.loyaltyVip
    )
}

/**
 * This form has no tooltip state. Its status text, opacity, arrow and click all depend on
 * isOCICOAvailable, and only the icon depends on eligibility.
 */
@Composable
internal fun BookingSummaryCheckInCheckOutInHouseSection(
    modifier: Modifier = Modifier,
    checkInCheckOut: OcicoInfo,
    onClick: () -> Unit
) {
    val updatedModifier =
        modifier
            .alpha(if (checkInCheckOut.isOCICOAvailable()) 1f else 0.6f)
            .clickable {
                // Taps on an unavailable row do nothing, unlike the domain form, where most
                // statuses still call onClick.
                if (checkInCheckOut.isOCICOAvailable()) {
                    onClick.invoke()
                }
            }
    Row(
        modifier = updatedModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Eligibility rather than availability decides the icon, so an eligible but
            // unavailable booking shows the icon at reduced opacity.
            if (checkInCheckOut.isOCICOEligible()) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    tint = Color.Unspecified,
                    painter = painterResource(id = com.fenleren.hotels.R.drawable.ic_cico),
                    contentDescription = label(com.fenleren.hotels.R.string.bmdCheckIn)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Text(
                text = "${label(com.fenleren.hotels.R.string.appCicoActiveCheckIn)}:",
                style = RadissonHotelTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The status has only two values here: the available label when OCICO is available,
            // and the in-house label otherwise.
            Text(
                text = if (checkInCheckOut.isOCICOAvailable()) label(com.fenleren.hotels.R.string.appCicoAvailable) else label(
                    com.fenleren.hotels.R.string.appCicoInHouse
                ),
                style = RadissonHotelTheme.typography.body1.bold
            )
        }
        if (checkInCheckOut.isOCICOAvailable()) {
            Icon(
                painter = painterResource(id = com.fenleren.hotels.R.drawable.ic_arrow_right_slim),
                contentDescription = "Icon",
                tint = color_black,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(12.dp)
            )
        }
    }
}

/**
 * Used by both the alpha and the arrow check, which keeps those two in step. Only the Available
 * status returns true.
 */
private fun showActionArrow(checkInCheckOut: CheckInCheckOutInfoDomain): Boolean {
    return checkInCheckOut.status == CheckInCheckOutStatus.Available
}

@Preview(
    name = "Not Eligible",
)
@Composable
fun PreviewDatesCICONotELigible() {
    // Each preview starts ThreeTen itself before building LocalDate values, so every preview
    // renders on its own without depending on another.
    AndroidThreeTen.init(LocalContext.current)
    // Shows the dimmed row with no icon. A tap here would still reach onClick, which is empty in
    // this preview.
    BookingSummaryCheckInCheckOutInHouseSection(
        checkInCheckOut = CheckInCheckOutInfoDomain(
            bookingId = "ID",
            status = CheckInCheckOutStatus.NotEligible,
            stage = CheckInCheckOutStage.CheckIn,
            checkInDate = LocalDate.now(),
            checkOutDate = LocalDate.now(),
            linkOut = null,
            ocicoInfo = null
        ),
        onClick = {}
    )
}

@Preview(
    name = "Available",
)
@Composable
fun PreviewDatesCICOAvailable() {
    AndroidThreeTen.init(LocalContext.current)
    // The only fully opaque preview with an arrow, since Available is the single status for which
    // showActionArrow is true.
    BookingSummaryCheckInCheckOutInHouseSection(
        checkInCheckOut = CheckInCheckOutInfoDomain(
            bookingId = "ID",
            status = CheckInCheckOutStatus.Available,
            stage = CheckInCheckOutStage.CheckIn,
            checkInDate = LocalDate.now(),
            checkOutDate = LocalDate.now(),
            linkOut = null,
            ocicoInfo = null
        ),
        onClick = {}
    )
}

@Preview(
    name = "Completed",
)
@Composable
fun PreviewDatesCICOCompleted() {
    AndroidThreeTen.init(LocalContext.current)
    // Completed keeps the icon but is dimmed and has no arrow. A tap would call onClick rather
    // than opening the tooltip.
    BookingSummaryCheckInCheckOutInHouseSection(
        checkInCheckOut = CheckInCheckOutInfoDomain(
            bookingId = "ID",
            status = CheckInCheckOutStatus.Completed,
            stage = CheckInCheckOutStage.CheckIn,
            checkInDate = LocalDate.now(),
            checkOutDate = LocalDate.now(),
            linkOut = null,
            ocicoInfo = null
        ),
        onClick = {}
    )
}

@Preview(
    name = "UpComing",
)
@Composable
fun PreviewDatesCICOUpComing() {
    AndroidThreeTen.init(LocalContext.current)
    // Tapping this preview sets showTooltip, and TooltipBasic then shows endDate() formatted as
    // dd/MM. The check-in and check-out dates are both today.
    BookingSummaryCheckInCheckOutInHouseSection(
        checkInCheckOut = CheckInCheckOutInfoDomain(
            bookingId = "ID",
            status = CheckInCheckOutStatus.UpComing,
            stage = CheckInCheckOutStage.CheckIn,
            checkInDate = LocalDate.now(),
            checkOutDate = LocalDate.now(),
            linkOut = null,
            ocicoInfo = null
        ),
        onClick = {}
    )
}
