/*
 * Hosts the screen where a promotional code is typed and redeemed. The activity reads
 * SearchPreferences from its launch intent, prefills the input with the stored code, and hands the
 * typed text to the presenter when the redeem button is clicked. The presenter receives the
 * activity as its PromotionalCodeView and calls back into showLoading, hideLoading and showError
 * while validation runs. The presenter is created lazily through Koin on first access, and its
 * parameters come from this activity and its intent.
 */
package com.fenleren.hotels.overview.view.priceCalendar.promotionalcode

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.databinding.ActivityPromotionalCodeBinding
import com.fenleren.hotels.domain.exception.DomainException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Intent extra key under which the caller's SearchPreferences arrive; PromotionalCodeContract
 * writes it and this activity reads it.
 */
const val EXTRA_SEARCH_PREFERENCES = "extra_search_preferences"

class PromotionalCodeActivity :
    AppCompatActivity(
        R.layout.activity_promotional_code
    ),
    PromotionalCodeView {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; unsynchronized lazy
     * fits because every access here happens on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPromotionalCodeBinding.inflate(layoutInflater) }

    /**
     * Reads the extra afresh on each call. API 33 and later use the typed overload; older versions
     * use a safe cast. A missing intent, a missing extra or a wrongly typed extra all yield null.
     */
    private fun getSearchPreferences() =
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    EXTRA_SEARCH_PREFERENCES,
                    SearchPreferences::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(EXTRA_SEARCH_PREFERENCES) as? SearchPreferences
            }
        }

    private val presenter: PromotionalCodePresenter by viewModel {
        // The activity is passed twice, followed by the preferences read from the intent, as the
        // presenter's construction parameters.
        parametersOf(this, this, getSearchPreferences())
    }
    private val progressBar by lazy { TransparentDialogProgressBar(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindWithPresenter(presenter)
        initToolbar()
        initInput()
        binding.promotionalCodeRedeemButton.setOnClickListener {
            presenter.validatePromotionalCode(binding.promotionalCodeInput.text.toString())
        }
    }

    private fun initInput() {
        binding.promotionalCodeInputLayout.hint =
            getLabelManager().getLabel(R.string.appBpTypeYourPromotionalCode)
        // Prefills the field with the code already held in the search preferences; a null code
        // leaves the field empty.
        binding.promotionalCodeInput.setText(getSearchPreferences()?.promotionalCode)
    }

    private fun initToolbar() {
        setSupportActionBar(binding.promotionalCodeToolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun showLoading() {
        // Made non-cancelable so the dialog can't be dismissed while validation is pending; the
        // isShowing check prevents a second show.
        progressBar.setCancelable(false)
        if (progressBar.isShowing.not()) progressBar.show()
    }

    override fun hideLoading() {
        // Dismissing is skipped once the activity is finishing.
        if (!isFinishing) progressBar.dismiss()
    }

    override fun showError(error: DomainException) {
        showServiceAlertError(error)
    }
}
