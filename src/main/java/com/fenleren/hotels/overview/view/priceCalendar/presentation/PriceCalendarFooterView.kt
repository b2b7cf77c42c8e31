/*
 * Footer under the price calendar that shows cards for rooms, rate and rate code, a dismissable
 * popup and a minimum-nights message. Click handling is wired once at construction and forwards to
 * replaceable callback properties. render fills the cards from a PriceCalendarFooterViewModel and
 * always hides the minimum-nights text. showFooter sets that text and decides whether it shows, so
 * call it after render. isSaver hides the saver group as soon as it is set, and render also reads
 * it when deciding on the code card.
 */
package com.fenleren.hotels.overview.view.priceCalendar.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.PriceCalendarFooterBinding
import kotlin.properties.Delegates

class PriceCalendarFooterView : FrameLayout {

    /**
     * Render reads this value, so set it before render for the code card to reflect it.
     */
    var isSaver by Delegates.observable(false) { _, _, newValue ->
        binding.priceCalendarSaverGroup.isGone = newValue
    }

    var onRoomClicked: () -> Unit = {}
    var onRatesClicked: () -> Unit = {}
    var onCodeClicked: () -> Unit = {}
    var switchCallback: (Boolean) -> Unit = {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Each listener calls the callback property at click time, so assigning a new lambda later
     * still takes effect.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = PriceCalendarFooterBinding.inflate(LayoutInflater.from(context), this, true)
        binding.priceCalendarFooterRoomCard.setOnClickListener { onRoomClicked() }
        binding.priceCalendarFooterRatesCard.setOnClickListener { onRatesClicked() }
        binding.priceCalendarFooterCodeCard.setOnClickListener { onCodeClicked() }
        binding.priceCalendarFooterPopupClose.setOnClickListener {
            binding.priceCalendarFooterPopup.isGone = true
            binding.priceCalendarFooterPopupIcon.isGone = true
        }
    }

    private lateinit var binding: PriceCalendarFooterBinding

    fun render(viewModel: PriceCalendarFooterViewModel) {

        binding.priceCalendarFooterRoomCard.description = viewModel.roomsData
        binding.priceCalendarFooterRatesCard.description = viewModel.specialRate.name

        // The code card shows only for a rate that has a rate code and only when isSaver is false.
        binding.priceCalendarFooterCodeCard.isGone = viewModel.specialRate !is HasRateCode || isSaver
        viewModel.specialRate.takeIf { it is HasRateCode }?.let {
            binding.priceCalendarFooterCodeCard.title = it.name
            binding.priceCalendarFooterCodeCard.description = (it as HasRateCode).rateCode
        }

        // Any earlier minimum-nights message is hidden until showFooter is called again.
        binding.priceCalendarFooterTexts.isGone = true
    }

    /**
     * For nights = 1 the singular label is chosen but the text stays hidden. For nights = 3 and
     * visible = true, the plural label is filled with 3 and shown.
     */
    fun showFooter(visible: Boolean, nights: Int) {

        with(binding.priceCalendarFooterMinimumNights) {
            text = context.getLabelManager().getLabel(
                if (nights == 1) R.string.srThereAreNoAvailableRoomsMinNight1 else R.string.srThereAreNoAvailableRoomsMinNight2,
                nights
            )
        }

        binding.priceCalendarFooterTexts.isGone = !visible || nights <= 1
    }
}
