/*
 * Dialog that lists the given strings and lets the user pick one city or state. newInstance puts
 * the options and type into the arguments, onCreate reads them back, and onViewCreated wires the
 * adapter. The caller receives the chosen index through setOnItemSelected.
 */
package com.fenleren.hotels.resultspage.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.DialogListSelectorBinding
import com.fenleren.hotels.labels.LabelManager
import org.koin.android.ext.android.inject

class ListSelectorDialog : DialogFragment() {

    /**
     * Any value other than "city" shows the select-state title.
     */
    private var type = "city"
    private var options = listOf<String>()
    /**
     * Starts as a no-op, so taps on the action do nothing until setOnItemSelected is called.
     */
    private var callback: (Int) -> Unit = {}
    private var _binding: DialogListSelectorBinding? = null
    /**
     * Throws outside the view lifetime, from onCreateView until _binding is cleared.
     */
    private val binding get() = _binding ?: error("Calling binding without view")

    private val labelManager by inject<LabelManager>()

    fun setOnItemSelected(onSelect: (Int) -> Unit) {
        callback = onSelect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogModal)

        arguments?.let {
            type = it.getString(KEY_TYPE, "city")
            options = it.getStringArrayList(KEY_DATA) ?: listOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogListSelectorBinding.inflate(LayoutInflater.from(context))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action button is only enabled once a row has been tapped.
        val adapter = ListSelectorAdapter(options) { binding.listSelectorAction.isEnabled = true }
        binding.listSelectorRecyclerview.adapter = adapter
        binding.listSelectorTitle.text = if (type == "city") {
            labelManager.getLabel(R.string.srSelectTheCity)
        } else {
            labelManager.getLabel(R.string.srSelectTheState)
        }

        // Sends the current adapter selection, which is -1 if no row was chosen.
        binding.listSelectorAction.setOnClickListener { callback(adapter.currentSelection) }
        binding.closeDialogButton.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(type: String, options: List<String>) = ListSelectorDialog().apply {
            // The options are copied into an ArrayList because a Bundle stores string lists as
            // ArrayList.
            arguments = bundleOf(KEY_DATA to ArrayList(options), KEY_TYPE to type)
        }
    }
}
