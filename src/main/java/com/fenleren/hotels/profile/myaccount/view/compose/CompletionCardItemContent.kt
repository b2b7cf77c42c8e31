/*
 * Composes the lazy-list entry for one profile completion card, looked up by index. Each card
 * takes 80% of the parent's width and records its laid-out size. A click starts a scroll that
 * brings the padded card into view, then immediately sends navigation to that card's profile
 * questions.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.compose.common.toRectWithPadding
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Item content lambda for a lazy list; items must cover every index the list asks for.
 */
private class CompletionCardItemContent constructor(
    private val items: List<CompletionCardModel>,
    private val coroutineScope: CoroutineScope,
    private val onOpen: (MyAccountNavigation) -> Unit,
    private val cardScrollPadding: Float
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the list's count must match items.size.
        val item = items[index]
        // Keyed on item, so a different item at this index gets a fresh requester.
        val viewRequester = remember(item) { BringIntoViewRequester() }
        // Stays IntSize.Zero until the first positioning callback, so an early click scrolls using
        // a zero size.
        val cardSize = remember(item) { mutableStateOf(IntSize.Zero) }
        val modifier = Modifier.testId("ProfileCompletionCard_${item.id.name}")
        // Reused across recompositions while cardSize is the same state, and writes each new
        // layout size into it.
        val onPositioned = remember(cardSize) {
            object : (LayoutCoordinates) -> Unit {
                override fun invoke(coordinates: LayoutCoordinates) {
                    cardSize.value = coordinates.size
                }
            }
        }
        ProfileCompletionCard(
            item,
            scope.run {
                // fillParentMaxWidth needs the LazyItemScope receiver; a 400px parent gives a
                // 320px card.
                modifier.onGloballyPositioned(onPositioned)
                    .fillParentMaxWidth(0.8f)
            }
                .bringIntoViewRequester(viewRequester)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable(
                    onClick = {
                        coroutineScope.launch {
                            // bringIntoView suspends, so it runs in the launched coroutine; onOpen
                            // below does not wait for the scroll.
                            viewRequester.bringIntoView(
                                cardSize.value.toRectWithPadding(
                                    cardScrollPadding
                                )
                            )
                        }
                        onOpen(MyAccountNavigation.NavigateToProfileQuestions(item.id))
                    }
                )
        )
    }
}
