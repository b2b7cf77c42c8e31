/*
 * Draws a white, rounded card with a bold heading and two promotion rows. The rows navigate
 * nowhere themselves: each passes a fixed MyAccountNavigation value to the caller's open callback,
 * so the host decides what happens.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

@Composable
fun MyAccountPromotionsComponent(
    modifier: Modifier = Modifier,
    open: (navigation: MyAccountNavigation) -> Unit
) {

    // Clip comes before background so the white fill takes the rounded corners, and padding comes
    // after background so the white also shows behind the 16dp horizontal inset.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color_white)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        Text(
            text = label(R.string.appRewardsMyPromotions),
            modifier = Modifier
                .padding(top = 16.dp),
            style = RadissonHotelTheme.typography.h7.bold
        )

        // The trailing lambda sends Vouchers, not a promo-code value, to open; the test tag is the
        // name UI tests look this row up by.
        MyAccountRow(
            iconId = R.drawable.ic_mypromocodes,
            labelId = R.string.appRewardsPromocodes,
            modifier = Modifier.testId("PromoCodesMyAccountRow")
        ) {
            open(MyAccountNavigation.Vouchers)
        }
        // The divider sits only between the two rows, with none after the last.
        LoyaltyDivider()
        MyAccountRow(
            iconId = R.drawable.ic_registered_offers,
            labelId = R.string.paRegisteredOffers,
            modifier = Modifier.testId("RegisteredOffersMyAccountRow")
        ) {
            open(MyAccountNavigation.RegisteredOffers)
        }
    }
}

@Preview
@Composable
fun MyAccountPromotionsComponentPreview() {
    // The empty lambda makes taps do nothing in the preview.
    MyAccountPromotionsComponent {}
}
