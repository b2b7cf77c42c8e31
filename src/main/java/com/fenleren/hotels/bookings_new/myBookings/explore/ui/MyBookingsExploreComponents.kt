/*
 * Renders the Explore screen for a booking. MyBookingsExploreComponent collects the view model's
 * state and passes it, together with view-model method references as callbacks, to a stateless
 * content composable. The content builds a scaffold with a toolbar whose elevation follows the
 * scroll position, and a scrolling column of collapsible sections. Each section appears only when
 * its part of the state has data, and only one section can be expanded at a time. A loading
 * indicator and an error dialog are added after the scaffold when the state calls for them.
 */
package com.fenleren.hotels.bookings_new.myBookings.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.CollapsibleSection
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun MyBookingsExploreComponent(
    viewModel: MyBookingsExploreViewModel,
    onBack: () -> Unit,
) {
    // collectAsState subscribes to the view model's state, so each new value recomposes the
    // content; the by delegate reads the current value.
    val state by viewModel.state.collectAsState()
    MyBookingsExploreContent(
        state,
        openRestaurant = viewModel::openRestaurant,
        openSpa = viewModel::openSpa,
        openNearbyAttractions = viewModel::openAttractions,
        dismissErrorDialog = viewModel::onDismissError,
        onBack = onBack,
    )
}

@Composable
private fun MyBookingsExploreContent(
    state: MyBookingsExploreState,
    openRestaurant: (restaurant: String) -> Unit,
    openSpa: () -> Unit,
    openNearbyAttractions: () -> Unit,
    dismissErrorDialog: () -> Unit,
    onBack: () -> Unit,
) {
    // Holds the single open section, where null means all sections are collapsed. Because it is
    // one value, opening a section closes any other. Plain remember keeps it across recompositions
    // but not across configuration changes.
    var currentSection by remember { mutableStateOf<TypeInfo?>(null) }
    val scrollState = rememberScrollState()
    // The toolbar takes the default app bar elevation once the column has scrolled away from the
    // top (scrollState.value != 0) and stays flat at 0.dp otherwise. The column takes only its top
    // and bottom padding from the scaffold and uses a fixed 24.dp on each side.
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.prExplore,
                backgroundColor = RadissonHotelTheme.colors.white,
                elevation = if (scrollState.value != 0) AppBarDefaults.TopAppBarElevation else 0.dp,
                onBackPressed = onBack
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = RadissonHotelTheme.colors.white)
                .padding(
                    PaddingValues(
                        start = 24.dp,
                        top = contentPadding.calculateTopPadding(),
                        end = 24.dp,
                        bottom = contentPadding.calculateBottomPadding(),
                    )
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The restaurant section appears only when there is at least one extra restaurant.
            if (state.restaurantsExtra.isNotEmpty()) {
                CollapsibleSection(
                    modifierRow = Modifier
                        .height(52.dp)
                        .clickable {
                            // Tapping the header toggles the section. If the restaurant section is
                            // open it closes to null; otherwise it becomes the open section. For
                            // example, tapping it while SPA is open makes restaurant the only
                            // expanded section.
                            currentSection =
                                if (currentSection == TypeInfo.RESTAURANT) null else TypeInfo.RESTAURANT
                        },
                    title = label(R.string.appRewardsBarRestaurant),
                    style = RadissonHotelTheme.typography.body1,
                    isExpanded = currentSection == TypeInfo.RESTAURANT,
                ) {
                    restaurantSectionContent(state, openRestaurant)
                }
            }
            // Shown only when servicesExtra is present and its spaPagePath is non-null; a null
            // servicesExtra makes the safe call yield null and hides the section.
            if (state.servicesExtra?.spaPagePath != null) {
                CollapsibleSection(
                    modifierRow = Modifier
                        .height(52.dp)
                        .clickable {
                            currentSection = if (currentSection == TypeInfo.SPA) null else TypeInfo.SPA
                        },
                    title = label(R.string.appRewardsSpaRelaxation),
                    style = RadissonHotelTheme.typography.body1,
                    isExpanded = currentSection == TypeInfo.SPA,
                ) {
                    spaSectionContent(openSpa)
                }
            }
            // isNullOrEmpty hides the section when hotelExtra is null (the safe call yields null)
            // and also when services is null or empty.
            if (!state.hotelExtra?.services.isNullOrEmpty()) {
                CollapsibleSection(
                    modifierRow = Modifier
                        .height(52.dp)
                        .clickable {
                            currentSection =
                                if (currentSection == TypeInfo.SERVICES) null else TypeInfo.SERVICES
                        },
                    title = label(R.string.appRewardsHotelServices),
                    style = RadissonHotelTheme.typography.body1,
                    isExpanded = currentSection == TypeInfo.SERVICES,
                    content = { servicesSectionContent(state) },
                )
            }
            // The attractions section passes showDivider = false, unlike the other sections.
            if (state.pois.isNotEmpty()) {
                CollapsibleSection(
                    modifierRow = Modifier
                        .height(52.dp)
                        .clickable {
                            currentSection =
                                if (currentSection == TypeInfo.NEARBY_ATTRACTIONS) null else TypeInfo.NEARBY_ATTRACTIONS
                        },
                    title = label(R.string.appRewardsNearbyAttractions),
                    style = RadissonHotelTheme.typography.body1,
                    isExpanded = currentSection == TypeInfo.NEARBY_ATTRACTIONS,
                    showDivider = false,
                ) {
                    attractionsSectionContent(state, openNearbyAttractions)
                }
            }
            Spacer(modifier = Modifier.height(36.dp))
        }
    }
    // The loading indicator is composed outside the scaffold content, only while isLoading is
    // true.
    if (state.isLoading) Loading()
    state.error?.let {
        // remember, keyed on both callbacks, keeps the same lambda until one of them changes.
        // Dismissing the dialog first clears the error through the view model, then leaves the
        // screen via onBack.
        ErrorDialog(
            error = it,
            onDismissRequested = remember(dismissErrorDialog, onBack) { { dismissErrorDialog(); onBack() } },
        )
    }
}
