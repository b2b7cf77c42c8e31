/*
 * Renders a minus, count and plus stepper for picking a quantity between two limits. The stateful
 * overload keeps the count in remembered state, seeded from initialCounter, and hands it to the
 * stateless overload. The stateless overload draws the row and passes each proposed next value to
 * its callbacks, but never changes the count itself. The shown number changes only when the caller
 * writes that value back into what it passes as counter.
 */
package com.fenleren.hotels.upselling.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun UpsellingCounterComponent(
    modifier: Modifier = Modifier,
    initialCounter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onCounterChanged: (Int) -> Unit,
) {
    // remember keeps the count across recompositions, so initialCounter is read only on the first
    // composition and later changes to it are ignored.
    var counter by remember { mutableIntStateOf(initialCounter) }

    // Each callback stores the new value first, so the row redraws with it, and then reports it
    // through onCounterChanged.
    UpsellingCounterComponent(
        modifier = modifier,
        counter = counter,
        counterMaxLimit = counterMaxLimit,
        counterMinLimit = counterMinLimit,
        onPlusClicked = { newCounter: Int ->
            counter = newCounter
            onCounterChanged(counter)
        },
        onMinusClicked = { newCounter: Int ->
            counter = newCounter
            onCounterChanged(counter)
        },
    )
}

@Composable
fun UpsellingCounterComponent(
    modifier: Modifier = Modifier,
    counter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onPlusClicked: (Int) -> Unit,
    onMinusClicked: (Int) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Minus is disabled and drawn at half alpha once counter is not above counterMinLimit;
        // with a minimum of 0, a tap at 1 sends 0 and the button then stops responding.
        Icon(
            painter = painterResource(id = R.drawable.ic_upselling_minus),
            contentDescription = "Decrease counter",
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .clickable(enabled = counter > counterMinLimit) {
                    onMinusClicked(counter - 1)
                },
            tint = DesignSystemTheme.colors.secondary.copy(
                alpha = if (counter > counterMinLimit) 1f else 0.5f,
            ),
        )
        Text(
            text = "$counter",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = DesignSystemTheme.typography.subtitle1,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_upselling_plus),
            contentDescription = "Increase counter",
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .clickable(enabled = counter < counterMaxLimit) {
                    // Plus is disabled at counterMaxLimit, so with the Int.MAX_VALUE default,
                    // counter + 1 is never computed at the maximum and cannot overflow.
                    onPlusClicked(counter + 1)
                },
            tint = DesignSystemTheme.colors.secondary.copy(
                alpha = if (counter < counterMaxLimit) 1f else 0.5f,
            ),
        )
    }
}

@FullScreenPreview
@Composable
private fun UpsellingCounterComponentPreview() {
    // The preview holds the state itself to show the stateless overload driven from outside,
    // stepping within 0..3.
    var counter by remember { mutableIntStateOf(0) }
    UpsellingCounterComponent(
        modifier = Modifier.padding(16.dp),
        counter = counter,
        counterMaxLimit = 3,
        counterMinLimit = 0,
        onPlusClicked = { newCounter: Int ->
            counter = newCounter
        },
        onMinusClicked = { newCounter: Int ->
            counter = newCounter
        },
    )
}

@FullScreenPreview
@Composable
private fun UpsellingCounterWithInnerStateComponentPreview() {
    // The limits are checked only against the current value, so a start of 1 below the minimum of
    // 3 can go up but not down; minus turns on only from 4.
    UpsellingCounterComponent(
        modifier = Modifier.padding(16.dp),
        initialCounter = 1,
        counterMaxLimit = 5,
        counterMinLimit = 3,
        onCounterChanged = { _ -> },
    )
}
