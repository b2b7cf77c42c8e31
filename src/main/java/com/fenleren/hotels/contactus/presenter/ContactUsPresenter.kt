/*
 * Builds the contact-us screen and routes taps on its entries. viewReady first asks
 * ExclusiveLineService for the members line, keeping its phone number and placing its entry first.
 * It then shows a loading dialog, observes the menu from GetContactUsMenuInteractor and appends
 * that list once before display. onOptionClicked dispatches on entry type to contactRouter, or for
 * the members line to router with the stored number. The view is held weakly and rebound by bind,
 * so when it is gone display and tracking are skipped.
 */
package com.fenleren.hotels.contactus.presenter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.ContactRouter
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.extensions.isHttpCodeNotFound
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.contactus.domain.ContactUsMenu
import com.fenleren.hotels.contactus.domain.ContactUsMenuType
import com.fenleren.hotels.contactus.interactor.GetContactUsMenuInteractor
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.main.router.MainRouter
import java.lang.ref.WeakReference
import java.util.Locale

class ContactUsPresenter(contactUsView: ContactUsView,
                         mainRouter: MainRouter?,
                         private var router: Router?,
                         private val contactUsMenuInteractor: GetContactUsMenuInteractor,
                         private val exclusiveLineService: ExclusiveLineService,
                         private val tagManager: TagManager
) : ViewModel() {
    private var viewReference = WeakReference(contactUsView)
    private val view: ContactUsView? get() = viewReference.get()
    /**
     * Stays null until the members line loads; until then members-line taps do nothing.
     */
    private var phoneNumber: String? = null
    /**
     * The cast binds tighter than ?:, so router is cast only when mainRouter is null; a null or
     * non-ContactRouter router then throws.
     */
    private var contactRouter: ContactRouter = mainRouter ?: router as ContactRouter

    /**
     * Binds the fragment now showing this screen and its routers. This presenter outlives a
     * recreated fragment, so each new fragment binds its own.
     */
    fun bind(contactUsView: ContactUsView, mainRouter: MainRouter?, router: Router?) {
        viewReference = WeakReference(contactUsView)
        this.router = router
        contactRouter = mainRouter ?: router as ContactRouter
    }

    fun viewReady() {
        launch {
            val line = exclusiveLineService.getExclusiveLine()
            val result = mutableListOf<ContactUsMenu>()
            line.getOrNull()?.let {
                // Picks the number for the device's country, e.g. "ES" under a Spanish-Spain
                // default locale.
                val deviceCountryCode = Locale.getDefault().country
                phoneNumber = it.phone(deviceCountryCode)
                // Added before the API entries so the members line heads the list; a missing title
                // shows as an empty string.
                result.add(ContactUsMenu(it.title ?: "", ContactUsMenuType.MEMBERS_LINE, null, "ic_priority_support", null))
            }

            view?.let { view ->
                view.showLoadingDialog()
                // The lambda handles a failure: a not-found error gets its own screen, others a
                // service alert, and the dialog is hidden either way.
                val data = contactUsMenuInteractor(Unit, {
                    if (it.isHttpCodeNotFound()) view.showContactUsNotFound() else view.showServiceAlertError(it)
                    view.hideLoadingDialog()
                })
                // Shows the menu once the first non-null list arrives, then stops observing
                data.observe(view.lifecycleOwner, object: Observer<List<ContactUsMenu>?> {
                    override fun onChanged(t: List<ContactUsMenu>?) {
                        t?.let {
                            view.hideLoadingDialog()
                            // result already holds the members-line entry; removing the observer
                            // keeps later emissions from appending the API list again.
                            result.addAll(t)
                            view.displayContacUsMenu(result.toList())
                            data.removeObserver(this)
                        }
                    }
                })

                // Tracked once per viewReady whenever the view exists, whatever the load result.
                tagManager.addScreenDataLayer(ScreenName.SCREENCONTACT.title, ScreenCategory.CATEGORYCONTACT.title)
                tagManager.trackView(ScreenName.SCREENCONTACT.title)
            }
        }
    }

    fun onOptionClicked(contactUsMenu: ContactUsMenu) {
        when (contactUsMenu.type) {
            ContactUsMenuType.WEB -> {
                // A WEB entry without a link does nothing.
                contactUsMenu.link?.let {
                    contactRouter.navigateToWebViewMoreFragment(link = it)
                }
            }
            ContactUsMenuType.ONLINE -> {
                // The page URL goes along with the lowercased type name.
                contactUsMenu.pageURL?.let { it ->
                    contactRouter.navigateToSendEmail(it, contactUsMenu.type.name.lowercase(Locale.getDefault()))
                }
            }
            ContactUsMenuType.CALL_US -> {
                contactRouter.navigateToCallUs()
            }
            ContactUsMenuType.MEMBERS_LINE -> {
                phoneNumber?.let {
                    tagManager.createAndTrack(ClickToCallEvent)
                    // Whitespace is stripped before dialing, e.g. "900 123 456" becomes
                    // "900123456"; the click event is tracked first.
                    router?.callPhone(it.filter { !it.isWhitespace() })
                }
            }
        }
    }

    fun onBackButtonClicked() = contactRouter.goToBackFromContact()

}
