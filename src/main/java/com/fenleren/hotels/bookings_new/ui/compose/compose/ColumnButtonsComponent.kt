/*
 * Lays out a booking's action buttons in two rows and decides which ones appear from the B2B,
 * active and indirect flags and from the check-in state. ColumnButtons resolves one status,
 * computes eligibility and passes both to TopRowButtons and BottomRowButtons. Eligibility comes
 * from ocicoInfo when FeatureFlags.ENABLE_OCICO_INHOUSE is on, and from the status otherwise. Each
 * row is built from weighted ButtonWithText cells, and empty Boxes hold the place of hidden
 * buttons so the rest keep their columns. Taps reach the caller as MyBookingsAction values through
 * open, or as a link through onCheckInCheckOutClicked.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStage
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutStatus
import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.components.TooltipBasic
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.alignCenter
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import org.threeten.bp.LocalDate

/**
 * Shared by every button cell and every placeholder Box, so a placeholder takes the same room as
 * the button it replaces.
 */
private val BUTTON_WITH_TEXT_WIDTH = 88.dp
/**
 * Width handed to TooltipBasic for the tooltip shown under an upcoming CICO button.
 */
private val TOOLTIP_WIDTH = 176.dp

/**
 * Turns the booking flags and the check-in data into the two rows. All eligibility decisions are
 * made once here so that both rows use the same values.
 */
@Composable
fun ColumnButtons(
    modifier: Modifier = Modifier,
    isB2B: Boolean,
    isActive: Boolean,
    checkInCheckOut: CheckInCheckOutInfoDomain?,
    checkInCheckOutLoading: Boolean = false,
    indirectBooking: Boolean,
    ocicoInfo: OcicoInfo? = null,
    open: (action: MyBookingsAction) -> Unit,
    onCheckInCheckOutClicked: (url: String) -> Unit
) {
    // A non-null checkInCheckOut always wins, and checkInCheckOutLoading is then ignored. Null
    // info with loading true gives Loading, which ButtonCICO draws as a spinner. Null info with
    // loading false gives Error, which hides the CICO button.
    val status = checkInCheckOut?.status
        ?: if (checkInCheckOutLoading) CheckInCheckOutStatus.Loading else CheckInCheckOutStatus.Error

    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With the flag on, eligibility comes only from ocicoInfo and a missing ocicoInfo is not
        // eligible; otherwise every status except NotEligible and Error (including Loading and
        // UpComing) counts as eligible.
        val shouldDisplayCICO = if (FeatureFlags.ENABLE_OCICO_INHOUSE) ocicoInfo?.isOCICOEligible() == true
        else status != CheckInCheckOutStatus.NotEligible && status != CheckInCheckOutStatus.Error
        // The top row gets only the eligibility flag. It uses that flag both to place the CICO
        // button and to decide whether the contact button is shown here or in the bottom row.
        TopRowButtons(
            status = status,
            checkInCheckOut = checkInCheckOut,
            ocicoInfo = ocicoInfo,
            isCICOEligible = shouldDisplayCICO,
            isB2B = isB2B,
            isActive = isActive,
            onCheckInCheckOutClicked = onCheckInCheckOutClicked,
            open = open
        )
        // With the flag on and ocicoInfo present, not-eligible comes from isOCICONoEligible. With
        // the flag on and ocicoInfo null, it falls back to the status check. With the flag on,
        // isCICOError equals !shouldDisplayCICO whatever the status is.
        BottomRowButtons(
            status = status,
            checkInCheckOut = checkInCheckOut,
            isCICONotEligible = if (FeatureFlags.ENABLE_OCICO_INHOUSE && ocicoInfo != null) ocicoInfo.isOCICONoEligible() else status == CheckInCheckOutStatus.NotEligible,
            isCICOError = if (FeatureFlags.ENABLE_OCICO_INHOUSE) {
                (ocicoInfo == null || !ocicoInfo.isOCICOEligible())
            } else {
                status == CheckInCheckOutStatus.Error
            },
            isB2B = isB2B,
            isActive = isActive,
            indirectBooking = indirectBooking,
            ocicoInfo = ocicoInfo,
            open = open
        )
    }
}

/**
 * First row: an optional CICO button, then Explore and Directions, then the contact button when
 * the bottom row does not carry it.
 */
@Composable
private fun TopRowButtons(
    status: CheckInCheckOutStatus,
    checkInCheckOut: CheckInCheckOutInfoDomain?,
    ocicoInfo: OcicoInfo?,
    isCICOEligible: Boolean,
    isB2B: Boolean,
    isActive: Boolean,
    onCheckInCheckOutClicked: (url: String) -> Unit,
    open: (action: MyBookingsAction) -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // With the flag on, the status-driven ButtonCICO is never used in this row, and isB2B and
        // isActive do not gate the in-house button.
        if (FeatureFlags.ENABLE_OCICO_INHOUSE) {
            if (ocicoInfo != null) {
                if (isCICOEligible) {
                    ButtonOCICOInHouse(
                        modifier = Modifier.weight(weight = 1f),
                        onCheckInCheckOutClicked = onCheckInCheckOutClicked,
                        ocicoInfo = ocicoInfo
                    )
                }
            }
        } else {
            // Only show check in / check out if the booking is not B2B, not active and eligible
            if (!isB2B && !isActive && isCICOEligible) {
                ButtonCICO(
                    modifier = Modifier.weight(weight = 1f),
                    status = status,
                    stage = checkInCheckOut?.stage,
                    onCheckInCheckOutClicked = onCheckInCheckOutClicked,
                    checkInCheckOut = checkInCheckOut
                )
            }
        }
        // Explore and Directions are shown in every case, so this row always has at least two
        // weighted cells.
        ButtonWithText(
            modifier = Modifier
                .testId("ExploreButton")
                .weight(weight = 1f),
            icon = R.drawable.ic_explore_loyalty,
            text = R.string.prExploreOurHotel.label(),
        ) {
            open(MyBookingsAction.EXPLORE)
        }
        ButtonWithText(
            modifier = Modifier
                .testId("AddressButton")
                .weight(weight = 1f),
            icon = R.drawable.ic_address_loyalty,
            text = R.string.prDirections.label(),
        ) {
            open(MyBookingsAction.DIRECTIONS)
        }

        // hiding conditions either in the (Bottom or Top) ColumnButtons components
        if (isB2B || !isCICOEligible) {
            ButtonWithText(
                modifier = Modifier
                    .testId("ContactButton")
                    .weight(weight = 1f),
                icon = R.drawable.ic_contact_loyalty,
                text = R.string.prContactOurHotel.label(),
            ) {
                open(MyBookingsAction.CONTACT_US)
            }
        }
    }
}

/**
 * Second row: contact, benefits, manage reservation, then either a read-only CICO button or a
 * spacer. Each of the four slots has weight 1 except the B2B spacer.
 */
@Composable
private fun BottomRowButtons(
    status: CheckInCheckOutStatus,
    checkInCheckOut: CheckInCheckOutInfoDomain?,
    isCICONotEligible: Boolean,
    isCICOError: Boolean,
    isB2B: Boolean,
    isActive: Boolean,
    indirectBooking: Boolean,
    ocicoInfo: OcicoInfo?,
    open: (action: MyBookingsAction) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Shown here only for non-B2B bookings whose check-in is neither not-eligible nor in error,
        // i.e. when the top row is carrying the check-in button instead.
        if (!isCICONotEligible && !isCICOError && !isB2B) {
            ButtonWithText(
                modifier = Modifier
                    .testId("ContactButton")
                    .weight(weight = 1f),
                icon = R.drawable.ic_contact_loyalty,
                text = R.string.prContactOurHotel.label(),
            ) {
                open(MyBookingsAction.CONTACT_US)
            }
        }
        // B2B bookings never get the benefits button.
        if (!isB2B) {
            ButtonWithText(
                modifier = Modifier
                    .testId("BenefitsButton")
                    .weight(weight = 1f),
                icon = R.drawable.ic_benefits_applied,
                text = R.string.prSeeAppliedBenefits.label(),
            ) {
                open(MyBookingsAction.BENEFITS)
            }
        }

        // Indirect bookings cannot manage the reservation here. A 64dp-tall Box of the same width
        // and weight keeps the following cell in the same column.
        if (!indirectBooking) {
            ButtonWithText(
                modifier = Modifier
                    .testId("ManageReservationButton")
                    .weight(weight = 1f),
                icon = R.drawable.ic_manage_reservation,
                text = R.string.prActiveManageReservation.label(),
            ) {
                open(MyBookingsAction.MANAGE_MY_RESERVATION)
            }
        } else {
            Box(
                modifier = Modifier
                    .height(64.dp)
                    .width(BUTTON_WITH_TEXT_WIDTH)
                    .weight(weight = 1f)
            )
        }

        // Reached only for a non-B2B, non-active booking that is not eligible, and only without
        // ocicoInfo. ButtonCICO then takes its else branch and draws a dimmed button with the
        // status label. The empty lambda means tapping it never opens a link.
        if (!isB2B && !isActive && isCICONotEligible && ocicoInfo == null) {
            ButtonCICO(
                modifier = Modifier.weight(weight = 1f),
                status = status,
                stage = checkInCheckOut?.stage,
                onCheckInCheckOutClicked = { },
                checkInCheckOut = checkInCheckOut
            )
        } else if (isCICOError) {
            // With B2B, the contact and benefits cells are both absent, so weight 2 plus the
            // manage cell's 1 totals 3. That matches the three cells in the B2B top row (Explore,
            // Directions, Contact), keeping the columns aligned.
            Box(
                modifier = Modifier
                    .height(64.dp)
                    .width(BUTTON_WITH_TEXT_WIDTH)
                    .weight(weight = if (isB2B) 2f else 1f)
            )
        }
    }
}

/**
 * In-house CICO button driven only by ocicoInfo. It is shown at full or reduced opacity, and only
 * an available state forwards the link.
 */
@Composable
private fun ButtonOCICOInHouse(
    modifier: Modifier = Modifier,
    onCheckInCheckOutClicked: (url: String) -> Unit,
    ocicoInfo: OcicoInfo
) {
    val buttonOffset = remember { mutableStateOf(Offset.Zero) }
    val buttonSize = remember { mutableStateOf(IntSize.Zero) }

    // A done state is dimmed to 0.6 and labelled in-house. Any other state is labelled available,
    // even when isOCICOAvailable is false.
    ButtonWithText(
        modifier = modifier
            .testId("CheckinButton")
            .alpha(if (ocicoInfo.isOCICODone()) 0.6f else 1f)
            .onSizeChanged { buttonSize.value = it }
            .onGloballyPositioned {
                buttonOffset.value =
                    it
                        .positionInRoot()
                        .plus(
                            Offset(x = 0f, y = it.size.height.toFloat())
                        )
            },
        icon = R.drawable.ic_cico,
        text = R.string.appCicoActiveCheckIn.label(),
        statusLabel = if (ocicoInfo.isOCICODone()) R.string.appCicoInHouse else R.string.appCicoAvailable
    ) {
        // A null link is forwarded as an empty string. When the button is not available, the tap
        // does nothing.
        if (ocicoInfo.isOCICOAvailable()) onCheckInCheckOutClicked(ocicoInfo.link ?: "")
    }
}

/**
 * Status-driven CICO button. It is blank on Error, a spinner on Loading, and a labelled button
 * otherwise, with a tooltip for upcoming check-ins.
 */
@Composable
private fun ButtonCICO(
    modifier: Modifier = Modifier,
    status: CheckInCheckOutStatus,
    stage: CheckInCheckOutStage?,
    onCheckInCheckOutClicked: (url: String) -> Unit,
    checkInCheckOut: CheckInCheckOutInfoDomain?
) {
    // Holds the button's bottom-left corner in root coordinates. TooltipBasic reads this value as
    // its anchor, so the tooltip moves with the button after layout.
    val checkOutButtonOffset = remember { mutableStateOf(Offset.Zero) }

    val buttonSize = remember { mutableStateOf(IntSize.Zero) }
    // Remembered per ButtonCICO and shared with TooltipBasic. Only an UpComing tap sets it to true
    // here.
    val showToolTip = remember { mutableStateOf(false) }
    when (status) {
        is CheckInCheckOutStatus.Error -> {
            // attempt to keep the buttons in the between even though the CICO button is not being displayed
            Box(
                modifier = modifier
                    .height(64.dp) // as the other 'POSSIBLE' CICO situations
                    .width(BUTTON_WITH_TEXT_WIDTH)
            )
        }

        is CheckInCheckOutStatus.Loading -> {
            // Same width and padding as ButtonWithText, so the spinner cell takes the button's
            // place without moving its neighbours. The progress indicator is centred over the
            // empty icon.
            Box(
                modifier = modifier
                    .padding(vertical = 8.dp, horizontal = 8.dp)
                    .width(BUTTON_WITH_TEXT_WIDTH)
                    .onSizeChanged { buttonSize.value = it }
                    .onGloballyPositioned {
                        // Adding the node's own height moves the anchor from the top edge to the
                        // bottom edge. Example: a node at (100, 400) that is 120px tall gives
                        // (100, 520).
                        checkOutButtonOffset.value =
                            it
                                .positionInRoot()
                                .plus(
                                    Offset(x = 0f, y = it.size.height.toFloat())
                                )
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier
                        .width(BUTTON_WITH_TEXT_WIDTH)
                        .size(48.dp),
                    painter = painterResource(R.drawable.ic_cico_empty),
                    tint = Color.Unspecified,
                    contentDescription = "icon"
                )
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = RadissonHotelTheme.colors.gunmetal
                )
            }
        }

        else -> {
            val icon = R.drawable.ic_cico
            // Only the CheckIn stage uses the check-in text. Any other stage, including a null
            // stage from null info, falls through to check-out.
            val text =
                when (stage) {
                    CheckInCheckOutStage.CheckIn -> R.string.appCicoActiveCheckIn.label()
                    else -> {
                        R.string.appCicoActiveCheckOut.label()
                    }
                }
            ButtonWithText(
                modifier = modifier
                    .testId("CheckinButton")
                    .alpha(if (status == CheckInCheckOutStatus.Available) 1f else 0.6f)
                    .onSizeChanged { buttonSize.value = it }
                    .onGloballyPositioned {
                        checkOutButtonOffset.value =
                            it
                                .positionInRoot()
                                .plus(
                                    Offset(x = 0f, y = it.size.height.toFloat())
                                )
                    },
                icon = icon,
                text = text,
                statusLabel = status.label,
            ) {
                // Available forwards linkOut, or an empty string when the info or link is null.
                // UpComing opens the tooltip instead, and every other status ignores the tap.
                if (status == CheckInCheckOutStatus.Available) {
                    onCheckInCheckOutClicked(
                        checkInCheckOut?.linkOut ?: ""
                    )
                } else if (status == CheckInCheckOutStatus.UpComing) {
                    showToolTip.value = true
                }
            }

            // Composed for every status in this branch, but only visible while showToolTip is
            // true. The end date is formatted as day/month, so 5 March becomes "05/03". A null
            // date is passed through as a null argument.
            TooltipBasic(
                text = R.string.cicoOnlineCheckInAvailable.labelWithBoldArgs(
                    checkInCheckOut?.endDate()
                        ?.formatPattern(pattern = "dd/MM")
                ),
                showToolTip = showToolTip,
                icon = R.drawable.ic_arrow_drop_up,
                offset = checkOutButtonOffset.value,
                width = TOOLTIP_WIDTH,
                alignment = Alignment.Start,
                offsetY = 30.dp
            )
        }
    }
}

/**
 * Column of a 48dp icon, a bold centred title and an optional status line. The whole padded column
 * is one tap target.
 */
@Composable
fun ButtonWithText(
    icon: Int,
    text: String,
    modifier: Modifier = Modifier,
    statusLabel: Int? = null,
    onClick: () -> Unit = { }
) {
    // Padding comes before clickable, so the 8dp margin around the cell does not respond to taps.
    Column(
        modifier = modifier
            .padding(vertical = 8.dp, horizontal = 8.dp)
            .width(BUTTON_WITH_TEXT_WIDTH)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Icon(
            modifier = Modifier.size(48.dp),
            painter = painterResource(id = icon),
            tint = Color.Unspecified,
            contentDescription = "icon"
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = text,
            style = RadissonHotelTheme.typography.body4.bold.alignCenter
        )
        // statusLabel is a string resource id. When it is null, the third line is left out and the
        // cell is shorter.
        statusLabel?.let {
            Label(
                label = statusLabel,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = RadissonHotelTheme.typography.body3.alignCenter
            )
        }
    }
}

@Preview
@Composable
fun PreviewColumnButton() {
    // B2B with null info and not loading resolves to Error. The top row shows Explore, Directions
    // and Contact. The bottom row shows Manage reservation and the weight-2 spacer.
    ColumnButtons(
        isB2B = true,
        isActive = false,
        checkInCheckOut = null,
        indirectBooking = false,
        open = { },
        onCheckInCheckOutClicked = { }
    )
}

@Preview
@Composable
fun PreviewColumnButtonCicoLoading() {
    // Initialises the ThreeTen backport with the preview's context before the composable runs.
    AndroidThreeTen.init(LocalContext.current)
    ColumnButtons(
        isB2B = false,
        isActive = false,
        checkInCheckOut = null,
        checkInCheckOutLoading = true,
        indirectBooking = false,
        open = { },
        onCheckInCheckOutClicked = { }
    )
}

@Preview
@Composable
fun PreviewColumnButtonCicoNotEligible() {
    AndroidThreeTen.init(LocalContext.current)
    // With the flag off, NotEligible puts Contact in the top row and a dimmed, non-clickable
    // check-in button at the end of the bottom row.
    ColumnButtons(
        isB2B = false,
        isActive = false,
        checkInCheckOut = CheckInCheckOutInfoDomain(
            "id",
            CheckInCheckOutStatus.NotEligible,
            CheckInCheckOutStage.CheckIn,
            LocalDate.now(),
            LocalDate.now(),
            null,
            null
        ),
        indirectBooking = false,
        open = { },
        onCheckInCheckOutClicked = { }
    )
}

@Preview
@Composable
fun PreviewColumnButtonCicoAvailable() {
    AndroidThreeTen.init(LocalContext.current)
    // With the flag off, Available makes the booking eligible. The top row starts with a
    // full-opacity check-out button, and Contact moves to the bottom row. The null link makes a
    // tap forward an empty string.
    ColumnButtons(
        isB2B = false,
        isActive = false,
        checkInCheckOut = CheckInCheckOutInfoDomain(
            "id",
            CheckInCheckOutStatus.Available,
            CheckInCheckOutStage.CheckOut,
            LocalDate.now(),
            LocalDate.now(),
            null,
            null
        ),
        indirectBooking = false,
        open = { },
        onCheckInCheckOutClicked = { }
    )
}
