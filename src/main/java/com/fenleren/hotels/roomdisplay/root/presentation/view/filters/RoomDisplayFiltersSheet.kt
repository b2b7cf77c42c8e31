/*
 * Shows a bottom sheet of rate filter options, each labelled with how many rates would match, and
 * hands the chosen filters back through a callback. render only stores a setup closure, and
 * onViewCreated runs it, so render must be called before the view is created. Toggling any option
 * recomputes the counts from the live checkbox states. The apply button reads those same states.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.databinding.RoomDisplayFilterSheetBinding

class RoomDisplayFiltersSheet : BottomSheetDialogFragment() {

    /**
     * Throws when read before onCreateView has inflated the layout.
     */
    private val binding: RoomDisplayFilterSheetBinding
        get() = _binding ?: error("Calling binding without view")

    private var _binding: RoomDisplayFilterSheetBinding? = null
    /**
     * Built fresh from the three checkboxes on each read, so it reflects the current UI and not
     * the filters that were passed to render.
     */
    private val filters: RateFilters
        get() = with(binding) {
            RateFilters(
                accessible = rdFilterOptionAccessible.isChecked,
                breakFast = rdFilterOptionBreakfast.isChecked,
                freeCancellation = rdFilterOptionFreeCancellation.isChecked,
            )
        }

    /**
     * Holds the deferred setup from render. It runs once per view creation and is reset to a no-op
     * in onDestroyView, so a recreated view is left unset until render is called again.
     */
    private var whenCreated: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Clear the default background of the bottom sheet container
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RoomDisplayFilterSheetBinding.inflate(
            LayoutInflater.from(context),
            container,
            /* attachToParent = */ false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        whenCreated.invoke()
    }

    override fun onDestroyView() {
        whenCreated = {}
        super.onDestroyView()
    }

    fun render(
        filters: RateFilters,
        rates: List<Rate>,
        applyFilters: (RateFilters) -> Unit
    ) {
        // Only captures the arguments here, because the binding may not exist yet.
        whenCreated = {
            setVisibility(rates)
            setupListeners(rates, applyFilters)
            setupViews(rates, filters)
        }
    }

    private fun setupViews(rates: List<Rate>, filters: RateFilters) {
        // Counts come from the rates that pass the current filters. For example, with three rates,
        // breakfast checked, and two breakfast rates of which one is accessible, the accessible
        // option shows 1 and breakfast shows 2.
        val filteredRates = applyFilter(rates, filters)
        val accessibleCount = filteredRates.count { it.accessible }
        val breakfastCount = filteredRates.count { it.breakfastIncluded }
        val freeCancellationCount = filteredRates.count { it.hasFreeCancellation }

        with(binding) {
            rdFilterOptionAccessible.render(accessibleCount, filters.accessible)
            rdFilterOptionBreakfast.render(breakfastCount, filters.breakFast)
            rdFilterOptionFreeCancellation.render(freeCancellationCount, filters.freeCancellation)
        }
    }

    /**
     * Breakfast and free cancellation are hidden when no rate offers them. The accessible option
     * stays visible regardless.
     */
    private fun setVisibility(ratesToDisplay: List<Rate>) {
        binding.rdFilterOptionBreakfast.visibility = if (ratesToDisplay.any { it.breakfastIncluded }) VISIBLE else GONE
        binding.rdFilterOptionFreeCancellation.visibility = if (ratesToDisplay.any { it.hasFreeCancellation }) VISIBLE else GONE
    }

    private fun setupListeners(
        ratesToDisplay: List<Rate>,
        applyFilters: (RateFilters) -> Unit
    ) {
        with(binding) {
            rdFilterSheetCross.setOnClickListener { dismissAllowingStateLoss() }
            rdFilterCTA.setOnClickListener {
                dismissAllowingStateLoss()
                applyFilters(filters)
            }

            listOf(
                rdFilterOptionAccessible,
                rdFilterOptionBreakfast,
                rdFilterOptionFreeCancellation
            ).forEach { option ->
                option.setOnCheckedListener {
                    // Reads the new checkbox states through filters, so the counts follow each
                    // toggle before anything is applied.
                    setupViews(ratesToDisplay, filters)
                }
            }
        }
    }

    /**
     * Each set flag keeps only the rates with that property, and an unset flag passes every rate.
     * The points flag accepts either points or cash-and-points rates.
     */
    private fun applyFilter(ratesToDisplay: List<Rate>, filters: RateFilters): List<Rate> =
        ratesToDisplay
            .filter { !filters.accessible || it.accessible }
            .filter { !filters.breakFast || it.breakfastIncluded }
            .filter { !filters.points || it.isPointsRate || it.isCashAndPointsRate }
            .filter { !filters.freeCancellation || it.hasFreeCancellation }

}
