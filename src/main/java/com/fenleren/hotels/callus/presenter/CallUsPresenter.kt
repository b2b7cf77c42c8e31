/*
 * Drives the call-us screen: start loads the exclusive line, shows a loading dialog, observes the
 * contact phones and renders them sorted by name, then records screen analytics. The sorted list
 * and the exclusive line are cached in fields that search filtering reuses, and phone taps dial
 * through the router and log a click-to-call event.
 */
package com.fenleren.hotels.callus.presenter

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.callus.domain.PhoneNumber
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.callus.interactor.ContactPhonesInteractor
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.ClickToCallEvent
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.extensions.shouldApplySearchCriteria
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineService
import com.fenleren.hotels.functional.getOrNull

class CallUsPresenter(
    override var view: CallUsView?,
    private val contactPhonesInteractor: ContactPhonesInteractor,
    private val exclusiveLineService: ExclusiveLineService,
    private val router: Router,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<CallUsView> {

    private var exclusiveLine: ExclusiveLine? = null
    private var phoneList: List<PhoneNumbersByCountry> = emptyList()

    override fun start() = launch {
        // Fetched before the view check so the line is ready for every later render; a failed
        // lookup becomes null.
        exclusiveLine = exclusiveLineService.getExclusiveLine().getOrNull()

        // Copied to a local so it smart-casts to non-null and the callbacks below keep using this
        // same instance.
        val viewInstance = view

        // With no view attached, only the screen analytics are recorded; nothing is loaded or
        // observed.
        if (viewInstance == null) {
            tagManager.addScreenDataLayer(ScreenName.SCREENCONTACTPHONE.title, ScreenCategory.CATEGORYCONTACT.title)
            tagManager.trackView(ScreenName.SCREENCONTACTPHONE.title)
            return@launch
        }

        viewInstance.showLoadingDialog()

        val contactsData = contactPhonesInteractor(Unit, {
            viewInstance.hideLoadingDialog()
            viewInstance.showServiceAlertError(it)
        })

        // Null emissions are skipped, so the loading dialog stays up until real data or the error
        // callback arrives.
        contactsData.observe(viewInstance.lifecycleOwner, Observer {
            if (it != null) {
                phoneList = it.sortedBy { it.name }
                viewInstance.hideLoadingDialog()
                viewInstance.displayContactPhones(phoneList, exclusiveLine)
            }
        })

        tagManager.addScreenDataLayer(ScreenName.SCREENCONTACTPHONE.title, ScreenCategory.CATEGORYCONTACT.title)
        tagManager.trackView(ScreenName.SCREENCONTACTPHONE.title)
    }

    fun onPhoneClicked(phoneNumber: PhoneNumber) {
        router.callPhone(phoneNumber.number)
        tagManager.createAndTrack(ClickToCallEvent)
    }

    fun updateSearchText(newSearchText: String) {
        val data = if (newSearchText.shouldApplySearchCriteria()) {
            // This is a case-insensitive substring match on the name, so "AIN" keeps "Spain" and
            // "Bahrain". Before any data arrives, phoneList is empty and nothing is shown.
            phoneList.filter { it.name.contains(newSearchText, true) }
        } else {
            phoneList
        }

        view?.displayContactPhones(data, exclusiveLine)
    }
}
