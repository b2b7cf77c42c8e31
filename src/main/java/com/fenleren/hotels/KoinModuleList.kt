package com.fenleren.hotels

import com.fenleren.hotels.atractions.di.attractionsModule
import com.fenleren.hotels.benefitsloyalty.di.benefitsLoyaltyModule
import com.fenleren.hotels.bookings.bookingsModules
import com.fenleren.hotels.bookings.adjustedbooking.di.adjustedBookingModule
import com.fenleren.hotels.bookings.cancelbooking.di.cancelBookingModule
import com.fenleren.hotels.bookings.cancelroom.di.cancelRoomModule
import com.fenleren.hotels.bookings.confirmcancelbooking.di.confirmCancelBookingModule
import com.fenleren.hotels.bookings.confirmcancelroom.di.confirmCancelRoomModule
import com.fenleren.hotels.bookings.missingbookings.di.missingBookingsModule
import com.fenleren.hotels.bookings.root.di.bookingsModule
import com.fenleren.hotels.bookings.summaryhotelinfo.summaryInfoHotelModule
import com.fenleren.hotels.bookings_new.bookingSummary.di.bookingSummaryModule
import com.fenleren.hotels.bookings_new.bookingSummary.roomGuests.di.roomGuestsModule
import com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.di.specialRequestsModule
import com.fenleren.hotels.bookings_new.myBookings.di.bookingsNewModule
import com.fenleren.hotels.booknow.di.bookNowModule
import com.fenleren.hotels.callus.di.callUsModule
import com.fenleren.hotels.checkout.di.checkoutModules
import com.fenleren.hotels.checkout.form.di.checkoutModule
import com.fenleren.hotels.checkout.green_housekeeping.di.greenHousekeepingModule
import com.fenleren.hotels.checkout.login.di.checkoutLoginModule
import com.fenleren.hotels.checkout.members_benefits.di.membersBenefitsModule
import com.fenleren.hotels.checkout.my_details.di.myDetailsModule
import com.fenleren.hotels.checkout.payment_methods.di.paymentMethodsModule
import com.fenleren.hotels.checkout.price_summary.di.priceSummaryModule
import com.fenleren.hotels.checkout.redeem.di.redeemModule
import com.fenleren.hotels.checkout.room_preferences.di.roomPreferencesModule
import com.fenleren.hotels.checkout.voucher_select.di.voucherSelectModule
import com.fenleren.hotels.china.di.chinaModule
import com.fenleren.hotels.cobrand.di.coBrandModule
import com.fenleren.hotels.confirmation.di.confirmationModule
import com.fenleren.hotels.contact.di.contactModule
import com.fenleren.hotels.contactus.di.contactUsModule
import com.fenleren.hotels.crowd.di.crowdModule
import com.fenleren.hotels.currency.di.currencyModule
import com.fenleren.hotels.digitalkey.activate.di.digitalKeyActivateModule
import com.fenleren.hotels.digitalkey.create.di.digitalKeyCreateModule
import com.fenleren.hotels.digitalkey.fab.di.digitalKeyModule
import com.fenleren.hotels.digitalkey.learnmore.di.digitalKeyLearnMoreModule
import com.fenleren.hotels.digitalkey.settings.di.digitalKeySettingsModule
import com.fenleren.hotels.digitalkey.share.di.digitalKeyShareModule
import com.fenleren.hotels.digitalkey.useKey.di.digitalKeyUseKeyModule
import com.fenleren.hotels.discovery.di.discoveryModule
import com.fenleren.hotels.discovery.filters.di.discoveryFiltersModule
import com.fenleren.hotels.discovery.search.di.discoverySearchModule
import com.fenleren.hotels.dna.di.dnaModule
import com.fenleren.hotels.enrollment_confirmation.di.enrollmentConfirmationModule
import com.fenleren.hotels.enrollsignin.di.enrollSignInModule
import com.fenleren.hotels.exclusive_line.di.exclusiveLineModule
import com.fenleren.hotels.external_booking.di.externalBookingModule
import com.fenleren.hotels.firstlauncher.root.di.firstLauncherModule
import com.fenleren.hotels.gallery.di.galleryDetailModule
import com.fenleren.hotels.gallery_webview.di.galleryInteractiveModule
import com.fenleren.hotels.gallery_zoom.di.galleryZoomModule
import com.fenleren.hotels.home.di.homeModule
import com.fenleren.hotels.hotelcontact.di.hotelContactsModule
import com.fenleren.hotels.hotelmap.di.hotelMapModule
import com.fenleren.hotels.joinrewardsloyalty.di.joinRewardsModule
import com.fenleren.hotels.language.di.languageModule
import com.fenleren.hotels.main.di.mainModule
import com.fenleren.hotels.memberrewards.di.memberRewardsModule
import com.fenleren.hotels.mfa.di.mfaModule
import com.fenleren.hotels.more.moreModules
import com.fenleren.hotels.more.aboutmenu.di.aboutMenuModule
import com.fenleren.hotels.more.giftcards.di.giftCardsModule
import com.fenleren.hotels.more.notificationssettings.di.notificationsSettingsModule
import com.fenleren.hotels.more.ourbrands.di.ourBrandsModule
import com.fenleren.hotels.more.root.di.moreMenuModule
import com.fenleren.hotels.more.settingsmenu.di.settingsMenuModule
import com.fenleren.hotels.more.socialmenu.di.socialMenuModule
import com.fenleren.hotels.navigation.navigatorModule
import com.fenleren.hotels.nextTier.di.nextTierModule
import com.fenleren.hotels.occupancy.di.occupancyModule
import com.fenleren.hotels.offers.offersModules
import com.fenleren.hotels.offers.bookingwidget.di.bookingWidgetModule
import com.fenleren.hotels.offers.destination.di.destinationOfferModule
import com.fenleren.hotels.offers.filters.offersfiltercalendar.di.calendarFiltersModule
import com.fenleren.hotels.offers.multioffermaps.di.multiOfferMapModule
import com.fenleren.hotels.offers.newOffers.bookingwidget.di.offersBookingWidgetModule
import com.fenleren.hotels.offers.newOffers.di.newOffersModule
import com.fenleren.hotels.offers.newOffers.landing.di.newOffersLandingModule
import com.fenleren.hotels.offers.newOffers.multihotel.di.offersMultiHotelModule
import com.fenleren.hotels.offers.offerscalendar.di.offersCalendarModule
import com.fenleren.hotels.offers.registrationofferdetail.di.registrationOfferModule
import com.fenleren.hotels.offers.registrationoffersuccess.di.registrationOfferSuccessModule
import com.fenleren.hotels.offers.root.di.offersModule
import com.fenleren.hotels.offers.singleofferdetail.di.singleOfferModule
import com.fenleren.hotels.offers.smartCalendar.di.smartCalendarModule
import com.fenleren.hotels.onlinePayments.di.onlinePaymentsModule
import com.fenleren.hotels.overview.di.overviewModule
import com.fenleren.hotels.overview.view.priceCalendar.di.priceCalendarModule
import com.fenleren.hotels.overview.view.priceCalendar.di.priceCalendarModules
import com.fenleren.hotels.overview.view.priceCalendar.di.promotionalCodeModule
import com.fenleren.hotels.player.videoPlayerModule
import com.fenleren.hotels.professional_rate.di.professionalRateModule
import com.fenleren.hotels.profile.profileModules
import com.fenleren.hotels.profile.account_security.di.accountSecurityModule
import com.fenleren.hotels.profile.activateaccount.di.activateAccountModule
import com.fenleren.hotels.profile.common.travel_document_form.di.travelDocumentFormModule
import com.fenleren.hotels.profile.communication_preferences.di.communicationPreferencesModule
import com.fenleren.hotels.profile.contact_information.di.contactInformationModule
import com.fenleren.hotels.profile.forgottenpassword.di.forgottenPasswordModule
import com.fenleren.hotels.profile.member_services.di.tierMemberServicesModule
import com.fenleren.hotels.profile.myaccount.di.myAccountModule
import com.fenleren.hotels.profile.myprofile.di.myProfileModule
import com.fenleren.hotels.profile.myvouchers.di.myVouchersModule
import com.fenleren.hotels.profile.navigation.di.accountModule
import com.fenleren.hotels.profile.personal_data.di.personalDataModule
import com.fenleren.hotels.profile.points_transfer.confirmation.di.transferConfirmationModule
import com.fenleren.hotels.profile.points_transfer.di.pointsTransferModule
import com.fenleren.hotels.profile.points_transfer.link.di.pointsTransferLinkModule
import com.fenleren.hotels.profile.points_transfer.transfer.di.transferFormModule
import com.fenleren.hotels.profile.professional_details.di.professionalDetailsModule
import com.fenleren.hotels.profile.questions.di.profileQuestionsModule
import com.fenleren.hotels.profile.rewards_preference.di.rewardsPreferenceModule
import com.fenleren.hotels.profile.signin.di.signInModule
import com.fenleren.hotels.profile.travel_document.di.travelDocumentModule
import com.fenleren.hotels.profile.travel_information.di.travelInformationModule
import com.fenleren.hotels.qubit.di.qubitDatasetModule
import com.fenleren.hotels.qubit.di.qubitModule
import com.fenleren.hotels.ratetheapp.di.rateAppModule
import com.fenleren.hotels.realnameauthetification.di.realNameAuthentificationModule
import com.fenleren.hotels.registered_offers.di.registeredOffersModule
import com.fenleren.hotels.restaurant.di.restaurantDetailModules
import com.fenleren.hotels.resultspage.searchResultPageModules
import com.fenleren.hotels.resultspage.searchResultsPageModule
import com.fenleren.hotels.resultspage.filters.resultsPageFiltersModules
import com.fenleren.hotels.resultspage.filters.brands.di.brandsModule
import com.fenleren.hotels.resultspage.filters.categories.di.resultsCategoriesModule
import com.fenleren.hotels.resultspage.filters.poisnear.di.poisNearModule
import com.fenleren.hotels.resultspage.filters.root.di.resultsPageFiltersModule
import com.fenleren.hotels.resultspage.filters.services.di.servicesFilterModule
import com.fenleren.hotels.resultspage.filters.sortby.di.sortByFiltersModule
import com.fenleren.hotels.revamp.home.di.homeRevampModule
import com.fenleren.hotels.revamp.search.di.searchModule
import com.fenleren.hotels.revamp.search.occupancy.di.searchOccupancyModule
import com.fenleren.hotels.revamp.search.selectrate.di.selectRateModule
import com.fenleren.hotels.reviews.di.reviewsModule
import com.fenleren.hotels.roomdisplay.root.di.roomDisplayModule
import com.fenleren.hotels.searchbar.searchBarModules
import com.fenleren.hotels.searchbar.calendar.di.calendarModule
import com.fenleren.hotels.searchbar.destination.di.destinationModule
import com.fenleren.hotels.searchbar.root.di.searchBarModule
import com.fenleren.hotels.searchbar.specialrates.di.specialRatesModule
import com.fenleren.hotels.sendemail.di.sendEmailModule
import com.fenleren.hotels.servicesdetail.di.servicesDetailModule
import com.fenleren.hotels.specialoffers.di.specialOffersModule
import com.fenleren.hotels.splash.di.splashModule
import com.fenleren.hotels.statements.di.statementsModule
import com.fenleren.hotels.transliteration.di.transliterationModule
import com.fenleren.hotels.upselling.di.upsellingModule
import com.fenleren.hotels.voucher.di.voucherModule
import com.fenleren.hotels.webview.di.webViewModule
import com.fenleren.hotels.webviewOverview.di.webViewWebExtrasModule
import org.koin.core.module.Module

/**
 * Every Koin module the app starts with (RadissonApp.initKoin): the root modules, then each
 * feature module. A feature joins the running app by being listed here.
 */
fun getKoinModules(): List<Module> = listOf(
    cachesModule,
    commonModule,
    networkModule,
    repositoriesModule,
    routersModule,
    servicesModule,
    interactorsModule,
    databaseModule,
    helpersModule,
    attractionsModule,
    benefitsLoyaltyModule,
    adjustedBookingModule,
    cancelBookingModule,
    cancelRoomModule,
    confirmCancelBookingModule,
    confirmCancelRoomModule,
    missingBookingsModule,
    bookingsModule,
    summaryInfoHotelModule,
    bookingSummaryModule,
    roomGuestsModule,
    specialRequestsModule,
    bookingsNewModule,
    bookNowModule,
    callUsModule,
    checkoutModule,
    greenHousekeepingModule,
    checkoutLoginModule,
    membersBenefitsModule,
    myDetailsModule,
    paymentMethodsModule,
    priceSummaryModule,
    redeemModule,
    roomPreferencesModule,
    voucherSelectModule,
    chinaModule,
    coBrandModule,
    confirmationModule,
    contactModule,
    contactUsModule,
    crowdModule,
    currencyModule,
    digitalKeyActivateModule,
    digitalKeyCreateModule,
    digitalKeyModule,
    digitalKeyLearnMoreModule,
    digitalKeySettingsModule,
    digitalKeyShareModule,
    digitalKeyUseKeyModule,
    discoveryFiltersModule,
    discoverySearchModule,
    dnaModule,
    enrollmentConfirmationModule,
    enrollSignInModule,
    exclusiveLineModule,
    externalBookingModule,
    firstLauncherModule,
    galleryDetailModule,
    galleryInteractiveModule,
    galleryZoomModule,
    homeModule,
    hotelContactsModule,
    hotelMapModule,
    joinRewardsModule,
    languageModule,
    mainModule,
    memberRewardsModule,
    mfaModule,
    aboutMenuModule,
    giftCardsModule,
    notificationsSettingsModule,
    ourBrandsModule,
    moreMenuModule,
    settingsMenuModule,
    socialMenuModule,
    navigatorModule,
    nextTierModule,
    occupancyModule,
    bookingWidgetModule,
    destinationOfferModule,
    calendarFiltersModule,
    multiOfferMapModule,
    offersBookingWidgetModule,
    newOffersLandingModule,
    offersMultiHotelModule,
    offersCalendarModule,
    registrationOfferModule,
    registrationOfferSuccessModule,
    offersModule,
    singleOfferModule,
    smartCalendarModule,
    onlinePaymentsModule,
    overviewModule,
    priceCalendarModule,
    promotionalCodeModule,
    videoPlayerModule,
    professionalRateModule,
    accountSecurityModule,
    activateAccountModule,
    travelDocumentFormModule,
    communicationPreferencesModule,
    contactInformationModule,
    forgottenPasswordModule,
    tierMemberServicesModule,
    myAccountModule,
    myProfileModule,
    myVouchersModule,
    accountModule,
    personalDataModule,
    transferConfirmationModule,
    pointsTransferLinkModule,
    transferFormModule,
    professionalDetailsModule,
    rewardsPreferenceModule,
    signInModule,
    travelDocumentModule,
    travelInformationModule,
    qubitDatasetModule,
    qubitModule,
    rateAppModule,
    realNameAuthentificationModule,
    registeredOffersModule,
    searchResultsPageModule,
    brandsModule,
    resultsCategoriesModule,
    poisNearModule,
    resultsPageFiltersModule,
    servicesFilterModule,
    sortByFiltersModule,
    homeRevampModule,
    searchModule,
    searchOccupancyModule,
    selectRateModule,
    reviewsModule,
    roomDisplayModule,
    calendarModule,
    destinationModule,
    searchBarModule,
    specialRatesModule,
    sendEmailModule,
    servicesDetailModule,
    specialOffersModule,
    splashModule,
    statementsModule,
    transliterationModule,
    voucherModule,
    webViewModule,
    webViewWebExtrasModule,
) + bookingsModules + checkoutModules + discoveryModule + moreModules + offersModules + newOffersModule + priceCalendarModules + profileModules + pointsTransferModule + profileQuestionsModule + restaurantDetailModules + searchResultPageModules + resultsPageFiltersModules + searchBarModules + upsellingModule
