/*
 * Owns the phone form state as a StateFlow that the composable collects; onPhoneUpdated replaces
 * the telephone, and the init block sets it to Telephone("", "") through the launch extension.
 */
package com.fenleren.hotels.profile.questions.phone

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.profile.myprofile.domain.Telephone

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class PhoneFormViewModel : ViewModel() {

	private val _viewState = MutableStateFlow(PhoneFormState())
	val viewState: StateFlow<PhoneFormState> = _viewState.asStateFlow()

	init {
		launch {
			_viewState.update {
				it.copy(telephone = Telephone("", ""))
			}
		}
	}

	fun onPhoneUpdated(telephone: Telephone) {
		// update retries on a concurrent change, so the last call wins.
		_viewState.update { it.copy(telephone = telephone) }
	}
}
