/*
 * Renders the expandable payment-details block of a booking confirmation from the presenter's
 * paymentInfo state. ConfirmationBookingPriceSection collects that state and wraps everything in
 * ConfirmationExpandableContent. Inside, PaymentTypeInfoComponent shows how the guest pays and
 * ConfirmationPriceSummaryView shows the price breakdown. The summary view hands the money rows to
 * PricesSection, which builds each line with PriceDetailRow and alternates row shading through one
 * local flag. Nothing is drawn inside the section until paymentInfo is non-null.
 */
package com.fenleren.hotels.confirmation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.formatIsoDate
import com.fenleren.hotels.common.formatPoints
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.parseIsoDateTime
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.compose.theme.italic
import com.fenleren.hotels.compose.theme.discountGreen
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.payments.ui.PaymentTypeComponent

@Composable
fun ConfirmationBookingPriceSection(viewModel: ConfirmationPresenter) {
    // collectAsState() without an initial value works on a StateFlow, so the section recomposes
    // whenever the presenter publishes new payment info.
    val paymentInfo by viewModel.paymentInfo.collectAsState()

    ConfirmationExpandableContent(
        title = label(id = R.string.chPaymentDetails)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While paymentInfo is null, only the header and its arrow appear; the body Column
            // stays empty.
            paymentInfo?.let { paymentInfo ->
                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )

                PaymentTypeInfoComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(RadissonHotelTheme.colors.white)
                        .padding(
                            start = 24.dp,
                            end = 16.dp
                        ),
                    model = paymentInfo.paymentTypeModel
                )

                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )

                // with() lets the named arguments below read the price summary model's properties
                // directly. discountName is not passed, so its default of null applies.
                with(paymentInfo.priceSummaryViewModel) {
                    ConfirmationPriceSummaryView(
                        summary = priceSummary,
                        bookingNotes = bookingNotes,
                        exchangeRate = exchangeRate,
                        freeCancellationUpTo = freeCancellationUpTo,
                        completed = completed,
                        taxIncludedRegion = taxIncludedRegion
                    )
                }
            }
        }
    }
}

@Composable
private fun ConfirmationPriceSummaryView(
    summary: PriceSummary,
    bookingNotes: List<String>,
    exchangeRate: ExchangeRate? = null,
    taxIncludedRegion: Boolean,
    freeCancellationUpTo: String?,
    completed: Boolean = false,
    discountName: String? = null,
) {
    // The tax-excluding wording is chosen only when taxIncludedRegion is true.
    val averageNightText = label(
        if (taxIncludedRegion) R.string.chAverageNightlyRateExcludingTaxes
        else R.string.chAverageNightlyRate
    )

    // Falls back to an empty string when there is no points average, so averageNightlyPrice is
    // never null.
    val averagePointsText = summary.averageNightlyPoints?.let {
        "$averageNightText ${formatPointsToLocale(it)} ${label(R.string.appBpPointsPlus)}"
    }.orEmpty()

    // A money average wins over points. For example, with averageNightlyPrice set and
    // averageNightlyPoints also set, only the money text is shown. With no money average, the
    // points text is used, and with neither, the Text below is empty.
    val averageNightlyPrice = summary.averageNightlyPrice?.let {
        "$averageNightText ${it.format()} ${label(R.string.offPerNight)}"
    } ?: averagePointsText

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = DesignSystemTheme.spacing.dp24,
                top = DesignSystemTheme.spacing.dp16,
                end = DesignSystemTheme.spacing.dp16,
                bottom = DesignSystemTheme.spacing.dp16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            label = R.string.chPriceSummary,
            style = RadissonHotelTheme.typography.body1.bold.black.copy(letterSpacing = 0.25.sp)
        )

        // The free-cancellation badge appears only when a cutoff is given. The ISO date-time
        // string is parsed and reformatted as a date before it goes into the label.
        freeCancellationUpTo?.let {
            Spacer(
                modifier = Modifier
                    .height(DesignSystemTheme.spacing.dp4)
            )

            // The padding before background acts as an outer margin and the padding after it acts
            // as inner spacing, so the colour fills only the text plus 4.dp around it.
            Text(
                text = label(R.string.rdFreeCancellationBefore, formatIsoDate(parseIsoDateTime(it))),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .background(Color(0xFF7CB41B))
                    .padding(4.dp),
                style = RadissonHotelTheme.typography.subtitle3.bold.white.copy(fontSize = 13.2.sp)
            )
        }

        Spacer(
            modifier = Modifier
                .height(6.dp)
        )

        Text(
            text = averageNightlyPrice,
            style = RadissonHotelTheme.typography.body2.bold.black.copy(fontSize = 13.2.sp)
        )

        // The notes box is omitted entirely for an empty list. Otherwise all notes are joined with
        // newlines into a single Text.
        if (bookingNotes.isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(DesignSystemTheme.spacing.dp16)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DesignSystemTheme.colors.divider.copy(alpha = 0.2f))
                    .padding(DesignSystemTheme.spacing.dp16),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_hotel_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = DesignSystemTheme.spacing.dp16)
                        .size(DesignSystemTheme.sizes.iconDp16),
                    tint = DesignSystemTheme.colors.premiumRewards
                )

                Spacer(
                    modifier = Modifier
                        .width(DesignSystemTheme.spacing.dp16)
                )

                Column {
                    Label(
                        label = R.string.appBpHotelNotes,
                        style = RadissonHotelTheme.typography.body2.bold.black
                    )

                    Spacer(
                        modifier = Modifier
                            .height(DesignSystemTheme.spacing.dp12)
                    )

                    Text(
                        text = bookingNotes.joinToString(separator = "\n"),
                        style = RadissonHotelTheme.typography.body2.copy(color = Color(0x8A000000))
                    )
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(DesignSystemTheme.spacing.dp24)
        )

        // The rows PricesSection emits after its own Column land directly in this Column, so they
        // still stack vertically below the room rows.
        PricesSection(
            summary = summary,
            discountName = discountName,
            exchangeRate = exchangeRate,
            completed = completed,
            taxIncludedRegion = taxIncludedRegion
        )
    }
}

@Composable
private fun PricesSection(
    summary: PriceSummary,
    discountName: String?,
    exchangeRate: ExchangeRate?,
    completed: Boolean,
    taxIncludedRegion: Boolean,
) {
    // Flipped after every row so that row backgrounds alternate
    var whiteRow = false

    val typography = RadissonHotelTheme.typography
    val priceStyle = typography.body4.bold.copy(fontSize = 13.2.sp)
    val discountStyle = typography.body4.bold.discountGreen.copy(fontSize = 13.2.sp)
    val closeTotalPriceStyle = typography.body2.bold.copy(fontSize = 15.4.sp)

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Rooms are numbered from one in the labels (index 0 gives "1"). Each room can contribute
        // a points row, a price row and one row per upselling, in that order.
        summary.roomPrices.forEachIndexed { index, roomPrice ->
            roomPrice.points?.let {
                PriceDetailRow(
                    text = label(R.string.appBpPointsPerRoomDinamyc, (index + 1).toString()),
                    value = formatPoints(LocalContext.current, it),
                    isWhiteRow = whiteRow
                )
                // The flag is flipped only when a row was actually emitted, so skipped rows do not
                // break the alternation.
                whiteRow = !whiteRow
            }

            // The price row is skipped when formatting yields an empty string.
            roomPrice.price.format().takeIf { it.isNotEmpty() }?.let { price ->
                PriceDetailRow(
                    text = label(R.string.bmdPricePerRoom, (index + 1).toString()),
                    value = price,
                    isWhiteRow = whiteRow
                )
                whiteRow = !whiteRow
            }

            for (upselling in roomPrice.upsellings) {
                PriceDetailRow(
                    text = upselling.description,
                    value = upselling.price.format(),
                    isWhiteRow = whiteRow
                )
                whiteRow = !whiteRow
            }
        }
    }

    // The subtotal row is always shown, whatever the room rows were. It sits outside the room
    // Column, in the caller's Column.
    PriceDetailRow(
        text = label(R.string.chSubtotal),
        value = summary.getSubTotalPrice().format(),
        isWhiteRow = whiteRow,
        valueStyle = priceStyle
    )
    whiteRow = !whiteRow

    Divider(color = DesignSystemTheme.colors.divider, thickness = 1.dp)

    Spacer(Modifier.height(DesignSystemTheme.spacing.dp16))

    // The whole discount block, including its trailing divider, appears only when a total discount
    // exists. The amount is shown with a leading minus, and its label is empty when discountName
    // is null.
    summary.totalDiscountApplied?.let { totalDiscountApplied ->
        PriceDetailRow(
            text = discountName.orEmpty(),
            value = "-" + totalDiscountApplied.format(),
            isWhiteRow = whiteRow,
            valueStyle = discountStyle
        )
        whiteRow = !whiteRow

        // A second subtotal after the discount is shown only when the summary supplies one.
        summary.subtotalDiscountApplied?.let { subTotal ->
            PriceDetailRow(
                text = label(R.string.chSubtotal),
                value = subTotal.format(),
                isWhiteRow = whiteRow,
                valueStyle = priceStyle
            )
            whiteRow = !whiteRow
        }

        Divider(color = DesignSystemTheme.colors.divider, thickness = 1.dp)

        Spacer(Modifier.height(DesignSystemTheme.spacing.dp16))
    }

    // Taxes are formatted with forcePlus = true, and the row is skipped when taxes are null.
    summary.taxes?.format(forcePlus = true)?.let {
        PriceDetailRow(
            text = label(R.string.chEstimatedTaxes),
            value = it,
            isWhiteRow = whiteRow
        )
        whiteRow = !whiteRow
    }

    summary.additionalFees?.format()?.let {
        PriceDetailRow(
            text = label(R.string.chEstimatedAdditionalFees),
            value = it,
            isWhiteRow = whiteRow
        )
        whiteRow = !whiteRow
    }

    // This divider and spacer always follow the taxes and fees area, even when both rows were
    // skipped.
    Divider(color = DesignSystemTheme.colors.divider, thickness = 1.dp)

    Spacer(Modifier.height(DesignSystemTheme.spacing.dp16))

    // A points total gets the "total price" label and the larger closing style.
    summary.totalPoints?.let {
        PriceDetailRow(
            text = label(R.string.chTotalPrice),
            value = formatPoints(LocalContext.current, it),
            isWhiteRow = whiteRow,
            textStyle = closeTotalPriceStyle,
            valueStyle = closeTotalPriceStyle
        )
        whiteRow = !whiteRow
    }

    // When a points total was already shown above, the money total gets an empty label so it reads
    // as a continuation of that line. Otherwise it carries the "total price" label itself.
    summary.totalWithTax?.format()?.let {
        PriceDetailRow(
            text = when {
                summary.totalPoints != null -> ""
                else -> label(R.string.chTotalPrice)
            },
            value = it,
            isWhiteRow = whiteRow,
            textStyle = closeTotalPriceStyle,
            valueStyle = closeTotalPriceStyle
        )
        whiteRow = !whiteRow
    }

    val totalWithTax = summary.totalWithTax
    // The conversion box needs both a total amount and an exchange rate. The title shows the total
    // formatted as given and the result of convertPrice with that rate.
    if (totalWithTax?.amount != null && exchangeRate?.exchangeRate != null) {
        val convertedPrice = totalWithTax.convertPrice(exchangeRate)

        ConversionDisclaimerComponent(
            titleText = label(
                R.string.appBpHotelCurrencyInDinamyc,
                totalWithTax.format(),
                convertedPrice.format()
            ),
            bodyText = label(R.string.appBpYouPayTheHotelCurrency),
            showBodyText = !completed
        )
    }

    // The note that further taxes and surcharges may apply is shown only outside tax-included
    // regions.
    if (!taxIncludedRegion) {
        Spacer(
            modifier = Modifier
                .height(DesignSystemTheme.spacing.dp16)
        )

        Label(
            label = R.string.chAverageNightlyRateAdditionalTaxesAndSurchargesMayApply,
            style = RadissonHotelTheme.typography.body5.italic.copy(fontSize = 11.sp)
        )
    }
}

@Composable
private fun ConversionDisclaimerComponent(
    titleText: String,
    bodyText: String,
    showBodyText: Boolean = true
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DesignSystemTheme.colors.divider.copy(alpha = 0.2f))
            .padding(DesignSystemTheme.spacing.dp16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = titleText,
            style = RadissonHotelTheme.typography.body2.bold
        )

        // The box keeps its title even when the body is hidden.
        if (showBodyText) {
            Text(
                text = bodyText,
                style = RadissonHotelTheme.typography.body2.copy(color = Color(0x8A000000))
            )
        }
    }
}

@Composable
private fun PriceDetailRow(
    text: String,
    value: String,
    isWhiteRow: Boolean,
    textStyle: TextStyle = RadissonHotelTheme.typography.body4.black.copy(fontSize = 13.2.sp),
    valueStyle: TextStyle = RadissonHotelTheme.typography.body4.black.copy(fontSize = 13.2.sp)
) {
    // White rows use onPrimary. The others use backgroundDark at 2% alpha, a faint tint that makes
    // consecutive rows distinguishable.
    val backgroundColor = when {
        isWhiteRow -> DesignSystemTheme.colors.onPrimary
        else -> DesignSystemTheme.colors.backgroundDark.copy(alpha = 0.02f)
    }

    // The row has vertical and end padding but no start padding, so labels align with the
    // section's left edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(vertical = DesignSystemTheme.spacing.dp8)
            .padding(end = DesignSystemTheme.spacing.dp8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            style = textStyle
        )

        // The weighted Spacer takes all remaining width, pushing the value to the right end of the
        // row.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        Text(
            text = value,
            style = valueStyle
        )
    }
}

@Composable
private fun PaymentTypeInfoComponent(
    modifier: Modifier,
    model: PaymentTypeModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both branches render PaymentTypeComponent the same way. The credit-card branch only adds
        // the subtitle and a 12.dp gap above it.
        when {
            model.paymentType.isCreditCard -> {
                CardSubtitle()

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )

                with(model.paymentType) {
                    PaymentTypeComponent(
                        paymentType = this,
                        textStyle = RadissonHotelTheme.typography.body4,
                        cardTextStyle = RadissonHotelTheme.typography.body2
                    )
                }
            }

            else -> {
                with(model.paymentType) {
                    PaymentTypeComponent(
                        paymentType = this,
                        textStyle = RadissonHotelTheme.typography.body4,
                        cardTextStyle = RadissonHotelTheme.typography.body2
                    )
                }
            }
        }
    }

    when {
        // This second check uses model.isCreditCard() rather than model.paymentType.isCreditCard.
        // Its content sits outside the Column above, so it gets neither the passed modifier's
        // padding nor its background and must pad itself.
        model.isCreditCard() -> {
            Spacer(
                modifier = Modifier
                    .height(20.dp)
            )

            CreditCardInfo(
                isRatePrepay = model.isRatePrepay()
            )
        }
    }
}

@Composable
private fun CreditCardInfo(isRatePrepay: Boolean) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_exclamation_mark),
            contentDescription = null
        )

        // A prepaid rate shows the invoice-email message. Any other rate shows the message that
        // the card guarantees the room.
        Label(
            label = when {
                isRatePrepay -> R.string.bmdInvoiceEmail
                else -> R.string.bmdGuaranteesYourRoom
            },
            style = RadissonHotelTheme.typography.body4
        )
    }
}

@Composable
private fun CardSubtitle() {
    Label(
        label = R.string.bmdCreditCardOrPaymentMethod,
        style = RadissonHotelTheme.typography.body2
    )
}

@Composable
private fun ConfirmationExpandableContent(
    title: String,
    expandableContent: @Composable () -> Unit
) {
    // The white background is applied before the vertical padding, so the padding area is white as
    // well.
    val modifier = Modifier
        .fillMaxWidth()
        .background(RadissonHotelTheme.colors.white)
    // The section starts expanded. Plain remember keeps the flag across recompositions but not
    // across activity recreation, so a collapsed section opens again afterwards.
    var isExpanded by remember { mutableStateOf(true) }

    Column(
        modifier = modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = RadissonHotelTheme.typography.body1.bold
            )

            Icon(
                painter = painterResource(
                    id = when {
                        // The arrow points up while expanded and down while collapsed.
                        isExpanded -> R.drawable.ic_arrow_up
                        else -> R.drawable.ic_arrow_down
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { isExpanded = !isExpanded },
                tint = RadissonHotelTheme.colors.black
            )
        }

        when {
            // Collapsed content is removed from composition rather than hidden, so any state held
            // inside it is discarded and rebuilt when the section is reopened.
            isExpanded -> expandableContent()
        }
    }
}
