package com.fenleren.hotels.data.api.booking.dto

import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.api.dto.CoBrandImageDTO
import com.fenleren.hotels.data.api.dto.RewardsBenefitExtendedDTO

data class MyBookingDTO(
    val bookingId: String,
    val category: BookingCategory,
    val checkInDate: String,
    val checkOutDate: String,
    val guest: GuestDTO,
    val hotelCode: String,
    val hotelInfo: HotelInfoDTO,
    val mealPlan: MealPlan,
    val occupancy: CheckoutOccupancyDTO,
    val pointsEarned: Int,
    val rooms: Int,
    val tmsBookingId: String,
    val totalAmounts: TotalAmountsDTO,
    val type: BookingType,
    val crowd: Crowd?,
    val coBrandImage: CoBrandImageDTO?,
    val benefits: List<RewardsBenefitExtendedDTO>?,
    val invoice: InvoiceDTO?,
    val indirectBooking: Boolean?,
    val ocicoInfo: OCICOInfoDTO?,
    val digitalKeyAvailable: Boolean?
) {
    /**
     * Absent indirectBooking and digitalKeyAvailable become false, so the domain model never holds
     * null flags. A missing benefits list stays null rather than becoming empty, and both dates are
     * parsed from ISO strings here.
     */
    fun toDomain() = MyBooking(
        guest = guest.toDomain(),
        bookingId = bookingId,
        hotelCode = hotelCode,
        checkInDate = checkInDate.parseIsoDate(),
        checkOutDate = checkOutDate.parseIsoDate(),
        rooms = rooms,
        occupancy = occupancy.toDomain(),
        crowd = crowd,
        pointsEarned = pointsEarned,
        category = category,
        hotelInfo = hotelInfo.toDomain(),
        totalAmounts = totalAmounts.toDomain(),
        type = type,
        coBrandImage = coBrandImage?.toDomain(),
        benefits = benefits?.map { it.toDomain() },
        mealPlan = mealPlan,
        invoice = invoice?.toDomain(),
        indirectBooking = indirectBooking ?: false,
        digitalKeyAvailable = digitalKeyAvailable ?: false,
        ocicoInfo = ocicoInfo?.toDomain()
    )
}
