/*
 * Lazy-list item that shows a need-help text card of the given width and calls goToContact when
 * the card is tapped.
 */
package com.fenleren.hotels.home.root.view

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.labels.presentation.label

class NeedHelpItem(
    private val cardWidth: Int,
    private val goToContact: () -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        HomeBottomCard {
            // fillMaxHeight stretches the text to the full height the card allows, and the
            // needHelpCard test id lets UI tests find the card.
            HomeBottomTextContent(
                modifier = Modifier.fillMaxHeight().testId("needHelpCard"),
                width = cardWidth,
                text = label(R.string.appHomeNeedHelp),
                onClick = { goToContact() }
            )
        }
    }
}
