/*
 * Draws a footer row with a sign-in button and a join button, whose background and join-button
 * colours spring between two theme palettes whenever lastShowing flips. Each Animatable is
 * remembered across recompositions, and one LaunchedEffect per colour drives it toward its target.
 * Join taps pass through a remembered flag that a coroutine resets one second later, so only the
 * first tap in that window reaches openJoin.
 */
package com.fenleren.hotels.benefitsloyalty.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.components.InvertedRoundedActionButton
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BenefitsButtonsFooter(
    lastShowing: Boolean,
    modifier: Modifier = Modifier,
    white: Color = RadissonHotelTheme.colors.white,
    openSignIn: () -> Unit,
    openJoin: () -> Unit
) {
    val xanadu = RadissonHotelTheme.colors.loyaltyForeground
    val black = RadissonHotelTheme.colors.black

    // Initial values match the lastShowing = false targets, so a first composition with
    // lastShowing false starts at rest, while one with lastShowing true springs from these values
    // on entry.
    val animatedBackground = remember { Animatable(white) }
    val animatedSignBackground = remember { Animatable(black) }
    val animatedContent = remember { Animatable(white) }
    val animatedSignContent = remember { Animatable(xanadu) }

    // True means the join button accepts a tap; remember keeps it across recompositions.
    var clickState by remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // Keyed on lastShowing, so a flip cancels the running animateTo and starts a new one from the
    // current colour. A reversal mid-spring therefore turns back smoothly rather than jumping. The
    // low stiffness of 50 makes the spring slow.
    LaunchedEffect(lastShowing) {
        animatedBackground.animateTo(
            targetValue = if (lastShowing) xanadu else white,
            animationSpec = SpringSpec(stiffness = 50f)
        )
    }
    LaunchedEffect(lastShowing) {
        animatedSignBackground.animateTo(
            targetValue = if (lastShowing) white else black,
            animationSpec = SpringSpec(stiffness = 50f)
        )
    }
    LaunchedEffect(lastShowing) {
        animatedContent.animateTo(
            targetValue = if (lastShowing) black else white,
            animationSpec = SpringSpec(stiffness = 50f)
        )
    }
    LaunchedEffect(lastShowing) {
        animatedSignContent.animateTo(
            targetValue = if (lastShowing) white else xanadu,
            animationSpec = SpringSpec(stiffness = 50f)
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is added or removed at once on a flip, not faded like the colours.
        if (!lastShowing) {
            Divider()
        }
        Row(
            modifier = Modifier
                .background(animatedBackground.value)
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f, false) gives both buttons equal shares of the row, but with fill false
            // each may end up narrower than its share.
            InvertedRoundedActionButton(
                text = label(R.string.rrLogIn),
                modifier = Modifier
                    .testId("SignInButton")
                    .fillMaxWidth()
                    .weight(1f, false),
                onClick = { openSignIn() },
            )

            Spacer(Modifier.size(20.dp))

            // Background and text colours are read from the Animatables on every frame, so the
            // button recolours along with the row.
            RoundedActionButton(
                text = label(R.string.rrJoinUs),
                modifier = Modifier
                    .testId("JoinUsButton")
                    .fillMaxWidth()
                    .weight(1f, false),
                backgroundColor = animatedSignContent.value,
                textColor = animatedContent.value,
                onClick = {
                    // Ignore repeated taps until the button is re-enabled after a short delay
                    if (clickState) {
                        // The flag is cleared before openJoin runs, so a second tap in the same
                        // frame is already ignored.
                        clickState = false
                        // The scope is tied to this composable, so leaving composition within the
                        // second cancels the reset.
                        scope.launch {
                            delay(1000L)
                            clickState = true
                        }
                        // openJoin runs on the first tap only; the reset coroutine has just been
                        // scheduled and does not delay this call.
                        openJoin()
                    }
                },
            )
        }
    }
}
