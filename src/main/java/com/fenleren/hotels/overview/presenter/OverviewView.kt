/*
 * Declares every display operation a hotel overview screen must implement, adding one method per
 * section (header, summary, gallery, rating, room types, rooms, amenities, restaurants, awards,
 * banners, messages) to the loading and alert behaviour inherited from LoadingView and AlertView.
 * Callers hand over ready-made view models or domain objects, such as RoomTypeViewModel and
 * ServiceViewModel lists. The interface itself imposes no call order.
 */
package com.fenleren.hotels.overview.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.Banner
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.HotelSummary
import com.fenleren.hotels.common.domain.Link
import com.fenleren.hotels.common.domain.Restaurant
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.domain.service.SustainableStays
import com.fenleren.hotels.overview.domain.Award
import com.fenleren.hotels.overview.domain.HighlightedServices
import com.fenleren.hotels.overview.presenter.viewmodel.RoomTypeViewModel
import com.fenleren.hotels.overview.presenter.viewmodel.ServiceViewModel

interface OverviewView : LoadingView, AlertView {
    fun showSGSCertification(show: Boolean)
    fun displayToolbar(title: String)
    /**
     * The co-brand image is nullable, so implementations must cope with a hotel that has none.
     */
    fun displayHotel(
        hotelName: String,
        hotelBrand: String,
        hotelCoBrandImage: ExternalImage?,
        hotelInfoViewModel: HotelInfoViewModel
    )
    fun displaySummary(hotelSummary: HotelSummary)
    /**
     * One flag chooses the bottom bar variant for external versus non-external hotels.
     */
    fun displayBottomBar(isExternalHotel: Boolean)
    fun showBannerButton(link: Link)
    fun displayBanner(banner: Banner)
    fun displayGallery(images: List<ImageViewModel>)
    fun displayRating(rating: RatingResponse)
    fun displayHotelHighlightedServices(highlightedServices: HighlightedServices)
    fun displayRoomTypes(roomTypeViewModels: List<RoomTypeViewModel>)
    fun displayRooms(rooms: List<Room>)
    fun displayAmenities(amenitiesViewModel: List<ServiceViewModel>)
    fun displayRestaurants(restaurants: List<Restaurant>)
    fun finishLoading()
    /**
     * Takes one image per call, whereas displayGallery receives a whole list at once.
     */
    fun addImmersiveContent(image: ImageViewModel)
    fun displayTemporaryMessages(messages: List<String>)
    /**
     * Accepts null, so implementations need a path for a hotel without sustainable stays data.
     */
    fun showSustainableStaysBanner(sustainableStays: SustainableStays?)
    fun showChargeableServiceLabel()
    fun showSustainableStaysMessage(show: Boolean)
    fun displayAwards(awards: List<Award>)
}
