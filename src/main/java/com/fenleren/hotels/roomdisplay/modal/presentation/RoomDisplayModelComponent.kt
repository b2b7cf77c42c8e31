/*
 * Renders a room's detail screen in Compose. It shows, from top to bottom, an image carousel, the
 * name, a collapsible description, a one-line summary of the room's facts, and two icon grids, one
 * for the room's amenities and one for hotel-wide services. The first RoomDisplayComponent
 * overload collects the view model's state and passes a plain Room, amenity list and gallery
 * callback to the second overload, which only draws. The carousel is a classic View hosted through
 * AndroidView and is set up again only when the room changes or the view has no images. Both grids
 * go through RoomServicesGrid, which lays out AmenityModel cells at four per screen width.
 */
package com.fenleren.hotels.roomdisplay.modal.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.CollapsibleItem
import com.fenleren.hotels.common.composables.CollapsibleItemsState
import com.fenleren.hotels.common.composables.CollapsibleTextExpanding
import com.fenleren.hotels.common.domain.BaseAmenity
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomAmenity
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.formatOccupancy
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.overview.view.HotelCarouselView

@Composable
internal fun RoomDisplayComponent(
    viewModel: ModalRoomViewModel,
    roomCode: String,
) {
    // collectAsState recomposes this function on every new state, and the room is looked up again
    // by roomCode each time.
    val state = viewModel.state.collectAsState()

    // openGallery is passed as a method reference, so a tap in the carousel reaches the view model
    // with the image list and the tapped position.
    RoomDisplayComponent(
        room = state.value.getRoom(roomCode),
        amenities = state.value.amenities,
        openGallery = viewModel::openGallery,
    )
}

@Composable
internal fun RoomDisplayComponent(
    modifier: Modifier = Modifier,
    room: Room,
    amenities: List<BaseAmenity>,
    openGallery: (images: List<ExternalImage>, position: Int) -> Unit,
) {
    Column(
        modifier = modifier.background(RadissonHotelTheme.colors.white),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The order of these children is the visual order on screen.
        RoomGallery(room = room, onGalleryClick = openGallery)
        Text(
            text = room.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            maxLines = 2,
            style = RadissonHotelTheme.typography.h5.bold,
        )
        // The description is wrapped as a single CollapsibleItem, because the shared collapsible
        // component takes a state with a list of items.
        CollapsibleTextExpanding(
            state = CollapsibleItemsState(
                items = listOf(
                    CollapsibleItem(
                        text = room.description,
                    ),
                ),
            ),
            backgroundColor = RadissonHotelTheme.colors.white,
            textStyle = RadissonHotelTheme.typography.body4.copy(
                lineHeight = 18.sp,
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp),
        )
        RoomExtras(room = room)
        // Room amenities come from the room itself, while the hotel services below come from the
        // shared state; each section draws nothing when its list is empty.
        Amenities(room.amenities)
        HotelServices(amenities)
    }
}

@Composable
private fun HotelServices(services: List<BaseAmenity>) {
    // The divider and heading sit inside this check, so an empty list leaves no heading with
    // nothing under it.
    if (services.isNotEmpty()) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = Color.Gray,
        )
        Label(
            label = R.string.appRdServices,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = RadissonHotelTheme.typography.h7.bold,
        )
        // Each entry is wrapped in AmenityModel, so room amenities and hotel services share one
        // grid renderer.
        RoomServicesGrid(services.map { AmenityModel(it) })
    }
}

@Composable
private fun Amenities(amenities: List<RoomAmenity>) {
    if (amenities.isNotEmpty()) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = Color.Gray,
        )
        Label(
            label = R.string.appRdAmenities,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = RadissonHotelTheme.typography.h7.bold,
        )
        RoomServicesGrid(amenities.map { AmenityModel(it) })
    }
}

@Composable
private fun RoomExtras(room: Room) {
    // The label is always read, but it is only used when room.accessible is true.
    val accessibleText = label(id = R.string.appRdAccessible)
    // Null and empty parts are dropped before joining. For example, an empty size, a bedType of
    // "King" and accessible false give "<occupancy text>  |  King".
    val infoText = listOf(
        formatAdultsChildren(room.occupancy.maxAdults, room.occupancy.maxChildren),
        room.size,
        room.bedType,
        accessibleText.takeIf { room.accessible },
    )
        .filter { !it.isNullOrEmpty() }
        .joinToString("  |  ")

    Text(
        text = infoText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        maxLines = 2,
        style = RadissonHotelTheme.typography.body4,
    )
}

@Composable
private fun RoomGallery(
    room: Room,
    onGalleryClick: (images: List<ExternalImage>, position: Int) -> Unit,
) {
    // Hash of the room the carousel was last set up with, so it is only rebuilt when the room changes.
    val roomHashCode = remember { mutableStateOf(0) }
    // A null gallery becomes a single placeholder image, so the carousel is never left without an
    // image. An empty list is kept as it is, and the tap handlers then do nothing.
    val gallery = room.gallery ?: listOf(ExternalImage("placeHolder"))

    // factory creates the view once, and update runs on every recomposition. The check inside
    // update stops the carousel from being reset, and losing its position, on recompositions where
    // the room has not changed.
    AndroidView(
        factory = { context ->
            HotelCarouselView(context)
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        update = { view ->
            if (!view.hasImages || room.hashCode() != roomHashCode.value) {
                view.setup(
                    gallery,
                    null,
                    null,
                    gallery.isNotEmpty(),
                    true,
                    openCategoryGallery = {
                        if (gallery.isNotEmpty()) {
                            // currentItem is read when the tap happens, so the position matches
                            // the page shown at that moment, not the page at setup time.
                            onGalleryClick.invoke(gallery, view.currentItem)
                        }
                    },
                    openFullScreenGallery = {
                        if (gallery.isNotEmpty()) {
                            onGalleryClick.invoke(gallery, view.currentItem)
                        }
                    },
                )
                // The hash is stored only after setup. A later update with the same room is then
                // skipped unless the view reports that it has no images.
                roomHashCode.value = room.hashCode()
            }
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RoomServicesGrid(services: List<AmenityModel>) {
    // Each cell gets a quarter of the screen width minus the 16dp side paddings. For example, on a
    // 360dp screen each cell is (360 − 32) / 4 = 82dp, so four cells fill a row and the unlimited
    // FlowRow wraps to a new row after every four.
    val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - 2 * 16.dp) / 4
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        services.forEach { model ->
            Column(
                modifier = Modifier
                    .width(itemWidth)
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A result of 0 means no icon was found, since 0 is never a valid Android resource
                // id, and takeIf turns it into null.
                val iconId = LocalContext.current.findIconResourceId(model.code).takeIf { it != 0 }
                if (iconId != null) {
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = model.name,
                        modifier = Modifier
                            .padding(8.dp)
                            .size(32.dp),
                    )
                } else {
                    // The spacer takes the same space as an icon, so labels under items without an
                    // icon stay level with the others.
                    Spacer(modifier = Modifier.padding(8.dp).size(32.dp))
                }

                Text(
                    text = model.displayText,
                    style = RadissonHotelTheme.typography.body4,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
private fun RoomDisplayComponentPreview() {
}

@Composable
private fun formatAdultsChildren(
    adults: Int,
    children: Int,
): String {
    // A children count of zero is passed as null, which leaves formatOccupancy to handle the case
    // with no children.
    return formatOccupancy(
        context = LocalContext.current,
        adults = adults,
        children = children.takeIf { it != 0 },
    )
}
