/*
 * Shows hotels as clustered markers on a Google map, with a detail card for the selected hotel and
 * buttons to recentre the map and switch map type. GoogleMapWithClustering holds the camera,
 * map-type, recentre-flag and clicked-cluster state and passes it to private composables.
 * ClusteringMap creates one ClusterManager and rewires it each time the item list changes. The
 * selection lives with the caller: map taps, gestures and card closes call
 * onUpdateClickedItem(null), marker taps pass the item, and the card reappears only when
 * clickedItemCode matches an item code.
 */
package com.fenleren.hotels.destinations.domain

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.rememberCameraPositionState
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.adjustToMarkers
import com.fenleren.hotels.common.extensions.containsCoordinates
import com.fenleren.hotels.common.extensions.getMarkerImageBitMap
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.DotsSpinner
import com.fenleren.hotels.compose.components.RoundedActionButtonSlim
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.state.MapItemPriceState
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_black
import com.fenleren.hotels.compose.theme.light
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.multioffermaps.domain.CustomClusterItem
import kotlinx.coroutines.launch

@Composable
fun GoogleMapWithClustering(
    items: List<MapItem>,
    modifier: Modifier = Modifier,
    clickedItemCode: String? = null,
    cameraPosition: CameraPosition,
    priceLoaded: Boolean,
    hotelInfoWindowViewType: HotelInfoWindowViewType,
    onUpdateClickedItem: (MapItem?) -> Unit,
    navigateToHotelOverview: (String) -> Unit,
    navigateToBookingFunnel: (String, String) -> Unit,
    navigateToGallery: (String) -> Unit,
    getHotelRating: (String) -> Unit,
    getHotelPrice: (MapItem) -> Unit = {},
    onMarkersInBounds: (List<MapItem>) -> Unit = {}
) {
    // The initializer runs only on first composition, so a later cameraPosition does not move the
    // camera by itself; it is applied only through CenterMapEffect when the recentre button is
    // pressed.
    val cameraPositionState = rememberCameraPositionState { position = cameraPosition }
    // Set to true by the recentre button and reset to false by CenterMapEffect once its move has
    // run.
    val centerMap = remember { mutableStateOf(false) }
    val clickedCluster = remember {
        mutableStateOf<Cluster<MapItem>?>(null)
    }
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL
            )
        )
    }
    val context = LocalContext.current
    val view = LocalView.current
    // Looked up on every recomposition, so the card disappears when clickedItemCode is null or
    // matches no item in the current list.
    val selectedItem = items.find { clickedItemCode == it.code }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        GoogleMap(
            modifier = modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties.value,
            onMapClick = {
                onUpdateClickedItem(null)
            },
            onMapLongClick = {
                onUpdateClickedItem(null)
            },
        ) {
            ClusteringMap(
                items,
                context,
                view,
                clickedCluster,
                cameraPositionState,
                onUpdateClickedItem,
                onMarkersInBounds
            )
            CenterCameraAllMarkers(
                items,
                cameraPositionState
            )
            // CenterMapEffect is only in the composition while the flag is true, so each press
            // adds it again and relaunches its effect.
            if (centerMap.value)
                CenterMapEffect(centerMap, items, cameraPositionState, cameraPosition, onUpdateClickedItem)
        }
        RenderClickedHotelInformation(
            selectedItem,
            hotelInfoWindowViewType,
            getHotelRating,
            getHotelPrice,
            onUpdateClickedItem,
            navigateToHotelOverview,
            navigateToBookingFunnel,
            navigateToGallery,
            modifier.align(Alignment.BottomCenter)
        )
    }
    // These are emitted after the Box, not inside it, so their placement comes from the caller's
    // parent layout.
    if (!priceLoaded) {
        DotsSpinnerMap(modifier)
    } else {
        MapButtons(mapProperties, modifier) {
            centerMap.value = true
        }
    }
}

@Composable
private fun RenderClickedHotelInformation(
    selectedItem: MapItem?,
    hotelInfoWindowViewType: HotelInfoWindowViewType,
    getHotelRating: (String) -> Unit,
    getHotelPrice: (MapItem) -> Unit,
    onClickNewMarker: (MapItem?) -> Unit,
    navigateToHotelOverview: (String) -> Unit,
    navigateToBookingFunnel: (String, String) -> Unit,
    navigateToGalleryScreen: (String) -> Unit,
    modifier: Modifier
) {
    // The rating and price requests are made in composition, not in an effect, so they are issued
    // again on each recomposition while the rating is null or empty or the price is still Loading.
    if (selectedItem != null) {
        if (selectedItem.rating.isNullOrEmpty())
            getHotelRating(selectedItem.code)
        if (selectedItem.mapItemPrice == MapItemPriceState.Loading) {
            getHotelPrice(selectedItem)
        }
        HotelMapInfo(
            selectedItem,
            hotelInfoWindowViewType,
            navigateToHotelOverview,
            navigateToBookingFunnel,
            navigateToGalleryScreen,
            { onClickNewMarker(null) },
            modifier
        )
    }
}

@Composable
private fun ClusteringMap(
    items: List<MapItem>,
    context: Context,
    view: View,
    clickedCluster: MutableState<Cluster<MapItem>?>,
    cameraPositionState: CameraPositionState,
    onUpdateClickedItem: (MapItem?) -> Unit,
    onMarkersInBounds: (List<MapItem>) -> Unit = {},
) {
    // Remembered so a single ClusterManager survives recompositions and MapEffect reruns; it is
    // created lazily because it needs the GoogleMap instance that only MapEffect supplies.
    val clusterManager: MutableState<ClusterManager<MapItem>?> = remember {
        mutableStateOf(null)
    }
    // Keyed on the item list, so listeners, renderer and cluster contents are rebuilt whenever the
    // list is not equal to the last one; each new listener captures the latest items.
    MapEffect(key1 = items) { map ->
        if (clusterManager.value == null) {
            clusterManager.value = ClusterManager<MapItem>(context, map)
        }
        clusterManager.value?.let { cm ->
            map.setOnCameraIdleListener {
                // The cluster manager must receive camera-idle events to recompute clusters after
                // zoom or pan, since this listener replaces any other on the map.
                cm.onCameraIdle()
                // Items in the visible region whose price is still loading
                val latest = items.filter { item ->
                    cameraPositionState.containsCoordinates(item.position)
                }.filter { item -> item.mapItemPrice == MapItemPriceState.Loading }

                // Keep only those that currently have a rendered marker
                val markersInBounds = latest.filter { item ->
                    cm.markerCollection.markers
                        .any { marker -> marker.position == item.position }
                }

                // Called after every camera idle, even with an empty list; marker matching is by
                // exact LatLng equality, so an item counts only if a marker in markerCollection
                // sits at exactly its position.
                onMarkersInBounds(markersInBounds)
            }

            // Routing marker clicks to the cluster manager is what makes the cluster and
            // cluster-item click listeners below fire.
            map.setOnMarkerClickListener(cm)

            // A new renderer is attached on every rerun of the effect.
            cm.renderer = CustomClusterItem(context, map, cm, view as ViewGroup)
            // Reset is used only when the new list is non-empty, the manager already holds items
            // and the two differ. For example, the first load (manager empty) and an empty list
            // both take the append branch.
            if (items.isNotEmpty() && cm.algorithm.items.isNotEmpty() && items != (cm.algorithm.items)) {
                // Runs in the MapEffect coroutine scope, so the update is cancelled if the effect
                // restarts for a newer list.
                launch {
                    ClusterItemsReset(cm, items).update()
                }
            } else {
                launch {
                    ClusterItemsAppend(items, cm).update()
                }
            }
            // A cluster tap records the cluster and closes any open hotel card; returning false
            // leaves the click unconsumed.
            cm.setOnClusterClickListener { cluster ->
                if (cluster != null) {
                    clickedCluster.value = cluster
                    onUpdateClickedItem(null)
                }
                false
            }
            // An item tap selects that hotel through the caller, which then passes back its code
            // as clickedItemCode.
            cm.setOnClusterItemClickListener { item ->
                if (item != null) {
                    onUpdateClickedItem(item)
                }
                false
            }
        }
    }
    // cameraMoveStartedReason is observable state read during composition, so a user drag or zoom
    // recomposes here and clears the selection, while programmatic camera moves do not.
    if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE)
        onUpdateClickedItem(null)
}

@Composable
private fun CenterCameraAllMarkers(
    items: List<MapItem>,
    cameraPositionState: CameraPositionState
) {
    // Keyed on the item count, not the items: a new list of the same size does not refit the
    // camera, and going from 10 to 12 items does.
    LaunchedEffect(key1 = items.size) {
        // An empty list leaves the camera where it is.
        if (items.isNotEmpty()) {
            cameraPositionState.adjustToMarkers(items)
        }
    }
}

@Composable
private fun CenterMapEffect(
    centerMap: MutableState<Boolean>,
    items: List<MapItem>,
    cameraPositionState: CameraPositionState,
    centerPosition: CameraPosition,
    onUpdateClickedItem: (MapItem?) -> Unit,
) {
    // Launched when this composable enters composition; with centerPosition fixed, each press
    // still reruns it because the reset flag removes and re-adds this composable.
    LaunchedEffect(key1 = centerPosition) {
        if (items.isNotEmpty()) {
            // The open card is closed before moving, but only when there are items; with an empty
            // list nothing moves.
            onUpdateClickedItem(null)
            val update: CameraUpdate =
                CameraUpdateFactory.newCameraPosition(centerPosition)
            // move jumps without animation to the position the screen was first given.
            cameraPositionState.move(update)
        }
        // Always reset, even when nothing moved, so the button works on the next press.
        centerMap.value = false
    }
}


/**
 * Draws a rounded marker pill: the hotel brand icon, if one is found for iconName, followed by the
 * price or status text, on a background coloured by the price state.
 */
@Composable
fun MakerView(item: MapItem) {
    Row(
        modifier = Modifier
            .border(
                1.dp,
                color_black,
                RoundedCornerShape(20.dp)
            )
            .background(
                color = item.mapItemPrice.backgroundColor,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val context = LocalContext.current
        val bitmap = context.getMarkerImageBitMap(item.iconName, "circular_radisson")

        bitmap?.let {
            Image(
                bitmap = it,
                contentDescription = "", modifier = Modifier
                    .size(28.dp)
            )
        }

        // A label resource, when the price state has one, wins over the raw markerText.
        val markerText = item.mapItemPrice.markerTextResource
            ?.let { label(it) } ?: item.mapItemPrice.markerText

        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = markerText,
            style = RadissonHotelTheme.typography.subtitle2.bold
        )
    }
}

@Composable
private fun HotelMapInfo(
    item: MapItem,
    hotelInfoWindowViewType: HotelInfoWindowViewType,
    navigateToHotelOverview: (String) -> Unit,
    navigateToBookingFunnel: (String, String) -> Unit,
    navigateToGallery: (String) -> Unit,
    onClosePriceCard: () -> Unit,
    modifier: Modifier
) {
    // Padding order matters: the view-type bottom padding sits outside the fixed 240dp height, and
    // the 22dp padding is taken from inside it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = hotelInfoWindowViewType.extraBottomPadding)
            .height(240.dp)
            .padding(22.dp)
            .background(
                color = RadissonHotelTheme.colors.white,
                shape = RoundedCornerShape(8.dp)
            ),
    ) {

        // Images take 60% of the width and the text column 40%; the caller's modifier is reused on
        // the row and both children.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        ) {
            HotelMapImagesInfoCard(
                item = item,
                hotelInfoWindowViewType.ratingBackgroundColour,
                hotelInfoWindowViewType.ratingTextColour,
                hotelInfoWindowViewType.showGallery,
                navigateToGallery,
                modifier
                    .weight(0.6f)
            )

            HotelMapInfoCard(
                item,
                onClosePriceCard,
                navigateToHotelOverview,
                navigateToBookingFunnel,
                modifier
                    .weight(0.4f),
            )
        }
    }
}

@Composable
private fun HotelMapInfoCard(
    item: MapItem,
    onClosePriceCard: () -> Unit,
    navigateToHotelOverview: (String) -> Unit,
    navigateToBookingFunnel: (String, String) -> Unit,
    modifier: Modifier
) {
    // SpaceBetween pins the title row to the top and the price or sold-out block to the bottom of
    // the column.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(12.dp, 12.dp, 12.dp, 20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Long hotel names are cut to two lines with an ellipsis so the close icon keeps its
            // place.
            Text(
                text = item.name,
                modifier = Modifier
                    .weight(
                        weight = 1f
                    )
                    .padding(top = 8.dp)
                    .align(alignment = Alignment.CenterVertically),
                style = RadissonHotelTheme.typography.subtitle2.bold.loyaltyVip,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Image(
                painterResource(R.drawable.ic_close_old),
                "",
                modifier = Modifier
                    .size(24.dp)
                    .align(alignment = Alignment.Top)
                    .padding(6.dp)
                    .clickable {
                        // Closing clears the selection upstream, which removes this card on the
                        // next recomposition.
                        onClosePriceCard()
                    }
            )
        }
        // Only a loaded price or SoldOut adds a bottom block; Loading and any other state show
        // just the name and close icon.
        when (item.mapItemPrice) {
            is MapItemPriceState.MapItemPrice -> {
                PriceMapComponent(item, navigateToBookingFunnel)
            }

            MapItemPriceState.SoldOut -> {
                PriceNoDispoMapComponent(item, navigateToHotelOverview)
            }

            else -> {}
        }
    }

}

/**
 * Shows a from-price-per-night block with a book button that opens the booking funnel with the
 * hotel code and name; the modifier applies only to the button.
 */
@Composable
fun PriceMapComponent(
    mapOfferItem: MapItem,
    navigateToBookingFunnel: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label(R.string.appOfMapFro),
            style = RadissonHotelTheme.typography.subtitle3.light.loyaltyVip
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = mapOfferItem.mapItemPrice.markerText,
                style = RadissonHotelTheme.typography.subtitle1.bold.loyaltyVip
            )
            Text(
                text = label(R.string.appOfMapNight),
                style = RadissonHotelTheme.typography.subtitle3.light.loyaltyVip
            )
        }
        Spacer(Modifier.size(8.dp))
        RoundedActionButtonSlim(
            text = label(R.string.appOfMapBook), modifier = modifier.fillMaxWidth()
        ) {
            navigateToBookingFunnel(mapOfferItem.code, mapOfferItem.name)
        }
    }

}

/**
 * Shown for sold-out hotels: a no-availability label and a button that opens the hotel overview by
 * code instead of booking.
 */
@Composable
fun PriceNoDispoMapComponent(
    mapOfferItem: MapItem,
    navigateToHotelOverview: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Label(
            label = R.string.offNoAvailability,
            style = RadissonHotelTheme.typography.subtitle3.light.loyaltyVip
        )
        Spacer(Modifier.size(8.dp))
        RoundedActionButtonSlim(
            text = label(R.string.appOfMapSeeHotel),
            modifier = modifier.fillMaxWidth(),
            onClick = {
                navigateToHotelOverview(mapOfferItem.code)
            })
    }

}

@Composable
private fun HotelMapImagesInfoCard(
    item: MapItem,
    ratingBackgroundColour: Color,
    ratingTextColour: Color,
    showGalleryIcon: Boolean,
    navigateToGallery: (String) -> Unit,
    modifier: Modifier
) {
    // The whole image is tappable for the gallery whatever showGalleryIcon is; the flag only
    // decides whether the gallery icon is drawn, and that icon has no click handler.
    Box(modifier = modifier.size(140.dp, 240.dp)) {
        val context = LocalContext.current

        val imageRequest =
            ImageRequest.Builder(context)
                .data(item.image?.url ?: R.drawable.place_holder_error)
                .crossfade(true)
                .build()

        AsyncImage(
            model = imageRequest,
            contentDescription = item.image?.displayText,
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = { navigateToGallery(item.code) }),
            placeholder = painterResource(R.drawable.ic_place_holder),
            error = painterResource(R.drawable.place_holder_error),
            contentScale = ContentScale.Crop,
            colorFilter = item.mapItemPrice.colorFilter,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = item.rating ?: "",
                modifier = Modifier
                    .background(
                        ratingBackgroundColour, shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = ratingTextColour,
                style = RadissonHotelTheme.typography.subtitle2.bold
            )

            val bitmap = context.getMarkerImageBitMap(item.iconName, "circular_radisson")
            bitmap?.let {
                Image(
                    it,
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .padding(4.dp)
                )
            }
        }
        if (showGalleryIcon)
            Image(
                painterResource(R.drawable.ic_offers_gallery),
                contentDescription = "Gallery icon",
                modifier = Modifier
                    .padding(12.dp)
                    .size(36.dp)
                    .align(Alignment.BottomStart)
            )
    }
}

@Composable
private fun DotsSpinnerMap(modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The caller's modifier is applied to both the row and the spinner.
        val spinnerModifier = modifier

        DotsSpinner(modifier = spinnerModifier)
    }
}

@Composable
private fun MapButtons(
    mapProperties: MutableState<MapProperties>,
    modifier: Modifier,
    onCenterMapClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Built from the caller's modifier, so anything the caller set is applied to both buttons
        // as well as the row.
        val buttonModifier = modifier.align(alignment = Alignment.CenterVertically)
        ActionButton(
            text = label(R.string.offMapCenterMap),
            modifier = buttonModifier,
            type = TypeActionButton.INVERTED_NO_BORDER,
            onClick = onCenterMapClick
        )
        Image(painter = painterResource(R.drawable.ic_map_type),
            contentDescription = "",
            modifier = modifier.clickable(enabled = true) {
                // Any type other than NORMAL switches back to NORMAL; a fresh MapProperties is
                // built, so only mapType is carried over and other properties return to their
                // defaults.
                mapProperties.value = if (mapProperties.value.mapType == MapType.NORMAL) {
                    MapProperties(mapType = MapType.SATELLITE)
                } else {
                    MapProperties(mapType = MapType.NORMAL)
                }
            })
    }
}
