/*
 * Handles a failed logout by stopping the view state's loading indicator and passing the
 * DomainException to the view state.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.domain.exception.DomainException

class LogoutErrorHandler constructor(
  private val viewModel: MyAccountViewModel
) : (DomainException) -> Unit {

  override fun invoke(error: DomainException) {
    viewModel._viewState.loading(false, error)
  }
}
