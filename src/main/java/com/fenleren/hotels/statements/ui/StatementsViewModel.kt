/*
 * Runs the statements screen by keeping one StatementsState in a state flow, which changes only
 * through onUIEvent and the loads it starts. On creation it fetches the header and the first page
 * of statements together, then records screen analytics. Load more appends further pages by
 * offset. The claim action fetches the contact menu and routes to a web page. Each network action
 * sets isLoading first and clears it when its result arrives, and any error stays in the state
 * until it is dismissed.
 */
package com.fenleren.hotels.statements.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.alltransactions.view.AllTransactionsScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.collapsing_toolbar.CollapsingToolbarState
import com.fenleren.hotels.contactus.interactor.GetContactUsMenuInteractor
import com.fenleren.hotels.functional.errorOrNull
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.statements.data.StatementsRequest
import com.fenleren.hotels.statements.di.StatementsService
import com.fenleren.hotels.statements.domain.Statement
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StatementsViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val router: Router,
    private val service: StatementsService,
    private val contactUsMenuInteractor: GetContactUsMenuInteractor,
    tagManager: TagManager
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each action replaces only the fields it sets
     * and leaves the rest as they were.
     */
    private val _state = MutableStateFlow(StatementsState())
    val state: StateFlow<StatementsState> = _state.asStateFlow()

    init {
        setUp()
        tagManager.createAndTrack(AllTransactionsScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTSTATEMENTS.title)
    }

    fun onUIEvent(event: StatementsUIEvent) {
        when (event) {
            is StatementsUIEvent.OnClickStatements -> onClickStatement(event.statement)
            StatementsUIEvent.OnClickClaimMissingTransaction -> claimMissingTransaction()
            StatementsUIEvent.OnClickLoadMore -> loadMore()
            StatementsUIEvent.OnDismissErrorDialog -> dismissErrorDialog()
        }
    }

    private fun setUp() {
        launch {
            _state.update { it.copy(isLoading = true) }
            // The header and the first page are requested at the same time, and the state is
            // written once, after both have finished.
            val statementsHeader = async { service.getStatementsHeader() }
            val statements = async { service.getStatements(StatementsRequest()) }
            _state.update {
                val statementResult = statements.await().getOrNull()
                // If the statements call fails, the list is empty, load more is hidden (0 > 0 is
                // false) and its error is stored. If the header call fails, only the title and
                // description are null. With 30 statements in total and 10 returned, showLoadMore
                // is true.
                it.copy(
                    statements = statementResult?.statement ?: listOf(),
                    headerTitle = statementsHeader.await().getOrNull()?.title,
                    headerDescription = statementsHeader.await().getOrNull()?.description,
                    showLoadMore = (statementResult?.totalStatements ?: 0) > (statementResult?.statement.orEmpty()).size,
                    isLoading = false,
                    error = statements.await().errorOrNull(),
                    collapsingState = CollapsingToolbarState()
                )
            }
        }
    }

    private fun loadMore() {
        launch {
            _state.update { it.copy(isLoading = true) }
            // The offset is the number already loaded, so with 20 shown the next request starts at
            // 20. With 45 in total and 20 more arriving, 45 > 40 keeps load more visible. A
            // failure keeps the list and only sets the error.
            service.getStatements(StatementsRequest(state.value.statements.size)).fold(
                { error ->
                    _state.update { it.copy(isLoading = false, error = error) }
                },
                { statements ->
                    _state.update { it.copy(statements = it.statements + statements.statement, showLoadMore = statements.totalStatements > (it.statements + statements.statement).size, isLoading = false) }
                })
        }
    }

    private fun onClickStatement(statement: Statement) {
        // Only records the choice in the state; nothing in this class resets clickedStatement.
        _state.update {
            it.copy(clickedStatement = statement)
        }
    }

    private fun claimMissingTransaction() {
        launch {
            _state.update { it.copy(isLoading = true) }
            // The error callback clears loading and stores the error. A null menu list leaves
            // isLoading set.
            contactUsMenuInteractor(Unit, { error ->
                _state.update { it.copy(isLoading = false, error = error) }
            }).observe(
                lifecycleOwner
            ) { menuItems ->
                if (menuItems != null) {
                    // Loading is cleared even when no entry has a page URL, in which case no
                    // navigation happens.
                    _state.update { it.copy(isLoading = false) }
                    // Opens the first menu entry that has a page URL
                    menuItems.firstNotNullOfOrNull { menuItem -> menuItem.pageURL }
                        ?.also { pageURL ->
                            router.navigateToCommonWebViewActivity("$pageURL?contactMethod=online&topic=radissonRewards")
                        }
                }
            }
        }
    }

    private fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }
}
