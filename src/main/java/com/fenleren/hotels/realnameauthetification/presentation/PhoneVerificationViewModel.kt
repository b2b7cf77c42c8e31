/*
 * Keeps the phone-verification state for a screen in one immutable state object inside a
 * StateFlow, and changes it only by copying it inside update. A number is entered through
 * updateTelephone, then requestVerificationCode asks PhoneService for an OTP and stores its key as
 * CodeSent, then sendVerificationCode confirms a code and moves the state to ValidCode.
 * countdownExpired marks an unconfirmed code as Expired. validateTelephone is the check a form
 * runs before it submits: outside China it returns Left, and inside China it either returns the
 * verified telephone or records an error and throws InvalidFieldException for the field view.
 */
package com.fenleren.hotels.realnameauthetification.presentation

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.realnameauthetification.domain.PhoneService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class PhoneVerificationViewModel(
    private val phoneService: PhoneService,
    private val chinaRegionService: ChinaRegionService
) : ViewModel() {

    private val _state: MutableStateFlow<PhoneVerificationState> = MutableStateFlow(PhoneVerificationState())
    var state: StateFlow<PhoneVerificationState> = _state.asStateFlow()

    /**
     * The region is looked up once, eagerly, when the view model is created. Until
     * chinaRegionService.isInChina() returns, the value is false, so validateTelephone called
     * before then skips the China check.
     */
    val isInChina: StateFlow<Boolean> = flow {
        emit(chinaRegionService.isInChina())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun requestVerificationCode(telephone: Telephone) {
        launch {
            // Loading is set before the service call so the UI can show progress, and both fold
            // branches clear it. On failure the verificationStatus keeps its old value and only an
            // error mapped from the domain exception is added.
            _state.update { previousState ->
                previousState.copy(loading = true)
            }
            // On success the returned key is wrapped in CodeSent and the OTP's end date is copied
            // into the state.
            phoneService.generateOTP(telephone)
                .fold(
                    { error ->
                        _state.update { previousState ->
                            previousState.copy(
                                phoneVerificationError = PhoneVerificationError.fromDomainException(error),
                                loading = false
                            )
                        }
                    },
                    { generatedOTP ->
                        _state.update { previousState ->
                            previousState.copy(
                                verificationStatus = PhoneVerificationStatus.CodeSent(generatedOTP.key),
                                endDate = generatedOTP.endDate,
                                loading = false
                            )
                        }
                    }
                )
        }
    }

    fun dismissError() = _state.update { previousState ->
        previousState.copy(phoneVerificationError = null)
    }

    fun updateTelephone(newTelephone: Telephone?) {
        // Setting the same telephone again does nothing, so a CodeSent or ValidCode status
        // survives repeated identical input. A changed number always resets the status to
        // ValidPhone or Empty, which drops any sent or verified code. Only a non-null change
        // dismisses the current error; clearing the number to null keeps it.
        if (newTelephone != _state.value.telephone) {
            if (newTelephone != null) {
                dismissError()
            }
            _state.update { previousState ->
                previousState.copy(
                    telephone = newTelephone,
                    verificationStatus = phoneVerificationStatus(newTelephone)
                )
            }
        }
    }

    /**
     * Marks the number as verified without calling the service. A later updateTelephone with an
     * equal number is ignored, so the status stays ValidCode.
     */
    fun setAlreadyVerifiedTelephone(verifiedTelephone: Telephone) {
        _state.update { previousState ->
            previousState.copy(
                verificationStatus = PhoneVerificationStatus.ValidCode,
                telephone = verifiedTelephone
            )
        }
    }

    // A number longer than 8 digits is treated as ready for verification
    private fun phoneVerificationStatus(newTelephone: Telephone?): PhoneVerificationStatus {
        // A null telephone or a null number counts as length 0. The length counts characters, so
        // "123456789" gives ValidPhone and "12345678" gives Empty.
        val length = newTelephone?.number?.length ?: 0
        return if (length > 8) {
            PhoneVerificationStatus.ValidPhone
        } else {
            PhoneVerificationStatus.Empty
        }
    }

    @Throws(InvalidFieldException::class)
    fun validateTelephone(phoneFieldView: View): Either<Unit, Telephone> {
        // Left(Unit) means no phone check applies. Right carries the verified telephone.
        // InvalidFieldException from the China check passes through to the caller.
        if (!isInChina.value) {
            return Either.left(Unit)
        }
        return Either.right(validatePhoneInChina(phoneFieldView))
    }

    @Throws(InvalidFieldException::class)
    private fun validatePhoneInChina(phoneFieldView: View): Telephone =
        when (_state.value.verificationStatus) {
            PhoneVerificationStatus.ValidCode -> _state.value.telephone ?: invalidatePhone(phoneFieldView)
            PhoneVerificationStatus.Empty -> invalidatePhone(phoneFieldView)
            PhoneVerificationStatus.ValidPhone -> invalidatePhone(phoneFieldView)
            else -> invalidateCode(phoneFieldView)
        }

    @Throws(InvalidFieldException::class)
    private fun invalidatePhone(phoneFieldView: View): Nothing {
        _state.update { previousState ->
            previousState.copy(
                phoneVerificationError = if (previousState.telephone?.number.isNullOrBlank()) {
                    PhoneVerificationError.EmptyPhone
                } else {
                    PhoneVerificationError.ValidationNotCompleted
                }
            )
        }
        throw InvalidFieldException(phoneFieldView)
    }

    @Throws(InvalidFieldException::class)
    private fun invalidateCode(phoneFieldView: View): Nothing {
        _state.update { previousState ->
            previousState.copy(phoneVerificationError = PhoneVerificationError.VerificationNotCompleted)
        }
        throw InvalidFieldException(phoneFieldView)
    }

    fun countdownExpired() {
        // When isPhoneVerified is true for the current status, the expiry is ignored so that a
        // finished verification is not undone.
        if (!_state.value.verificationStatus.isPhoneVerified) {
            _state.update { state ->
                state.copy(
                    verificationStatus = PhoneVerificationStatus.Expired,
                    phoneVerificationError = PhoneVerificationError.CodeExpired
                )
            }
        }
    }

    fun sendVerificationCode(code: String, key: String) {
        launch {
            _state.update { previousState ->
                previousState.copy(loading = true)
            }
            // Success sets ValidCode and leaves the telephone as it is. On failure the status
            // keeps its old value, for example CodeSent, so the same key can be tried again.
            phoneService.verifyOTP(code, key)
                .fold(
                    { error ->
                        _state.update { previousState ->
                            previousState.copy(
                                phoneVerificationError = PhoneVerificationError.fromDomainException(error),
                                loading = false
                            )
                        }
                    },
                    {
                        _state.update { previousState ->
                            previousState.copy(
                                verificationStatus = PhoneVerificationStatus.ValidCode,
                                loading = false
                            )
                        }
                    }
                )
        }
    }
}
