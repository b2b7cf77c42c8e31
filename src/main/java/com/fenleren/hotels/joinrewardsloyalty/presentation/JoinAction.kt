/*
 * Lists every user event on the join form as a subclass of the sealed JoinAction, so a handler's
 * when can cover all cases exhaustively. Edits and focus changes come as separate actions, and the
 * closing actions carry a callback or a policy type.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.profile.myprofile.domain.Telephone

sealed class JoinAction {
  class EmailChanged(val email: String) : JoinAction()
  class EmailFocusChanged(val isFocused: Boolean) : JoinAction()

  /**
   * Carries both password values together so the handler can compare them in one step.
   */
  class PasswordChanged(val password: String, val repeatPassword: String) : JoinAction()
  class PasswordFocusChanged(val isFocused: Boolean) : JoinAction()

  class RepeatPasswordFocusChanged(val isFocused: Boolean) : JoinAction()

  class NameChanged(val name: String) : JoinAction()
  class NameFocusChanged(val isFocused: Boolean) : JoinAction()
  class LastNameChanged(val lastName: String) : JoinAction()
  class LastNameFocusChanged(val isFocused: Boolean) : JoinAction()

  class NameTransliteratedChanged(val name: String) : JoinAction()
  class NameTransliteratedFocusChanged(val isFocused: Boolean) : JoinAction()
  class LastNameTransliteratedChanged(val lastName: String) : JoinAction()
  class LastNameTransliteratedFocusChanged(val isFocused: Boolean) : JoinAction()

  /**
   * Both accept null, so a selection can be reported as empty.
   */
  class CountryChanged(val country: Country?) : JoinAction()
  class LanguageChanged(val language: LoyaltyLanguage?) : JoinAction()

  class TelephoneChanged(val telephone: Telephone) : JoinAction()
  class TelephoneFocusChanged(val isFocused: Boolean) : JoinAction()

  /**
   * Holds no data, so one shared instance serves every dismissal.
   */
  data object DismissError : JoinAction()

  /**
   * The sender supplies onClose for the handler to call.
   */
  class Join(val onClose: () -> Unit) : JoinAction()
  class GoToProfile(
    val onClose: () -> Unit,
  ) : JoinAction()

  class OpenPrivacyPolicy(
    val typePolicy: TypePolicy,
  ) : JoinAction()
}
