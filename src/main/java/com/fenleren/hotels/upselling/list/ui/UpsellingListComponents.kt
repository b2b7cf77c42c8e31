/*
 * Builds the Compose pieces of the upselling flow. These are a footer with the running total and a
 * checkout-or-skip action, an add button or counter and a header for each upsell card, a
 * scrollable booking price summary sheet, and shimmer placeholders shown while loading. The
 * summary sheet walks the pre-booking's room prices in order. It pairs each price with the room at
 * the same index and with that room's contracted upsell items, then draws a room row, one
 * swipeable row per upsell price and a subtotal, and finally taxes and fees. Amounts come from
 * Price.format and go through numberPrice, which draws the two digits after the decimal separator
 * smaller. Apart from remembered tooltip state and the preview's model, these composables hold no
 * state and report every action through callbacks.
 */
package com.fenleren.hotels.upselling.list.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CheckoutOccupancy
import com.fenleren.hotels.common.domain.CheckoutRoom
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.RoomPricing
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.domain.StayOptionsPrice
import com.fenleren.hotels.common.extensions.indexOfDecimalSeparator
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.InvertedIconRoundedActionButton
import com.fenleren.hotels.compose.components.SwipeToDismissRow
import com.fenleren.hotels.searchbar.specialrates.view.RemoveComponent
import com.fenleren.hotels.compose.components.TooltipPopup
import com.fenleren.hotels.compose.components.TooltipPosition
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.getLoyaltyForeground
import com.fenleren.hotels.compose.theme.greyLight
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.compose.theme.upsellingRed
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.modifiers.shimmer
import com.fenleren.hotels.upselling.ui.UpsellStock
import com.fenleren.hotels.upselling.ui.UpsellingCounterComponent
import com.fenleren.hotels.upselling.ui.UpsellingItemModel

/**
 * Footer row with an optional up arrow, the total price when a summary is given, and the
 * checkout-or-skip action at the end.
 */
@Composable
fun UpsellingTotalPriceAndCTA(
    modifier: Modifier = Modifier,
    summary: PriceSummary?,
    hasAddedItems: Boolean,
    isTaxIncluded: Boolean,
    showUpArrow: Boolean = true,
    onClickCTA: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow and the 8dp gap after it are left out together, so hiding the arrow removes
        // its spacing too.
        if (showUpArrow) {
            Icon(
                painter = painterResource(R.drawable.arrow_up),
                contentDescription = "",
                modifier = Modifier
                    .padding(6.dp)
                    .size(12.dp),
                tint = RadissonHotelTheme.colors.black
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // A null summary drops the price column, and with it the only weighted child, so the
        // action then sits right after the arrow instead of at the row's end.
        summary?.let {
            UpsellingTotalPrice(Modifier.weight(1f), it, isTaxIncluded)
        }
        // The action is drawn even without a summary, so the user can always leave the screen.
        UpsellingButtonCTA(hasAddedItems, onClickCTA)
    }
}

// Shows the checkout button once items were added, otherwise a skip link.
@Composable
private fun UpsellingButtonCTA(
    hasAddedItems: Boolean,
    onClickCTA: () -> Unit
) {
    // The fixed 48dp box keeps the footer the same height whether the rounded button or the plain
    // text link is shown.
    Box(
        modifier = Modifier.height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // Both branches call the same onClickCTA, so the caller must use its own hasAddedItems
        // state to tell checkout from skip.
        if (hasAddedItems) {
            ActionButton(
                text = label(R.string.upsellCheckOut),
                modifier = Modifier.testId("upsellingFooterCheckoutButton"),
                type = TypeActionButton.ROUNDED
            ) { onClickCTA() }
        } else {
            Text(
                text = label(R.string.upsellNoThanks).uppercase(),
                modifier = Modifier.clickable(onClick = { onClickCTA() }).testId("upsellingFooterSkipButton"),
                style = RadissonHotelTheme.typography.body2.bold.rustyRed
            )
        }
    }
}

/**
 * Price over a grey label, with the price in the given colour and the smaller-decimals style; a
 * null price gives an empty first line.
 */
@Composable
fun UpsellingPriceCard(
    price: Price?,
    @StringRes textLabel: Int,
    modifier: Modifier = Modifier,
    color: Color = RadissonHotelTheme.colors.loyaltyVip
) {
    // The subtitle style is copied with the given colour, and numberPrice builds its spans from
    // that style's colour, weight and size.
    val priceText = (price?.format() ?: "").numberPrice(
        DesignSystemTheme.typography.subtitle2.bold
            .copy(color = color)
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = priceText
        )
        Label(
            label = textLabel,
            style = RadissonHotelTheme.typography.body2.greyLight
        )
    }
}

/**
 * Builds the "total" caption, adding the before-taxes note in parentheses only when taxes are not
 * included.
 */
@Composable
private fun getPriceLabel(isTaxIncluded: Boolean): AnnotatedString {
    // The leading space and parentheses are part of this string, so the same exact text is both
    // appended to the total and passed on as the part to restyle.
    val taxInclusiveLabel = " (${label(R.string.upsellBeforeTaxes)})"
    val totalText = label(R.string.upsellPriceTotal) +
            if (!isTaxIncluded) taxInclusiveLabel else ""
    // With taxes included the plain total label is wrapped as an AnnotatedString with no spans.
    return if (isTaxIncluded) {
        val builder = AnnotatedString.Builder()
        builder.append(totalText)
        builder.toAnnotatedString()
    } else {
        // The whole caption, the parenthetical note and a light-weight body3 span style go to
        // getAnnotatedString, so the note can be drawn lighter than "total".
        getAnnotatedString(
            totalText,
            taxInclusiveLabel,
            RadissonHotelTheme.typography.body3.black
                .copy(fontWeight = FontWeight.Light)
                .toSpanStyle()
        )
    }
}

/**
 * Column with the total caption and the amount; the caller gives it weight 1f so it fills the
 * space before the action.
 */
@Composable
private fun UpsellingTotalPrice(
    modifier: Modifier,
    summary: PriceSummary,
    isTaxIncluded: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Two lines are allowed because the before-taxes note can make the caption wrap.
        Text(
            text = getPriceLabel(isTaxIncluded),
            style = RadissonHotelTheme.typography.body3.black,
            maxLines = 2
        )
        // With taxes included this is totalWithTax, otherwise the subtotal, so the amount always
        // matches the caption above it.
        val upsellingPrice = summary.getUpsellingPrice(isTaxIncluded)
        Text(
            text = (upsellingPrice?.format() ?: "").numberPrice(
                DesignSystemTheme.typography.subtitle2.bold
            ),
            modifier = Modifier.testId("upsellingTotalPriceText")
        )
    }
}

// Total with tax when taxes are included, otherwise the subtotal.
private fun PriceSummary.getUpsellingPrice(isTaxIncluded: Boolean): Price? =
    if (isTaxIncluded) totalWithTax else getSubTotalPrice()

/*
 * Shows either a counter or an add button depending on whether the upsell
 * is contracted.
 */
@Composable
internal fun UpsellingMultiButton(contracted: Boolean, stock: UpsellStock, onUpdateCounter: (Int) -> Unit, onAddUpsell: () -> Unit) {
    // A contracted upsell shows the counter bounded by stock.quantity and stock.stockMaxLimit;
    // both the plus and the minus taps go to the same onUpdateCounter with the Int the counter
    // reports.
    if (contracted) {
        UpsellingCounterComponent(Modifier, stock.quantity, stock.stockMaxLimit, onPlusClicked = onUpdateCounter, onMinusClicked = onUpdateCounter)
    } else {
        // An upsell that is not yet contracted shows the add button, and onAddUpsell fires on tap.
        InvertedIconRoundedActionButton(label(R.string.upsellAdd), R.drawable.ic_plus,
            modifier = Modifier.testId("upsellingAddButton"), iconTint = RadissonHotelTheme.colors.loyaltyVip,
            iconSize = 16.dp, onClick = onAddUpsell, extraVerticalPadding = 2.dp, extraHorizontalPadding = 2.dp)
    }
}

/**
 * Card header with a fixed-size image on the left and the title on the right, plus a "see details"
 * link when details are available.
 */
@Composable
internal fun HeaderUpsellingCard(
    model: UpsellingItemModel,
    onSeeDetails: () -> Unit
) {
    // IntrinsicSize.Max height lets the text column's fillMaxSize match the taller of the image
    // box and the text, and the row only reacts to taps when canNavigateToDetails is true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(enabled = model.canNavigateToDetails, onClick = onSeeDetails),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // The image box is fixed at 100dp wide by 88dp high; only its top-start corner is rounded,
        // pairing with the text column's rounded top-end corner.
        val imageContainerHighPx = 88.dp
        val imageContainerWidthPx = 100.dp
        val imageRadius = 8.dp
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(imageContainerWidthPx, imageContainerHighPx)
                .background(Color.Unspecified)
        ) {

            var gradientShiftY by remember {
                mutableStateOf(0.dp)
            }

            // With no image URL the error drawable is loaded as the data, so the box is never
            // empty once loading ends; ic_place_holder shows while the request runs.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(model.image?.url ?: R.drawable.place_holder_error)
                    .crossfade(true)
                    .build(),
                placeholder = painterResource(R.drawable.ic_place_holder),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(topStart = imageRadius))
                    .onGloballyPositioned {
                        gradientShiftY = it.size.height.dp
                    },
            )

        }

        // The white background is clipped to a rounded top-end corner and drawn before the
        // padding, so the white spans the full column while the text is inset 16dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topEnd = imageRadius))
                .background(RadissonHotelTheme.colors.white)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = model.title,
                style = RadissonHotelTheme.typography.body1.bold,
                modifier = Modifier
            )

            // The link and its 4dp gap appear on the same condition that enables the row's click,
            // so the visible link and the tap target agree.
            if (model.canNavigateToDetails) {
                Spacer(modifier = Modifier.size(4.dp))
                Label(
                    label = R.string.upsellSeeDetails,
                    style = RadissonHotelTheme.typography.body3.upsellingRed.bold,
                    modifier = Modifier.testId("upsellingCardSeeDetailsButton"),
                )
            }
        }

    }
}

/**
 * Bottom-sheet body. It emits a title row, a 24dp gap and a scrolling column straight into the
 * caller's layout, so they only stack when the caller is a vertical container.
 */
@Composable
fun UpsellingPriceSummarySheet(
    state: UpsellingScreenState,
    closeSheet: () -> Unit,
    onDismissSwipe: () -> Unit,
    upsellingItemSwipe: (UpsellingItemModel) -> Unit,
    onClickUpsellingItem: (UpsellingItemModel) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier,
    ) {
        BookingPriceSummaryTitle(
            closeSheet
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // The breakdown can be longer than the sheet, so the column scrolls and keeps its own
    // remembered scroll state.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(scrollState)) {
        // Taxes and fees are shown only when there are room prices to break down
        state.preBooking?.priceSummary?.roomPrices?.let { roomPrices ->
            roomPrices.forEachIndexed { i, pricing ->
                val room = state.preBooking.rooms[i]
                // Each room price is paired with the room at the same index, so rooms must hold at
                // least as many entries as roomPrices; only contracted items whose
                // roomReservationId matches that room are passed on.
                val roomUpsellItems = state.upsellingItems.filter {
                    it.contracted && it.roomReservationId == room.roomReservationId
                }
                // The multi-room flag is true only for two or more room prices, and it controls
                // whether the room row shows its tooltip icon.
                RoomPricingBreakdown(
                    i,
                    room,
                    pricing,
                    roomUpsellItems,
                    state.preBooking.priceSummary.roomPrices.count() > 1,
                    state.stayOptionSwipeDismiss,
                    onDismissSwipe,
                    upsellingItemSwipe,
                    onClickUpsellingItem
                )
            }
            // Taxes and fees come once, after every room, not once per room.
            TaxesAndFees(state.isTaxIncluded, state.preBooking.priceSummary)
        }
        // The redeem note is independent of the price breakdown and can appear even when there are
        // no room prices.
        if (state.isRedeemable) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = label(R.string.upsellBookingRedeem),
                style = RadissonHotelTheme.typography.body4.getLoyaltyForeground()
            )
        }
    }
}

/**
 * Drawn only when taxes are included and at least one of taxes or additional fees exists;
 * otherwise nothing, not even the divider, is emitted.
 */
@Composable
private fun TaxesAndFees(isTaxIncluded: Boolean, priceSummary: PriceSummary) {
    // For example, taxes present and fees null gives a divider and one taxes row with only top
    // padding.
    if (isTaxIncluded && (priceSummary.taxes != null || priceSummary.additionalFees != null)) {
        Divider(color = RadissonHotelTheme.colors.gray_divider_lighter)
        priceSummary.taxes?.let {
            TextAndPriceRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                label(R.string.chEstimatedTaxes),
                it,
            )
        }
        // The fees row also has 8dp bottom padding, which separates it from the redeem note below.
        priceSummary.additionalFees?.let {
            TextAndPriceRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                label(R.string.chEstimatedAdditionalFees),
                it,
            )
        }
    }
}

// Room-only price, one row per priced upselling and, when there are upselling items, the subtotal.
@Composable
private fun RoomPricingBreakdown(
    index: Int,
    room: CheckoutRoom,
    pricing: RoomPricing,
    upsellingItems: List<UpsellingItemModel>,
    isMultiRoom: Boolean,
    dismiss: Boolean,
    onDismissSwipe: () -> Unit,
    upsellingItemSwipe: (UpsellingItemModel) -> Unit,
    onClickUpsellingItem: (UpsellingItemModel) -> Unit,
) {
    // Rows stack in a fixed order: room price, then one divider and row per upsell price, then an
    // optional divider and subtotal.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isMultiRoom is passed as the row's showTooltipIcon, so a single-room booking shows no
        // tooltip icon.
        RoomOnlyPriceRow(index, room, pricing, isMultiRoom)

        // Rows follow pricing.upsellings, not upsellingItems, so a priced upsell gets a row even
        // without a matching contracted item.
        pricing.upsellings.forEach { upsellingPrice ->

            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter_0d7
            )
            // A missing match leaves upsellingItem null, and the row then falls back to the
            // price's own description and shows no quantity.
            val upsellingItem =
                upsellingItems.firstOrNull { it.code == upsellingPrice.code }

            // Swipe and tap arrive as StayOptionsPrice and are mapped back to the item by code; a
            // tap is passed on only when that item can navigate to details, so other taps are
            // ignored.
            UpsellingItemPriceRow(
                upsellingPrice,
                upsellingItem,
                dismiss,
                { onDismissSwipe() },
                { stayOption ->
                    upsellingItems.firstOrNull { it.code == stayOption.code }
                        ?.let { upsellingItemSwipe(it) }
                },
                { stayOption ->
                    upsellingItems.firstOrNull { it.code == stayOption.code && it.canNavigateToDetails }
                        ?.let { onClickUpsellingItem(it) }
                }
            )
        }

        // The subtotal depends on there being contracted items for this room, not on
        // pricing.upsellings being non-empty.
        if (upsellingItems.isNotEmpty()) {
            Divider(
                color = RadissonHotelTheme.colors.gray_divider_lighter_0d7
            )
            TextAndPriceRow(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .fillMaxWidth(),
                text = label(com.fenleren.hotels.R.string.chSubtotal),
                price = pricing.getSubTotalPrice()
            )

        }
    }
}

/**
 * One label-and-amount line, used for taxes, fees and subtotals.
 */
@Composable
private fun TextAndPriceRow(
    modifier: Modifier = Modifier,
    text: String,
    price: Price
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label takes the remaining width and is cut to one ellipsized line, so a long label
        // never pushes the price out of view.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RadissonHotelTheme.typography.body2.gunmetal
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = price.format(),
            modifier = Modifier.wrapContentWidth(Alignment.End),
            maxLines = 1,
            style = RadissonHotelTheme.typography.body2.gunmetal
        )
    }
}

// Draws one upselling price row inside a swipe-to-dismiss wrapper,
// with its title, quantity text and price.

@Composable
private fun UpsellingItemPriceRow(
    stayOptionPrice: StayOptionsPrice,
    upsellItem: UpsellingItemModel?,
    dismiss: Boolean,
    onDismissSwipe: () -> Unit,
    stayOptionSwipe: (StayOptionsPrice) -> Unit,
    onClickStayOption: (StayOptionsPrice) -> Unit
) {
    // The row is wrapped so it can be swiped away, with RemoveComponent as the content behind it;
    // the shared dismiss flag and onDismissSwipe are passed straight through to the wrapper.
    SwipeToDismissRow(
        stayOptionPrice,
        { stayOptionSwipe(stayOptionPrice) },
        dismiss,
        { onDismissSwipe() },
        { RemoveComponent() }
    ) {
        // The whole row is the tap target for onClickStayOption; padding is applied after
        // clickable, so the padded area also responds.
        Row(Modifier
            .clickable { onClickStayOption(stayOptionPrice) }
            .padding(start = 4.dp)
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.Top) {

            // Example: title "Breakfast" with quantity 2 gives "Breakfast x2"; with quantity 1 or
            // no item the text still ends with the single space before the empty quantity.
            Text(
                modifier = Modifier.weight(1f),
                text = (upsellItem?.title ?: stayOptionPrice.description) + " " + upsellItem?.upsellTextQuantity().orEmpty(),
                style = RadissonHotelTheme.typography.body2,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                modifier = Modifier.wrapContentWidth(Alignment.End),
                text = stayOptionPrice.price.format(),
                maxLines = 1,
                style = RadissonHotelTheme.typography.body2)
        }
    }
}

// Draws one room's label, price and an optional tooltip icon that toggles a tooltip popup.
@Composable
private fun RoomOnlyPriceRow(
    index: Int,
    checkoutRoom: CheckoutRoom,
    pricing: RoomPricing,
    showTooltipIcon: Boolean = true,
) {
    // The icon's window position and size are kept here so TooltipPopup can anchor itself to the
    // icon.
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Held as a MutableState and passed whole as expanded, so the popup can read and change the
    // same flag that the icon toggles.
    val showTooltip = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Rooms are numbered from one, so index 0 shows as room "1".
                Text(
                    text = label(R.string.appBpRoomDinamyc, (index + 1).toString()),
                    style = RadissonHotelTheme.typography.body2.bold,
                )

                // Without the icon, offset and size stay at zero and there is nothing to tap, so
                // the tooltip cannot be opened.
                if (showTooltipIcon) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exclamation_mark),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .onGloballyPositioned {
                                // The float window position is truncated to whole pixels; a
                                // detached node reports IntOffset.Zero instead of a position.
                                offset = if (it.isAttached) {
                                    val windowOffset = it.positionInWindow()
                                    IntOffset(windowOffset.x.toInt(), windowOffset.y.toInt())
                                } else {
                                    IntOffset.Zero
                                }
                            }
                            .onSizeChanged {
                                size = it
                            }
                            .clickable {
                                // Each tap flips the flag, so a second tap on the icon closes the
                                // tooltip.
                                showTooltip.value = !showTooltip.value
                            },
                        tint = RadissonHotelTheme.colors.black,
                    )
                }
            }
            Text(
                text = pricing.price.format(),
                style = RadissonHotelTheme.typography.body2.gunmetal,
            )
        }

        // The popup shows the room name and its occupancy text above the icon, in TOP_START
        // position.
        TooltipPopup(
            content = {
                UpsellingRoomTooltipContent(
                    checkoutRoom.name,
                    getFormattedText(checkoutRoom.checkoutOccupancy),
                )
            },
            offset = offset,
            size = size,
            expanded = showTooltip,
            backgroundColor = RadissonHotelTheme.colors.white,
            position = TooltipPosition.TOP_START,
        )
    }
}

/**
 * Builds the occupancy line, e.g. 2 adults and 1 child gives "2 " plus the adults label, then " 1
 * " plus the children label, each label picked with the count as quantity.
 */
@Composable
private fun getFormattedText(occupancy: CheckoutOccupancy) = buildString {
    append("${occupancy.adults} " + label(R.string.sbAdults1, quantity = occupancy.adults))
    // A null children count is treated as 0, so only adults are listed then.
    if ((occupancy.children ?: 0) > 0) {
        append(" ${occupancy.children} " + label(R.string.sbChildren1, quantity = occupancy.children))
    }
}

/**
 * Tooltip body with the room name, an 8dp gap, then a users icon beside the occupancy text.
 */
@Composable
private fun UpsellingRoomTooltipContent(roomName: String, occupancyText: String) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Text(text = roomName, style = RadissonHotelTheme.typography.body4)
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_users_24),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.black
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = occupancyText, style = RadissonHotelTheme.typography.body4)
    }
}

/**
 * Emits the close arrow and title straight into the caller's row.
 */
@Composable
private fun BookingPriceSummaryTitle(closeSheet: () -> Unit) {
    // Clickable comes before padding and size, so the 6dp padding around the 12dp arrow is part of
    // the tap area.
    Icon(painter = painterResource(id = R.drawable.arrow_down_black),
        contentDescription = "",
        modifier = Modifier
            .clickable { closeSheet() }
            .padding(6.dp)
            .size(12.dp),
        tint = RadissonHotelTheme.colors.black
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = label(R.string.upsellBookingSummary),
        color = RadissonHotelTheme.colors.black,
        style = RadissonHotelTheme.typography.body1.bold
    )
}

// Renders the two digits after the decimal separator 2sp smaller than the rest of the price.
@Composable
fun String.numberPrice(style: TextStyle): AnnotatedString {
    // Without a separator dotIndex becomes the last index, so the first span takes the whole
    // string; an empty string gives -1 and an empty result.
    val dotIndex = if (indexOfDecimalSeparator > -1) indexOfDecimalSeparator else length - 1
    val spanStyle = SpanStyle(
        color = style.color,
        fontWeight = style.fontWeight,
    )
    val bigFontSize = style.fontSize
    // The small size is 2sp below the style's size, e.g. 16sp gives 14sp for the decimals.
    val littleFontSize = (style.fontSize.value - 2).sp
    return buildAnnotatedString {
        withStyle(spanStyle.copy(fontSize = bigFontSize)) {
            // The big span runs up to and including the separator; for "$12.50" the separator is
            // at 3, so "$12." is big.
            append(substring(0, dotIndex+1))
        }
        // The two extra spans are added only when a separator was found, which keeps strings
        // without one from being split.
        if(indexOfDecimalSeparator > -1) {
            withStyle(spanStyle.copy(fontSize = littleFontSize)) {
                // Exactly two characters after the separator are drawn small, "50" in the example
                // above.
                append(substring(dotIndex + 1, dotIndex + 3))
            }
            withStyle(spanStyle.copy(fontSize = bigFontSize)) {
                // Anything after the two decimals, such as a trailing currency code, goes back to
                // the big size.
                append(substring(dotIndex + 3, length))
            }
        }
    }
}

/**
 * Loading placeholder for one stay option card, 148dp tall with a rounded white background.
 */
@Composable
internal fun UpsellingListStayOptionCardSkeleton() {
    UpsellingShimmerComponent(
        Modifier
            .fillMaxWidth()
            .height(148.dp)
            .padding(horizontal = 16.dp)
            .background(
                Color.White,
                RoundedCornerShape(8.dp)
            )
    )
}

@Composable
internal fun UpsellingListHeaderSkeleton() {
    // Padding comes before background, so the white fill is inset 16dp on both sides, matching the
    // card placeholder.
    UpsellingShimmerComponent(
        Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 16.dp)
            .background(Color.White)
    )
}

@Composable
internal fun UpsellingListFooterSkeleton() {
    // Placeholders spread to both ends, like the real total and action in the footer.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpsellingListFooterPriceSkeleton()
        UpsellingListFooterCTASkeleton()
    }
}

@Composable
private fun UpsellingListFooterPriceSkeleton() {
    // Placeholder for the total price block.
    UpsellingShimmerComponent(Modifier.size(112.dp, 40.dp))
}

@Composable
private fun UpsellingListFooterCTASkeleton() {
    // 48dp high, the same as the box around the real checkout button.
    UpsellingShimmerComponent(Modifier.size(124.dp, 48.dp))
}

/**
 * Shimmer block in the divider grey, drawn over whatever size and background the caller's modifier
 * sets.
 */
@Composable
private fun UpsellingShimmerComponent(
    modifier: Modifier = Modifier
) {
    Box(
        modifier.shimmer(
            color = RadissonHotelTheme.colors.gray_divider_lighter
        )
    )
}

// "x<quantity>" when more than one item is taken, otherwise an empty string.
private fun UpsellingItemModel.upsellTextQuantity(): String {
    // Any null, zero or single quantity gives an empty string; 3 gives "x3".
    val intValue = getMultipleQuantity()
    return if (intValue != null) {
        if (intValue > 1) {
            "x$intValue"
        } else {
            ""
        }
    } else {
        ""
    }
}

/**
 * Preview that holds the model in local state so the card's counter and add callbacks can update
 * it.
 */
@Preview
@Composable
private fun UpsellingListStayOptionCardPreview() {
    // The model starts with stock set to null.
    var model by remember {
        mutableStateOf(
            UpsellingItemModel(
                StayOptionType.EXPERIENCE,
                "Title",
                "code", "123", "ABC", null,
                Price(12.0f, "USD"),
                null, null, null, null, null, null, false, null
            )
        )
    }
    RadissonHotelTheme {
        // Each callback is remembered so it keeps its identity across recompositions; the lambdas
        // read the current model when they run and replace it with a copy that has a new stock
        // quantity.
        UpsellingListStayOptionCard(
            model,
            remember { { model = model.copy(stock = model.stock?.copy(quantity = (model.getMultipleQuantity() ?: 0) + 1)) } },
            remember { { model = model.copy(stock = model.stock?.copy(quantity = (model.getMultipleQuantity() ?: 0) - 1)) } },
            remember { { model = model.copy(stock = model.stock?.copy(quantity = it)) } },
            {}
        )
    }
}
