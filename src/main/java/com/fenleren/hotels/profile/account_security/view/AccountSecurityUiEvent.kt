/*
 * A sealed hierarchy of account-security UI events, so a `when` over it can cover every case
 * without an `else` branch. Most cases are singletons with no data, while three carry a telephone,
 * a URL or a policy type.
 */
package com.fenleren.hotels.profile.account_security.view

import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.profile.myprofile.domain.Telephone

sealed class AccountSecurityUiEvent {
    data object Submit : AccountSecurityUiEvent()
    /**
     * A plain class rather than a data class, so two instances holding the same telephone are
     * still unequal.
     */
    class ChangedTelephone(val telephone: Telephone) : AccountSecurityUiEvent()
    data object ChangeMFASwitch : AccountSecurityUiEvent()
    /**
     * A plain `object`, unlike its `data object` siblings, so it keeps the default `toString`;
     * matching on it is unaffected.
     */
    object ConfirmDeleteTrustedDevices : AccountSecurityUiEvent()
    object ShowDialogDeleteTrustedDevices : AccountSecurityUiEvent()
    data object DismissDialogDisableMFA : AccountSecurityUiEvent()
    object DismissDialogDeleteTrustedDevices : AccountSecurityUiEvent()
    data object DismissDialogConfirmDisableMFA : AccountSecurityUiEvent()
    data object DismissDialogEnableMFA : AccountSecurityUiEvent()
    data object Disable : AccountSecurityUiEvent()
    data object DismissError : AccountSecurityUiEvent()
    data object DismissModal : AccountSecurityUiEvent()
    data object OpenEmailScreen : AccountSecurityUiEvent()
    data object OpenPasswordScreen : AccountSecurityUiEvent()
    class OpenDeleteAccountScreen(val url: String) : AccountSecurityUiEvent()
    class OpenPrivacyPolicy(val typePolicy: TypePolicy) : AccountSecurityUiEvent()
}
