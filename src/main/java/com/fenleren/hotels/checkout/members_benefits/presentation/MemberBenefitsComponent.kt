/*
 * Renders the checkout card that offers loyalty membership benefits and an enrollment checkbox.
 * The view-model overload observes the benefits LiveData and the pre-booking StateFlow. Once
 * benefits state exists, it passes plain values to a stateless overload, which draws the bordered
 * loyalty card with earned points. A second stateless overload, used by the preview, draws a plain
 * card that ends in a gradient shadow. Both cards share the header, benefits title and list, and a
 * checkbox whose local checked state resets whenever the member-only flag changes.
 */
package com.fenleren.hotels.checkout.members_benefits.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutBenefit
import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutMembersBenefits
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.compose.common.CheckboxWithTextAndError
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.grayLabel
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MemberBenefitsComponent(
    viewModel: CheckoutStateViewModel,
    openRateDetails: () -> Unit,
) {
    val membersBenefitsLiveData = viewModel.checkoutMemberBenefitsModel
    // observeAsState yields null until the LiveData first emits, and while it is null nothing is
    // drawn at all.
    val state = membersBenefitsLiveData.observeAsState().value
    val preBookingFlow = viewModel.preBookingData
    // Either the pre-booking data or its price summary may be null, so the points value is read
    // through a safe-call chain and can end up null.
    val preBookingLiveData = preBookingFlow.collectAsState().value

    if (state != null) {
        // Passing points positionally as the third argument selects the five-parameter overload,
        // so this screen always shows the loyalty card, not the plain one.
        MemberBenefitsComponent(
            checkoutMembersBenefits = state.checkoutMembersBenefits,
            isMemberOnlyRate = state.isMemberOnlyRate,
            preBookingLiveData?.priceSummary?.totalPointsEarned,
            onCheckBoxChange = {
                viewModel.enrollCheckboxPressed(it)
                if (state.isMemberOnlyRate){
                    // Rate details open after every toggle on a member-only rate, including a tap
                    // that tries to uncheck, because the checkbox forces the value back to true.
                    openRateDetails.invoke()
                }
            },
            openPrivacy = { viewModel.openPrivacyPolicy(TypePolicy.REWARDS_TERMS_CONDITIONS) }
        )
    }

}

@Composable
fun MemberBenefitsComponent(
    checkoutMembersBenefits: CheckoutMembersBenefits?,
    isMemberOnlyRate: Boolean,
    pointsEarned:Int?,
    onCheckBoxChange: (Boolean) -> Unit,
    openPrivacy: () -> Unit,
) {
    // The arguments are forwarded unchanged; this overload differs from the plain one only by its
    // pointsEarned parameter.
    MemberBenefitsLoyaltyComponent(
        checkoutMembersBenefits,
        isMemberOnlyRate,
        pointsEarned,
        onCheckBoxChange,
        openPrivacy
    )
}

/**
 * Plain card without points, with a full-width divider under the header and a shadow strip at the
 * bottom; it is reached through named arguments matching this four-parameter signature.
 */
@Composable
fun MemberBenefitsComponent(
    checkoutMembersBenefits: CheckoutMembersBenefits?,
    isMemberOnlyRate: Boolean,
    onCheckBoxChange: (Boolean) -> Unit,
    openPrivacy: () -> Unit,
) {
    Column(
        modifier = Modifier.background(RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title key depends on the rate type; for example, isMemberOnlyRate true picks
        // chTitleMor, otherwise chTitleOthers.
        TopHeader(
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 12.dp
            ),
            modifierImage = Modifier
                .width(64.dp)
                .padding(4.dp),
            titleLabel = label(
                if (isMemberOnlyRate) R.string.chTitleMor else R.string.chTitleOthers
            )
        )
        Divider(
            color = RadissonHotelTheme.colors.gray_divider,
            thickness = 1.dp
        )
        // With null benefits the title and list are skipped, but the spacers and checkbox still
        // render.
        if (checkoutMembersBenefits != null) {
            Benefits(checkoutMembersBenefits)
        }
        Spacer(modifier = Modifier.height(8.dp))
        BenefitsCheckBox(isMemberOnlyRate, onCheckBoxChange, openPrivacy)
        Spacer(modifier = Modifier.height(8.dp))
        CheckoutMemberBenefitsDividerShadow()
    }

}

@Composable
fun MemberBenefitsLoyaltyComponent(
    checkoutMembersBenefits: CheckoutMembersBenefits?,
    isMemberOnlyRate: Boolean,
    pointsEarned:Int?,
    onCheckBoxChange: (Boolean) -> Unit,
    openPrivacy: () -> Unit,
) {
    // Modifier order matters here: padding first leaves a 16dp margin outside the border, and
    // background after the border fills only the area inside the rounded stroke.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .border(2.dp, RadissonHotelTheme.colors.loyaltyForeground, RoundedCornerShape(8.dp))
            .background(RadissonHotelTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 2dp padding before the background keeps the colored header inside the 2dp border,
        // and the later padding spaces the content within that color.
        TopHeader(
            modifier = Modifier
                .padding(2.dp)
                .background(RadissonHotelTheme.colors.loyaltyForeground)
                .padding(
                    horizontal = 20.dp,
                    vertical = 12.dp
                ),
            modifierImage = Modifier
                .width(64.dp)
                .padding(4.dp),
            titleLabel = label(
                if (isMemberOnlyRate) R.string.chTitleMorPoints else R.string.chTitleOthersPoints
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The points row appears only when a value is known; a value of zero still shows the row.
        if (pointsEarned != null){
            MemberBenefitsPointsComponent(pointsEarned)
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (checkoutMembersBenefits != null) {
            Benefits(checkoutMembersBenefits)
        }
        Spacer(modifier = Modifier.height(8.dp))
        BenefitsCheckBox(isMemberOnlyRate, onCheckBoxChange, openPrivacy)
        Spacer(modifier = Modifier.height(8.dp))
    }

}

@Composable
private fun MemberBenefitsPointsComponent(pointsEarned:Int){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_banner_triple_points),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.loyaltyForeground,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.size(8.dp))

        // The points count is passed as a format argument to the label, so a value of 1200 is
        // inserted into the chSubtitleMorPoints text.
        Text(
            style = RadissonHotelTheme.typography.body4.black.bold,
            text = label(R.string.chSubtitleMorPoints, pointsEarned)
        )
    }
}

@Composable
private fun BenefitsCheckBox(
    isMemberOnlyRate: Boolean,
    onCheckBoxChange: (Boolean) -> Unit,
    openPrivacy: () -> Unit
) {
    // Keyed on isMemberOnlyRate, so a change of rate type recreates the state. A member-only rate
    // then starts checked and any other rate starts unchecked, while ordinary recompositions keep
    // the user's choice.
    val state = remember(isMemberOnlyRate) {
        mutableStateOf(isMemberOnlyRate)
    }
    // The clickable link uses the same label that is embedded in the checkbox text, so the
    // tappable span matches that text and opens the rewards terms. The change handler is
    // remembered against its keys, so the same lambda instance is kept until the flag, state or
    // callback changes.
    CheckboxWithTextAndError(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .testId("enrollRewardsCheckbox"),
        isChecked = state.value,
        checkBoxText = label(
            id = R.string.chBookingMemberRateCheckbox,
            label(
                id = R.string.chIHaveReadAndAgreedToTheTermsAndConditions
            )
        ),
        clickableLinkTexts = listOf(
            LinkTextModel(
                label = label(id = R.string.chIHaveReadAndAgreedToTheTermsAndConditions),
                action = {
                    openPrivacy.invoke()
                }
            )
        ),
        onCheckedChange = remember(isMemberOnlyRate, state, onCheckBoxChange) {
            { value ->
                // A member-only rate keeps the checkbox checked
                state.value = value || isMemberOnlyRate
                // The callback receives the forced value, not the raw tap; on a member-only rate,
                // unchecking still reports true.
                onCheckBoxChange.invoke(state.value)
            }
        }
    )
}

@Composable
private fun Benefits(
    benefits: CheckoutMembersBenefits
) {
    // Title and list both use 20dp horizontal padding, so they line up with the header and the
    // checkbox.
    BenefitsTitle(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 12.dp
        ),
        subtitleLabel = benefits.title
    )
    BenefitsList(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 0.dp
        ),
        benefits = benefits.benefits
    )
}

@Composable
private fun CheckoutMemberBenefitsDividerShadow() {
    // A 4dp strip fading from transparent at the top to the shadow color at the bottom, drawn
    // below the plain card's content.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        RadissonHotelTheme.colors.shadowDividerBlack
                    )
                )
            )
    )
}

@Composable
fun BenefitsList(
    modifier: Modifier = Modifier,
    benefits: List<CheckoutBenefit>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One row per benefit, in list order; an empty list leaves an empty column. Each row uses
        // the same check drawable and shows only the benefit's title.
        benefits.forEach {
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_check_loyalty),
                    contentDescription = "",
                    modifier = Modifier.height(14.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = it.title, style = RadissonHotelTheme.typography.body4)
            }
        }
    }
}

@Composable
private fun BenefitsTitle(
    modifier: Modifier = Modifier,
    subtitleLabel: String
) {
    // Long titles are cut off after four lines.
    Text(
        text = subtitleLabel,
        modifier = modifier,
        maxLines = 4,
        style = RadissonHotelTheme.typography.body2.bold
    )
}

@Composable
fun TopHeader(
    modifier: Modifier = Modifier,
    modifierImage: Modifier = Modifier,
    titleLabel:String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image size comes entirely from the caller's modifier; both callers pass 64dp width
        // with 4dp padding.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_radisson_rewards),
            contentDescription = "",
            modifier = modifierImage
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The explicit white color argument takes precedence over any color carried by the style,
        // so the style supplies only the font settings here.
        Text(
            text = titleLabel,
            color = RadissonHotelTheme.colors.white,
            maxLines = 4,
            style = RadissonHotelTheme.typography.subtitle1.bold.grayLabel
        )
    }

}

@Preview
@Composable
private fun PreviewMemberBenefitsComponent() {
    // The named arguments match the four-parameter overload, so the preview shows the plain card
    // with a checked checkbox, not the loyalty card.
    MemberBenefitsComponent(
        CheckoutMembersBenefits(
            title = "Discover member benefits",
            benefits = listOf(
                CheckoutBenefit(icon = "check", title = "Members get more"),
                CheckoutBenefit(icon = "check", title = "Points for hotel stays"),
                CheckoutBenefit(icon = "check", title = "Award nights")
            )
        ),
        isMemberOnlyRate = true,
        onCheckBoxChange = {},
        openPrivacy = {}
    )
}
