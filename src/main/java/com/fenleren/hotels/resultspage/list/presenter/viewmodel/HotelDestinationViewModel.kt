/*
 * Holds the data a hotel results list shows for one destination and makes it Parcelable by hand.
 * Two secondary constructors build it from a Hotel or a HotelDestination domain object, and both
 * turn the domain gallery into external images through toExternalImageGallery. writeToParcel and
 * Creator.createFromParcel share one field order: each nullable field is preceded by an int flag
 * (0 absent, 1 present) and each list by its size, so the two methods must be changed together.
 * CREATOR in the companion object is the entry point Android uses to rebuild instances.
 */
package com.fenleren.hotels.resultspage.list.presenter.viewmodel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Amenity
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelDestination
import com.fenleren.hotels.common.domain.HotelStatus
import com.fenleren.hotels.common.domain.HotelType
import com.fenleren.hotels.common.domain.NewlyRenovated
import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.Upcoming
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.external_booking.domain.ExternalHotelInfo

/**
 * Primary constructor takes every field; services, recommendation and types default to null, so
 * callers may omit them.
 */
data class HotelDestinationViewModel(
        val code: String,
        val name: String,
        val image: ExternalImage,
        val brand: BrandType,
        val coBrand: ExternalImage?,
        val theatre: Theatre?,
        val services: List<Amenity>? = null,
        val upcoming: Upcoming?,
        val recommendation: Int? = null,
        val types: List<HotelType>? = null,
        val hotelStatus: HotelStatus?,
        val coordinates: Coordinate,
        val tierDiscount: Boolean,
        val gallery: List<ExternalImage>,
        val address: Address?,
        val isExternal: Boolean,
        val externalHotelInfo: ExternalHotelInfo?,
        val newlyRenovated: NewlyRenovated?
) : Parcelable {

    /**
     * A gallery of 0 items yields the one-item list of image, otherwise gallery itself; this body
     * property is not parcelled but recomputed from gallery and image when an instance is read
     * back.
     */
    val displayGallery = if(gallery.size == 0) listOf(image) else gallery
    /**
     * True only if some amenity has the code digital-key-card; a null services list, which the
     * Hotel constructor always passes, gives false.
     */
    val digitalKeyAvailable = services?.any { it.code == "digital-key-card" } ?: false

    /**
     * Builds from a Hotel, which supplies no services, recommendation or types, so those are null;
     * a null tierDiscount becomes false.
     */
    constructor(hotel: Hotel) : this(
            hotel.code,
            hotel.name,
            hotel.image,
            hotel.brand,
            hotel.coBrand,
            hotel.theatre,
            null,
            hotel.upcoming,
            null,
            null,
            hotel.hotelStatus,

            hotel.coordinates,
            hotel.tierDiscount ?: false,
            hotel.gallery.toExternalImageGallery(hotel.image),
            hotel.address,
            hotel.isExternal,
            hotel.externalHotelInfo,
            hotel.newlyRenovated
    )

    /**
     * Builds from a HotelDestination, copying every field including services, recommendation and
     * types.
     */
    constructor(hotel: HotelDestination) : this(
            hotel.code,
            hotel.name,
            hotel.image,
            hotel.brand,
            hotel.coBrand,
            hotel.theatre,
            hotel.services,
            hotel.upcoming,
            hotel.recommendation,
            hotel.types,
            hotel.hotelStatus,

            hotel.coordinates,
            hotel.tierDiscount,
            hotel.gallery.toExternalImageGallery(hotel.image),
            hotel.address,
            hotel.isExternal,
            hotel.externalHotelInfo,
            hotel.newlyRenovated
    )

    override fun describeContents() = 0

    /**
     * Writes fields in declaration order; createFromParcel reads them back in the same order, so
     * adding, removing or reordering a field here without the same change there misaligns every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.name)
        this.image.writeToParcel(out, flags)
        // The enum is stored by its constant name and restored with BrandType.valueOf, which
        // throws if the name no longer matches a constant.
        out.writeString(this.brand.name)
        if (this.coBrand == null) {
            // Presence flag: 0 means null and nothing follows; 1 means the value follows.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.coBrand.writeToParcel(out, flags)
        }
        if (this.theatre == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.theatre.name)
        }
        if (this.services == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Lists are written as flag, size, then items; for example two services give 1, 2,
            // amenity, amenity.
            out.writeInt(this.services.size)
            this.services.forEach { item ->
                item.writeToParcel(out, flags)
            }
        }
        if (this.upcoming == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.upcoming.writeToParcel(out, flags)
        }
        if (this.recommendation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.recommendation)
        }
        if (this.types == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.types.size)
            this.types.forEach { item ->
                item.writeToParcel(out, flags)
            }
        }
        if (this.hotelStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.hotelStatus.writeToParcel(out, flags)
        }
        // Coordinate goes through Java serialization rather than Parcelable, and is cast back on
        // read.
        out.writeSerializable(this.coordinates)
        out.writeInt(if (this.tierDiscount) 1 else 0)
        // gallery is non-null, so it has no presence flag, only its size followed by the images.
        out.writeInt(this.gallery.size)
        this.gallery.forEach { item ->
            item.writeToParcel(out, flags)
        }
        if (this.address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.address.writeToParcel(out, flags)
        }
        out.writeInt(if (this.isExternal) 1 else 0)
        if (this.externalHotelInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.externalHotelInfo.writeToParcel(out, flags)
        }
        if (this.newlyRenovated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.newlyRenovated.writeToParcel(out, flags)
        }
    }

    /**
     * Each inline readInt() == 0 test consumes the presence flag before the optional value is
     * read, keeping the stream position aligned with writeToParcel.
     */
    class Creator : Parcelable.Creator<HotelDestinationViewModel> {
        override fun createFromParcel(parcel: Parcel): HotelDestinationViewModel = HotelDestinationViewModel(
                parcel.readString()!!,
                parcel.readString()!!,
                ExternalImage.CREATOR.createFromParcel(parcel),
                BrandType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ExternalImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Theatre.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else mutableListOf<Amenity>().apply {
                    val servicesListSize = parcel.readInt()
                    (0 until servicesListSize).forEach {
                        this.add(parcelableCreator<Amenity>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else Upcoming.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else mutableListOf<HotelType>().apply {
                    val typesListSize = parcel.readInt()
                    (0 until typesListSize).forEach {
                        this.add(HotelType.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else HotelStatus.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Coordinate,
                parcel.readInt() != 0,
                mutableListOf<ExternalImage>().apply {
                    val imageListSize = parcel.readInt()
                    (0 until imageListSize).forEach {
                        this.add(ExternalImage.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<ExternalHotelInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NewlyRenovated>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<HotelDestinationViewModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDestinationViewModel> = Creator()
    }
}
