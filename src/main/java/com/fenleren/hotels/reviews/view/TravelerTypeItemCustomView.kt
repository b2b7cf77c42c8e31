/*
 * Renders one traveler-type row: an icon looked up from the lowercased enum name, a localized
 * title chosen per enum value, and the count as text. The binding inflates the layout into this
 * view the first time render uses it.
 */
package com.fenleren.hotels.reviews.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.findIconResourceId
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.data.entity.TravelerTypeIdEntity
import com.fenleren.hotels.databinding.CustomViewReviewTravelerTypeItemBinding
import java.util.Locale

class TravelerTypeItemCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached on first access; the lazy has no locking, so single-thread use is
     * assumed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CustomViewReviewTravelerTypeItemBinding.inflate(
            LayoutInflater.from(this.context),
            this,
            true
        )
    }

    fun render(travelerType: TravelerTypeIdEntity, count: Int) {

        // An enum value such as FAMILY is lowercased with the default locale to "family", and that
        // string is the key passed to findIconResourceId.
        binding.travelerTypeImageView.setImageResource(
            context.findIconResourceId(
                travelerType.name.lowercase(
                    Locale.getDefault()
                )
            )
        )
        binding.travelerTypeTextView.text = getTitle(travelerType)
        binding.travelerTypeValueTextView.text = count.toString()
    }

    private fun getTitle(travelerType: TravelerTypeIdEntity): String? {

        // Each enum value has its own label resource. With no else branch, adding a
        // TravelerTypeIdEntity value requires a new branch here.
        return when (travelerType) {

            TravelerTypeIdEntity.BUSINESS -> context.getLabelManager().getLabel(R.string.appWeBusiness)
            TravelerTypeIdEntity.COUPLES -> context.getLabelManager().getLabel(R.string.appWeCouples)
            TravelerTypeIdEntity.SOLO -> context.getLabelManager().getLabel(R.string.appWeSolo)
            TravelerTypeIdEntity.FAMILY -> context.getLabelManager().getLabel(R.string.appWeFamily)
            TravelerTypeIdEntity.FRIENDS -> context.getLabelManager().getLabel(R.string.appWeFriends)
        }
    }
}
