/*
 * An image or other gallery media item with display helpers and hand-written Parcelable support.
 * The type is derived from mimeType, displayUrl prefers posterUrl over url, and displayText turns
 * a missing alt text into an empty string. writeToParcel and Creator.createFromParcel must stay in
 * step field by field. Any change to one needs the same change to the other, or every later field
 * is read from the wrong position.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.data.api.content.dto.CaptionDTO
import java.io.Serializable
import java.util.Locale

data class ExternalImage(
    val url: String,
    val altText: String? = null,
    val mimeType: String? = null,
    val posterUrl: String? = null,
    val title: String? = null,
    val captions: List<@JvmSuppressWildcards CaptionDTO> = emptyList(),
    val height: Int? = null,
    val width: Int? = null,
    val galleryMediaType: GalleryMediaType = GalleryMediaType.PHOTO,
    val ugc: Boolean = false
) : Parcelable, Serializable {

    val type: ExternalType = ExternalType[mimeType]

    val displayUrl: String = posterUrl ?: url

    // A literal "null" alt text is treated as missing
    val displayText: String =
        if (altText != null && altText.lowercase(Locale.ROOT) != "null") {
            altText
        } else
            ""

    /**
     * Leaves out captions and ugc, so they take their defaults of an empty list and false.
     */
    constructor(
        url: String,
        altText: String?,
        mimeType: String?,
        posterUrl: String?,
        title: String?,
        height: Int?,
        width: Int?,
        galleryMediaType : GalleryMediaType
    ) : this(url, altText, mimeType, posterUrl, title, emptyList(), height, width, galleryMediaType)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(altText)
        parcel.writeString(mimeType)
        parcel.writeString(posterUrl)
        parcel.writeString(title)
        // Captions are written as a count and then each caption in turn, and the reader uses that
        // count to know how many to read back.
        parcel.writeInt(captions.size)
        captions.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A nullable Int is written as a presence flag and then its value. For example, null
        // writes only 0, while 200 writes 1 and then 200.
        when (height) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(height)
            }
        }
        when (width) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(width)
            }
        }
        // The enum is stored by name, and GalleryMediaType.valueOf on the read side throws if the
        // name is not a constant.
        parcel.writeString(galleryMediaType.name)
        parcel.writeInt(
            if (ugc) 1 else 0
        )
    }

    class Creator : Parcelable.Creator<ExternalImage> {
        override fun createFromParcel(parcel: Parcel): ExternalImage {
            // Named arguments are still evaluated in the order they are written, so this order
            // must match the order of writes.
            return ExternalImage(
                url = parcel.readString(),
                altText = parcel.readString(),
                mimeType = parcel.readString(),
                posterUrl = parcel.readString(),
                title = parcel.readString(),
                captions = mutableListOf<CaptionDTO>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(CaptionDTO.CREATOR.createFromParcel(parcel))
                    }
                },
                height = if (parcel.readInt() != 0) parcel.readInt() else null,
                width = if (parcel.readInt() != 0) parcel.readInt() else null,
                galleryMediaType = GalleryMediaType.valueOf(parcel.readString()),
                ugc = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ExternalImage>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalImage> = Creator()
    }
}
