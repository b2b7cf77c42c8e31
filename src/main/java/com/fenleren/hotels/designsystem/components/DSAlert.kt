/*
 * Draws an alert banner in Compose: a tinted column with a header row (optional left icon, title
 * text, optional right icon) and, when a description is given, a second block below it. Three
 * public wrappers each call the private DSAlert with a different set of arguments: title only, a
 * description shown as static text, or a description placed in a collapsible read-more/read-less
 * component. alertWarning switches the background between light red and light blue. The title is
 * bold only when a description is present. The previews render each variant inside
 * DesignSystemTheme.
 */
package com.fenleren.hotels.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.theme.getBold
import com.fenleren.hotels.designsystem.R
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme

@Composable
fun DSAlertExpandableInformation(
    text: String,
    description: AnnotatedString? = null,
    textReadMore: String,
    textReadLess: String,
    alertWarning: Boolean,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null
) {
    // Sets expandable = true so a non-null description goes through DSCollapsibleTextExpanding. If
    // description is null, only the header row is drawn and the read-more/read-less labels are
    // never used.
    DSAlert(
        text = text,
        description = description,
        textReadMore = textReadMore,
        textReadLess = textReadLess,
        alertWarning = alertWarning,
        expandable = true,
        leftIcon = leftIcon,
        rightIcon = rightIcon
    )
}

@Composable
fun DsAlertInformation(
    text: String,
    @DrawableRes leftIcon: Int? = null,
    alertWarning: Boolean
) {
    // No description is passed, so the title keeps the plain caption style and the Spacer and
    // description block are skipped.
    DSAlert(
        text = text,
        alertWarning = alertWarning,
        leftIcon = leftIcon
    )
}

@Composable
fun DsAlertNoExpandableInformation(
    text: String,
    description: AnnotatedString,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    alertWarning: Boolean
) {
    // Here description is non-null and expandable keeps its default false, so the description is
    // drawn as static Text and the title is bolded.
    DSAlert(
        text = text,
        description = description,
        alertWarning = alertWarning,
        leftIcon = leftIcon,
        rightIcon = rightIcon
    )
}

/**
 * The textTitleStyle default refers to description, which works because Kotlin default expressions
 * may read earlier parameters. A null description gives caption; a non-null one gives
 * getBold(caption).
 */
@Composable
private fun DSAlert(
    text: String,
    description: AnnotatedString? = null,
    textReadMore: String? = null,
    textReadLess: String? = null,
    alertWarning: Boolean,
    expandable: Boolean = false,
    textTitleStyle: TextStyle =
        if (description != null) getBold(DesignSystemTheme.typography.caption)
        else DesignSystemTheme.typography.caption,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null
) {

    Column(
        modifier = Modifier
            .background(if (alertWarning) DesignSystemTheme.colors.backgroundLightRed else DesignSystemTheme.colors.backgroundLightBlue)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            leftIcon?.let {
                Icon(
                    painter = painterResource(it), contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = DesignSystemTheme.colors.primaryBlack,
                style = textTitleStyle,
            )
            // Both icons are fixed at 16dp and top-aligned with the first line of the title.
            rightIcon?.let {
                Icon(
                    painter = painterResource(it), contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }
        }
        if (description != null) {
            // The gap appears only when a description follows, so a title-only alert has no
            // trailing space.
            Spacer(Modifier.size(8.dp))
            if (expandable) {
                // Wraps the single description as one CollapsibleItem. Null labels become empty
                // strings through orEmpty, because the state takes non-null strings.
                val state = CollapsibleItemsState(
                    items = listOf(
                        CollapsibleItem(
                            text = description
                        )
                    ),
                    textReadMore = textReadMore.orEmpty(),
                    textReadLess = textReadLess.orEmpty()
                )

                // A transparent background lets the alert's red or blue tint show through. This
                // path uses body typography, while the static path uses caption.
                DSCollapsibleTextExpanding(
                    state = state,
                    backgroundColor = Color.Transparent,
                    textStyle = DesignSystemTheme.typography.body
                )
            } else {
                // Non-expandable path: the whole AnnotatedString is shown at once, keeping its
                // span styles such as the bold lead-in.
                Text(
                    text = description,
                    color = DesignSystemTheme.colors.primaryBlack,
                    style = DesignSystemTheme.typography.caption,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DSAlertInformationExpandablePreview() {
    DesignSystemTheme {
        // Exercises every option together: both icons, a styled description and both toggle
        // labels.
        DSAlertExpandableInformation(
            leftIcon = R.drawable.il_icon_alert,
            text = "Ciudad del cabo, Sudáfrica",
            description = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append("Winter getaway special!  ")
                }
                append("We’ve got the best room rates and stays at Vineyard Hotel and Suites.")
            },
            textReadMore = "Leer más",
            textReadLess = "Leer menos",
            rightIcon = R.drawable.il_arrow_right_black,
            alertWarning = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DSAlertInformationPreview() {
    DesignSystemTheme {
        DsAlertInformation(
            text = "Cape Town, South Africa",
            leftIcon = R.drawable.il_icon_alert,
            alertWarning = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DSAlertInformationNoExpandablePreview() {
    DesignSystemTheme {
        // Passes rightIcon = null explicitly, which matches the default, so only the left icon is
        // drawn.
        DsAlertNoExpandableInformation(
            text = "Cape Town, South Africa",
            leftIcon = R.drawable.il_icon_alert,
            alertWarning = false,
            description = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    append("Winter getaway special!  ")
                }
                append("We’ve got the best room rates and stays at Vineyard Hotel and Suites.")
            },
            rightIcon = null
        )
    }
}
