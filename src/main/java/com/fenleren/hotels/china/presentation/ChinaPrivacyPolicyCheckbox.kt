/*
 * Renders the China-only privacy consent checkbox. The sign-in wrapper collects the view model's
 * region flag and state, then passes them to a stateless composable. That composable draws nothing
 * unless the region flag is true. Otherwise it builds consent text with one clickable link that
 * calls back to open the policy. Dark backgrounds get white underlined link styling and white
 * text, light backgrounds get gray text. A loading indicator is overlaid while the policy is being
 * fetched.
 */
package com.fenleren.hotels.china.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.RadissonCheckboxComponent
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun ChinaSignInPrivacyPolicyCheckbox(
    modifier: Modifier = Modifier,
    isDarkBackground: Boolean,
    chinaSignInViewModel: ChinaSignInViewModel
) {
    // Starts false until the region lookup completes, so the checkbox stays hidden at first.
    val isInChina by chinaSignInViewModel.isInChina.collectAsState()
    val state = chinaSignInViewModel.state.collectAsState().value

    ChinaPrivacyPolicyCheckbox(
        modifier = modifier,
        showChinaCheckbox = isInChina,
        chinaPrivacyPolicyCheckboxComponentState = state.privacyPolicyCheckbox,
        isDarkBackground = isDarkBackground,
        isLoading = state.loading,
        openPrivacyPolicy = chinaSignInViewModel::navigateToPrivacyPolicy
    )
}

@Composable
fun ChinaPrivacyPolicyCheckbox(
    modifier: Modifier,
    showChinaCheckbox: Boolean,
    chinaPrivacyPolicyCheckboxComponentState: CheckboxComponentState,
    isDarkBackground: Boolean = true,
    isLoading: Boolean = false,
    openPrivacyPolicy: () -> Unit
) {
    if (showChinaCheckbox) {
        // The same link label is inserted into the consent text and reused as the clickable link's
        // text.
        val text = label(R.string.weConsentLogginCheckText, label(R.string.weConsentLogginCheckLink))
        val links = listOf(
            LinkTextModel(
                text = label(R.string.weConsentLogginCheckLink),
                onClick = openPrivacyPolicy
            )
        )
        // Underlined link style is only applied on dark backgrounds
        val linkStyle = if (isDarkBackground) {
            SpanStyle(
                color = RadissonHotelTheme.colors.white,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        } else {
            // Light backgrounds pass no link style to the component.
            null
        }
        RadissonCheckboxComponent(
            chinaPrivacyPolicyCheckboxComponentState,
            checkBoxText = text,
            modifier = modifier,
            clickableLinkTexts = links,
            clickableLinkTextSpanStyle = linkStyle,
            textColor = if (isDarkBackground) {
                RadissonHotelTheme.colors.white
            } else {
                RadissonHotelTheme.colors.gray_label_style
            }
        )
        // Shown only while navigateToPrivacyPolicy has loading set, that is, during the policy
        // fetch.
        if (isLoading) Loading()
    }
}
