/*
 * Describes one room option that can be shown as a single text line and passed between Android
 * components as a Parcelable. formatBedType builds the display text from the translated bed type
 * label, the HTML-decoded description, and the smoking and accessibility labels. writeToParcel and
 * CREATOR must keep the same field order: code, description, smoking flag, nullable accessible
 * flag, bed type code, accessible description.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.fromHtml
import com.fenleren.hotels.common.formatBedTypeLabel
import com.fenleren.hotels.labels.LabelManager

data class RoomOption(val code: String?,
                      val description: String?,
                      val smokingAllowed: Boolean,
                      val accessible: Boolean?,
                      val bedTypeCode: String?,
                      val accessibleDescription: String?) : Parcelable {
    /**
     * True only when accessible is exactly true and the accessible description has non-blank text.
     * A null accessible value counts as false.
     */
    val hasAccessibilityDescription = accessible == true && !accessibleDescription.isNullOrBlank()

    fun formatBedType(labelManager: LabelManager): String {
        // Parts that are null are dropped before joining, so no empty " - " separators appear. For
        // example, a description "Twin" with smoking allowed yields "Twin - " followed by the
        // smoking label.
        return listOf(
                bedTypeCode.formatBedTypeLabel()?.let(labelManager::getLabel),
                description?.fromHtml(),
                if (smokingAllowed) labelManager.getLabel(R.string.chSmokingAllowed) else null,
                if (accessible == true) labelManager.getLabel(R.string.appRdAccessible) else null
        ).filterNotNull()
                .joinToString(" - ")
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RoomOption> {
            override fun createFromParcel(parcel: Parcel) = RoomOption(
                    code = parcel.readString(),
                    description = parcel.readString(),
                    smokingAllowed = parcel.readInt() != 0,
                    // a leading 0 marks a null value, otherwise the value follows
                    accessible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    bedTypeCode = parcel.readString(),
                    accessibleDescription = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<RoomOption>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeInt(if (smokingAllowed) 1 else 0)
        // A nullable Boolean takes a presence int and then a value int, so null writes one int and
        // non-null writes two. The reader in CREATOR depends on this layout.
        if (accessible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (accessible) 1 else 0)
        }
        parcel.writeString(bedTypeCode)
        parcel.writeString(accessibleDescription)
    }
}
