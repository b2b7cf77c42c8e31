/*
 * Shows a quantity stepper: a minus icon, the current count and a plus icon in a row. The first
 * overload keeps the count in its own remembered state and reports each new value. The second
 * overload only draws the given count and hands clicks back to the caller. Each button is disabled
 * and dimmed once the count reaches its limit, so the count stays in range.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

/**
 * A counter component, similar to Material's Stepper.
 * This version of the component has it's own internal state.
 * In case the "upper" state holder is needed, use the second signature.
 */
@Composable
fun DSQuantitySelector(
    modifier: Modifier = Modifier,
    initialCounter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onCounterChanged: (newCounter: Int) -> Unit
) {
    // remember has no key, so a later change to initialCounter does not reset the count; for
    // example, starting at 10, one plus click gives 11 and calls onCounterChanged(11).
    var counter: Int by remember { mutableIntStateOf(initialCounter) }

    // The click lambdas do no bounds checks themselves; the enabled flags in the stateless
    // overload keep the count between counterMinLimit and counterMaxLimit.
    DSQuantitySelector(
        modifier = modifier,
        counter = counter,
        counterMaxLimit = counterMaxLimit,
        counterMinLimit = counterMinLimit,
        onPlusClicked = {
            counter += 1
            onCounterChanged(counter)
        },
        onMinusClicked = {
            counter -= 1
            onCounterChanged(counter)
        }
    )
}


/**
 * A counter component, similar to Material's Stepper.
 * This version of the component does not have it's own internal state.
 * In case the simplified "all in one" version is needed, use the first signature.
 */
@Composable
fun DSQuantitySelector(
    modifier: Modifier = Modifier,
    counter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onPlusClicked: () -> Unit,
    onMinusClicked: () -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

        // Minus works only while counter > counterMinLimit; with the default minimum of 0, a count
        // of 0 ignores clicks and draws at alpha 0.5. The clip comes before clickable so the touch
        // ripple is circular.
        Icon(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .clickable(
                    enabled = counter > counterMinLimit,
                    onClick = onMinusClicked
                ),
            painter = painterResource(id = R.drawable.ic_quantity_selector_less),
            contentDescription = "Decrease counter",
            tint = DesignSystemTheme.colors.secondary.copy(alpha = if (counter > counterMinLimit) 1.0f else 0.5f),
        )

        // Shows the raw count with no formatting, between the two icons.
        Text(text = counter.toString(), modifier = Modifier.padding(horizontal = 16.dp), style = DesignSystemTheme.typography.subtitle1)

        // Plus works only below counterMaxLimit; with the default Int.MAX_VALUE, the upper limit
        // is never reached in practice.
        Icon(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .clickable(
                    enabled = counter < counterMaxLimit,
                    onClick = onPlusClicked
                ),
            painter = painterResource(id = R.drawable.ic_quantity_selector_more),
            contentDescription = "Increase counter",
            tint = DesignSystemTheme.colors.secondary.copy(alpha = if (counter < counterMaxLimit) 1.0f else 0.5f),
        )
    }
}


/**
 * Uses the default limits, so at a count of 10 both icons are enabled.
 */
@Preview
@Composable
private fun DSQuantitySelectorPreview() {
    DesignSystemTheme {
        DSQuantitySelector(
            counter = 10,
            onPlusClicked = {},
            onMinusClicked = {}
        )
    }
}

/**
 * Starts at 10 and ignores reported changes, but its clicks still update the internal state.
 */
@Preview
@Composable
private fun DSQuantitySelectorWithInnerStatePreview() {
    DesignSystemTheme {
        DSQuantitySelector(
            initialCounter = 10,
            onCounterChanged = {}
        )
    }
}
