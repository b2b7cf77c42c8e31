/*
 * Draws one booking as a card in a bookings list. The card has an image header, an optional
 * "currently active" strip and the stay dates; when expanded, it adds category-specific actions
 * and the guest, reservation, meal plan, price and points details. Nothing here keeps state: what
 * appears depends only on the MyBooking, the optional check-in/check-out info and the
 * isCollapsed/isB2B flags, and every tap goes out through a callback. BookingCardComponent hands
 * the action area to ExpandCard, which sends upcoming bookings to ColumnButtons and PAST ones to
 * ColumnReservationPast. The price line is built by formattedPriceAmount, which splits cash-only
 * totals from cash-plus-points totals.
 */
package com.fenleren.hotels.bookings_new.ui.compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.Invoice
import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.TotalAmounts
import com.fenleren.hotels.bookings_new.myBookings.domain.TotalAmountsType
import com.fenleren.hotels.common.composables.painterByName
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.DsAlertInformation
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.labels.presentation.labelWithBoldArgs
import com.fenleren.hotels.profile.myaccount.view.compose.MyAccountRow

/**
 * Picks each section from the booking's category and the two flags. The MyBookingsAction callback
 * is passed on to ExpandCard, and onActionsClicked goes to the image header. The card does not
 * decide how check-in/check-out is loaded; it only forwards checkInCheckOutInfo and
 * checkInCheckOutLoading, which defaults to false.
 */
@Composable
fun BookingCardComponent(
    booking: MyBooking,
    checkInCheckOutInfo: CheckInCheckOutInfoDomain?,
    checkInCheckOutLoading: Boolean = false,
    isCollapsed: Boolean,
    isB2B: Boolean,
    action: (MyBookingsAction) -> Unit,
    onCardClicked: (MyBooking) -> Unit,
    onActionsClicked: () -> Unit,
    onBookAgainClicked: (MyBooking) -> Unit,
    onCheckInCheckOutClicked: (String) -> Unit,
) {
    val category = booking.category

    val imageUrl = booking.hotelInfo.image.url
    // The brand logo painter is looked up by painterByName from the brand's name together with the
    // "circular_" argument.
    val brandLogo = painterByName(booking.hotelInfo.brand.name, "circular_")
    val isActive = category == BookingCategory.ACTIVE
    // False only for CANCELLED. It gates the spacer after the action area and the whole price
    // block further down.
    val showCICO = category != BookingCategory.CANCELLED
    // Every category whose isUpcoming is false counts here, not only PAST, so all of them get the
    // "Book again" button at the bottom.
    val isPast = !category.isUpcoming
    val backgroundColor = RadissonHotelTheme.colors.white
    val activeBorderColor = RadissonHotelTheme.colors.loyaltyForeground
    // Float sizes are turned into dp at each use. radius is reused as the gap above the points
    // row, and horizontalMargin as a vertical gap between text lines.
    val radius = 8f
    val horizontalFullMargin = 24f
    val horizontalMargin = 12f
    val marginBetweenItem = 24f

    Column(
        modifier = Modifier
            .testId("BookingCard")
            .border(
                width = 2.dp,
                color = if (isActive) activeBorderColor else Color.Unspecified,
                shape = RoundedCornerShape(radius.dp)
            )
            .background(backgroundColor, RoundedCornerShape(radius.dp))
            .clickable {
                // The whole card is one click target and hands the booking back unchanged.
                onCardClicked(booking)
            }
    ) {
        // Header with a fixed height of 120 dp; it receives the upcoming flag and the actions
        // callback.
        ImageBackgroundComponent(
            imageUrl,
            brandLogo,
            booking.hotelInfo.name,
            category.isUpcoming,
            onActionsClicked,
            Modifier.height(120.dp)
        )
        if (isActive) {
            // Full-width 22 dp strip in the border colour, with the "currently active" label
            // centred in white.
            Box(
                Modifier
                    .background(activeBorderColor)
                    .fillMaxWidth()
                    .size(22.dp),
                Alignment.TopStart
            ) {
                Text(
                    text = label(R.string.prCurrentlyActive),
                    Modifier.align(Alignment.Center),
                    color = RadissonHotelTheme.colors.white,
                    style = RadissonHotelTheme.typography.body3.bold
                )
            }
        }

        // The external-reservation notice needs an expanded card, an indirect booking and a
        // category that is either upcoming or PAST; a cancelled indirect booking shows no notice.
        if (!isCollapsed && booking.indirectBooking && (category.isUpcoming || category == BookingCategory.PAST)) {
            DsAlertInformation(
                label(R.string.prExternalReservation),
                R.drawable.ic_info_alert,
                false
            )
        }
        // Shown even when collapsed. The nights count comes from daysUntil between the two dates.
        // Dates use the pattern "E dd, LLL" (weekday, day, month), and the hotel's check-in/out
        // times use 24-hour "HH:mm".
        DatesCICO(
            booking.checkInDate.daysUntil(booking.checkOutDate),
            booking.checkInDate.formatPattern("E dd, LLL"),
            booking.hotelInfo.checkInTime.formatPattern("HH:mm"),
            booking.checkOutDate.formatPattern("E dd, LLL"),
            booking.hotelInfo.checkOutTime.formatPattern("HH:mm"),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // Everything from here on appears only in the expanded state.
        if (!isCollapsed) {
            ExpandCard(
                category = category,
                isB2B,
                isActive,
                checkInCheckOutInfo = checkInCheckOutInfo,
                checkInCheckOutLoading = checkInCheckOutLoading,
                invoice = booking.invoice,
                isIndirectBooking = booking.indirectBooking,
                ocicoInfo = booking.ocicoInfo,
                Modifier.align(Alignment.CenterHorizontally),
                action = action,
                onCheckInCheckOutClicked = onCheckInCheckOutClicked
            )
            // When showCICO is false this gap is skipped, so the text lines follow the action area
            // directly.
            if (showCICO) {
                Spacer(modifier = Modifier.height(marginBetweenItem.dp))
            }
            // Only B2B cards name the main guest, as first and last name joined by one space and
            // rendered as the bold argument of the label.
            if (isB2B) {
                Text(
                    text = labelWithBoldArgs(
                        R.string.prMainGuest,
                        "${booking.guest.firstName} ${booking.guest.lastName}"
                    ),
                    modifier = Modifier.padding(horizontal = horizontalFullMargin.dp),
                    style = RadissonHotelTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(horizontalMargin.dp))
            }
            // The reservation number is tagged with a test id so UI tests can find it.
            Text(
                text = labelWithBoldArgs(
                    R.string.prReservationNumber,
                    booking.bookingId
                ),
                modifier = Modifier
                    .padding(horizontal = horizontalFullMargin.dp)
                    .testId("Booking reservation number"),
                style = RadissonHotelTheme.typography.body2
            )
            Spacer(modifier = Modifier.height(horizontalMargin.dp))
            // The meal plan carries its own label resource, which is resolved here.
            Text(
                text = label(booking.mealPlan.label),
                modifier = Modifier
                    .padding(horizontal = horizontalFullMargin.dp),
                style = RadissonHotelTheme.typography.body2
            )

            // Price and points appear only for direct bookings that are not cancelled; indirect
            // bookings never show an amount.
            if (showCICO && !booking.indirectBooking) {
                Spacer(modifier = Modifier.height(horizontalMargin.dp))
                val formattedPrice = formattedPriceAmount(booking.totalAmounts)
                Text(
                    text = formattedPrice,
                    modifier = Modifier
                        .padding(horizontal = horizontalFullMargin.dp),
                    style = RadissonHotelTheme.typography.body2
                )

                // The points row also needs B2B and a non-null pointsEarned. If either fails, the
                // price is the last detail line.
                if (isB2B && booking.pointsEarned != null) {
                    Spacer(modifier = Modifier.height(radius.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalFullMargin.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.check),
                            contentDescription = "",
                            modifier = Modifier.size(14.dp),
                            tint = RadissonHotelTheme.colors.loyaltyForeground
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        // getPlurals picks the plural form of the points label from the earned
                        // count.
                        Text(
                            text = LocalContext.current.labelManager.getPlurals(
                                R.string.prPointsEarned1,
                                booking.pointsEarned
                            ),
                            color = RadissonHotelTheme.colors.loyaltyForeground,
                            style = RadissonHotelTheme.typography.body2.bold
                        )
                    }
                }
            }

            // Non-upcoming cards end with a "Book again" button padded 24 dp on every side.
            // Upcoming cards get a 24 dp spacer instead, so the card still has a bottom margin.
            if (isPast) {
                RoundedActionButtonSlim(
                    label(R.string.paBookAgain),
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontalFullMargin.dp)
                ) {
                    onBookAgainClicked(booking)
                }
            } else {
                Spacer(modifier = Modifier.height(horizontalFullMargin.dp))
            }
        }
    }
}

/**
 * TotalAmountsType.getType sorts the totals into cash only or cash plus points, and each case has
 * its own builder.
 */
@Composable
private fun formattedPriceAmount(amounts: TotalAmounts): AnnotatedString {
    return when (val totalAmountsType = TotalAmountsType.getType(amounts)) {
        is TotalAmountsType.Cash -> {
            annotatedCash(totalAmountsType.amounts)
        }

        is TotalAmountsType.CashAndPoints -> {
            annotatedCashAndPoints(totalAmountsType.amounts, totalAmountsType.points)
        }
    }
}

/**
 * Produces the cash label followed by " + " and the points, with that whole suffix in bold. For
 * example, a cash label followed by 5000 points ends in a bold " + " and the formatted points
 * text.
 */
@Composable
private fun annotatedCashAndPoints(amounts: TotalAmounts, points: Int): AnnotatedString =
    buildAnnotatedString {
        append(annotatedCash(amounts))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(" + ")
            append(annotatedPoints(points))
        }
    }

/**
 * The formatted amount is inserted as the bold argument of the total booking rate label.
 */
@Composable
private fun annotatedCash(amounts: TotalAmounts): AnnotatedString =
    labelWithBoldArgs(
        R.string.prTotalBookingRate,
        amounts.format()
    )

@Composable
private fun annotatedPoints(points: Int): AnnotatedString {
    // The formatted points text is passed as both the full text and the part to style, with a bold
    // span.
    val pts = formatPoints(LocalContext.current, points)
    return getAnnotatedString(pts, pts, SpanStyle(fontWeight = FontWeight.Bold))
}

/**
 * A when statement with no else branch: upcoming categories get ColumnButtons, PAST gets
 * ColumnReservationPast, and every other category adds nothing to the card.
 */
@Composable
private fun ExpandCard(
    category: BookingCategory,
    isB2B: Boolean,
    isActive: Boolean,
    checkInCheckOutInfo: CheckInCheckOutInfoDomain?,
    checkInCheckOutLoading: Boolean = false,
    invoice: Invoice?,
    isIndirectBooking: Boolean,
    ocicoInfo: OcicoInfo?,
    modifier: Modifier = Modifier,
    action: (MyBookingsAction) -> Unit,
    onCheckInCheckOutClicked: (String) -> Unit
) {
    when {
        category.isUpcoming -> ColumnButtons(
            modifier,
            isB2B,
            isActive,
            checkInCheckOut = checkInCheckOutInfo,
            checkInCheckOutLoading = checkInCheckOutLoading,
            indirectBooking = isIndirectBooking,
            ocicoInfo = ocicoInfo,
            open = action,
            onCheckInCheckOutClicked = onCheckInCheckOutClicked
        )

        // The same action callback serves both the contact row and the invoice request, and the
        // action value tells them apart.
        category == BookingCategory.PAST -> ColumnReservationPast(invoice, modifier, action, action)
    }
}

/**
 * The contact row is always shown, followed by a divider. An invoice row follows only when the
 * invoice allows it.
 */
@Composable
fun ColumnReservationPast(
    invoice: Invoice?,
    modifier: Modifier,
    open: (MyBookingsAction) -> Unit,
    onRequestInvoice: (MyBookingsAction) -> Unit
) {
    Column(modifier = modifier.padding(horizontal = 24.dp)) {
        MyAccountRow(
            R.drawable.icon_call_us,
            R.string.prContact
        ) { open(MyBookingsAction.CONTACT_US) }
        LoyaltyDivider()

        // With a null invoice the column holds only the contact row.
        if (invoice != null) {
            // Direct invoices are always offered; indirect ones only when an e-mail is known
            if (
                invoice.direct == true ||
                (invoice.direct == false && invoice.email.isNullOrEmpty().not())
            ) {
                // direct == true uses the "receive" wording; the remaining case, direct == false
                // with an e-mail, uses the "request" wording. When direct is null, neither
                // condition above holds and no invoice row appears.
                val messageRes = if (invoice.direct == true) {
                    R.string.prReceiveInvoice
                } else {
                    R.string.prRequestInvoice
                }
                MyAccountRow(
                    R.drawable.ic_request_invoice,
                    messageRes
                ) { onRequestInvoice(MyBookingsAction.REQUEST_INVOICE) }
                LoyaltyDivider()
            }
        }
    }
}

@Preview
@Composable
fun PreviewColumn() {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(RadissonHotelTheme.colors.white)) {
        // The preview passes a null invoice, so it shows only the contact row and its divider.
        ColumnReservationPast(null, Modifier.align(Alignment.CenterHorizontally), {}, {})
    }
}
