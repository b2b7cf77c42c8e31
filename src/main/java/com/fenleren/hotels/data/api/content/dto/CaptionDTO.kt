/*
 * Carries a caption's language and url, parcelled by hand and also Java-serializable.
 */
package com.fenleren.hotels.data.api.content.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CaptionDTO(
    val language: String,
    val url: String
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, language then url, must match the read order in createFromParcel.
        parcel.writeString(language)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CaptionDTO> {
        override fun createFromParcel(parcel: Parcel): CaptionDTO {
            // The non-null assertions throw if the parcel holds a null string where a field is
            // expected.
            return CaptionDTO(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CaptionDTO?> {
            return arrayOfNulls(size)
        }
    }
}
