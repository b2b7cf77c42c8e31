/*
 * Builds the My Account profile panel in Compose: a white rounded card with a heading, an optional
 * profile-completion block (a progress bar plus horizontally scrolling question cards) and a list
 * of navigation rows. Data flows top-down, with ProfileCompletionData going to the completion
 * block and ProgramTypeData to the row list, where it decides whether the B2B row appears. Every
 * row and card here reports a tap through the single `open` callback as a MyAccountNavigation
 * target. The only local state is a measured size and a bring-into-view requester held per card.
 * The previews at the end render sample data.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.extensions.isPackageInstalled
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Clip comes before background so the white fill is drawn inside the 8dp rounded shape; with the
 * order swapped the fill would keep square corners.
 */
@Composable
fun MyProfileAccountComponent(
    modifier: Modifier = Modifier,
    programType: ProgramTypeData?,
    profileCompletion: ProfileCompletionData?,
    open: (target: MyAccountNavigation) -> Unit
) =
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color_white)
    ) {
        // The two padding calls add up: 20dp above, 8dp below and 16dp on each side of the
        // heading.
        Label(
            R.string.ppMyProfile,
            modifier = Modifier
                .padding(
                    top = 20.dp,
                    bottom = 8.dp
                )
                .padding(horizontal = 16.dp),
            style = RadissonHotelTheme.typography.h7.bold
        )

        // A null completion model removes the whole block, including its trailing divider; a
        // non-null one can still be hidden by its own visible flag.
        if (profileCompletion != null) {
            ProfileCompletionComponent(
                data = profileCompletion,
                open = open
            )
        }

        MyProfileAccountList(
            programType,
            open
        )
    }

/**
 * Rows are separated by dividers placed before each optional row, so the list never ends with a
 * stray divider whichever optional rows are shown.
 */
@Composable
fun MyProfileAccountList(
    programType: ProgramTypeData?,
    open: (target: MyAccountNavigation) -> Unit
) = Column(
    modifier = Modifier.padding(horizontal = 16.dp)
) {
    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_account,
        labelId = R.string.ppMyDetailsMenu,
        modifier = Modifier.testId("PersonalData"),
        { open(MyAccountNavigation.PersonalData) }
    )

    LoyaltyDivider()

    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_contact_info,
        labelId = R.string.ppContactInformationMenu,
        modifier = Modifier.testId("ContactInformation"),
        { open(MyAccountNavigation.ContactInformation) }
    )

    LoyaltyDivider()

    // The safe call turns a null programType into null, which never equals B2B, so the
    // professional-details row is hidden when no program type is known.
    if (programType?.customerProgramType == ProgramType.B2B) {
        MyAccountRow(
            iconId = R.drawable.profile_menu_icon_professional_details,
            labelId = R.string.ppProfessionalDetails,
            modifier = Modifier.testId("ProfessionalDetails"),
            { open(MyAccountNavigation.ProfessionalDetails) }
        )

        // The divider sits inside the condition so a hidden B2B row does not leave two dividers
        // next to each other.
        LoyaltyDivider()
    }

    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_preferences,
        labelId = R.string.ppRRPreferencesMenu,
        modifier = Modifier.testId("RewardsPreference"),
        { open(MyAccountNavigation.RewardsPreference) }
    )

    LoyaltyDivider()

    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_travel_info,
        labelId = R.string.ppTravelInformationMenu,
        modifier = Modifier.testId("TravelInformation"),
        { open(MyAccountNavigation.TravelInformation) }
    )

    LoyaltyDivider()

    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_security,
        labelId = R.string.ppWebsiteAccessMenu,
        modifier = Modifier.testId("AccountSecurity"),
        { open(MyAccountNavigation.AccountSecurity) }
    )

    LoyaltyDivider()

    MyAccountRow(
        iconId = R.drawable.profile_menu_icon_comunication_prefs,
        labelId = R.string.ppCommunicationPreferencesMenu,
        modifier = Modifier.testId("CommunicationPreference"),
        { open(MyAccountNavigation.CommunicationPreference) }
    )

    val context = LocalContext.current

    // The wallet row and its leading divider appear only when the installed-package check for this
    // id returns true; the check runs again on each recomposition.
    if (context.isPackageInstalled("io.walletpasses.android")) {
        LoyaltyDivider()
        MyAccountRow(
            iconId = R.drawable.profile_menu_icon_wallet,
            labelId = R.string.ppAddToWalletMenu,
            modifier = Modifier.testId("Wallet"),
            onClick = { open(MyAccountNavigation.Wallet) }
        )
    }
}

/**
 * Shared row layout: icon, label, chevron. The callers supply the click action and the test id.
 */
@Composable
fun MyAccountRow(
    @DrawableRes iconId: Int,
    @StringRes labelId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Row(
    modifier = modifier
        .clickable(
            onClick = onClick
        )
        .padding(vertical = 16.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    Icon(
        painter = painterResource(
            id = iconId
        ),
        contentDescription = "Icon",
        modifier = Modifier.size(20.dp),
        tint = color_black
    )
    // Weight 1f gives the label all the width left after the two icons, which pins the chevron to
    // the right edge however short the text is.
    Label(
        labelId,
        modifier = Modifier
            .weight(
                weight = 1f
            )
            .padding(horizontal = 8.dp)
    )

    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right_slim),
        contentDescription = "Icon",
        modifier = Modifier.size(12.dp),
        tint = color_black
    )
}

/**
 * Draws progress, cards and a 16dp-inset divider only when data.visible is true; otherwise nothing
 * is emitted.
 */
@Composable
private fun ProfileCompletionComponent(
    data: ProfileCompletionData,
    open: (target: MyAccountNavigation) -> Unit
) {
    if (data.visible) {
        CompletionProgressComponent(
            progress = data.completionProgress,
            title = data.title,
            showTitle = data.showTitle,
            modifier = Modifier.padding(16.dp)
        )
        CompletionCardsComponent(
            questions = data.questions,
            modifier = Modifier
                .testId("ProfileCompletionCards")
                .paddingIf(
                    condition = data.questions.isNotEmpty(),
                    bottom = 24.dp
                ),
            open = open
        )
        LoyaltyDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
private fun CompletionProgressComponent(
    progress: Int,
    title: String?,
    showTitle: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // When showTitle is false only the bar is drawn; the title and the 8dp spacer are skipped
        // together.
        if (showTitle) {
            Text(
                text = title ?: label(R.string.appRewardsCompletionInfo),
                modifier = Modifier.testId("ProfileCompletionMyAccountTitle"),
                style = RadissonHotelTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        CompletionProgressBar(progress)
    }
}

/**
 * Progress is an integer percentage shown both as a bar and as a pill badge, for example 75 gives
 * a bar three-quarters full and the text "75%".
 */
@Composable
private fun CompletionProgressBar(progress: Int) = Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    LinearProgressIndicator(
        modifier = Modifier
            .testId("ProfileCompletionProgressBar")
            .fillMaxWidth()
            .weight(weight = 1f, fill = false)
            .clip(RoundedCornerShape(20.dp))
            .height(8.dp),
        progress = progress.toFloat() / 100,
        color = RadissonHotelTheme.colors.loyaltyForeground,
        backgroundColor = RadissonHotelTheme.colors.gray_divider_lighter
    )
    Spacer(modifier = Modifier.size(12.dp))
    Box(
        modifier = Modifier
            .background(
                color = RadissonHotelTheme.colors.loyaltyForeground,
                shape = RoundedCornerShape(35.dp)
            )
            .padding(horizontal = 14.dp, vertical = 4.dp)
    ) {
        Text(
            text = "$progress%",
            modifier = Modifier.testId("ProfileCompletionProgressValue"),
            style = RadissonHotelTheme.typography.subtitle3.white.bold
        )
    }
}

/**
 * Each card tap scrolls that card fully into view inside the LazyRow and then triggers navigation
 * to its question.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CompletionCardsComponent(
    questions: List<CompletionCardModel>,
    modifier: Modifier = Modifier,
    open: (target: MyAccountNavigation) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The 16dp list padding is converted to pixels once so the scroll target can include it; at
    // density 2.0 this is 32px.
    val horizontalPadding = with(density) { 16.dp.toPx() }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are keyed by card id so each card's remembered size and requester stay with that
        // card when the list changes; lazy lists do not accept duplicate keys, so ids must be
        // unique.
        items(
            items = questions,
            key = { it.id }
        ) { card ->
            val bringIntoViewRequester = remember { BringIntoViewRequester() }
            // Stays at IntSize.Zero until the card is first measured; onSizeChanged then keeps it
            // current for the scroll rectangle.
            var cardSize by remember { mutableStateOf(IntSize.Zero) }
            ProfileCompletionCard(
                model = card,
                modifier = Modifier
                    .onSizeChanged { cardSize = it }
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .clickable {
                        // Scroll the whole card into view, keeping the list padding around it
                        coroutineScope.launch {
                            // The rectangle is in the card's own coordinates and widened by the
                            // padding on both sides. A 300px card at density 2.0 asks for -32 to
                            // 332 horizontally, so the neighbouring list padding becomes visible
                            // too.
                            bringIntoViewRequester.bringIntoView(
                                Rect(
                                    left = -horizontalPadding,
                                    top = 0f,
                                    right = cardSize.width + horizontalPadding,
                                    bottom = cardSize.height.toFloat()
                                )
                            )
                        }
                        // Navigation is called straight after launching the scroll, without
                        // waiting for it to finish, so both start from the same tap.
                        open(MyAccountNavigation.NavigateToProfileQuestions(card.id))
                    }
            )
        }
    }
}

/**
 * A fixed 134dp height keeps every card in the row the same height whatever its text length; the
 * title and description are each capped at two lines with an ellipsis.
 */
@Composable
internal fun ProfileCompletionCard(
    model: CompletionCardModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .height(134.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = RadissonHotelTheme.colors.gray_divider_lighter,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        Text(
            text = model.title,
            modifier = Modifier.testId("ProfileCompletionCardTitle_${model.id.name}"),
            style = RadissonHotelTheme.typography.subtitle2.bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = model.description,
            style = RadissonHotelTheme.typography.body4,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // This spacer takes the leftover height, up to its weighted share, so the Complete row
        // always sits at the bottom of the card.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .weight(
                    weight = 1f,
                    fill = false
                )
        )
        Row(
            modifier = Modifier.padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label(R.string.paComplete).uppercase(Locale.ROOT),
                modifier = Modifier.testId("ProfileCompletionCardButton_${model.id.name}"),
                style = RadissonHotelTheme.typography.subtitle2.black.bold
            )
            Spacer(modifier = Modifier.size(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(3.dp),
                tint = RadissonHotelTheme.colors.black
            )
        }
    }
}

/**
 * Adds the given padding only when the condition holds; otherwise chaining the empty Modifier
 * leaves the chain unchanged. Sides not passed default to 0dp.
 */
private fun Modifier.paddingIf(
    condition: Boolean,
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
) = then(
    if (condition) Modifier.padding(
        start = start,
        top = top,
        end = end,
        bottom = bottom
    ) else Modifier
)

/**
 * Uses B2B so the professional-details row shows, with two sample cards at 75% progress and a null
 * title to exercise the label fallback.
 */
@Preview(showBackground = false)
@Composable
fun MyProfileAccountComponentPreview() =
    MyProfileAccountComponent(
        programType = ProgramTypeData(ProgramType.B2B),
        profileCompletion = ProfileCompletionData(
            completionProgress = 75,
            title = null,
            questions = listOf(
                CompletionCardModel(
                    id = ProfileCompletionQuestionType.BIRTHDATE,
                    title = "We’re missing your birthday information",
                    description = "We’d like to send special promotions on your special day."
                ),
                CompletionCardModel(
                    id = ProfileCompletionQuestionType.NUMBER_OF_KIDS,
                    title = "Do you have kids?",
                    description = "Do not miss the best deals for families."
                )
            ),
            initialProfileProgress = 10
        ),
        open = {}
    )

/**
 * Renders the progress block on its own with the title shown and falling back to the label.
 */
@Preview(showBackground = false)
@Composable
fun ProfileCompletionProgressComponentPreview() =
    CompletionProgressComponent(
        progress = 75,
        title = null,
        showTitle = true,
        modifier = Modifier.padding(16.dp)
    )

@Preview(showBackground = false)
@Composable
private fun ProfileCompletionCardPreview() {
    // Renders only the scrolling card row with two sample questions and no-op navigation.
    CompletionCardsComponent(
        questions = listOf(
            CompletionCardModel(
                id = ProfileCompletionQuestionType.BIRTHDATE,
                title = "We’re missing your birthday information",
                description = "We’d like to send special promotions on your special day."
            ),
            CompletionCardModel(
                id = ProfileCompletionQuestionType.NUMBER_OF_KIDS,
                title = "Do you have kids?",
                description = "Do not miss the best deals for families."
            )
        ),
        modifier = Modifier.padding(vertical = 20.dp),
        open = {}
    )
}
