/*
 * Describes a hotel room as a Parcelable value that can be built from a RoomViewModel and turned
 * back into one with pricing. writeToParcel and the nested Creator hand-code one field layout. The
 * Creator must therefore read fields in exactly the order they were written, and a field added on
 * one side must go at the same position on the other. The toViewModel extension builds a view
 * model only when the rates yield a lowest price.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.getLowest

data class Room(
    val code: String,
    val alternateCode: String?,
    val name: String,
    val description: String,
    val bedType: String?,
    val size: String?,
    val amenities: List<RoomAmenity>,
    val occupancy: Occupancy,
    val image: ExternalImage?,
    val gallery: List<ExternalImage>?,
    val accessible: Boolean
) : Parcelable {
    constructor(roomViewModel: RoomViewModel) : this(
        code = roomViewModel.code,
        alternateCode = roomViewModel.alternateCode,
        name = roomViewModel.name,
        description = roomViewModel.description,
        bedType = roomViewModel.bedType,
        size = roomViewModel.size,
        amenities = roomViewModel.amenities,
        occupancy = roomViewModel.occupancy,
        image = roomViewModel.image,
        gallery = roomViewModel.gallery,
        accessible = roomViewModel.accessible
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(alternateCode)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(bedType)
        parcel.writeString(size)
        // The count goes before the items so the reader knows how many RoomAmenity records follow;
        // an empty list writes just 0.
        parcel.writeInt(amenities.size)
        amenities.forEach { it.writeToParcel(parcel, flags) }
        occupancy.writeToParcel(parcel, flags)
        // A 0 or 1 flag marks whether an image follows, because a null object writes no bytes of
        // its own.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }

        if (gallery == null) {
            parcel.writeInt(0)
        } else {
            // The gallery layout is flag 1, then size, then each image. A null gallery writes only
            // 0, while an empty one writes 1 then 0, so the two stay distinct after reading.
            parcel.writeInt(1)
                .also { parcel.writeInt(gallery.size) }
            gallery.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (accessible) 1 else 0)
    }

    class Creator : Parcelable.Creator<Room> {
        override fun createFromParcel(parcel: Parcel): Room {
            // The non-null assertions expect code, name and description to have been written
            // non-null, as the constructor requires; a null read here throws.
            val code = parcel.readString()!!
            val alternateCode = parcel.readString()
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val bedType = parcel.readString()
            val size = parcel.readString()
            // with binds the count read from the parcel as this, used both as list capacity and
            // repeat count; a count of 3 reads three amenities.
            val amenities: List<RoomAmenity> = with(parcel.readInt()) {
                val amenities = ArrayList<RoomAmenity>(this)
                repeat(this) { amenities.add(RoomAmenity.CREATOR.createFromParcel(parcel)) }
                amenities
            }
            // Occupancy is read through its parcelize creator, matching occupancy.writeToParcel on
            // the write side.
            val occupancy = parcelableCreator<Occupancy>().createFromParcel(parcel)
            val hasImage = parcel.readInt() != 0
            val image: ExternalImage? =
                if (hasImage) ExternalImage.CREATOR.createFromParcel(parcel)
                else null
            val hasGallery = parcel.readInt() != 0
            val gallery = if (hasGallery) {
                val size = parcel.readInt()
                val gallery = ArrayList<ExternalImage>(size)
                repeat(size) { gallery.add(ExternalImage.CREATOR.createFromParcel(parcel)) }
                gallery
            } else null
            // accessible is read last, matching its place as the final write, where 1 means true.
            val accessible = parcel.readInt() != 0
            return Room(
                code = code,
                alternateCode = alternateCode,
                name = name,
                description = description,
                bedType = bedType,
                size = size,
                amenities = amenities,
                occupancy = occupancy,
                image = image,
                gallery = gallery,
                accessible = accessible
            )
        }

        override fun newArray(size: Int): Array<Room?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Room> = Creator()
    }
}

/**
 * Returns null when getLowest gives no rate or that rate has no price; otherwise the full rates
 * list and the lowest price go into RoomViewModel.
 */
fun Room.toViewModel(rates: List<RateViewModel>, exchangeRate: ExchangeRate?): RoomViewModel? {
    return rates
        .getLowest()
        ?.price
        ?.let { lowestPrice ->
            RoomViewModel(
                this,
                rates,
                lowestPrice,
                exchangeRate
            )
        }
}
