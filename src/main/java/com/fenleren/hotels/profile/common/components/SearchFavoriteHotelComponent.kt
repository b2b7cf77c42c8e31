/*
 * Builds the Compose pieces for picking a favourite hotel: a bottom sheet with a pinned search
 * field over a scrolling list of destinations, with an empty-state message on top, plus a pair of
 * fields that show the chosen hotel and an editable room. The search field keeps its text locally
 * and passes each change to onSearchChanged. The caller filters, then returns the matching hotels
 * and the isEmpty flag, so no filtering happens here. Tapping a row passes its DestinationSearch
 * to hotelSelected. Tapping the read-only hotel field calls navToSearch.
 */
package com.fenleren.hotels.profile.common.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.color_gunmetal
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.compose.common.BottomSheetContent
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_gray_label_style
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelUi

/**
 * Draws the search drawable as a 16 dp icon tinted color_gunmetal, passed to Icon by position as
 * painter, description, modifier and tint.
 */
private val lambda1: @Composable() () -> Unit = 
            @Composable {
                Icon(
                    painterResource(R.drawable.search),
                    "search_icon", Modifier.size(16.dp), color_gunmetal,
                )
            }

/**
 * Same icon and arguments as lambda1.
 */
private val lambda2: @Composable() () -> Unit = 
            @Composable {
                Icon(
                    painterResource(R.drawable.search),
                    "search_icon", Modifier.size(16.dp), color_gunmetal,
                )
            }

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchFavoriteHotelComponent(
    hotels: List<DestinationSearch>,
    isEmpty: Boolean,
    onSearchChanged: (String) -> Unit,
    navBack: () -> Unit,
    hotelSelected: (DestinationSearch) -> Unit
) {
    BottomSheetContent({ navBack() }, true) {
        // A Box lets the empty-state column sit centred on top of the list instead of below it.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // stickyHeader is the reason for the ExperimentalFoundationApi opt-in, and it
                // keeps the search field pinned at the top while the rows scroll under it.
                stickyHeader {
                    SearchInputHotel(onSearchChanged)
                }
                // Each destination becomes one SelectableHotel row. No key is given, so rows are
                // tracked by their position in the list.
                items(hotels) {
                    SelectableHotel(hotelSelected, it)
                }
            }
            // The message depends only on the caller's isEmpty flag and not on hotels.size, so it
            // can show even while rows are present.
            if (isEmpty) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Color.Unspecified draws the drawable in its own colours instead of tinting
                    // it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search_no_matches),
                        modifier = Modifier.size(64.dp),
                        tint = Color.Unspecified,
                        contentDescription = "Empty search"
                    )
                    Label(label = R.string.no_matches_found, style = RadissonHotelTheme.typography.body2.black)
                }
            }
        }
    }
}

@Composable
internal fun SearchInputHotel(onSearchChanged: (String) -> Unit) {
    // The text survives recomposition but is kept only while this input stays in composition.
    var hotel by remember {
        mutableStateOf("")
    }
    val focusRequester = remember {
        FocusRequester()
    }
    // The white background keeps rows that scroll under the pinned header from showing through it.
    Column(
        modifier = Modifier
            .background(color_white)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Label(label = R.string.appRewardsFavouriteHotel, style = RadissonHotelTheme.typography.h6.bold)
        // Every edit updates the local text first and then sends the same text to onSearchChanged,
        // so the caller sees each change.
        OutlineInputField(
            value = hotel,
            label = R.string.appRewardsSearchHotel,
            onValueChange = {
                hotel = it
                onSearchChanged(it)
            },
            modifier = Modifier.focusRequester(focusRequester),
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            trailingIcon = {
                if (hotel.isNotEmpty()) {
                    // The clear icon appears only while the text is non-empty; tapping it resets
                    // the local text and forwards the empty text to onSearchChanged.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_circle),
                        modifier = Modifier
                            .size(16.dp)
                            .clickable {
                                hotel = ""
                                onSearchChanged("")
                            },
                        contentDescription = "delete",
                        tint = color_gray_label_style
                    )
                }
            }
        )
        // With a Unit key the effect runs once, when the field enters composition, after
        // focusRequester is attached. It focuses the search field as soon as the sheet opens. No
        // cleanup is needed.
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            onDispose { }
        }
    }
}

@Composable
internal fun SelectableHotel(hotelSelected: (DestinationSearch) -> Unit, destination: DestinationSearch) {
    // The whole row, not only the text, is the tap target for hotelSelected.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            hotelSelected(destination)
        }, horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(id = R.drawable.ic_bed),
            modifier = Modifier.padding(top = 4.dp),
            tint = Color.Unspecified,
            contentDescription = "bed icon"
        )
        // weight(1f) gives the text column all the width the icon leaves free.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = destination.name, style = RadissonHotelTheme.typography.body2)
            // The text is the country and city joined by a bare comma, so "Spain" and "Madrid"
            // give "Spain,Madrid". A null location or part turns into the text "null" through
            // string concatenation.
            Text(
                text = destination.location?.country + "," + destination.location?.city,
                style = RadissonHotelTheme.typography.body4.gunmetal,
            )
        }
    }
}

/**
 * With a null ui, both fields show empty text.
 */
@Composable
fun SearchHotelRoomComponent(ui: FavoriteHotelUi?, navToSearch: () -> Unit, onRoomChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The hotel field is display-only: editing is off and its change callback does nothing. A
        // tap goes to navToSearch.
        OutlineInputField(
            ui?.name ?: "", label = R.string.appRewardsSearchHotel, onValueChange = {
            },
            modifier = Modifier.clickable { navToSearch() },
            enabled = false,
            textStyle = RadissonHotelTheme.typography.body1,
            // The search icon is shown only while no hotel is chosen
            leadingIcon = if (ui?.name.isNullOrEmpty()) {
                { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
            } else null
        )
        // The room value comes from ui, so typed text appears only after the caller feeds the
        // change from onRoomChange back in through a new ui.
        OutlineInputField(
            ui?.room ?: "",
            label = R.string.appRewardsRoom,
            onValueChange = { onRoomChange(it) }
        )
    }
}
