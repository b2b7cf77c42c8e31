/*
 * Wraps an ExternalImage with an id, description and category, and is Parcelable. It is built from
 * a domain Image, keeping that image's id, or straight from an ExternalImage. The parcel holds the
 * image's own data followed by three strings, and CREATOR reads them back in the same order.
 */
package com.fenleren.hotels.common.view.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Image
import java.util.UUID

data class ImageViewModel(
    val image: ExternalImage,
    val id: String = UUID.randomUUID().toString(),
    val description: String? = null,
    val category: String? = null
) : Parcelable {
    constructor(image: Image) : this(
        image = image.image,
        id = image.id,
        description = image.displayText,
        category = image.category
    )

    /**
     * Each call generates a new UUID, so two view models built from the same ExternalImage differ
     * in id and are not equal.
     */
    constructor(image: ExternalImage) : this(
        image = image,
        id = UUID.randomUUID().toString(),
        description = image.displayText,
        category = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(description)
        dest.writeString(category)
    }

    companion object CREATOR : Parcelable.Creator<ImageViewModel> {
        /**
         * The id is written from a non-null property, so the !! holds for parcels produced by
         * writeToParcel.
         */
        override fun createFromParcel(p: Parcel): ImageViewModel = ImageViewModel(
            ExternalImage.CREATOR.createFromParcel(p),
            p.readString()!!,
            p.readString(),
            p.readString()
        )

        override fun newArray(size: Int): Array<ImageViewModel?> = arrayOfNulls(size)
    }
}
