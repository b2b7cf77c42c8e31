/*
 * Renders a white rounded card with a bold statements heading above a single row, and forwards a
 * tap on that row to the caller as a navigation request. The composable holds no state; the caller
 * owns navigation through the open callback.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * The caller's modifier is applied first, so outer sizing or spacing sits outside the clipped
 * white card.
 */
@Composable
fun MyAccountStatementsComponent(
    modifier: Modifier = Modifier,
    open: (MyAccountNavigation) -> Unit
) {
    // Clip comes before background so the white fill takes the 8dp rounded corners, and padding
    // comes after so the 16dp inset lies inside the white area.
    Column(
        modifier = modifier
            .testId("MyStatementsComponent")
            .clip(RoundedCornerShape(8.dp))
            .background(color_white)
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = label(R.string.appRewardsMyStatements),
            modifier = Modifier
                .padding(top = 16.dp),
            style = RadissonHotelTheme.typography.h7.bold
        )
        // The trailing lambda is passed to MyAccountRow as its last argument and asks the caller
        // to open the Transactions destination.
        MyAccountRow(
            R.drawable.ic_my_account_statments,
            R.string.appRewardsSeeAccountLastActivity,
            Modifier
                .testId("AccountStatements")
        ) { open(MyAccountNavigation.Transactions) }
    }
}

@Composable
@Preview
fun MyAccountStatementsComponentPreview() {
    // A no-op callback lets the preview render without any navigation.
    MyAccountStatementsComponent(open = {})
}
