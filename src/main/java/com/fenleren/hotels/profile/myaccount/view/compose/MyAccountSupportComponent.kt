/*
 * Renders the support section of the My Account screen and the support bottom sheet. The public
 * entry point picks a card by program type. B2B customers see an exclusive-line card when that
 * line has a non-empty body. Everyone else, and B2B customers without one, see a priority support
 * card, which appears only when the support data is non-null and visible. The bottom sheet follows
 * the same visibility rule: a visible sheet shows a header and a phone row, otherwise it shows
 * only a divider. Taps go out through the caller's callbacks, either a plain click handler or an
 * `open` call with a navigation target.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.ui.text.style.TextDecoration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.HtmlText
import com.fenleren.hotels.common.composables.TopCircleIconModuleComponent
import com.fenleren.hotels.common.composables.TopCircleIconModuleModel
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * The `open` callback is used only on the B2B path. For other program types it is never passed on,
 * so those cards report taps only through `onSupportClick`.
 */
@Composable
fun MyAccountSupportComponent(
    type: ProgramTypeData,
    data: SupportData?,
    modifier: Modifier = Modifier,
    onSupportClick: () -> Unit,
    open: (MyAccountNavigation)-> Unit) {
    if (type.customerProgramType == ProgramType.B2B) MyAccountExclusiveSupportComponent(
        data?.exclusiveLine,
        data,
        modifier,
        open,
        onSupportClick
    )
    else MyAccountPrioritySupportComponent(data, modifier, onSupportClick)
}

// Shows the exclusive line when it has content, otherwise falls back to priority support.
@Composable
private fun MyAccountExclusiveSupportComponent(
    line: ExclusiveLine?,
    data: SupportData?,
    modifier: Modifier = Modifier,
    open: (MyAccountNavigation) -> Unit,
    onClick: () -> Unit
) {
    // `takeIf` turns an exclusive line with an empty body into null, so both a missing line and an
    // empty one fall through the elvis to the priority card. Tapping the exclusive card navigates
    // to the B2B phone target and does not call `onClick`.
    line?.takeIf { it.isNotEmptyBody() }?.let {
        ExclusiveLineComponent(it, onClick = {open.invoke(MyAccountNavigation.B2BPhone)}, modifier = modifier)
    } ?: MyAccountPrioritySupportComponent(data, modifier, onClick)
}

@Composable
private fun MyAccountPrioritySupportComponent(
    data: SupportData?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // `data?.isVisible` is null when `data` is null, and `== true` treats that as false, so
    // missing data renders nothing.
    if (data?.isVisible == true) {
        // Without a `data` argument, this call resolves to the two-parameter overload that draws
        // the card, so it does not recurse.
        MyAccountPrioritySupportComponent(
            modifier,
            onClick
        )
    }
}

@Composable
private fun MyAccountPrioritySupportComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clipping comes before the background and the click handler, so both the fill and the ripple
    // keep the rounded corners. `clickable` comes before `padding`, so the padded area also
    // responds to taps.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white)
            .clickable { onClick() }
            .padding(16.dp)
    ) {
        // `SpaceBetween` keeps the title at the start and the icon at the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label(R.string.appRewardsPrioritySupport),
                style = RadissonHotelTheme.typography.h6.bold
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_priority_support),
                contentDescription = "Icon",
                tint = RadissonHotelTheme.colors.black
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A link tapped inside the HTML content fires the same `onClick` as tapping the card.
        HtmlText(
            label(R.string.paPremiumLineContent),
            style = RadissonHotelTheme.typography.subtitle1,
            textDecoration = TextDecoration.None,
            onLinkClick = {
                onClick()
            }
        )
    }
}

@Composable
fun SupportBottomSheetContent(data: SupportData?, open: (MyAccountNavigation) -> Unit, onClose: () -> Unit) {
    // Only the top corners are rounded, which suits a sheet that rises from the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(RadissonHotelTheme.colors.white)
    ){
        // Null data and invisible data both render just a divider. In the else branch `data` is
        // smart-cast to non-null, which lets `data.phoneNumber` be read directly.
        if(data == null) Divider()
        else if (!data.isVisible) Divider()
        else {
            // The Box stacks its children. The close icon sits at the start while the full-width
            // title is centred across the whole width, so the icon does not shift the title.
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.cross),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { onClose() },
                    tint = Color.Black
                )
                Text(
                    text = label(R.string.appRewardsPrioritySupport),
                    modifier = Modifier.fillMaxWidth(),
                    style = RadissonHotelTheme.typography.h6.bold,
                    textAlign = TextAlign.Center
                )
            }
            Divider()
            // The clickable modifier is applied before the row's own padding, so the entire padded
            // row opens the phone target.
            BottomSheetRowComponent(
                Modifier.clickable {  open.invoke(MyAccountNavigation.Phone) },
                title = label(R.string.appCoCallUsAnyTime),
                content = data.phoneNumber,
                icon = R.drawable.ic_phone_call_center
            )

        }
    }
}

/**
 * The function is expression-bodied and returns the result of `Row`. Title and content stack on
 * the left and the icon sits at the far end.
 */
@Composable
private fun BottomSheetRowComponent(modifier: Modifier = Modifier, title: String, content: String, @DrawableRes icon: Int) =
    Row (modifier = modifier
        .padding(16.dp)
        .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column() {
            Text(text = title, style = RadissonHotelTheme.typography.subtitle1.bold, )
            Text(text = content, style = RadissonHotelTheme.typography.subtitle1, )
        }
        Icon(painter = painterResource(id = icon), contentDescription = null, tint = RadissonHotelTheme.colors.black)
    }

@Composable
fun ExclusiveLineComponent(exclusiveLine: ExclusiveLine, modifier: Modifier = Modifier, onClick: () -> Unit){
    // The icon and its black tint are fixed; only the title and the description come from the
    // exclusive line.
    val model = TopCircleIconModuleModel(R.drawable.ic_priority_support_24, RadissonHotelTheme.colors.black, exclusiveLine.title, exclusiveLine.description)
    TopCircleIconModuleComponent(model, modifier, onClick) { onClick() }
}

@Preview
@Composable
fun MyAccountSupportComponentPreview(){
    // The preview calls the drawing overload directly, so the card shows without any support data
    // or visibility check.
    MyAccountPrioritySupportComponent(onClick = {})

}

@Preview
@Composable
fun MyBottomSheetSupportPreview(){
    // The preview passes no-op lambdas for both `open` and `onClose`, so tapping the phone row or
    // the close icon does nothing.
    SupportBottomSheetContent(SupportData(true, "+312 121 123 123", null), {}, {})

}
