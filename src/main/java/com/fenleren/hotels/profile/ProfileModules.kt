/*
 * Gathers the profile feature's Koin dependency modules into one list so they can be loaded
 * together.
 */
package com.fenleren.hotels.profile

import com.fenleren.hotels.profile.activateaccount.di.activateAccountModule
import com.fenleren.hotels.profile.common.travel_document_form.di.travelDocumentFormModule
import com.fenleren.hotels.profile.communication_preferences.di.communicationPreferencesModule
import com.fenleren.hotels.profile.contact_information.di.contactInformationModule
import com.fenleren.hotels.profile.forgottenpassword.di.forgottenPasswordModule
import com.fenleren.hotels.profile.member_services.di.tierMemberServicesModule
import com.fenleren.hotels.profile.myaccount.di.myAccountModule
import com.fenleren.hotels.profile.myprofile.di.myProfileModule
import com.fenleren.hotels.profile.navigation.di.accountModule
import com.fenleren.hotels.profile.personal_data.di.personalDataModule
import com.fenleren.hotels.profile.rewards_preference.di.rewardsPreferenceModule
import com.fenleren.hotels.profile.signin.di.signInModule
import com.fenleren.hotels.profile.travel_document.di.travelDocumentModule
import com.fenleren.hotels.profile.travel_information.di.travelInformationModule

/**
 * Each entry is a module declared in its own feature package, from sign-in and account screens
 * through to travel documents. A module is loaded with the profile feature only if it appears
 * here. If it is left out, its definitions cannot be resolved through this list, and screens that
 * inject them fail at resolution time.
 */
val profileModules = listOf(
    accountModule,
    activateAccountModule,
    forgottenPasswordModule,
    myAccountModule,
    myProfileModule,
    signInModule,
    tierMemberServicesModule,
    personalDataModule,
    contactInformationModule,
    travelInformationModule,
    rewardsPreferenceModule,
    communicationPreferencesModule,
    travelDocumentModule,
    travelDocumentFormModule,
)
