/*
 * Feeds an expandable room list in which each room is a group with exactly one child row, and one
 * extra label group sits after all rooms. Group and child rows read the room at the same index of
 * rooms, so a group position is both the list index and the stable id. Replacing rooms or calling
 * reloadRates refreshes the whole list. Group holders are chosen by view type and bound by their
 * runtime type, while child holders always render the room with the flags given to the
 * constructor.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.inflate
import com.fenleren.hotels.databinding.ItemChildRoomDisplayBinding
import com.fenleren.hotels.databinding.ItemGroupRoomDisplayBinding
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import kotlin.properties.Delegates

private const val GROUP_VIEW_TYPE = 0
private const val LABEL_VIEW_TYPE = 1

internal class RoomExpandableAdapter(
    private val rateListener: RoomChildViewHolder.RateListener,
    private val showDiscount: Boolean,
    private val isTaxIncluded: Boolean,
    private val showTooltip: Boolean,
    private val onShowModal: (RoomViewModel) -> Unit
) : AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, RoomChildViewHolder>() {

    /**
     * Any assignment triggers a full refresh, even of an equal list, but changing the old list in
     * place does not.
     */
    var rooms: List<RoomViewModel> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    init {
        // Ids come from positions, so an item keeps its id only while its index stays the same.
        setHasStableIds(true)
    }

    // One group per room plus a trailing label group
    override fun getGroupCount() = rooms.size + 1

    /**
     * The label group at index rooms.size has no children and every room group has one. For
     * example, 3 rooms give groups 0 to 2 with one child each and group 3 with none.
     */
    override fun getChildCount(groupPosition: Int) =
        when (groupPosition) {
            rooms.size -> 0
            else -> 1
        }

    override fun getGroupItemViewType(groupPosition: Int): Int =
        when (groupPosition) {
            rooms.size -> LABEL_VIEW_TYPE
            else -> GROUP_VIEW_TYPE
        }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == GROUP_VIEW_TYPE) {
            val binding = ItemGroupRoomDisplayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RoomGroupViewHolder(binding)
        } else {
            parent.inflate(R.layout.item_label_room_display, false).let {
                RoomLabelViewHolder(it)
            }
        }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RoomChildViewHolder {
        return ItemChildRoomDisplayBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            RoomChildViewHolder(it, rateListener, showDiscount, showTooltip)
        }
    }

    /**
     * Room groups read rooms[groupPosition]. The label group never indexes rooms, where its
     * position would be out of range.
     */
    override fun onBindGroupViewHolder(holder: AbstractExpandableItemViewHolder, groupPosition: Int, viewType: Int) {
        if (holder is RoomGroupViewHolder) {
            holder.render(rooms[groupPosition])
        } else if (holder is RoomLabelViewHolder) {
            holder.setTaxIncluded(isTaxIncluded)
        }
    }

    override fun onBindChildViewHolder(holder: RoomChildViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        holder.render(rooms[groupPosition], onShowModal)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Each group has at most one child, so the group position alone identifies it.
        return groupPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Every group is reported as toggleable, including the childless label group.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: AbstractExpandableItemViewHolder,
                                                 groupPosition: Int,
                                                 x: Int,
                                                 y: Int,
                                                 expand: Boolean) = true

    fun reloadRates(roomId: String, rateSectionViewModels: List<RateViewModel>) {
        // Only the first room whose code matches is updated in place. With no match nothing
        // changes and no refresh happens.
        rooms.firstOrNull { it.code == roomId }?.let { model ->
            model.rateSections = rateSectionViewModels
            notifyDataSetChanged()
        }
    }
}
