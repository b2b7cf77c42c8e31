package com.fenleren.hotels.more.root.interactor

import androidx.lifecycle.LiveData
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Returns the stored menu at once and refreshes it from the service; the stored LiveData emits
 * the refreshed list. After a successful refresh the unread notification count is reported.
 */
class GetMoreMenuInteractor(
    private val moreMenuRepository: MoreMenuRepository,
    private val pushTagsRepository: PushTagsRepository,
    private val preferencesHelper: PreferencesHelper
) {
    suspend operator fun invoke(
        props: Unit,
        onError: (DomainException) -> Unit = {},
        onFetchedUnreadNotificationCount: (Int) -> Unit = {}
    ): LiveData<List<MoreMenu>> = coroutineScope {
        val liveData = moreMenuRepository.getFromDB()
        launch {
            moreMenuRepository.getFromService().fold(onError) {
                onFetchedUnreadNotificationCount(pushTagsRepository.getUnreadNotificationsNumber())
            }
        }
        liveData
    }
}
