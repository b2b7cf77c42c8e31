/*
 * Renders one room rate as a card: addRate fills the inflated CustomViewRateBinding with badges,
 * policy rows, price, commission, tax text and an optional deal-of-the-day countdown, and wires
 * click handlers to the RateListener. The view is its own LifecycleOwner, and attach and detach
 * move its LifecycleRegistry between RESUMED and CREATED. That lifecycle gates the countdown
 * coroutine started in lifecycleScope. Most content comes from the label manager reached through
 * the context, and the policy rows are built in code as CustomTextViews with top-offset icons.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DealOfTheDay
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.extensions.countDown
import com.fenleren.hotels.common.extensions.displayLargerTextTooltip
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.gone
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showTooltip
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.common.extensions.underlineSubstring
import com.fenleren.hotels.common.extensions.visible
import com.fenleren.hotels.common.view.components.CustomTextView
import com.fenleren.hotels.common.view.components.TopStartGravityDrawable
import com.fenleren.hotels.databinding.CustomViewRateBinding
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import kotlinx.coroutines.launch

/**
 * A LinearLayout that also serves as a LifecycleOwner, so the coroutines it launches follow its
 * window attachment instead of an Activity or Fragment lifecycle.
 */
class RateView : LinearLayout, LifecycleOwner {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout, and binding.root then refers to this view.
        binding = CustomViewRateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Callbacks for the two touch areas; onClickRate receives the same possibly discount-stripped
     * model that addRate displayed.
     */
    interface RateListener {
        fun onClickRate(rate: RateViewModel)
        fun onClickConditions(rateId: String)
    }

    /**
     * Starts in INITIALIZED, so lifecycleScope work gated on STARTED waits until the first window
     * attach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    var listener: RateListener? = null

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    val binding: CustomViewRateBinding

    /**
     * Lifecycle state follows window attachment, so lifecycle-aware collection in lifecycleScope
     * runs only while the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    private fun hideRateDescriptionTextView() {
        binding.rateDescriptionTextView.visibility = GONE
    }

    private fun showRateDescriptionTextView() {
        binding.rateDescriptionTextView.visibility = VISIBLE
    }

    fun addRate(rate: RateViewModel, showDiscount: Boolean, showTooltip: Boolean) {
        // With showDiscount false, every later step except checkTaxesLabel reads the model
        // returned by withoutDiscount(), and that model is also the one passed to the click
        // callbacks.
        val rateListener = if (showDiscount) rate else rate.withoutDiscount()
        val professionalRateLabelHolder = context.getLabelManager()
        val professionalRateTooltipLabel =
            professionalRateLabelHolder.getLabel(R.string.rdProfessionalRateAppliedTooltip)

        // The icon appears only for professional rates whose tooltip label is not blank, so an
        // empty label hides the icon rather than opening an empty tooltip.
        binding.rateProfessionalRateToolTipIcon.isVisible =
            professionalRateTooltipLabel.isNotBlank() && rateListener.professional
        binding.rateAppOnlyRate.isVisible = rateListener.appOnlyRate
        binding.rateFreeUpgradeVipBreakfast.isVisible = rateListener.haveFreeUpgradeBreakfast
        binding.rateProfessionalRate.isVisible = rateListener.professional
        // Needs both the rate flag and showDiscount.
        binding.rateCrowdDiscount.isVisible =
            rateListener.isRateCrowdDiscount && showDiscount
        // Appends meal plan, policy and redeemable rows to ratePoliciesContainer in that order.
        displayConditions(rateListener)
        // Visibility depends only on the search type; displayCommission later sets the text only
        // when a percentage is present.
        binding.noComissionTextView.isVisible = rateListener.rateSearchType == "travelAgency"
        binding.voucherAppliedText.isGone = !rateListener.isVoucherApplied
        // Receives the original rate rather than the discount-stripped one.
        checkTaxesLabel(rate)
        displayRateName(rateListener.name)
        displayRateDescription(rateListener.description)
        if (showTooltip) {
            displayTooltip(rateListener)
        }
        displayRatePrice(rateListener)
        displayCommission(rateListener.commissionPercentage)
        displayDealOfTheDay(rateListener.dealOfTheDay)

        // The label is read once per addRate call, and the click shows that captured text.
        binding.rateProfessionalRateToolTipIcon.setOnClickListener {
            showTooltip(
                tooltipOriginView = binding.rateProfessionalRateToolTipIcon,
                tooltipContent = professionalRateTooltipLabel,
                tooltipTextColor = R.color.white,
                tooltipFillColor = R.color.rewards_vip
            )
        }

        binding.rateViewCheckoutTouchArea.setOnClickListenerCustom {
            listener?.onClickRate(rateListener)
        }

        binding.rateViewRateDetailsTouchArea.setOnClickListenerCustom {
            listener?.onClickConditions(rateListener.id)
        }
    }

    /**
     * Uses the excluded-taxes label only when isTaxInclusive is exactly false and the formatted
     * total is non-empty; a null flag takes the included branch. In the excluded case, the text is
     * visible only when checkTaxesNotZeroValue() returns true. The included branch changes the
     * text but leaves visibility as it was.
     */
    private fun checkTaxesLabel(rate: RateViewModel) {
        val totalPrice = rate.totalPriceWithTax?.format()

        if (rate.isTaxInclusive == false && !totalPrice.isNullOrEmpty()) {
            binding.taxesIncludedText.text = context.getLabelManager()
                .getLabel(R.string.appTaxesAndFeesExcluded)

            binding.taxesIncludedText.isVisible =
                rate.totalPriceWithTax?.checkTaxesNotZeroValue() == true
        } else {
            binding.taxesIncludedText.text = context.getLabelManager()
                .getLabel(R.string.srUKTaxIncluded)
        }
    }

    /**
     * A non-null deal sets the highlighted card border, swaps the button drawable and shows the
     * timer views. A null deal clears the root background and hides the timer views.
     */
    private fun displayDealOfTheDay(deal: DealOfTheDay?) {
        if (deal != null) {
            binding.root.background = ContextCompat.getDrawable(context, R.drawable.border_deal_of_the_day)
            binding.selectRoomRateButton.background = ContextCompat.getDrawable(context, R.drawable.drawable_button_default_capsule_dod)
            binding.dealOfTheDayTimer.visible()
            binding.dealOfTheDayTextView.visible()
            val timerFlow = deal.endDate.countDown()
            // Each addRate call with a deal launches another collector in this view's
            // lifecycleScope.
            lifecycleScope.launch {
                // The collection runs only while this view's lifecycle is at least STARTED, which
                // happens between window attach and detach. Detaching moves the lifecycle to
                // CREATED, which pauses the timer until the view is attached again.
                timerFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { timeRemaining ->
                    val hours = timeRemaining / 60
                    val minutes = timeRemaining % 60
                    val labelKey = when {
                        hours <= 0 && minutes <= 0 -> R.string.boExpired
                        hours <= 0 && minutes <= 15 -> R.string.boEndingSoon
                        else -> R.string.boHoursAndMinutes
                    }
                    // The same hours and minutes arguments are passed whichever label key was
                    // chosen.
                    val timerText = context.getLabelManager().getLabel(labelKey, hours, minutes)
                    binding.dealOfTheDayTimer.text = timerText
                }
            }
        } else {
            binding.root.background = null
            binding.dealOfTheDayTimer.gone()
            binding.dealOfTheDayTextView.gone()
        }
    }

    /**
     * The click listener is attached only for prepay non-refundable rates, and the icon's
     * visibility follows the same flag.
     */
    private fun displayTooltip(rate: RateViewModel) {
        val isPrepayAndNonRefundable = rate.isPrepayAndNonRefundable
        binding.rateDetailsTooltip.apply {
            if (isPrepayAndNonRefundable) {
                setOnClickListener { anchorView ->
                    anchorView.displayLargerTextTooltip(tooltipContentText)
                }
            }
            isVisible = isPrepayAndNonRefundable
        }
    }

    /**
     * Rebuilt on every read, so each tooltip click fetches the labels again. The sixth message,
     * which is also the final bullet, is underlined inside the bullet list.
     */
    private val tooltipContentText
        get() = getTooltipContentString(context.getLabelManager()).underlineSubstring(
            context.getLabelManager().getLabel(R.string.appRdReservationModificationMessage6)
        )

    /**
     * Only policy types with hasText produce rows, and each of them receives freeCancellationUpTo.
     * The redeemable row is added only when redeemable is exactly true, so null skips it.
     */
    private fun displayConditions(rate: RateViewModel) {
        rate.mealPlan?.let { binding.ratePoliciesContainer.addView(it.toTextView()) }
        rate.policies?.apply {
            val policiesText = types
                .filter { it.hasText }
                .map {
                    it.toTextView(freeCancellationUpTo)
                }

            policiesText.forEach {
                binding.ratePoliciesContainer.addView(it)
            }
        }
        // include redeemable in policies
        if (rate.redeemable == true) {
            binding.ratePoliciesContainer.addView(redeemableInfo())
        }
    }

    /**
     * Uses the fixed id R.id.meal_plan, plus the enum's own label key and icon shown at its
     * intrinsic size.
     */
    private fun MealPlan.toTextView(): CustomTextView {
        return CustomTextView(context).apply {
            id = R.id.meal_plan
            text = context.getLabelManager().getLabel(this@toTextView.label)
            textSize = 12f
            compoundDrawablePadding = 8.toPixel()
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, this@toTextView.icon),
                null, null, null
            )
        }
    }

    /**
     * The view id comes from the policy type. NO_REFUNDABLE gets a bullet icon and every other
     * type gets a check mark, both placed through addIcon.
     */
    private fun PolicyType.toTextView(cancellationUpTo: String?): CustomTextView {
        return CustomTextView(context).apply {
            id = this@toTextView.id
            text = this@toTextView.getLabel(cancellationUpTo, context.getLabelManager())
            textSize = 12f
            compoundDrawablePadding = 8.toPixel()
            setPadding(0, 0, 0, 4)
            addIcon(if (this@toTextView == PolicyType.NO_REFUNDABLE) R.drawable.ic_bullet_point_14 else R.drawable.check_14)
        }
    }

    private fun redeemableInfo(): CustomTextView {
        return CustomTextView(context).apply {
            id = R.id.redeemable
            text = context.getLabelManager().getLabel(R.string.rdPayWithPoints)
            textSize = 12f
            compoundDrawablePadding = 8.toPixel()
            setPadding(0, 0, 0, 4)
            addIcon(R.drawable.check_purple)
        }
    }

    /**
     * The percentage is shown as a float string, so 10 becomes "10.0" before it is inserted into
     * the label. A null percentage leaves the text untouched.
     */
    private fun displayCommission(commissionPercentage: Int?) {
        commissionPercentage?.let {
            binding.noComissionTextView.text =
                context.getLabelManager().getLabel(
                    R.string.rdPercentCommission,
                    it.toFloat().toString()
                )
        }
    }

    private fun displayRateName(rateName: String?) {
        binding.rateNameTextView.text = rateName
    }

    /**
     * Any non-null description, even an empty one, keeps the text view visible, and only null
     * hides it.
     */
    private fun displayRateDescription(rateDescription: String?) {
        if (rateDescription != null) {
            binding.rateDescriptionTextView.text = rateDescription
            showRateDescriptionTextView()
        } else {
            hideRateDescriptionTextView()
        }
    }

    /**
     * Points plus cash uses the combined renderer and cash alone uses renderCash. Every other
     * case, including both values null, falls through to renderPoints.
     */
    private fun displayRatePrice(rateViewModel: RateViewModel) {
        val price = rateViewModel.price
        when {
            price.points != null && price.amount != null ->
                binding.discountPriceView.renderPointsAndCash(rateViewModel)
            price.amount != null ->
                binding.discountPriceView.renderCash(rateViewModel)
            else ->
                binding.discountPriceView.renderPoints(rateViewModel)
        }
    }

    /**
     * Wraps the icon in TopStartGravityDrawable and sets bounds shifted down by 4.toPixel() before
     * installing it as the start drawable. If the resource lookup returns null, the view is
     * returned with no icon, and the method returns the same view for chaining.
     */
    private fun CustomTextView.addIcon(id: Int): CustomTextView {
        ContextCompat.getDrawable(this.context, id)?.let { icon:Drawable ->
            val topAlignedDrawable = TopStartGravityDrawable(icon)
            icon.apply {
                setBounds(
                    0,
                    4.toPixel(),
                    intrinsicWidth,
                    intrinsicHeight + 4.toPixel()
                )
            }
            topAlignedDrawable.setBounds(
                0,
                4.toPixel(),
                icon.intrinsicWidth,
                icon.intrinsicHeight + 4.toPixel()
            )

            setCompoundDrawablesRelativeWithIntrinsicBounds(
                topAlignedDrawable,
                null,
                null,
                null
            )
        }
        return this
    }

    /**
     * Joins six bullet-prefixed labels with newlines and adds no trailing newline after the last
     * one; tooltipContentText uses this result as the base text to underline.
     */
    fun getTooltipContentString(labelManager: LabelManager): String {
        return "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage1)}\n" +
                "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage2)}\n" +
                "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage3)}\n" +
                "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage4)}\n" +
                "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage5)}\n" +
                "\u2022 ${labelManager.getLabel(R.string.appRdReservationModificationMessage6)}"
    }
}
