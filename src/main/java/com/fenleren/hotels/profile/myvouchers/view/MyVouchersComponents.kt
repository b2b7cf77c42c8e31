/*
 * Compose UI for a list of vouchers on a screen with a collapsing toolbar. MyVouchersScreen
 * collects the view model's state flow and passes each new state, together with the view model's
 * event handler, into MyVouchersContent. MyVouchersContent places the list inside a modal bottom
 * sheet host: the list receives openSheet, and the sheet shows the terms and conditions held in
 * the current state. An error dialog and a loading indicator are drawn above the list from that
 * same state. The card, load-more button, header text and find-voucher banner are internal, so
 * other code in the module can place them in the list.
 */
package com.fenleren.hotels.profile.myvouchers.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.components.BannerLink
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.ContentWithModalBottomSheet
import com.fenleren.hotels.compose.components.InvertedRoundedActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.voucher.view.ExpiredDate
import com.fenleren.hotels.voucher.view.SheetTermsAndConditions
import com.fenleren.hotels.voucher.view.VoucherCardInfo
import com.fenleren.hotels.voucher.view.VoucherModel

@Composable
fun MyVouchersScreen(
    viewModel: MyVouchersViewModel,
    onBack: () -> Unit,
) {
    // collectAsState recomposes this screen on every emission of myVoucherState, and the delegate
    // reads the latest value.
    val state by viewModel.myVoucherState.collectAsState()

    // Only plain state and lambdas go down from here, so nothing below this screen holds a
    // reference to the view model.
    MyVouchersContent(
        state = state,
        uiEvent = viewModel::onEventUi,
        onBack = onBack
    )
}

@Composable
private fun MyVouchersContent(
    state: MyVouchersState,
    uiEvent: (MyVouchersEventUI) -> Unit,
    onBack: () -> Unit
) {
    // The sheet reads state.voucherShowTermsAndConditions on each recomposition, so it shows
    // whichever voucher the state holds when it opens. closeSheet goes to the sheet and openSheet
    // goes to the list.
    ContentWithModalBottomSheet(
        sheetContent = { closeSheet ->
            SheetTermsAndConditions(
                title = state.voucherShowTermsAndConditions.title,
                bookingPeriod = state.bookingPeriod(),
                stayPeriod = state.stayPeriod(),
                termsAndConditions = state.voucherShowTermsAndConditions.termsAndConditions,
                closeSheet = closeSheet
            )
        },
    ) { openSheet ->
        val listState = rememberLazyListState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CollapsingToolbarScaffoldTitle(
                label = R.string.paMyCoupons,
                navigationResId = R.drawable.ic_back_circle,
                onClickNavigation = onBack,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The trailing parentheses invoke the value returned by MyVouchersListContent, so
                // that call returns a function that emits the list. Without them the returned
                // content would never be emitted.
                MyVouchersListContent(
                    lazyListState = listState,
                    uiState = state,
                    uiEvent = uiEvent,
                    openSheet = openSheet
                )()
            }
        }
    }

    // This is declared after the sheet host so it draws on top. It stays visible while state.error
    // is non-null; dismissing it only sends DismissErrorDialog, and it goes away once a state with
    // a null error arrives.
    state.error?.let { error ->
        ErrorDialog(
            error = error,
            onDismissRequested = {
                uiEvent(MyVouchersEventUI.DismissErrorDialog)
            }
        )
    }
    // Loading is drawn over the content rather than replacing it, so the list stays composed
    // underneath.
    if (state.isLoading) {
        Loading()
    }
}

@Composable
internal fun LoadMoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The inverted style gets a 2 dp border in the loyalty background colour, and the caller
    // supplies the click action.
    InvertedRoundedActionButton(
        text = label(R.string.ppMyAccountPromocodesLoadMore),
        modifier = modifier,
        textStyle = RadissonHotelTheme.typography.buttonBig.bold,
        borderColor = RadissonHotelTheme.colors.loyaltyBackgroundDark,
        borderThickness = 2.dp,
        onClick = onClick
    )
}

@Composable
internal fun HeaderSubtext() {
    val description = label(R.string.paMyPromocodeDescription)
    // Shown only when the label has a value
    if (description.isNotEmpty()) {
        // There is no top padding, so the text sits directly under whatever is placed above it.
        val padding = 16.dp
        Text(
            text = description,
            modifier = Modifier
                .background(color_light_gray_two)
                .padding(start = padding, end = padding, bottom = padding),
            style = RadissonHotelTheme.typography.subtitle1.black
        )
    }
}

@Composable
internal fun VoucherCard(
    modifier: Modifier = Modifier,
    voucher: VoucherModel,
    onTermsAndConditionsClick: (VoucherModel) -> Unit,
    onBookClicked: (VoucherModel) -> Unit
) {
    // The order of the modifiers matters: the 1 dp rounded border is drawn first and the 24 dp
    // padding comes after it, so the content is inset inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                RadissonHotelTheme.colors.textfield_indicator_line,
                RoundedCornerShape(8.dp)
            )
            .padding(24.dp)
    ) {
        // An empty description becomes null, so VoucherCardInfo gets null both when the text is
        // missing and when it is empty.
        VoucherCardInfo(
            voucher.title,
            voucher.code,
            voucher.description?.takeIf { it.isNotEmpty() }
        ) {
            // The applied badge takes precedence: an applied voucher never shows its expiration
            // date, even when expiresSoon is true.
            if (voucher.isApplied) {
                AppliedDate()
            } else {
                ExpiredDate(voucher.expirationDate, voucher.expiresSoon)
            }
        }
        // The same 16 dp gap is used above and below the divider.
        val spacing = 16.dp
        Spacer(Modifier.height(spacing))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = RadissonHotelTheme.colors.textfield_indicator_line
        )
        Spacer(Modifier.height(spacing))
        VoucherCardAction(
            stayPeriodStart = voucher.stayPeriodStartDate,
            stayPeriodEnd = voucher.stayPeriodEndDate,
            onTermsAndConditionsClick = { onTermsAndConditionsClick(voucher) }
        ) {
            // Hotel-only vouchers show a notice, bookable ones a book button
            if (voucher.shouldRedeemInHotel) {
                RedeemInHotel()
            } else if (voucher.isAvailable && !voucher.isApplied) {
                // This branch is reached only when shouldRedeemInHotel is false. For example, with
                // isAvailable true and isApplied true the slot emits nothing, and the card ends
                // with the spacer that VoucherCardAction always adds before the slot.
                BookAction(onClick = { onBookClicked(voucher) })
            }
        }
    }
}

/**
 * The layout runs top to bottom: the stay period header, the date range, the terms link row, and
 * then the caller's action slot. The 16 dp spacer before the slot is emitted even when the slot
 * emits nothing.
 */
@Composable
private fun VoucherCardAction(
    stayPeriodStart: String,
    stayPeriodEnd: String,
    onTermsAndConditionsClick: () -> Unit,
    actionContent: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_bed_voucher),
                contentDescription = "bed"
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = label(R.string.ppMyAccountPromocodesStayPeriod),
                style = RadissonHotelTheme.typography.body2.bold
            )
        }
        Spacer(Modifier.height(4.dp))
        // Both strings are joined as given, with no formatting. For example, start "1 May" and end
        // "5 May" give "1 May - 5 May", and two empty strings give " - ".
        Text(
            text = "$stayPeriodStart - $stayPeriodEnd",
            style = RadissonHotelTheme.typography.body2
        )
        val spacing = 16.dp
        Spacer(Modifier.height(spacing))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only this text is clickable; the arrow icon beside it and the rest of the row do not
            // respond to taps.
            Text(
                text = label(R.string.ppMyAccountPromocodesTermsAndConditions),
                modifier = Modifier.clickable { onTermsAndConditionsClick() },
                style = RadissonHotelTheme.typography.body3.black.bold
            )
            Spacer(Modifier.width(6.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_small),
                contentDescription = "right_arrow",
                tint = RadissonHotelTheme.colors.black
            )
        }
        Spacer(Modifier.height(spacing))
        actionContent()
    }
}

@Composable
private fun AppliedDate() {
    val text = label(R.string.ppMyAccountPromocodesAppliedForStayGeneric)
    val style = RadissonHotelTheme.typography.body2.bold
    // Background comes before padding, so the 2 dp rounded badge colour also fills the 8 dp by 4
    // dp padding around the text.
    Text(
        text = text,
        modifier = Modifier
            .background(
                RadissonHotelTheme.colors.appliedVoucherBackground,
                RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = style
    )
}

@Composable
private fun BookAction(onClick: () -> Unit) {
    // The button fills the card width and forwards its click to the caller, which passes the
    // voucher back through onBookClicked.
    RoundedActionButton(
        text = label(R.string.ppMyAccountPromocodesBook),
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick
    )
}

@Composable
private fun RedeemInHotel() {
    // The indicator-line colour is used here as a fill. The padding is applied after the
    // background, so the fill extends 14 dp around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.textfield_indicator_line)
            .padding(14.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_information),
            contentDescription = "info"
        )
        Spacer(Modifier.width(10.dp))
        Text(
            text = label(R.string.ppMyAccountPromocodesRedeemInHotel),
            style = RadissonHotelTheme.typography.body2
        )
    }
}

@Composable
internal fun FindVoucherCard(openFindDiscoveryVoucher: () -> Unit) {
    // The banner is inset 24 dp horizontally, and its click goes straight to the given callback
    // with no arguments.
    BannerLink(
        modifier = Modifier.padding(horizontal = 24.dp),
        title = label(R.string.appRewardsCantFindTitle),
        description = label(R.string.appRewardsCantFindSubtitle),
        iconRes = R.drawable.arrow_right,
        iconDescription = "icon_arrow",
        onClick = openFindDiscoveryVoucher,
    )
}

