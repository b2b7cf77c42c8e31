/*
 * Wraps a custom spinner that lists country names behind a placeholder and keeps a selected
 * Country in step with it. Assigning countries rebuilds the adapter and installs a selection
 * listener that maps the chosen position back into that list. Assigning currentCountry moves the
 * spinner without going through that listener and always fires onCountrySelected.
 * setValidationError shows the error text only while no country is held.
 */
package com.fenleren.hotels.checkout.my_details.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.view.adapter.SpinnerPlaceholderAdapter
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.databinding.CheckoutCountrySpinnerBinding
import kotlin.properties.Delegates

class CountrySpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached to this view; NONE mode means no synchronization, so
     * it must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutCountrySpinnerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Replaced on every resetAdapter; the selection listener reads its isDisplayPlaceholder to
     * decide whether the error stays visible.
     */
    var adapter: SpinnerPlaceholderAdapter? = null

    /**
     * Fired by the currentCountry setter on every assignment, including null and values absent
     * from countries.
     */
    var onCountrySelected: (Country?) -> Unit = {}

    /**
     * The listener captures newValue, so the spinner position is used directly as an index into
     * that snapshot of the list.
     */
    var countries: List<Country> by Delegates.observable(emptyList()) { _, _, newValue ->
        resetAdapter(newValue)
        binding.countrySpinnerCustomSpinner.listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Keep the error visible while the placeholder is still shown
                binding.countrySpinnerError.visibility =
                    if (adapter?.isDisplayPlaceholder == true) VISIBLE else GONE

                // Goes through the setter below, which also fires onCountrySelected.
                currentCountry = newValue[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    var currentCountry: Country? = null
        set(value) {
            // indexOf uses equals; null or an unknown country gives -1, so the spinner is left
            // where it is but the callback and field still update. Example: countries [A, B] and
            // value B gives index 1, so setSelection(1).
            countries.indexOf(value).let {
                if (it >= 0) {
                    // The listener is detached around setSelection so this programmatic change
                    // does not re-enter onItemSelected and assign currentCountry again.
                    val tempListener = binding.countrySpinnerCustomSpinner.listener
                    binding.countrySpinnerCustomSpinner.listener = null
                    binding.countrySpinnerCustomSpinner.setSelection(it)
                    binding.countrySpinnerCustomSpinner.listener = tempListener
                }
            }
            // Runs before field is assigned, so a callback that reads currentCountry still sees
            // the previous value.
            onCountrySelected(value)
            field = value
        }

    /**
     * Builds a fresh adapter for the same list and clears the selection, which notifies
     * onCountrySelected with null; the listener from countries stays installed.
     */
    fun reset() {
        resetAdapter(countries)
        currentCountry = null
    }

    @VisibleForTesting
    internal fun resetAdapter(countries: List<Country>) {
        val ctx = context

        adapter =
            buildAdapter(ctx, countries)

        binding.countrySpinnerCustomSpinner.adapter =
            adapter
    }

    private fun buildAdapter(
        context: Context,
        countries: List<Country>,
    ): SpinnerPlaceholderAdapter {
        // Names are mapped in list order, so adapter positions line up with indexes into
        // countries.
        return SpinnerPlaceholderAdapter(
            context,
            items = countries.map { it.name }.toMutableList(),
            placeholderLabel = context.getLabelManager().getLabel(R.string.chCountryPlaceholder),
            placeholderResourceColor = R.color.gunmetal
        )
    }

    fun setValidationError() {
        binding.countrySpinnerError.visibility = if (currentCountry != null) GONE else VISIBLE
    }
}
