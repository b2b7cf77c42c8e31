/*
 * Fills one expandable room row. render stores the room, then writes the name, a joined line of
 * properties, an amenity icon grid sized to the screen width, the rate rows and the photo gallery,
 * and it wires the see-more, gallery and details-modal taps. The holder listens to each RateView
 * it creates and looks up the clicked rate in the stored room before passing it to the outer
 * RateListener, so render must run before any rate click. While more rates exist, only the first
 * rate is shown.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.RoomAmenity
import com.fenleren.hotels.common.extensions.getDimension
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.common.formatOccupancyWithMax
import com.fenleren.hotels.databinding.ItemChildRoomDisplayBinding
import com.fenleren.hotels.roomdisplay.root.presentation.view.RateView
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel

class RoomChildViewHolder(
    internal val binding: ItemChildRoomDisplayBinding,
    internal val rateListener: RateListener,
    private val showDiscount: Boolean,
    private val showTooltip: Boolean
) :
    AbstractExpandableItemViewHolder(binding.root), RateView.RateListener {

    /**
     * Set by render and read by onClickRate; a rate click before render would fail on the
     * uninitialised property.
     */
    private lateinit var room: RoomViewModel

    fun render(room: RoomViewModel, onShowModal: (RoomViewModel) -> Unit) {
        this.room = room
        binding.roomNameTextView.text = room.name
        displayRoomProperties(room)
        displayIconsServices(room.amenities)
        displayRates(room)

        // render image
        val listfoto: List<ExternalImage> =
            room.gallery.ifEmpty { room.image?.let { listOf(it) } ?: emptyList() }
        val hasImages = listfoto.isNotEmpty()

        binding.photoImageView.setup(
            images = listfoto,
            showCounter = hasImages,
            openFullScreenGallery = {
                if (hasImages) rateListener.onClickGallery(listfoto, binding.photoImageView.currentItem)
            }
        )

        binding.seeMoreRatesButton.text =
            itemView.context.getLabelManager().getLabel(R.string.appRdSeeMoreRates)
        binding.seeMoreRatesButton.visibility = if (room.hasMoreRates) View.VISIBLE else View.GONE
        // Asks the listener for the rest of this room's rates by its code and alternate code, and
        // hides the button so the request cannot be repeated.
        binding.seeMoreRatesButton.setOnClickListenerCustom {
            rateListener.onClickSeeMoreRates(room.code, room.alternateCode)
            binding.seeMoreRatesButton.visibility = View.GONE
        }
        binding.roomDetailsModalTouchArea.setOnClickListener {
            onShowModal.invoke(room)
        }
    }

    private fun displayRoomProperties(room: RoomViewModel) {
        binding.roomPropertiesTextView.text = getRoomPropertiesText(room)
    }

    /**
     * Joins the parts that are not null or empty. A zero child count is sent to the formatter as
     * null. For example, with no bed type and no accessibility, only occupancy and size remain,
     * separated by "  |  ".
     */
    private fun getRoomPropertiesText(room: RoomViewModel): String {
        val propertiesArray: Array<String?> = arrayOf(
            itemView.context.formatOccupancyWithMax(
                room.occupancy.maxAdults,
                room.occupancy.maxChildren.takeIf { it != 0 }),
            room.size,
            room.bedType,
            if (room.accessible) itemView.context.getLabelManager()
                .getLabel(R.string.rdAccessibleFeatureAvailable) else null
        )
        val arrayNonNull: MutableCollection<String> = mutableListOf()

        propertiesArray.toList().forEach {
            if (!it.isNullOrEmpty()) {
                arrayNonNull.add(it)
            }
        }
        return arrayNonNull.joinToString("  |  ")
    }

    /**
     * Needs the item view's context to be an Activity, or the cast fails. The screen width minus
     * padding on both sides is divided by the column width (the icon size plus margins on both
     * sides), with all values in dp. The result is cut to a whole number, e.g. 360 dp over 72 dp
     * columns gives 5.
     */
    private fun calculateNoOfColumns(context: Context): Int {
        val display = (context as Activity).windowManager.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        val displayWidth: Int = outSize.x
        val displayPadding = (context.resources.getDimension(R.dimen.padding_default) * 2).toInt()
        val columnWidth: Int = (itemView.context.resources.getDimension(R.dimen.icon_size_default) +
            itemView.context.resources.getDimension(R.dimen.margin_10) * 2).toInt()

        return ((displayWidth.toDp() - displayPadding.toDp()) / (columnWidth.toDp())).toInt()
    }

    private fun displayIconsServices(services: List<RoomAmenity>) {
        val columns = calculateNoOfColumns(itemView.context)
        // Limits the grid to two full rows, then caps it at MAX_OCCURRENCE_FEATURES. With 5
        // columns, 10 slots are allowed, but only the first 4 amenities are shown.
        val totalItems = columns * 2
        val subItems =
            if (services.size < totalItems) services.subList(
                0,
                services.size
            ) else services.subList(0, totalItems)
        binding.servicesGridLayout.layoutManager = GridLayoutManager(binding.root.context, columns)
        binding.servicesGridLayout.adapter = ServicesAdapter(
            subItems.take(MAX_OCCURRENCE_FEATURES),
            columns,
            totalItems,
            false
        )
    }

    private fun displayRates(room: RoomViewModel) {
        // Held views are reused, so rate rows from a previously bound room must be removed before
        // new ones are added.
        binding.wrapperRatesLinearLayout.removeAllViews()
        val hotelRatesList = room.rateSections
        // With more rates pending, only the first rate is shown. Otherwise all rates are shown,
        // e.g. 3 rates give 3 rows with 2 dividers between them.
        val restrictedQuantityOfRates = if (room.hasMoreRates) {
            1
        } else {
            hotelRatesList.size
        }

        for (i in 0 until restrictedQuantityOfRates) {
            // Not display divider for the first occurrence
            if (i > 0) {
                binding.wrapperRatesLinearLayout.addView(getRateDivider())
            }
            binding.wrapperRatesLinearLayout
                .addView(
                    createRateItem(
                        context = binding.root.context,
                        rate = hotelRatesList[i]
                    )
                )
        }
        // An empty rate list adds no rows and hides the container.
        binding.wrapperRatesLinearLayout.visibility =
            if (hotelRatesList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun createRateItem(context: Context, rate: RateViewModel): RateView {
        val rateView = RateView(context)
        rateView.addRate(rate, showDiscount, showTooltip)
        // This holder handles the view's callbacks, so rate and conditions taps go through
        // onClickRate and onClickConditions below.
        rateView.listener = (this)
        return rateView
    }

    /**
     * Builds a full-width horizontal divider of the configured thickness, with equal side margins
     * and centred in the rates column.
     */
    private fun getRateDivider(): View {
        val divider = View(itemView.context)
        val dimensionThickness = itemView.context.getDimension(R.dimen.divider_thickness)
        val layoutParamsDivider =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionThickness)
        layoutParamsDivider.setMargins(
            divider.resources.getDimension(R.dimen.margin_20).toInt(),
            0,
            divider.resources.getDimension(R.dimen.margin_20).toInt(),
            0
        )
        layoutParamsDivider.gravity = Gravity.CENTER_HORIZONTAL
        divider.layoutParams = layoutParamsDivider
        divider.background = ContextCompat.getDrawable(itemView.context, R.color.white_twelve)
        return divider
    }

    override fun onClickRate(rate: RateViewModel) {
        // Forwards the matching rate from the current room, not the view's copy. If no id matches,
        // the click is dropped.
        room.rateSections.find { it.id == rate.id }?.let { rateListener.onClickRate(it) }
    }

    override fun onClickConditions(rateId: String) {
        rateListener.onClickConditions(rateId)
    }

    companion object {
        private const val MAX_OCCURRENCE_FEATURES = 4
    }

    /**
     * Implemented by the screen that owns the list, which handles the gallery, rate selection,
     * loading more rates and rate conditions.
     */
    interface RateListener {
        fun onClickGallery(gallery: List<ExternalImage>?, position: Int)

        fun onClickRate(rate: RateViewModel)

        fun onClickSeeMoreRates(roomId: String, alternateId: String?)

        fun onClickConditions(rateId: String)
    }
}
