package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.Invoice
import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.TotalAmounts
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.data.api.booking.dto.MyBookingDTO
import com.fenleren.hotels.data.api.booking.toDomain
import com.fenleren.hotels.data.cache.Cacheable
import java.util.UUID
import org.threeten.bp.LocalDate

const val MY_BOOKINGS_TABLE_NAME = "MyBookings"

data class MyBooking(
    val id: String = UUID.randomUUID().toString(),

    val guest: Guest,

    val bookingId: String,

    val hotelCode: String,

    val checkInDate: LocalDate,

    val checkOutDate: LocalDate,

    val rooms: Int,

    val occupancy: CheckoutOccupancy,

    val crowd: Crowd? = null,

    val pointsEarned: Int? = null,

    val category: BookingCategory,

    val hotelInfo: HotelInfo,

    val totalAmounts: TotalAmounts,

    val type: BookingType,

    val coBrandImage: CoBrandImages? = null,

    val benefits: List<Benefits>? = null,

    val mealPlan: MealPlan,

    val invoice: Invoice?,

    val indirectBooking: Boolean,

    val digitalKeyAvailable: Boolean,

    val ocicoInfo: OcicoInfo?
) : Parcelable, Cacheable {
    /**
     * The cache key is the `id`. Because `id` defaults to a random UUID, two bookings built from
     * the same DTO get different keys.
     */
    override val key: String = id

    /**
     * No `id` is passed, so each DTO conversion gets a fresh UUID. A null `indirectBooking` or
     * `digitalKeyAvailable` in the DTO becomes false.
     */
    constructor(entity: MyBookingDTO) : this(
        guest = entity.guest.toDomain(),
        bookingId = entity.bookingId,
        hotelCode = entity.hotelCode,
        checkInDate = entity.checkInDate.parseIsoDate(),
        checkOutDate = entity.checkOutDate.parseIsoDate(),
        rooms = entity.rooms,
        occupancy = entity.occupancy.toDomain(),
        crowd = entity.crowd,
        pointsEarned = entity.pointsEarned,
        category = entity.category,
        hotelInfo = entity.hotelInfo.toDomain(),
        totalAmounts = entity.totalAmounts.toDomain(),
        type = entity.type,
        coBrandImage = entity.coBrandImage?.toDomain(),
        benefits = entity.benefits?.map { it.toDomain() },
        mealPlan = entity.mealPlan,
        invoice = entity.invoice?.toDomain(),

        indirectBooking = entity.indirectBooking ?: false,
        digitalKeyAvailable = entity.digitalKeyAvailable ?: false,
        ocicoInfo = entity.ocicoInfo?.toDomain()
    )

    /**
     * Reads the fields in the order `writeToParcel` writes them. Any change in order or count on
     * one side shifts every later read. Each `readInt() != 0` check consumes the presence flag
     * before the optional value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcelableCreator<Guest>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDate,
        parcel.readSerializable() as LocalDate,
        parcel.readInt(),
        CheckoutOccupancy.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Crowd.valueOf(parcel.readString()!!) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        BookingCategory.valueOf(parcel.readString()!!),
        parcelableCreator<HotelInfo>().createFromParcel(parcel),
        TotalAmounts.CREATOR.createFromParcel(parcel),
        BookingType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcelableCreator<CoBrandImages>().createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            // Benefits are laid out as the flag, then the count, then each item. For example, two
            // benefits are read as 1, 2, item, item.
            val size = parcel.readInt()
            val rv: MutableList<Benefits> = ArrayList(size)
            for (i in 0 until size) {
                rv.add(parcelableCreator<Benefits>().createFromParcel(parcel))
            }
            rv
        } else null,
        MealPlan.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcelableCreator<Invoice>().createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) OcicoInfo.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order so the private parcel constructor can read them back one
     * by one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        guest.writeToParcel(dest, flags)
        dest.writeString(bookingId)
        dest.writeString(hotelCode)
        // The dates are written as Serializable objects. The reader casts them back to
        // `LocalDate`.
        dest.writeSerializable(checkInDate)
        dest.writeSerializable(checkOutDate)
        dest.writeInt(rooms)
        occupancy.writeToParcel(dest, flags)
        // A null `crowd` writes only a 0, so the reader skips `readString`. A present `crowd`
        // writes 1 followed by its constant name.
        if (crowd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(crowd.name)
        }
        if (pointsEarned == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointsEarned)
        }
        // Enums are written by constant name because the reader rebuilds them with `valueOf`.
        dest.writeString(category.name)
        hotelInfo.writeToParcel(dest, flags)
        totalAmounts.writeToParcel(dest, flags)
        dest.writeString(type.name)
        if (coBrandImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coBrandImage.writeToParcel(dest, flags)
        }
        if (benefits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many to read and can
            // presize its list.
            dest.writeInt(benefits.size)
            for (benefit in benefits) {
                benefit.writeToParcel(dest, flags)
            }
        }
        dest.writeString(mealPlan.name)
        if (invoice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invoice.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (indirectBooking) 1 else 0)
        dest.writeInt(if (digitalKeyAvailable) 1 else 0)
        if (ocicoInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ocicoInfo.writeToParcel(dest, flags)
        }
    }

    /**
     * Named `CREATOR` so that Android's Parcelable lookup finds the creator as a static field of
     * `MyBooking`. `createFromParcel` delegates to the private parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MyBooking> {
        override fun createFromParcel(parcel: Parcel): MyBooking = MyBooking(parcel)

        override fun newArray(size: Int): Array<MyBooking?> = arrayOfNulls(size)
    }
}
