/*
 * Lets the user pick a destination country and then a city. Each text field filters its own list,
 * and typed text and list clicks are forwarded to the presenter. The presenter answers through the
 * DestinationOfferView methods to fill the lists, set field text, and show or hide the city field
 * and clear button. The presenter comes from Koin's viewModel and receives this activity twice,
 * plus the country list and search preferences read from the intent extras. Back presses go to the
 * presenter instead of the default handling.
 */
package com.fenleren.hotels.offers.destination.view

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showKeyboard
import com.fenleren.hotels.databinding.ActivityDestinationOfferBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.offers.destination.presenter.DestinationOfferPresenter
import com.fenleren.hotels.offers.destination.presenter.DestinationOfferView
import com.fenleren.hotels.offers.destination.view.adapter.OfferCityListAdapter
import com.fenleren.hotels.offers.destination.view.adapter.OfferCountryListAdapter
import com.fenleren.hotels.offers.root.domain.OfferFilterCity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DestinationOfferActivity : BaseActivity(), DestinationOfferView, View.OnTouchListener {

    /**
     * Inflated on first access. Because NONE skips synchronization, it must only be read from one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDestinationOfferBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    /**
     * The pre-Tiramisu branches call the untyped Bundle getters, which are deprecated.
     */
    @Suppress("DEPRECATION")
    val presenter: DestinationOfferPresenter by viewModel {
        // The parameter order is this, this, the countries list, then the preferences. Either
        // extra resolves to null when the intent has no extras or lacks the key.
        parametersOf(
            this,
            this,
            intent.extras?.let {
                // API 33 and up use the type-checked overload; older versions fall back to the
                // untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(
                        EXTRA_COUNTRIES_WITH_CITIES,
                        CountryWithCities::class.java
                    )
                } else {
                    it.getParcelableArrayList<CountryWithCities>(
                        EXTRA_COUNTRIES_WITH_CITIES
                    )
                }
            },
            intent.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_DESTINATION_PREFERENCES, SearchPreferences::class.java)
                } else {
                    // The as? cast yields null rather than throwing when the stored value is not a
                    // SearchPreferences.
                    it.getSerializable(EXTRA_DESTINATION_PREFERENCES) as? SearchPreferences
                }
            }
        )
    }

    /**
     * Clicks from both adapters go to the presenter, which is created lazily on first use.
     */
    private val adapterCountry = OfferCountryListAdapter {
        presenter.onCountryDestinationClicked(it)
    }

    private val adapterCity = OfferCityListAdapter {
        presenter.onCityDestinationClicked(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Views, adapters and listeners are set up before the presenter is bound, so its callbacks
        // find the lists ready.
        initView()

        bindWithPresenter(presenter)

        onBackPressedDispatcher.addCallback(
            this
        ) {
            // This callback replaces the default back handling, so the activity only closes if the
            // presenter makes it do so.
            presenter.onBackPressed()
        }
    }

    fun initView() {
        setTitle(labelManager.getLabel(R.string.appOfDestination))
        // The toolbar takes its text from the title set on the line above.
        initToolbar(title.toString())

        // Touching empty layout space hides the keyboard through onTouch.
        binding.rootLayout.setOnTouchListener(this)
        // Touching the country field brings back the country list and hides both the city list and
        // the city input. Returning false lets the field still take focus and place the cursor.
        binding.countryEditText.setOnTouchListener { _, _ ->
            binding.countryRecyclerView.visibility = View.VISIBLE
            binding.cityRecyclerView.visibility = View.GONE
            binding.cityInputLayout.visibility = View.GONE
            false
        }
        binding.cityEditText.setOnTouchListener { _, _ ->
            binding.cityRecyclerView.visibility = View.VISIBLE
            binding.countryRecyclerView.visibility = View.GONE
            false
        }

        setupCountryRecyclerView()
        setupCityRecyclerView()
        // The keyboard opens on the country field as soon as the screen starts.
        binding.countryEditText.showKeyboard()
        binding.countryRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Every scroll state change, including returning to idle, hides the keyboard.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.countryRecyclerView.hideKeyboard()
            }
        })
        binding.cityRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                binding.cityRecyclerView.hideKeyboard()
            }
        })
        binding.countryInputLayout.hint = labelManager.getLabel(R.string.offCountry)
        binding.countryEditText.addTextChangedListener(object : TextWatcher {
            // The full current text is sent, not just the changed range. This also fires on
            // programmatic setText, such as setCountryText or prefillCountry.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onCountryTextTyped(binding.countryEditText.text.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.cityInputLayout.hint = labelManager.getLabel(R.string.offCity)
        binding.cityEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.onCityTextTyped(binding.cityEditText.text.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Clearing both fields fires each text watcher and reaches the presenter before
        // onClearClicked runs. The view is then reset to the country-only state.
        binding.clearCountryButtonImageView.setOnClickListenerCustom {
            binding.countryEditText.text?.clear()
            binding.cityEditText.text?.clear()
            binding.countryRecyclerView.visibility = View.VISIBLE
            binding.cityRecyclerView.visibility = View.GONE
            binding.cityInputLayout.visibility = View.GONE
            presenter.onClearClicked()
        }
    }

    override fun displayCountryDestinations(destinations: List<CountryWithCities>) {
        // Countries are sorted by name here, so the displayed order does not depend on the order
        // the presenter supplies.
        val sortedDestination = destinations.sortedBy {
            it.name
        }
        adapterCountry.setItems(sortedDestination)
        // A new country list hides the city section. It does not make the country list visible
        // itself.
        binding.cityRecyclerView.visibility = View.GONE
        binding.cityInputLayout.visibility = View.GONE
    }

    /**
     * Cities are shown unsorted, in the order the presenter gives them.
     */
    override fun displayCityDestinations(destinations: List<OfferFilterCity>) {
        binding.countryRecyclerView.visibility = View.GONE
        adapterCity.setItems(destinations)
        binding.cityRecyclerView.visibility = View.VISIBLE
    }

    private fun setupCityRecyclerView() {
        binding.cityRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this@DestinationOfferActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.cityRecyclerView.adapter = adapterCity
    }

    private fun setupCountryRecyclerView() {
        binding.countryRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this@DestinationOfferActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.countryRecyclerView.adapter = adapterCountry
    }

    /**
     * Reveals the city input and moves focus to it after a country is chosen.
     */
    override fun enableCityList() {
        binding.cityInputLayout.visibility = View.VISIBLE
        binding.cityEditText.requestFocus()
    }

    override fun setCountryText(text: String) {
        binding.countryEditText.setText(text)
    }

    /**
     * After a city is set, focus is dropped and the keyboard hidden, so the selection is final on
     * screen.
     */
    override fun setCityText(name: String) {
        binding.cityEditText.setText(name)
        binding.cityEditText.clearFocus()
        binding.cityRecyclerView.hideKeyboard()
    }

    override fun clearCity() {
        binding.cityEditText.text?.clear()
    }

    override fun showRemoveTextButton() {
        binding.clearCountryButtonImageView.visibility = View.VISIBLE
    }

    override fun hideRemoveTextButton() {
        binding.clearCountryButtonImageView.visibility = View.GONE
    }

    /**
     * Prefilling fires the country text watcher, and the list is then hidden so the saved choice
     * shows without suggestions.
     */
    override fun prefillCountry(countryName: String) {
        binding.countryEditText.setText(countryName)
        binding.countryRecyclerView.visibility = View.GONE
    }

    /**
     * The city input is made visible here because it starts hidden until a country is chosen.
     */
    override fun prefillCity(cityName: String) {
        binding.cityEditText.setText(cityName)
        binding.cityInputLayout.visibility = View.VISIBLE
        binding.cityRecyclerView.visibility = View.GONE
    }

    /**
     * Returning false leaves the touch unconsumed, so normal handling continues after the keyboard
     * is hidden.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        hideKeyboard(view)
        return false
    }
}
