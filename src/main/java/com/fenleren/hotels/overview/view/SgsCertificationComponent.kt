/*
 * Builds the hotel overview's certification rows and sustainable stays banner in Compose. The
 * safety protocol and sustainable stays entries pass their own string, icon and click callback to
 * one private row layout, so both look the same. The banner maps a SustainableStays object onto
 * TopCircleIconModuleModel and passes the chosen link URL to the caller. It draws nothing when
 * that object has no fields set.
 */
package com.fenleren.hotels.overview.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.TopCircleIconModuleComponent
import com.fenleren.hotels.common.composables.TopCircleIconModuleModel
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.domain.service.SustainableStays
import com.fenleren.hotels.labels.presentation.Label

/**
 * Shows the safety protocol entry and hands taps straight to onClickSafetyProtocol without
 * handling them here.
 */
@Composable
fun SgsCertificationComponent(onClickSafetyProtocol: () -> Unit) {
    // The 8.dp spacing only applies between children, so with the single row below it adds no gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RowCertificationComponent(
            onClick = onClickSafetyProtocol,
            label = R.string.appWeSafetyProtocol,
            icon = R.drawable.safety_shield,
        )
    }
}

/**
 * Same layout as the safety entry, but with the sustainable stays label, icon and callback.
 */
@Composable
fun SustainableStaysComponent(onClickSustainableStays: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RowCertificationComponent(
            onClick = onClickSustainableStays,
            label = R.string.appWeSustainableStaysCTA,
            icon = R.drawable.rhg_ic_sustainable_stays,
        )
    }
}

@Composable
private fun RowCertificationComponent(
    onClick: () -> Unit,
    @StringRes label: Int,
    @DrawableRes icon: Int,
) {
    // Clickable is applied to the full-width row, so a tap anywhere across the row fires onClick,
    // not only on the icon or text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The vector is drawn into a 20 by 16 dp box and tinted with the theme's statementPoints
        // colour, the same tint the banner icon uses.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = "",
            modifier = Modifier.size(
                width = 20.dp,
                height = 16.dp,
            ),
            tint = RadissonHotelTheme.colors.statementPoints,
        )
        Spacer(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.margin_8))
        )
        // The dimension's dp number is reused as an sp value, so the user's font scale changes
        // this text size.
        Label(
            label,
            color = Color.Black,
            fontSize = dimensionResource(R.dimen.text_13_s).value.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun SustainableStaysBannerComponent(
    modifier: Modifier = Modifier,
    sustainableStays: SustainableStays,
    onClickLink: (String) -> Unit,
) {
    // Returns without drawing anything when hasContent is false, so an object with all fields null
    // takes no space.
    if (sustainableStays.hasContent()) {
        // A null icon name skips the lookup. A lookup that returns 0 is turned into null, so the
        // model gets no icon instead of resource id 0. The link URL and text are read separately,
        // so either can be null.
        TopCircleIconModuleComponent(
            model = TopCircleIconModuleModel(
                icon = sustainableStays.icon?.let { LocalContext.current.findIconResourceId(it) }?.takeIf { it != 0 },
                iconTint = RadissonHotelTheme.colors.statementPoints,
                title = sustainableStays.title,
                description = sustainableStays.description,
                linkUrl = sustainableStays.link?.url,
                linkText = sustainableStays.link?.text,
            ),
            modifier = modifier,
            onClickLink = onClickLink,
        )
    }
}

/**
 * True if any one field is set. For example, an object with only link set still shows the banner,
 * with a null title and description.
 */
private fun SustainableStays.hasContent(): Boolean {
    return title != null || icon != null || description != null || link != null
}

@Preview
@Composable
fun PreviewSgsCertificationComponent() {
    // The white Box gives the black label a background in the preview.
    Box(modifier = Modifier.background(Color.White)) {
        SgsCertificationComponent(onClickSafetyProtocol = { })
    }
}
