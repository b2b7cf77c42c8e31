/*
 * Shows a notice that a search matched too many hotels, with an underlined action link. render
 * chooses the message and link text from the type string. The link click is wired once at
 * construction and forwarded to onActionClickListener.
 */
package com.fenleren.hotels.resultspage.list.view

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.ResultsPageListTooManyHotelsBinding
import com.fenleren.hotels.labels.LabelManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResultsPageListTooManyHotelsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ResultsPageListTooManyHotelsBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }
    /**
     * Resolved through Koin on first use.
     */
    val labelManager: LabelManager by inject()

    var onActionClickListener: () -> Unit = {}

    /**
     * Touching the binding here inflates the layout during construction. The listener calls
     * whatever callback is current at click time.
     */
    init {
        binding.tooManyHotelsAction.setOnClickListener {
            onActionClickListener()
        }
    }

    fun render(type: String) {
        val label: String
        // Only the exact string "city" selects the city texts. Any other value, including an empty
        // one, falls back to the state texts.
        if (type == "city") {
            binding.tooManyHotelsMessage.text = labelManager.getLabel(R.string.srToManyHotelsCity)
            label = labelManager.getLabel(R.string.srSelectTheCity)
        } else {
            binding.tooManyHotelsMessage.text = labelManager.getLabel(R.string.srToManyHotelsState)
            label = labelManager.getLabel(R.string.srSelectTheState)
        }
        val underlined = SpannableString(label)
        // The underline spans the whole label, from 0 to its length.
        underlined.setSpan(UnderlineSpan(), 0, label.length, 0)
        binding.tooManyHotelsAction.text = underlined
    }
}
