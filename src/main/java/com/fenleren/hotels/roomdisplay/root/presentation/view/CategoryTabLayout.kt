/*
 * Shows one weighted tab per rate category, each with a label and a "from" price, and reports taps
 * through an optional listener. displayAndSelectCategories rebuilds all tabs and then selects one.
 * Selecting works by simulating a click on the tab, so a selection made in code also fires the
 * listener. The views list holds the current tabs, and changeTab and selectTab index into it.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.databinding.CustomTabBinding
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel

class CategoryTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private var views: List<View> = emptyList()
    private var onClickCategory: ((RateCategory) -> Unit)? = null

    fun setOnClickCategoryListener(listener: ((RateCategory) -> Unit)?) {
        this.onClickCategory = listener
    }

    fun displayAndSelectCategories(categoryTabViewModels: List<CategoryTabViewModel>, currentCategoryPosition: Int) {
        // Because the rebuild is posted, views is not replaced until the block runs. A selectTab
        // call made right after this returns still acts on the old tabs.
        post {
            removeAllViews()
            views = categoryTabViewModels.mapIndexed { index, category ->
                createTabCustomView(index, category) {
                    onClickCategory?.invoke(category.category)
                }
            }
            views.forEach { addView(it) }
            // The selection runs through the click path, so the listener receives the chosen tab's
            // category here as well.
            selectTab(currentCategoryPosition)
        }
    }

    private fun createTabCustomView(
        index: Int,
        category: CategoryTabViewModel,
        listener: () -> Unit
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
        val binding = CustomTabBinding.bind(view)

        // A width of 0 with weight 1 makes tabs split the row's width equally when the layout is
        // horizontal.
        val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.apply {
            marginStart = 3.toPixel()
            marginEnd = 3.toPixel()
            weight = 1f
            gravity = Gravity.BOTTOM
        }
        view.layoutParams = lp

        binding.categoryTextView.text = category.category.getFormatted()
        // A blank formatted price shows as "-" instead of empty text.
        binding.categoryAmountFromTextView.apply {
            category.priceFrom
                .format(view.context)
                .takeIf { it.isNotBlank() }
                .also { text = it ?: "-" }
        }
        // The listener fires before the selection state moves to this tab.
        view.setOnClickListener {
            listener.invoke()
            changeTab(index)
        }
        return view
    }

    private fun changeTab(position: Int) {
        views.forEach { it.isSelected = false }
        // An out-of-range position deselects every tab and selects none.
        views.getOrNull(position)?.isSelected = true
    }

    fun selectTab(position: Int) {
        // An out-of-range position does nothing, and the listener does not fire.
        views.getOrNull(position)?.callOnClick()
    }

    private fun RateCategory.getFormatted(): String = when (this) {
        RateCategory.STANDARD -> context.labelManager.getLabel(R.string.appRdStandard)
        RateCategory.LOYALTY -> context.labelManager.getLabel(R.string.appRdRewards)
        RateCategory.PACKAGE -> context.labelManager.getLabel(R.string.appRdPackages)
    }
}
