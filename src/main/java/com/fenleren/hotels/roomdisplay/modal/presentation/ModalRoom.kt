/*
 * Shows one room's details in a bottom sheet whose content is drawn with Compose. Build it with
 * newInstance so the room code sits in its arguments, because reading roomCode without that code
 * throws. The view binding exists only between onCreateView and onDestroyView. onViewCreated opens
 * the sheet fully expanded, then puts a close button in the header and the room display, fed by
 * the activity-scoped view model, into the content area.
 */
package com.fenleren.hotels.roomdisplay.modal.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.databinding.ModalBottomSheetBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ModalRoom : BottomSheetDialogFragment() {
    private var _binding: ModalBottomSheetBinding? = null
    private val binding get() = _binding ?: error("binding is only available between on create and on destroy view")

    /**
     * Scoped to the host activity, so this modal reads the same ModalRoomViewModel instance that
     * the activity and its other fragments get.
     */
    internal val viewModel: ModalRoomViewModel by activityViewModel()
    internal val roomCode: String
        get() {
            val code = arguments?.getString(ROOM_CODE)
            return code ?: error("Room code required to display room modal")
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ModalBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With fit-to-contents off and the collapsed state skipped, the sheet opens straight
            // to full height and stops 200 pixels below the top of its parent.
            isFitToContents = false
            skipCollapsed = true
            expandedOffset = 200
            state = STATE_EXPANDED
        }

        binding.header.setContent { XButton() }
        binding.contentHolder.setContent {
            RadissonHotelTheme {
                RoomDisplayComponent(viewModel, roomCode)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Clear the default sheet background so the content's own shape shows through
            val bottomSheet = (this@ModalRoom.dialog as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)

            bottomSheet?.background = null
        }
        return dialog
    }

    companion object {
        const val TAG = "ModalBottomSheet"
        private const val ROOM_CODE = "ROOM_CODE"
        fun newInstance(code: String): ModalRoom = ModalRoom().apply {
            arguments = bundleOf(ROOM_CODE to code)
        }
    }
}
