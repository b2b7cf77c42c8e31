/*
 * Holds the consent checkbox, marked mandatory, and a loading flag for the policy fetch.
 */
package com.fenleren.hotels.china.presentation

import com.fenleren.hotels.compose.common.CheckboxComponentState

data class ChinaSignInState(
    val privacyPolicyCheckbox: CheckboxComponentState = CheckboxComponentState(
        isMandatory = true
    ),
    val loading: Boolean = false
)
