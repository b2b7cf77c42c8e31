/*
 * Draws small coloured tag labels from either a string resource id or plain text. The id overload
 * resolves its text and delegates to the text overload, which maps each DSLabelType to a
 * background colour, text colour, corner shape and casing. LabelInternal then paints that shape
 * behind bold caption text. The preview stacks one sample of each variant.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun DSLabel(labelId: Int, modifier: Modifier = Modifier, type: DSLabelType) {
    // The id is turned into text through label, then handed to the text overload so both entry
    // points share one set of styles.
    val label = label(labelId)
    DSLabel(label, modifier, type)
}

@Composable
fun DSLabel(label: String, modifier: Modifier = Modifier, type: DSLabelType) {
    // Any type without a branch below falls to the empty else branch and renders nothing at all.
    when (type) {
        // DEALS and DISCOUNT_DEALS share the orange background and differ only in text colour:
        // onBackground here, onPrimary there.
        DSLabelType.DEALS -> {
            LabelInternal(
                label, modifier,
                backgroundColor = DesignSystemTheme.colors.discountOrange,
                textColor = DesignSystemTheme.colors.onBackground,
                shape = RoundedCornerShape(20.dp)
            )
        }

        DSLabelType.CITY_NAME -> {
            LabelInternal(
                label, modifier,
                backgroundColor = DesignSystemTheme.colors.surface,
                textColor = DesignSystemTheme.colors.onBackground,
                shape = RoundedCornerShape(20.dp)
            )
        }

        DSLabelType.DISCOUNT_MEMBER -> {
            LabelInternal(
                label, modifier,
                backgroundColor = DesignSystemTheme.colors.rewards,
                textColor = DesignSystemTheme.colors.onPrimary,
                shape = RoundedCornerShape(20.dp)
            )
        }

        DSLabelType.DISCOUNT_GENERIC -> {
            LabelInternal(
                label, modifier,
                backgroundColor = DesignSystemTheme.colors.discountGreen,
                textColor = DesignSystemTheme.colors.onPrimary,
                shape = RoundedCornerShape(20.dp)
            )
        }

        DSLabelType.DISCOUNT_DEALS -> {
            LabelInternal(
                label, modifier,
                backgroundColor = DesignSystemTheme.colors.discountOrange,
                textColor = DesignSystemTheme.colors.onPrimary,
                shape = RoundedCornerShape(20.dp)
            )
        }

        // This is the only variant with 4.dp corners instead of 20.dp, and the only one that sets
        // isCaps.
        DSLabelType.MEMBERSHIP -> {
            LabelInternal(
                label, modifier,
                isCaps = true,
                backgroundColor = DesignSystemTheme.colors.background,
                textColor = DesignSystemTheme.colors.onBackground,
                shape = RoundedCornerShape(4.dp)
            )
        }

        else -> {}
    }
}

@Composable
private fun LabelInternal(
    text: String,
    modifier: Modifier = Modifier,
    isCaps: Boolean = false,
    backgroundColor: Color,
    textColor: Color,
    shape: Shape,
) {
    // Kotlin's uppercase() is locale-independent, so a MEMBERSHIP text of "Label" is shown as
    // "LABEL" whatever the device locale.
    val uppercaseText = if (isCaps) text.uppercase() else text
    // The caller's modifier comes first, so any padding it adds sits outside the coloured shape.
    // The background is applied before the inner padding, so the shape also covers the 8.dp by
    // 4.dp inset around the text.
    Box(
        modifier
            .background(color = backgroundColor, shape = shape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(
            text = uppercaseText,
            color = textColor,
            style = DesignSystemTheme.typography.caption.bold
        )
    }
}

@Composable
private fun DSLabelPreview() {
    Column(modifier = Modifier.padding(16.dp)) {
        DSLabel(R.string.missingLabel, Modifier.padding(8.dp), DSLabelType.DEALS)
        DSLabel("Label", Modifier.padding(8.dp), DSLabelType.CITY_NAME)
        DSLabel("-10%", Modifier.padding(8.dp), DSLabelType.DISCOUNT_MEMBER)
        DSLabel("-10%", Modifier.padding(8.dp), DSLabelType.DISCOUNT_GENERIC)
        DSLabel("-10%", Modifier.padding(8.dp), DSLabelType.DISCOUNT_DEALS)

        // MEMBERSHIP uses the theme background colour, so it is placed on a tinted backdrop to
        // keep its outline visible in the preview.
        Box(
            Modifier.background(
                Color(0xFFB8C8D9),
                RoundedCornerShape(8.dp)
            )
        ) {
            DSLabel("Label", Modifier.padding(8.dp), DSLabelType.MEMBERSHIP)
        }
    }
}
