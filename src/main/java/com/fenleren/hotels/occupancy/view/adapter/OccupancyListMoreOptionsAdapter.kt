/*
 * Shows one editable row per hotel room, with adult and child counters and a Compose age picker
 * for each child. Rows are bound from a private list that sets the item count and positions, not
 * from the list that ListAdapter holds. Click and age callbacks change the bound room object in
 * place and then refresh only that row. As a result, getList returns the edited rooms. addRoom,
 * removeRoom and validateChildrenAge reshape or recheck that list and notify just the positions
 * they touch.
 */
package com.fenleren.hotels.occupancy.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ItemOccupancyRoomBinding
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.occupancy.presenter.model.OccupancyChildAgeModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyRoomsModel
import com.fenleren.hotels.occupancy.view.OccupancyAgeComponent

class OccupancyListMoreOptionsAdapter(
    items: List<OccupancyRoomsModel>
) : ListAdapter<OccupancyRoomsModel, OccupancyListMoreOptionsAdapter.ItemViewHolder>(
    DiffItem()
) {

    /**
     * Starts as the constructor list. addRoom and removeRoom replace it with a new list, while row
     * edits mutate the room objects inside it.
     */
    private var list: List<OccupancyRoomsModel> = items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemOccupancyRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position, list[position])
    }

    inner class ItemViewHolder(
        private val binding: ItemOccupancyRoomBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: OccupancyRoomsModel) {
            with(binding) {
                // Rooms are numbered from one, so position 0 is labelled with "1".
                roomTitleTextView.text = itemView.context.getLabelManager().getLabel(
                    R.string.appBpRoomDinamyc,
                    (position + 1).toString()
                )
                addAdultsTexView.text = item.adults.toString()
                addChildrenTexView.text = item.children.size.toString()
                removeChildrenButton.isEnabled = item.shouldRemoveChildren
                removeAdultsButton.isEnabled = item.shouldRemoveAdult
                addChildrenButton.isEnabled = item.shouldAddPeople
                addAdultsButton.isEnabled = item.shouldAddPeople
                childrenAgeContainer.isVisible = item.children.isNotEmpty()

                // Picking an age replaces that child in the room's own list and rebinds the row. A
                // cleared age also clears isValid.
                childrenAgeContainer.setThemedContent {
                    // roomIndex uses the same one-based number as the title.
                    OccupancyAgeComponent(
                        modifier = Modifier.padding(top = DesignSystemTheme.spacing.dp_8),
                        childrenAges = item.children,
                        roomIndex = position + 1
                    ) { index, age ->
                        item.children[index] = item.children[index].copy(childAge = age, isValid = age != null)
                        notifyItemChanged(position)
                    }
                }
                // Each handler checks the same model flag that set the button's enabled state
                // before changing the room. If the flag is now false, the click does nothing.
                removeAdultsButton.setOnClickListenerCustom {
                    if (item.shouldRemoveAdult) {
                        item.adults -= 1
                        notifyItemChanged(position)
                    }
                }
                addAdultsButton.setOnClickListenerCustom {
                    if (item.shouldAddPeople) {
                        item.adults += 1
                        notifyItemChanged(position)
                    }
                }
                removeChildrenButton.setOnClickListenerCustom {
                    if (item.shouldRemoveChildren) {
                        // Removes the most recently added child and its age.
                        item.children.removeLast()
                        notifyItemChanged(position)
                    }
                }
                addChildrenButton.setOnClickListenerCustom {
                    if (item.shouldAddPeople) {
                        // A new child starts with no age, so validateChildrenAge will mark it
                        // invalid until an age is picked.
                        item.children.add(OccupancyChildAgeModel(childAge = null))
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    fun getList(): List<OccupancyRoomsModel> {
        return list
    }

    fun addRoom() {
        list += OccupancyRoomsModel(1, mutableListOf())
        // The new room has one adult and no children. With two rooms, the list grows to three and
        // the insert is reported at index 2.
        notifyItemInserted(list.size - 1)
    }

    fun removeRoom() {
        list = list.dropLast(1)
        // After dropLast, the size equals the old last index. For example, three rooms become two,
        // and index 2 is reported as removed.
        notifyItemRemoved(list.size)
    }
    /**
     * Sets isValid to true exactly for children whose age is set, writing the new child lists back
     * into the same room objects.
     */
    fun validateChildrenAge() {
        val invalidIndexList = mutableListOf<Int>()
        list = list.mapIndexed { index, item ->
            val children = item.children.map {
                val isSelected = it.childAge != null
                val updatedState = it.copy(childAge = it.childAge, isValid = isSelected)
                if (!updatedState.isValid) {
                    invalidIndexList.add(index)
                }
                updatedState
            }.toMutableList()
            item.children = children
            item
        }
        // A room with several children missing an age adds its index once per child. The set makes
        // sure each such row is refreshed only once, and rooms with every age set are not
        // refreshed.
        invalidIndexList.toSet().forEach { index ->
            notifyItemChanged(index)
        }
    }

    /**
     * Both checks compare rooms with equals, so a room counts as the same item only when all its
     * compared values match.
     */
    class DiffItem : DiffUtil.ItemCallback<OccupancyRoomsModel>() {
        override fun areItemsTheSame(oldItem: OccupancyRoomsModel, newItem: OccupancyRoomsModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: OccupancyRoomsModel, newItem: OccupancyRoomsModel): Boolean {
            return oldItem == newItem
        }
    }
}
