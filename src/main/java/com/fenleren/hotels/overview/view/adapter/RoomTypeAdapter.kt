/*
 * Shows room types as cards in a RecyclerView. Each holder fills in the name, a properties line
 * built from occupancy and size, a small grid of amenity icons and an image carousel. Tapping a
 * card sends its room type to onShowModal. Tapping the carousel sends the gallery and the current
 * page to onGalleryClick. The list is fixed when the adapter is built, and each bind re-renders
 * the holder in full.
 */
package com.fenleren.hotels.overview.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.RoomAmenity
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.common.formatOccupancyWithMax
import com.fenleren.hotels.databinding.ItemRoomTypeBinding
import com.fenleren.hotels.overview.presenter.viewmodel.RoomTypeViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.ServicesAdapter

class RoomTypeAdapter(
  private val roomTypes: List<RoomTypeViewModel>,
  val onGalleryClick: (gallery: List<ExternalImage>, startPosition: Int) -> Unit,
  private val onShowModal: (RoomTypeViewModel) -> Unit,
) : RecyclerView.Adapter<RoomTypeAdapter.RoomTypeHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomTypeHolder {
    return RoomTypeHolder(
      ItemRoomTypeBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }

  override fun getItemCount() = roomTypes.size

  override fun onBindViewHolder(holder: RoomTypeHolder, position: Int) {
    holder.render(roomTypes[position])
  }

  inner class RoomTypeHolder(binding: ItemRoomTypeBinding) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context
    private val roomTypeCardView = binding.roomTypeCardView
    private val roomTypeNameView = binding.roomTypeNameTextView
    val roomTypeCarouselView = binding.roomTypeCarouselView
    private val roomTypePropertiesView = binding.roomTypePropertiesTextView
    private val roomTypeServicesGrid = binding.servicesGridLayout
    /**
     * Both dimensions are read once per holder and reused by calculateNoOfColumns on every bind.
     */
    private val margin = context.resources.getDimension(R.dimen.margin_10)
    private val iconSide = context.resources.getDimension(R.dimen.icon_size_default)

    fun render(roomType: RoomTypeViewModel) {
      roomTypeNameView.text = roomType.name
      roomTypePropertiesView.text = getRoomTypePropertiesText(roomType)

      displayIconsServices(roomType.services)

      // Listeners are replaced on each bind, so a recycled holder always acts on its current room
      // type.
      roomTypeCardView.setOnClickListener { onShowModal(roomType) }
      roomTypeCarouselView.setup(
        images = roomType.gallery,
        showCounter = roomType.gallery.size > 1,
      ) {
        // The start position is the page currently shown in the carousel, so the gallery opens
        // where the user was looking.
        if (roomType.showGallery) onGalleryClick(roomType.gallery, roomTypeCarouselView.currentItem)
      }
    }

    private fun getRoomTypePropertiesText(roomType: RoomTypeViewModel): String {
      // A zero child count is passed as null, and empty or null parts are dropped before joining,
      // so there is never a stray separator.
      return listOf(
        itemView.context.formatOccupancyWithMax(roomType.maxAdults,
          roomType.maxChildren.takeIf { it != 0 }),
        roomType.size
      ).filter { !it.isNullOrEmpty() }.joinToString("  |  ")
    }

    private fun displayIconsServices(services: List<RoomAmenity>) {
      val gridMaxRow = 2
      val gridMaxCol = calculateNoOfColumns(context)
      val gridMax = gridMaxRow * gridMaxCol
      // The list is capped at two rows of icons. With 3 columns, gridMax is 6, so 9 services
      // become 6.
      val services = if (services.size < gridMax) services.subList(0, services.size)
      else services.subList(0, gridMax)

      roomTypeServicesGrid.layoutManager = GridLayoutManager(context, gridMaxCol)
      // take(4) cuts the list further. In the same example, ServicesAdapter gets 4 of the 6.
      roomTypeServicesGrid.adapter =
        ServicesAdapter(services.take(4), gridMaxCol, gridMax, false)

    }

    // Number of service icons that fit across the card, minus its horizontal padding.
    private fun calculateNoOfColumns(context: Context): Int {
      val cardViewWidth = context.resources.getDimension(R.dimen.card_width).toInt()
      val horizontalPadding = context.resources.getDimension(R.dimen.padding_small)
      // Each icon slot is the icon width plus a margin on both sides. Widths go through toDp
      // before dividing, and the result is truncated.
      val item = (iconSide + 2 * margin).toInt()
      return ((cardViewWidth.toDp() - (2 * horizontalPadding).toInt().toDp()) / item.toDp()).toInt()
    }

  }
}
