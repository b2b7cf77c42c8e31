/*
 * Compose building blocks for a loyalty points statements screen: an empty-state card, a compact
 * clickable card per statement, a fuller modal view of one statement, and the screen's header and
 * footer. StatementCard and StatementCardModal both hand the icon, category and points row to
 * StatementDetail and the per-activity lines to StatementActivityDetail, passing different styles
 * and flags. Points are drawn in pointsGreen when the statement type is EARN and in loyaltyVip for
 * any other type. The statement's grouping rules decide whether the activity breakdown appears and
 * whether the plain title is shown. Callers supply the data and the click callbacks.
 */
package com.fenleren.hotels.statements.ui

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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.compose.common.LoyaltyDivider
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.compose.theme.pointsGreen
import com.fenleren.hotels.data.api.loyalty.dto.TransactionTypeEnum
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.points_transfer.link.ui.PointsTransferLinkComponent
import com.fenleren.hotels.statements.domain.Statement
import com.fenleren.hotels.statements.domain.StatementActivity

@Composable
fun EmptyStatementsCard() {
    // The Box has no fixed size, so the card's height comes from the text's 68dp vertical padding.
    // Because the outer padding comes before the background, the rounded white area is inset 24dp
    // from each side.
    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .background(
                RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(
                id = R.string.appRewardsNoActivityYet,
            ),
            style = RadissonHotelTheme.typography.h6.bold,
            textAlign = TextAlign.Center,
            modifier =
            Modifier
                .padding(horizontal = 20.dp, vertical = 68.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
fun StatementCard(
    statement: Statement,
    onClick: () -> Unit
) {
    // The order of the modifiers matters: the background covers the whole card, but clickable
    // comes after the 16dp padding, so only the area inside that padding reacts to taps.
    Column(
        modifier = Modifier
            .background(RadissonHotelTheme.colors.white)
            .padding(16.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = statement.postedDate.formatPattern("dd LLL yyyy"),
            style = RadissonHotelTheme.typography.body2.gunmetal
        )
        StatementDetail(statement)
        // The hotel line is left out when the name is null and is cut to one line so every card
        // keeps the same height.
        statement.hotelName?.let {
            Text(
                text = it,
                maxLines = 1,
                style = RadissonHotelTheme.typography.body2
            )
        }
        // The breakdown appears only when grouping rules apply and there is more than one
        // activity. If activities is null, the list falls back to empty and no rows are drawn.
        if (statement.hasGroupingRules() && statement.moreThanOneActivity()) {
            StatementActivityDetail(statement.activities ?: emptyList())
        }
    }
}

@Composable
fun StatementCardModal(
    statement: Statement?
) {
    // A null statement still draws the padded white column, just with nothing in it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The lambda parameter shadows the nullable function parameter, so the code below works
        // with a non-null statement.
        statement?.let { statement ->
            val pointsTextStyle = if (statement.type == TransactionTypeEnum.EARN)
                RadissonHotelTheme.typography.h6.bold.pointsGreen
            else
                RadissonHotelTheme.typography.h6.bold.loyaltyVip
            Text(
                text = statement.totalPoints,
                style = pointsTextStyle,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The date range is shown only when both ends are present; each date is formatted with
            // the same pattern before being placed into the psToDates label.
            if (statement.dateFrom != null && statement.dateTo != null) {
                Text(
                    text = label(
                        R.string.psToDates,
                        statement.dateFrom.formatPattern("dd LLL yyyy"),
                        statement.dateTo.formatPattern("dd LLL yyyy"),
                    ),
                    style = RadissonHotelTheme.typography.body1.gunmetal
                )
            }
            // Points are turned off here because the total is already shown centred at the top of
            // the modal.
            StatementDetail(statement, categoryTextStyle = RadissonHotelTheme.typography.h6.bold, showPoints = false)
            Spacer(modifier = Modifier.height(6.dp))
            StatementCardHeader(
                statement
            )
            Spacer(modifier = Modifier.height(4.dp))

            // Unlike StatementCard, the modal lists activities whenever grouping rules apply, even
            // a single one, and uses the expanded form, which adds a divider and lets descriptions
            // wrap.
            if (statement.hasGroupingRules()) {
                StatementActivityDetail(
                    statement.activities ?: emptyList(),
                    textStyle = RadissonHotelTheme.typography.body2.gunmetal,
                    isExpandedView = true
                )
            }
        }
    }
}

@Composable
private fun StatementCardHeader(statement: Statement) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The plain title appears only for statements without grouping rules, so a grouped
        // statement in the modal is identified by its category row and activity list instead.
        if (!statement.hasGroupingRules()) {
            Text(
                text = statement.title,
                style = RadissonHotelTheme.typography.body1
            )
        }
        statement.hotelName?.let {
            Text(
                text = it,
                style = RadissonHotelTheme.typography.body1
            )
        }
        statement.description?.let {
            Text(
                text = it,
                style = RadissonHotelTheme.typography.body1
            )
        }
    }
}

@Composable
fun StatementDetail(
    statement: Statement,
    categoryTextStyle: TextStyle = RadissonHotelTheme.typography.body1.bold,
    showPoints: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A tint of Color.Unspecified keeps the drawable's own colours. The content description is
        // empty, so screen readers get no text for the icon.
        Icon(painter = painterResource(id = statement.getCategoryIcon()), contentDescription = "", tint = Color.Unspecified)
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) gives the category title all the width left after the icon and spacer, which
        // pushes the points to the end of the row. The title is kept to one line.
        Label(
            statement.getCategoryTitle(),
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = categoryTextStyle
        )
        if (showPoints) {
            val pointsTextStyle = if (statement.type == TransactionTypeEnum.EARN)
                RadissonHotelTheme.typography.body1.bold.pointsGreen
            else
                RadissonHotelTheme.typography.body1.bold.loyaltyVip
            Text(
                text = statement.totalPoints,
                style = pointsTextStyle
            )
        }
    }
}

@Composable
fun StatementActivityDetail(
    activities: List<StatementActivity>,
    textStyle: TextStyle = RadissonHotelTheme.typography.body4.gunmetal,
    isExpandedView: Boolean = false
) {
    // This composable has no container of its own, so the divider and each row go straight into
    // the caller's Column and take its spacing; in StatementCard, for example, rows are 12dp
    // apart.
    if (isExpandedView) {
        LoyaltyDivider()
    }
    activities.forEach { activity ->
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = activity.description,
                modifier = Modifier.weight(1f),
                maxLines = if (isExpandedView) Int.MAX_VALUE else 1,
                style = textStyle
            )
            Text(
                text = activity.points,
                style = textStyle
            )
        }
    }
}

@Composable
fun StatementsHeader(
    modifier: Modifier = Modifier,
    headerTitle: String? = null,
    headerDescription: String? = null,
    onBack: () -> Unit
) {
    // The My Statements title is always shown; headerTitle and headerDescription each add a line
    // only when not null.
    Column(
        modifier = modifier
            .background(RadissonHotelTheme.colors.offerDestinationsBackground)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the back icon itself responds to taps, and tapping it calls onBack.
        Icon(painter = painterResource(id = R.drawable.ic_back_circle), "", modifier = Modifier.clickable {
            onBack()
        }, tint = Color.Unspecified)
        Text(
            text = stringResource(R.string.appGeneralMyStatements),
            style = RadissonHotelTheme.typography.h5.black,
            modifier = Modifier.testId("CollapsingToolbarTitle")
        )
        headerTitle?.let {
            Text(
                text = headerTitle,
                style = RadissonHotelTheme.typography.subtitle1.bold
            )
        }
        headerDescription?.let {
            Text(
                text = headerDescription,
                style = RadissonHotelTheme.typography.subtitle1
            )
        }
    }
}

@Composable
fun StatementsFooter(modifier: Modifier, claimMissingTransaction: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Together with the Column's 24dp spacing, this spacer puts extra space before the points
        // transfer link.
        Spacer(modifier = Modifier.height(12.dp))
        PointsTransferLinkComponent()
        // The whole full-width row, not just the text, is the tap target for claiming a missing
        // transaction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    claimMissingTransaction.invoke()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label(R.string.psClaimMissingTransaction).uppercase(),
                style = RadissonHotelTheme.typography.subtitle1.bold.copy(
                    letterSpacing = 0.25.sp
                )
            )
            Spacer(modifier = Modifier.size(14.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                contentDescription = "arrow_right_with_line",
                modifier = Modifier.size(12.dp)
            )
        }
        // Wraps the transaction information text as a single collapsible item, on the same
        // background colour as the header, with body1 text and a bold body1 style. The last
        // argument, 3, is passed by position only.
        CollapsibleTextExpanding(
            CollapsibleItemsState(
                listOf(
                    CollapsibleItem(stringResource(R.string.appRewardsTransactionInformation)),
                )
            ),
            RadissonHotelTheme.colors.offerDestinationsBackground,
            RadissonHotelTheme.typography.body1, Modifier,
            RadissonHotelTheme.typography.body1.bold,
            3,
        )
    }
}
