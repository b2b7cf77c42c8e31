package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.checkout.transliteration.ProfileTransliteration
import com.fenleren.hotels.checkout.transliteration.Transliteration
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.rewards_preference.analytics.AddVoucherCheckoutEvent
import com.fenleren.hotels.profile.rewards_preference.analytics.VoucherAddedCheckoutEvent
import com.fenleren.hotels.transliteration.domain.TransliterationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either

class CheckoutStateViewModel(
    private val transliterationService: TransliterationService,
    private val checkoutService: CheckoutService,
    private val tagManager: TagManager,
    private val checkboxesData: MutableLiveData<CheckboxesData>,
    val transliteratedProfileField: MutableLiveData<ProfileTransliteration>
) : ViewModel() {

    private var comesFromUpselling: Boolean = false

    internal val _preBookingData = MutableStateFlow<PreBooking?>(null)
    val preBookingData: StateFlow<PreBooking?> = _preBookingData

    private val _enrollCheckBoxChecked = MutableStateFlow(false)

    private val _voucherPhase = MutableStateFlow(VoucherPhase.NONE)

    fun transliterate(transliteration: Transliteration) {
        launch {
            loadingState.value = true

            val (_, transliteratedName) = transliterationService.transliterate(listOf(transliteration.text))
            loadingState.value = false

            // Only the first transliterated name is used; a null or empty result leaves both
            // fields unchanged.
            transliteratedName?.firstOrNull()?.let { name ->
                when (transliteration) {
                    is GuestTransliteration -> transliteratedGuestField.value = transliteration.copy(name = name)
                    is ProfileTransliteration -> transliteratedProfileField.value = transliteration.copy(name = name)
                }
            }
        }
    }

    fun clearProfileTransliteration(transliteration: ProfileTransliteration) {
        transliteratedProfileField.value = transliteration.copy(
            name = ""
        )
    }

    fun enrollCheckboxPressed(isEnrolled: Boolean) {
        _enrollCheckBoxChecked.value = isEnrolled
        val value = checkboxesData.value
        // The local flag always follows the checkbox, but the shared checkbox data changes only
        // for Park Plaza or Edwardian.
        if (value != null && value.isParkPlazaOrEdwardian()) {
            checkboxesData.value = value.copy(
                enrollCheckbox = isEnrolled
            )
        }
    }

    fun addVoucherCode(voucherCode: String) {
        // Tracked before the request, so the event is sent whether or not the voucher applies.
        tagManager.createAndTrack(VoucherAddedCheckoutEvent.withCode(voucherCode))

        updateVoucherCode(
            voucherCode = voucherCode,
            voucherPhase = VoucherPhase.APPLIED
        ) { code, request -> checkoutService.applyVoucherCode(code, request) }
    }

    fun removeVoucherCode() {
        // Does nothing when no voucher code is present.
        preBookingData.value?.voucher?.code?.let { code ->
            updateVoucherCode(
                voucherCode = code,
                voucherPhase = VoucherPhase.DELETED
            ) { code, request -> checkoutService.removeVoucherCode(code, request) }
        }
    }

    private fun updateVoucherCode(
        voucherCode: String,
        voucherPhase: VoucherPhase,
        func: suspend (String, VoucherModificationPreBookingRequest) -> Either<DomainException, String>
    ) {
        launch {
            // The phase becomes PROCESSING before the pre-booking id is checked, so it is set even
            // when that check returns early.
            _voucherPhase.value = VoucherPhase.PROCESSING

            val preBookingId = preBookingData.value?.preBookingId ?: return@launch
            loadingState.value = true

            // On success the returned id reloads the pre-booking before the dialog for the
            // requested phase is shown. On failure the voucher status is reset and the error
            // published. Loading is cleared after either branch.
            func(preBookingId, VoucherModificationPreBookingRequest(voucherCode)).right().inlineFlatMap {
                loadPrebookingData(it)
                showRedeemPointsDialog(voucherPhase)
                Either.Right(Unit)
            }.left().inlineFlatMap {
                resetVoucherStatus()
                errorState.value = it
                Either.Left(it)
            }

            loadingState.value = false
        }
    }

    fun trackVoucherActionEvent() {
        tagManager.createAndTrack(AddVoucherCheckoutEvent)
    }

    fun updatePreBookingAfterUpsell() {
        launch {
            // Runs only once per upsell return; both exit paths clear the flag.
            if( !comesFromUpselling) return@launch

            // A pre-booking kept in memory takes precedence and skips the fetch, so no loading is
            // shown on that path.
            val preBooking = checkoutService.getPrebookingInMemory()
            if(preBooking != null){
                updatePrebookingData(preBooking)
                comesFromUpselling = false
                return@launch
            }

            // TODO _preBookingData can be null here
            loadingState.value = true
            // With no pre-booking id nothing is fetched or updated, but loading is still cleared
            // and the upsell flag reset.
            _preBookingData.value?.preBookingId?.let { preBookingId ->
                checkoutService.getPreBooking(preBookingId)
                    .getOrThrow { it }
            }?.let { prebooking ->
                checkUpsellAndRedeem(prebooking)
                updatePrebookingData(prebooking)

            }
            loadingState.value = false
            comesFromUpselling = false
        }
    }
}
