/*
 * Runs after logout succeeds: it stores a show-bottom-sheet flag, resets the view state, then
 * navigates to the profile root.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState

class LogoutSuccessHandler constructor(
  private val viewModel: MyAccountViewModel
) : (UserInformationEventData) -> Unit {

  override fun invoke(eventData: UserInformationEventData) {
    viewModel.myAccountService.saveShowBottomSheet(true)
    // Reset the screen to an empty, non-loading state after logout
    viewModel._viewState.value = MyAccountViewState(false)
    // With no router attached, navigation is skipped and only the flag and state change.
    val router: MainRouter? = viewModel.mainRouter
    router?.navigateToProfileRoot(false)
  }
}
