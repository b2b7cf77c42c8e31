/*
 * Shows the app's languages in a list and passes a tapped choice to the presenter. onCreate sets
 * the layout, title and toolbar, then binds the presenter. displayAppLanguages is the view
 * callback: it builds the adapter with the current selection and a click handler that sends the
 * tapped language, together with the given settings preferences, to presenter.onLanguageSelected.
 */
package com.fenleren.hotels.language.view

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.ActivityLanguageBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.language.presenter.LanguagePresenter
import com.fenleren.hotels.language.presenter.LanguageView
import com.fenleren.hotels.language.view.adapter.LanguageListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class LanguageActivity : BaseActivity(), LanguageView {

    /**
     * The binding is inflated on first access, which is setContentView in onCreate; NONE skips
     * locking, so it must only be read on the main thread.
     */
    private val binding: ActivityLanguageBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityLanguageBinding.inflate(layoutInflater) }
    override val toolbarBinding: ToolbarBinding get() = binding.toolbar
    /**
     * Koin supplies the presenter as a view model and passes this activity as both creation
     * parameters.
     */
    val presenter: LanguagePresenter by viewModel { parametersOf(this, this) }
    /**
     * This is assigned only in displayAppLanguages, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LanguageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setTitle(labelManager.getLabel(R.string.ppLanguage))
        initView()
        // This runs last, after the content view and toolbar are set, so the list view already
        // exists.
        bindWithPresenter(presenter)
    }

    private fun initView() {
        initToolbar(labelManager.getLabel(R.string.ppLanguage))

    }

    override fun displayAppLanguages(
        languages: List<AppLanguage>,
        selectedLanguage: String,
        settingsPreferences: SettingsPreferences
    ) {
        // The lambda captures settingsPreferences from this call, so each click forwards the same
        // instance.
        adapter = LanguageListAdapter(languages, selectedLanguage) {
            presenter.onLanguageSelected(it, settingsPreferences)
        }
        binding.apply {
            // This draws a divider between the vertically stacked rows.
            languageRecyclerView.addItemDecoration(DividerItemDecoration(this@LanguageActivity, DividerItemDecoration.VERTICAL))
            languageRecyclerView.adapter = adapter
        }
    }
}
