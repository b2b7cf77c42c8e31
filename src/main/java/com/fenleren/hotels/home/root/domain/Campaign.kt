/*
 * Holds one home-screen campaign and hand-writes its Android Parcel form. writeToParcel and
 * Creator.createFromParcel must use the same field order: title, subtitle, an image presence flag
 * followed by the image, link, shadow as an int, then the two internal ids. If one side changes
 * without the other, every field after the change is read from the wrong place.
 */
package com.fenleren.hotels.home.root.domain

import android.os.Parcel
import android.os.Parcelable

import com.fenleren.hotels.common.domain.ExternalImage

data class Campaign(
        val title: String?,
        val subtitle: String?,
        val externalImage: ExternalImage?,
        val link: String?,
        val shadow: Boolean,
        val internalCampaignId: String,
        val internalCampaignType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Presence flag followed by the image data when present
        if (externalImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            externalImage.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
        // The reader treats any nonzero value as true, so only 0 means false.
        parcel.writeInt(if (shadow) 1 else 0)
        parcel.writeString(internalCampaignId)
        parcel.writeString(internalCampaignType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            // The two internal fields are non-null, so a null string read at their position throws
            // through the !! operator.
            return Campaign(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ExternalImage.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Campaign> = Creator()
    }
}
