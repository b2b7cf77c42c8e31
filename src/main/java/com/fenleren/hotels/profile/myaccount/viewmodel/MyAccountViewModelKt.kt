/*
 * Turns account-screen domain data into view models and updates the screen state. Tutorial entries
 * are fetched, entries without an id are dropped, and each remaining entry gets a component key
 * through the highlighted-id mapping. Profile completion cards become completion card models, with
 * card text used as the description. Vouchers are wrapped as they are. The loading helper rewrites
 * the value held by the shared view state flow.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.data.api.content.dto.HighlightedId
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionCard
import com.fenleren.hotels.profile.myaccount.domain.model.TutorialDescription
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState
import com.fenleren.hotels.profile.myaccount.view.compose.CompletionCardModel
import com.fenleren.hotels.profile.tutorial.TutorialComponentKey
import com.fenleren.hotels.profile.tutorial.TutorialDescriptionModel
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.view.VoucherModel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Null comes from the unwrapped result, while an empty list can also arise when no entry has an
 * id.
 */
suspend fun MyAccountService.fetchTutorial(): List<TutorialDescriptionModel>? = getTutorial().getOrNull()?.toModel()

private fun List<TutorialDescription>.toModel(): List<TutorialDescriptionModel> =
    mapNotNull { tutorialDescription ->
        tutorialDescription.id?.let { highlightedId ->
            TutorialDescriptionModel(
                key = highlightedId.toModel(),
                title = tutorialDescription.title,
                description = tutorialDescription.description
            )
        }
    }

internal fun Voucher.toModel() = VoucherModel(this)

/**
 * Reservations and account map to bottom-bar keys and the rest map to component keys; as a when
 * expression with no else, every HighlightedId value needs a branch here.
 */
private fun HighlightedId.toModel(): TutorialComponentKey = when (this) {
    HighlightedId.BENEFITS -> TutorialComponentKey.COMPONENT_BENEFITS
    HighlightedId.MEMBERSHIP_AND_TIERS -> TutorialComponentKey.COMPONENT_MEMBERSHIP_AND_TIERS
    HighlightedId.MY_PROFILE -> TutorialComponentKey.COMPONENT_MY_PROFILE
    HighlightedId.MY_STATEMENTS -> TutorialComponentKey.COMPONENT_MY_STATEMENTS
    HighlightedId.MY_RESERVATIONS -> TutorialComponentKey.BOTTOM_BAR_RESERVATIONS
    HighlightedId.MY_ACCOUNT -> TutorialComponentKey.BOTTOM_BAR_ACCOUNT
}

fun List<ProfileCompletionCard>.toQuestionCardsModel() = map {
    CompletionCardModel(
        id = it.id,
        title = it.title,
        description = it.text
    )
}

/**
 * Omitting error resets it to null, so each loading call also clears any earlier error.
 */
fun MutableStateFlow<MyAccountViewState>.loading(loading: Boolean, error: DomainException? = null) {
    value = value.copy(loading = loading, error = error)
}
