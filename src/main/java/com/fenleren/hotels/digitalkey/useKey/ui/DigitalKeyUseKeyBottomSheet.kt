/*
 * Hosts the use-key Compose screen inside a Material bottom-sheet dialog fragment, bridging view
 * binding and Compose. onCreateDialog strips the sheet container's background when shown,
 * onCreateView inflates the binding, and onViewCreated expands the sheet, ties dismissal to
 * stopping the unlock and sets Compose content into the header and content holder. The binding is
 * only usable between onCreateView and onDestroyView. The view model comes from Koin with this
 * fragment passed as a parameter.
 */
package com.fenleren.hotels.digitalkey.useKey.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.DigitalKeyBottomSheetBinding
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DigitalKeyUseKeyBottomSheet : BottomSheetDialogFragment() {
    companion object{
        const val TAG = "DIGITAL_KEY_USE_KEY_BOTTOM_SHEET"
    }

    /**
     * Koin's inject is lazy, so the view model is only resolved on first use, when the screen
     * composes or the sheet is dismissed.
     */
    private val viewModel: DigitalKeyUseKeyViewModel by inject { parametersOf(this) }

    private var _binding: DigitalKeyBottomSheetBinding? = null
    /**
     * Non-null accessor over _binding; any use before onCreateView or after onDestroyView throws
     * instead of returning null.
     */
    private val binding
        get() = _binding
            ?: throw IllegalStateException("binding is only available between on create and on destroy view")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //open the bottom sheet fully expanded, skipping the collapsed state
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Sizes the sheet to its content, and skipCollapsed makes a downward drag from
            // expanded hide the sheet rather than stop at peek height.
            isFitToContents = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        //handle dismissing sheet stops the unlock process
        (dialog as? BottomSheetDialog)?.setOnDismissListener {
            // Whichever way the dialog is dismissed, the view model is told to stop the unlock
            // first, and the fragment is then dismissed too.
            viewModel.stopUnlock()
            dismiss()
        }

        // Header and content are separate Compose hosts in the inflated layout: the header only
        // draws the drag handle, the content holder draws the screen driven by the view model.
        with(binding.header) {
            setDesignSystemThemedContent {
                BottomSheetTopIndicator()
            }
        }
        with(binding.contentHolder) {
            setDesignSystemThemedContent{
                DigitalKeyUseKeyScreen(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; later binding access throws.
        _binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // set the background of dialog to null so that the radius can remain visible
        dialog.setOnShowListener {
            // Reads the fragment's dialog at show time; the cast relies on
            // BottomSheetDialogFragment creating a BottomSheetDialog.
            val bottomSheetDialog = this@DigitalKeyUseKeyBottomSheet.dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container holding the sheet's content; if it is
            // not found, the safe call leaves the background as it is.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.background = null
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment adds the returned view itself.
        _binding = DigitalKeyBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * White header with 8dp rounded top corners that fills its host, holding a 64 by 4 dp light
     * grey pill as the drag handle.
     */
    @Composable
    private fun BottomSheetTopIndicator() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp
                    )
                ).background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The parent's TopStart alignment is overridden here by align(Alignment.Center), so
            // the pill sits in the middle of the header.
            Box(
                modifier = Modifier
                    .clip(
                        RoundedCornerShape(8.dp)
                    )
                    .align(Alignment.Center)
                    .width(64.dp)
                    .height(4.dp)
                    .background(Color.LightGray)

            )
        }
    }
}
