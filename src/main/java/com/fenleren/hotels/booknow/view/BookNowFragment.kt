/*
 * Shows the book-now footer for one hotel, with its price and a button. The view model is built
 * from the hosting activity and a hotel code taken from the activity's intent. State is collected
 * only while the view is at least STARTED. Each state sets whether the footer is visible and may
 * update the price text. Button taps go to the view model.
 */
package com.fenleren.hotels.booknow.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.booknow.presenter.BookNowViewModel
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.BookNowButtonBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val EXTRA_HIDE_BOOK_NOW = "extra_hide_book_now"
/**
 * Must be present on the hosting activity's intent, or creating the view model throws.
 */
const val EXTRA_HOTEL_CODE = "extra_hotel_code"

/**
 * BookNowFragment shows the book now button with the price and opens room display or search
 */
class BookNowFragment : Fragment(R.layout.book_now_button) {

    private val binding by viewBinding(BookNowButtonBinding::bind)
    /**
     * Resolved lazily on first access, which happens in onViewCreated. A null activity or an
     * absent extra makes checkNotNull throw IllegalStateException("Missing hotel code").
     */
    val viewModel: BookNowViewModel by viewModel {
        parametersOf(
            activity,
            checkNotNull(activity?.intent?.getStringExtra(EXTRA_HOTEL_CODE)) {
                "Missing hotel code"
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and restarts
            // when it returns, so a stopped view is not updated.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    state?.let {
                        // A null state is skipped, so visibility and price stay as they were.
                        this@BookNowFragment.view?.isVisible = it.showFooter

                        val price = it.price
                        // With a null price or amount, the earlier price text is kept rather than
                        // cleared.
                        if (price?.amount != null) {
                            binding.priceTextView.text = price.format()
                        }
                    }
                }
        }

        binding.bookNowButton.setOnClickListenerCustom {
            viewModel.openRoomDisplayOrSearch()
        }
    }
}
