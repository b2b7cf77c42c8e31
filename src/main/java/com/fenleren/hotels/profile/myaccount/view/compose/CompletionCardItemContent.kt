package com.fenleren.hotels.profile.myaccount.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
 * Draws the card at one lazy-list index; the index must lie within items.
 */
private class CompletionCardItemContent constructor(
    private val items: List<CompletionCardModel>,
    private val coroutineScope: CoroutineScope,
    private val onOpen: (MyAccountNavigation) -> Unit,
    private val cardScrollPadding: Float
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The group key and layout string must stay paired with the surrounding lazy-items call.
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = changed
        // Only when the caller left bits 1-3 unset is the scope compared; 0b0100 means changed and
        // 0b0010 means unchanged.
        if (changed and 0b1110 == 0) dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        // Does the same for the index in bits 4-6.
        if (changed and 0b01110000 == 0) dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        // Skip recomposition when neither the scope nor the index changed
        if (dirty and 0b1011011011 == 0b0010010010 && composer.skipping) composer.skipToGroupEnd() else {
            // Runs only while tracing and must pair with the traceEventEnd at the end.
            if (isTraceInProgress()) traceEventStart(
                -632812321,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
            val item = items[index]
            // Each start/end group pair must stay balanced so remembered values keep their slots.
            composer.startReplaceableGroup(-1902388629)
            // A new item gets a fresh requester, never the previous card's.
            val requesterInvalid = composer.changed(item)
            var rememberedRequester = composer.rememberedValue()
            if (requesterInvalid or (rememberedRequester === Composer.Empty)) {
                rememberedRequester = BringIntoViewRequester()
                composer.updateRememberedValue(rememberedRequester)
            }
            val viewRequester = rememberedRequester as BringIntoViewRequester
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1902388563)
            // A new item resets the size to zero until its first layout pass.
            val cardSizeInvalid = composer.changed(item)
            var rememberedCardSize =
                composer.rememberedValue()
            if (cardSizeInvalid or (rememberedCardSize === Composer.Empty)) {
                rememberedCardSize = mutableStateOf(IntSize.Zero)
                composer.updateRememberedValue(rememberedCardSize)
            }
            @Suppress("UNCHECKED_CAST")
            val cardSize = rememberedCardSize as MutableState<IntSize>
            composer.endReplaceableGroup()
            val modifier = Modifier.testId("ProfileCompletionCard_${item.id.name}")
            composer.startReplaceableGroup(-1902388346)
            // The callback is rebuilt only when the size state object is replaced, so it always
            // writes into the current state.
            val positionedInvalid = composer.changed(cardSize)
            var rememberedOnPositioned =
                composer.rememberedValue()
            if (positionedInvalid or (rememberedOnPositioned === Composer.Empty)) {
                rememberedOnPositioned = object : (LayoutCoordinates) -> Unit {
                    override fun invoke(it: LayoutCoordinates) {
                        cardSize.value = it.size
                    }
                }
                composer.updateRememberedValue(rememberedOnPositioned)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onPositioned = rememberedOnPositioned as ((LayoutCoordinates) -> Unit)
            ProfileCompletionCard(
                item,
                scope.run {
                    // Reports the size after the 80% width is applied. For example, a 400 px
                    // parent gives 320 px.
                    modifier.onGloballyPositioned(onPositioned)
                        .fillParentMaxWidth(0.8f)
                }
                    .bringIntoViewRequester(viewRequester)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .clickable(
                        onClick = {
                            coroutineScope.launch {
                                // The scroll is launched without waiting, so onOpen runs before it
                                // finishes. A zero size is used if the card has not yet been laid
                                // out.
                                viewRequester.bringIntoView(
                                    cardSize.value.toRectWithPadding(
                                        cardScrollPadding
                                    )
                                )
                            }
                            onOpen(MyAccountNavigation.NavigateToProfileQuestions(item.id))
                        }
                    ),
                composer,
                dirty and 0b1110 shr 3 and 0b1110,
                0
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
