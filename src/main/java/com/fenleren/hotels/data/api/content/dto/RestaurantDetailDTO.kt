package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.filterGalleryType
import com.fenleren.hotels.restaurant.domain.Menu
import com.fenleren.hotels.restaurant.domain.RestaurantDetail

data class RestaurantDetailDTO(
    val notificationMessages: List<NotificationMessageDTO>?,
    val hotelName: String,
    val name: String?,
    val description: String?,
    val openingHours: List<String>?,
    val openingHoursExtended: List<OpeningHourDTO>?,
    @Deprecated(
        message = "Deprecated use externalImages",
        replaceWith = ReplaceWith("galleries"),
    )
    val externalImages: List<ExternalMediaDTO>?,
    val menus: List<RestaurantMenuDTO>?,
    val phone: String?,
    val email: String?,
    val priority: Int,
    val tripadvisorCode: String?,
    val galleryInfo: GalleryDTO?,
    val galleries: List<GalleryDTO>?,
) {
    /**
     * galleryInfo and galleries are not passed to the domain model; they only feed the image list
     * built by externalImages().
     */
    fun toDomain(): RestaurantDetail {
        return RestaurantDetail(
            notificationMessages = notificationMessages?.toDomainFilteredByDates(),
            hotelName = hotelName,
            name = name,
            description = description,
            openingHours = openingHours,
            openingHoursExtended = openingHoursExtended?.map(OpeningHourDTO::toDomain),
            externalImages = externalImages(),
            menus = menus?.map { Menu(it.title, it.pdfUrl) },
            phone = phone,
            email = email,
            priority = priority,
            tripadvisorCode = tripadvisorCode,
        )
    }

    // Galleries take precedence over the single gallery, which takes precedence over the legacy images.
    private fun externalImages(): List<ExternalImage> {
        // An empty galleries list counts as absent, so a non-null but empty list still falls back
        // to galleryInfo.
        val externalImages = if (galleries.orEmpty().isNotEmpty()) {
            galleries.orEmpty().flatMap { it.gallery }
        } else if (galleryInfo != null) {
            listOf(galleryInfo).flatMap { it.gallery }
        } else {
            // Reached only when galleries is null or empty and galleryInfo is null; a null legacy
            // list gives an empty result rather than null.
            this.externalImages.orEmpty()
        }

        // All three branches yield ExternalMediaDTO items, so a single conversion and filter
        // serves each of them.
        return externalImages.map(ExternalMediaDTO::toExternalImageDomain)
            .filterGalleryType()
    }
}
