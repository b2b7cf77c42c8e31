/*
 * Shows an editable screen of marketing consent settings, keeping the saved preferences from the
 * view model state apart from a local edited copy until the user saves. The stateful entry point
 * reloads data on each resume and forwards state and actions to a stateless overload. That
 * overload owns the edited copy and a pending navigation lambda. The section composables below
 * render one consent group each and report taps as ConsentField values, which are applied to the
 * edited copy and passed back up. Any navigation away while the copy differs from the saved
 * preferences waits until the user confirms discarding the changes.
 */
package com.fenleren.hotels.profile.communication_preferences.view

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TextWithTitle
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.medium
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.api.loyalty.response.haveTheSameChecks
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.communication_preferences.domain.ConsentPreference
import com.fenleren.hotels.profile.communication_preferences.viewmodel.CommunicationPreferencesViewModel

/**
 * Stateful entry point: binds the view model to the stateless overload, so the screen below never
 * touches the view model directly.
 */
@Composable
fun CommunicationPreferencesComponent(
    viewModel: CommunicationPreferencesViewModel,
    onBack: () -> Unit
) {
    // Runs on every resume, not only on the first composition, so coming back from another screen
    // (for example after adding a phone number in the profile) reloads the preferences and the
    // user flags.
    LaunchOnResume {
        viewModel.requestData()
    }

    // Each new state emission recomposes the overload below, and a new storedPreferences value
    // also resets the local edited copy there.
    val state by viewModel.state.collectAsState()

    CommunicationPreferencesComponent(
        state = state,
        onAction = viewModel::onAction,
        goBack = onBack
    )
}

/**
 * Stateless screen: reads everything from state and reports intents through onAction, leaving
 * saving, loading and error handling to the caller.
 */
@Composable
fun CommunicationPreferencesComponent(
    state: CommunicationPreferencesState,
    onAction: (CommunicationPreferencesAction) -> Unit,
    goBack: () -> Unit
) {
    // Holds a navigation that was held back because the edits were unsaved. While it is non-null
    // the discard dialog is shown, and null means no navigation is waiting.
    var navigationAttempt by remember { mutableStateOf<(() -> Unit)?>(null) }
    // Local edited copy of the saved preferences. Keying remember on state.storedPreferences drops
    // any edits whenever a new saved value arrives, such as after a reload on resume or a
    // successful save. It stays null while nothing is loaded.
    var consentPreferences by remember(state.storedPreferences) { mutableStateOf(state.storedPreferences) }

    /**
     * Runs navigation action, if preferences are changed, creates navigation attempt
     * */
    fun (() -> Unit).attemptNavigation() {
        // Runs the lambda at once when the edited copy has the same checks as the saved one, as
        // judged by haveTheSameChecks. Otherwise it stores the lambda for the discard dialog
        // instead of running it.
        if (consentPreferences.haveTheSameChecks(state.storedPreferences)) {
            this()
        } else {
            navigationAttempt = this
        }
    }

    // Handles system back even before any preferences are loaded, so back always goes through the
    // unsaved-changes check.
    BackHandler {
        goBack.attemptNavigation()
    }

    // The form is composed only once an edited copy exists. The BackHandler inside is composed
    // after the one above, and both send back presses through attemptNavigation.
    consentPreferences?.let { preferences ->
        BackHandler {
            goBack.attemptNavigation()
        }

        val scrollState = rememberScrollState()

        // The toolbar back icon uses the same check as system back. The save action sends the
        // edited copy as it is at click time, not as it was captured at composition.
        CollapsingToolbarScaffoldTitle(
            label = R.string.ppCommunicationPreferences,
            navigationResId = R.drawable.ic_back_circle,
            onClickNavigation = goBack::attemptNavigation,
            modifier = Modifier.fillMaxSize(),
            action = { CommunicationPreferencesSaveLabel() },
            onClickAction = {
                onAction(
                    CommunicationPreferencesAction.SaveChanges(
                        newPreferences = consentPreferences!!
                    )
                )
            }
        ) {
            // The saved preferences decide which rows and hints appear, while the edited copy
            // decides the checkbox states. Each tap replaces consentPreferences with a new value,
            // which recomposes this screen. Leaving for push notifications or the profile is
            // checked for unsaved edits, while the privacy policy dialog opens directly.
            ConsentSections(
                preferences = state.storedPreferences!!,
                newPreferences = preferences,
                userHasTelephone = state.userHasTelephone,
                userHasAddress = state.userHasAddress,
                userIsB2B = state.userIsB2B,
                form = {
                    consentPreferences = it
                },
                navigateToPushNotifications = {
                    { onAction(CommunicationPreferencesAction.OpenPushNotifications) }.attemptNavigation()
                },
                navigateToEditProfile = {
                    { onAction(CommunicationPreferencesAction.NavigateToProfile) }.attemptNavigation()
                },
                openPrivacyPolicyDialog = {
                    onAction(CommunicationPreferencesAction.OpenPrivacyPolicyDialog)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
            )
        }
    }

    // Confirming runs the held-back navigation and then resets the edits to the saved value.
    // Dismissing only clears the pending navigation and keeps the edits.
    navigationAttempt?.let { navigation ->
        DiscardChangesConfirmationDialog(
            onDismissRequested = { navigationAttempt = null },
            goBack = {
                navigation()
                consentPreferences = state.storedPreferences
            }
        )
    }

    // The dialog shows whenever state carries an error, and dismissing it asks the view model to
    // clear the error.
    state.error?.let { error ->
        ErrorDialog(
            error = error,
            onDismissRequested = {
                onAction(CommunicationPreferencesAction.DismissErrorDialog)
            },
            onAccept = {
                if (state.storedPreferences == null) {
                    // Without saved preferences there is nothing to edit, so accepting the error
                    // leaves the screen.
                    goBack()
                } else {
                    // With saved preferences, accepting throws away the local edits, so the form
                    // returns to the saved values.
                    consentPreferences = state.storedPreferences
                }
            }
        )
    }

    // Composed after the form and the dialogs in the same scope, so the loading indicator is drawn
    // on top of them.
    if (state.loading) {
        Loading()
    }

    // Calls goBack from an effect, bypassing the discard check. It runs once each time updated
    // becomes true.
    LaunchedEffect(state.updated) {
        if (state.updated) {
            goBack()
        }
    }
}

/**
 * Lays out the sections top to bottom with 12 dp gaps. preferences is the saved value and
 * newPreferences the edited one. Each section's callback calls toggle with one ConsentField on
 * newPreferences and passes the returned value to form, so every tap produces a whole new
 * preferences value rather than changing the old one.
 */
@Composable
private fun ConsentSections(
    preferences: ConsentPreferences,
    newPreferences: ConsentPreferences,
    userHasTelephone: Boolean,
    userHasAddress: Boolean,
    userIsB2B: Boolean,
    form: (newPreferences: ConsentPreferences) -> Unit,
    navigateToPushNotifications: () -> Unit,
    navigateToEditProfile: () -> Unit,
    openPrivacyPolicyDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PushNotifications(navigateToPushNotifications)
        Spacer(Modifier.height(12.dp).fillMaxWidth())
        // emailIsUnset and isParkPlazaMember are read from the saved preferences, not the edited
        // ones. So the check-your-email hint and the Park Plaza row follow what was last saved:
        // unchecking the Park Plaza box keeps its row visible until a save brings new saved
        // values.
        EmailConfiguration(
            email = newPreferences.marketingEmailsConsent,
            parkPlaza = newPreferences.marketingEmailsConsentPPH,
            OCICO = newPreferences.consentEmailOCI,
            upsell = newPreferences.consentEmailUpsell,
            emailIsUnset = preferences.marketingEmailsConsent.isPending(),
            isParkPlazaMember = preferences.marketingEmailsConsentPPH.on,
            openPrivacyPolicyDialog = openPrivacyPolicyDialog,
            form = {
                form(newPreferences.toggle(it))
            }
        )
        Spacer(Modifier.height(12.dp).fillMaxWidth())
        // Whatsapp gets both the edited and the saved value because its B2B hint compares the two.
        Whatsapp(
            preference = newPreferences.consentOCIWhatsapp,
            storedPreference = preferences.consentOCIWhatsapp,
            userHasTelephoneNumber = userHasTelephone,
            userIsB2B = userIsB2B,
            openTelephoneSettings = navigateToEditProfile,
            onConsentChanged = {
                form(newPreferences.toggle(ConsentField.WHATSAPP))
            }
        )
        Spacer(Modifier.height(12.dp).fillMaxWidth())

        SmsNotifications(
            preference = newPreferences.smsConsent,
            userHasTelephone = userHasTelephone,
            navigateToEditProfile = navigateToEditProfile,
            form = {
                form(newPreferences.toggle(ConsentField.SMS))
            }
        )
        Spacer(Modifier.height(12.dp).fillMaxWidth())
        DirectMail(
            preference = newPreferences.directMailConsent,
            userHasAddress = userHasAddress,
            navigateToEditProfile = navigateToEditProfile,
            form = {
                form(newPreferences.toggle(ConsentField.MAIL))
            }
        )
        Spacer(Modifier.height(12.dp).fillMaxWidth())
    }
}

/**
 * Direct mail row. Without an address, the checkbox and the row click are disabled, the
 * description switches to the no-address text, and a link row to the profile editor is added
 * below.
 */
@Composable
private fun DirectMail(
    preference: ConsentPreference,
    userHasAddress: Boolean,
    navigateToEditProfile: () -> Unit,
    form: () -> Unit
) {
    SectionWithTitle(titleRes = R.string.paPreferenceDirectEmailTitle) {
        TextWithTitle(
            text = if (userHasAddress) {
                R.string.paPreferenceDirectEmailDescription
            } else {
                R.string.paPreferenceDirectEmailDescriptionNoEmail
            },
            modifier = Modifier.clickable(enabled = userHasAddress, onClick = form),
            title = R.string.paPreferenceDirectEmailSubtitle,
            action = {
                RadissonCheckbox(
                    preference = preference,
                    enabled = userHasAddress,
                    onCheckedChange = form
                )
            }
        )

        // Without an address, this link is the only active control in the section. It navigates
        // through the caller's unsaved-changes check.
        if (userHasAddress.not()) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.clickable(onClick = navigateToEditProfile),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Label(
                    label = R.string.paPreferenceDirectEmailDescriptionNoEmailLink,
                    style = RadissonHotelTheme.typography.body3.black.medium
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_old),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = RadissonHotelTheme.colors.black
                )
            }
        }
    }
}

/**
 * Email group with up to four rows: general marketing email always, Park Plaza only for members,
 * OCICO always, and upsell only when the feature flag is set. In each row, the row click and the
 * checkbox call form with the same field, so both give the same result.
 */
@Composable
private fun EmailConfiguration(
    email: ConsentPreference,
    parkPlaza: ConsentPreference,
    OCICO: ConsentPreference,
    upsell: ConsentPreference,
    emailIsUnset: Boolean,
    isParkPlazaMember: Boolean,
    openPrivacyPolicyDialog: () -> Unit,
    form: (field: ConsentField) -> Unit
) {
    SectionWithTitle(R.string.ppEmailConfiguration) {
        // The description has its own check callback, which also sends EMAIL. Its built-in
        // check-your-email hint is turned off, and the InfoText below shows the hint instead, only
        // when the saved email consent is pending.
        TextWithTitle(
            text = {
                EmailConfigurationDescription(
                    onCheckChanged = {
                        form(ConsentField.EMAIL)
                    },
                    onPrivacyPolicyClicked = openPrivacyPolicyDialog,
                    shouldShowPleaseCheckYourEmail = false,
                )
                if (emailIsUnset) {
                    InfoText(R.string.paPreferencePleaseCheckYourEmail)
                }
            },
            modifier = Modifier.clickable {
                form(ConsentField.EMAIL)
            },
            title = R.string.paPreferenceEmailConfigurationSubtitle,
            action = {
                RadissonCheckbox(
                    preference = email,
                    onCheckedChange = {
                        form(ConsentField.EMAIL)
                    }
                )
            }
        )

        // Each optional row brings its own leading divider, so dividers only appear between rows
        // that are actually shown.
        if (isParkPlazaMember) {
            SpacedDivider()

            TextWithTitle(
                text = {
                    ParkPlazaDescription(
                        onCheckChanged = {
                            form(ConsentField.EMAIL_PPH)
                        },
                        onPrivacyPolicyClicked = openPrivacyPolicyDialog
                    )
                },
                modifier = Modifier.clickable {
                    form(ConsentField.EMAIL_PPH)
                },
                title = R.string.paPreferenceParkPlazaSubscription,
                action = {
                    RadissonCheckbox(
                        preference = parkPlaza,
                        onCheckedChange = {
                            form(ConsentField.EMAIL_PPH)
                        }
                    )
                }
            )
        }

        SpacedDivider()

        TextWithTitle(
            text = {},
            modifier = Modifier.clickable {
                form(ConsentField.OCICO)
            },
            title = R.string.appRewardsOCICOCommunications,
            action = {
                RadissonCheckbox(
                    preference = OCICO,
                    onCheckedChange = {
                        form(ConsentField.OCICO)
                    }
                )
            }
        )

        // Read during composition: with the flag off, neither the upsell row nor its divider is
        // composed.
        if (FeatureFlags.ENABLE_REVIEW_PRO_UPSELLING) {
            SpacedDivider()

            TextWithTitle(
                text = {},
                modifier = Modifier.clickable {
                    form(ConsentField.UPSELL)
                },
                title = R.string.appRewardsUpsellCommunications,
                action = {
                    RadissonCheckbox(
                        preference = upsell,
                        onCheckedChange = {
                            form(ConsentField.UPSELL)
                        }
                    )
                }
            )
        }
    }
}

/**
 * SMS row, following the same pattern as DirectMail but gated on a telephone number instead of an
 * address.
 */
@Composable
private fun SmsNotifications(
    preference: ConsentPreference,
    userHasTelephone: Boolean,
    navigateToEditProfile: () -> Unit,
    form: () -> Unit
) {
    SectionWithTitle(R.string.ppSMS) {
        TextWithTitle(
            text = if (userHasTelephone) {
                R.string.paPreferenceSMSNotificationDescription
            } else {
                R.string.paPreferenceSMSNotificationDescriptionNoNumber
            },
            modifier = Modifier.clickable(enabled = userHasTelephone, onClick = form),
            title = R.string.paPreferenceSMSNotificationSubtitle,
            action = {
                RadissonCheckbox(
                    preference = preference,
                    enabled = userHasTelephone,
                    onCheckedChange = form
                )
            }
        )

        // Shown only when there is no number. It leads to the profile editor through the
        // unsaved-changes check.
        if (userHasTelephone.not()) {
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.clickable(onClick = navigateToEditProfile),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Label(
                    label = R.string.paPreferenceSMSNotificationDescriptionNoNumberLink,
                    style = RadissonHotelTheme.typography.body3.black.medium
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_old),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = RadissonHotelTheme.colors.black
                )
            }
        }
    }
}

/**
 * The whole section is one clickable area with an arrow header and an empty body. The caller wraps
 * the click in the unsaved-changes check.
 */
@Composable
private fun PushNotifications(
    openOSNotificationPreferences: () -> Unit
) {
    SectionWithTitleAndArrow(
        titleRes = R.string.paPushNotification,
        modifier = Modifier.clickable(onClick = openOSNotificationPreferences),
        body = {}
    )
}

/**
 * Whatsapp consent row. Without a telephone number, the checkbox is disabled, row taps are
 * ignored, the title changes, and the description becomes a link to the telephone settings.
 */
@Composable
fun Whatsapp(
    preference: ConsentPreference,
    storedPreference: ConsentPreference,
    userHasTelephoneNumber: Boolean,
    userIsB2B: Boolean,
    openTelephoneSettings: () -> Unit,
    onConsentChanged: () -> Unit
) {
    SectionWithTitle(R.string.appRewardsWhatsappNotificationTitle) {
        TextWithTitle(
            text = {
                if (!userHasTelephoneNumber) {
                    Label(
                        label = R.string.paPreferenceSMSNotificationDescriptionNoNumberLink,
                        modifier = Modifier.clickable(onClick = openTelephoneSettings),
                        style = RadissonHotelTheme.typography.body3.black.medium
                    )
                } else if (userIsB2B && preference.on && !storedPreference.on) {
                    // Shown only to a B2B user who turned the consent on in this edit while it is
                    // still off in the saved preferences. For example, saved off and edited on
                    // shows the hint; after a save both are on, so the hint disappears.
                    InfoText(R.string.paCicoWhatsappPersonalReservations)
                }
            },
            modifier = Modifier.clickable {
                // The row stays clickable without a number, but the tap is ignored, matching the
                // disabled checkbox.
                if (userHasTelephoneNumber) {
                    onConsentChanged()
                }
            },
            title = if (userHasTelephoneNumber) {
                R.string.appRewardsWhatsappConsentSubtitle
            } else {
                R.string.paCicoWhatsappNotificationsTitle
            },
            action = {
                RadissonCheckbox(
                    preference = preference,
                    enabled = userHasTelephoneNumber,
                    onCheckedChange = onConsentChanged
                )
            }
        )
    }
}

/**
 * Section whose header is a bold h6 title.
 */
@Composable
private fun SectionWithTitle(
    titleRes: Int,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit
) {
    Section(
        header = {
            Label(
                label = titleRes,
                style = RadissonHotelTheme.typography.h6.black.bold
            )
        },
        modifier = modifier,
        body = body
    )
}

/**
 * Section whose header puts the title at the start and a small arrow icon at the end, spread apart
 * by SpaceBetween.
 */
@Composable
private fun SectionWithTitleAndArrow(
    titleRes: Int,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit
) {
    Section(
        header = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Label(
                    label = titleRes,
                    style = RadissonHotelTheme.typography.h6.black.bold,
                )

                Icon(
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.ic_arrow_right_with_line),
                    modifier = Modifier
                        .padding(4.dp)
                        .size(12.dp)
                        .align(Alignment.CenterVertically),
                    tint = color_black
                )
            }
        },
        modifier = modifier,
        body = body
    )
}

@Composable
private fun Section(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit
) {
    // White block with 24 dp horizontal and 36 dp vertical padding. Header and body are separated
    // by a fixed 24 dp spacer.
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(24.dp, 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()
        Spacer(modifier = Modifier.size(24.dp))
        body()
    }
}

/**
 * Draws a 1 dp divider with 24 dp of space on each side, 49 dp of height in total.
 */
@Composable
private fun SpacedDivider() {
    Spacer(modifier = Modifier.height(24.dp))
    Divider(
        color = RadissonHotelTheme.colors.gray_divider,
        thickness = 1.dp
    )
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Info icon and text in one row, both tinted with the text_input color.
 */
@Composable
internal fun InfoText(
    @StringRes textId: Int,
) {
    // Looks up the label for textId and renders nothing at all when it comes back empty, so the
    // icon never appears without text.
    label(textId)
        .takeIf { it.isNotEmpty() }
        ?.let { text ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_information),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = RadissonHotelTheme.colors.text_input
                )

                Text(
                    text = text,
                    color = RadissonHotelTheme.colors.text_input,
                    style = RadissonHotelTheme.typography.body2
                )
            }
        }
}

/**
 * Preview of InfoText using the Whatsapp B2B hint string.
 */
@Composable
@Preview
private fun InfoTextPreview() {
    InfoText(R.string.paCicoWhatsappPersonalReservations)
}
