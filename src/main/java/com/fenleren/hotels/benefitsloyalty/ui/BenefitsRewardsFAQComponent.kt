/*
 * Renders a rewards FAQ card with a bold title, one collapsible section for each entry in
 * faq.sectionList, and a right-aligned "see more" row that calls onSeeMoreInTheFaqs when tapped.
 * The public composable holds one remembered nullable section as the expanded one and passes each
 * CollapsibleSection an isExpanded flag from an equality check against it. The private helper
 * draws a section's description text with a fixed right gutter.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.CollapsibleSection
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaqSection

@Composable
fun BenefitsRewardsFaqComponent(faq: RewardsFaq, onSeeMoreInTheFaqs: () -> Unit) {
    // Null means every section is collapsed; remember keeps the choice across recompositions.
    val section = remember {
        mutableStateOf<RewardsFaqSection?>(null)
    }

    Column(
        Modifier
            .fillMaxWidth()
            .background(RadissonHotelTheme.colors.white)
            .padding(horizontal = 20.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(faq.title, style = RadissonHotelTheme.typography.h6.bold)
        Spacer(24.dp)

        faq.sectionList.forEach {
            // Expansion is decided by == against the stored section, so if the list is replaced
            // with sections that are not equal to the stored one, every section renders collapsed.
            CollapsibleSection(
                modifierColumn = Modifier.clickable {
                    // Only one section is expanded at a time; tapping the open one collapses it
                    section.value = if (section.value != it) it else null
                },
                title = it.title,
                isExpanded = section.value == it
            ) {
                RewardsFaqSection(it.description)
            }
        }

        Spacer(12.dp)
        // align(Alignment.End) overrides the Column's Start alignment for this row only, pushing
        // it to the right edge.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .clickable { onSeeMoreInTheFaqs() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Label(R.string.rrSeeMoreFaq, style = RadissonHotelTheme.typography.body1.bold)
            // The icon has no content description, so accessibility services read only the label
            // text.
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun RewardsFaqSection(description: String) {
    Spacer(4.dp)
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // weight(1f) gives the text whatever width the fixed 56dp spacer leaves; in a 300dp row
        // the text wraps at 244dp.
        Text(
            description,
            modifier = Modifier.weight(1f),
            style = RadissonHotelTheme.typography.body2.gunmetal
        )
        Spacer(56.dp)
    }
}
