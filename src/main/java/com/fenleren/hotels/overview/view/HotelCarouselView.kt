package com.fenleren.hotels.overview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.formatCounterIndicator
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.databinding.HotelCarouselViewBinding
import com.fenleren.hotels.overview.view.adapter.CarouselAdapter
import kotlin.LazyThreadSafetyMode

class HotelCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates and attaches the layout to this view on first access. There is no synchronization,
     * so it must first be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HotelCarouselViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var carouselAdapter: CarouselAdapter? = null
    private var totalImages = 0

    val currentItem: Int
        get() = runCatching { binding.hotelCarouselPager.currentItem % totalImages }.getOrDefault(0)

    val hasImages
        get() = totalImages > 0

    /**
     * Set up a carousel of images with a placeholder image for the background
     * @param images List of external images to display in carousel, maybe be both images and videos
     * @param coBrandImage Image for cobranded partner
     * @param brandImage Drawable for empty state hotel brand image
     * @param placeHolder Drawable shown when there are no images
     * @param showVirtualTour Determines whether there will be a virtual tour button
     * @param openVirtualTour Function to open the virtual tour for the immersive image
     * @param openFullScreenGallery Function to open full gallery
     */
    fun setupWithPlaceHolder(
        images: List<ExternalImage>, coBrandImage: ExternalImage? = null, @DrawableRes brandImage: Int? = null, @DrawableRes
        placeHolder: Int?, showVirtualTour: Boolean = false, openVirtualTour: ((ExternalImage) -> Unit)? = null, openFullScreenGallery: () -> Unit
    ) {
        with(binding) {
            placeHolder?.let { hotelCarouselPlaceholderdImage.setImageResource(it) }
            // The placeholder path never shows the counter, and it always starts in the middle of
            // the page range.
            setup(images,coBrandImage, brandImage, showCounter = false, startAtZero = false, showVirtualTour, null, openVirtualTour, openFullScreenGallery)
        }
    }

    /**
     * Set up a carousel of images from view model images
     * @param images List of view model images to display in carousel, maybe be both images and videos
     * @param coBrandImage Image for cobranded partner
     * @param brandImage Drawable for empty state hotel brand image
     * @param showCounter Display a counter of items in the bottom right corner
     * @param startAtZero Start the carousel at the first image instead of in the middle
     * @param openCategoryGallery Function to open full gallery at specific category. If null open full gallery
     * @param openFullScreenGallery Function to open full gallery
     */
    fun setupWithViewModel(
        images: List<ImageViewModel>,
        coBrandImage: ExternalImage? = null,
        @DrawableRes brandImage: Int? = null,
        showCounter: Boolean = true,
        startAtZero: Boolean = false,
        openCategoryGallery: (() -> Unit)? = null,
        openFullScreenGallery: () -> Unit
    ) {
        // The view-model path has no virtual tour button.
        setup(images.map { it.image }, coBrandImage, brandImage, showCounter, startAtZero, false, openCategoryGallery, null, openFullScreenGallery)
    }

    /**
     * Set up a carousel of images
     * @param images List of external images to display in carousel, maybe be both images and videos
     * @param coBrandImage Image for cobranded partner
     * @param brandImage Drawable for empty state hotel brand image
     * @param showCounter Display a counter of items in the bottom right corner
     * @param startAtZero Start the carousel at the first image instead of in the middle
     * @param showVirtualTour Determines whether there will be a virtual tour button
     * @param openCategoryGallery Function to open full gallery at specific category. If null open full gallery
     * @param openVirtualTour Function to open the virtual tour for the immersive image
     * @param openFullScreenGallery Function to open full gallery
     */
    fun setup(
        images: List<ExternalImage>,
        coBrandImage: ExternalImage? = null,
        @DrawableRes brandImage: Int? = null,
        showCounter: Boolean = true,
        startAtZero: Boolean = false,
        showVirtualTour: Boolean = false,
        openCategoryGallery: (() -> Unit)? = null,
        openVirtualTour: ((ExternalImage) -> Unit)? = null,
        openFullScreenGallery: () -> Unit
    ) {
        with(binding) {
            // Set first because currentItem and the page callback divide by it.
            totalImages = images.size
            if (coBrandImage != null) {
                hotelCarouselBrandImage.loadMedia(coBrandImage.url, error = brandImage)
            } else {
                brandImage?.let { hotelCarouselBrandImage.setImageResource(it) }
            }
            // The brand image and its shadow show when either a co-brand image or a brand drawable
            // is given.
            hotelCarouselBrandImage.isVisible = !(brandImage == null && coBrandImage == null)
            hotelCarouselShadow.isVisible = !(brandImage == null && coBrandImage == null)
            hotelCarouselCounter.isVisible = showCounter && images.isNotEmpty()
            hotelCarouselPager.isVisible = images.isNotEmpty()
            hotelCarouselPlaceholderdImage.isVisible = images.isEmpty()
            hotelCarouselArrowRight.isVisible = images.size > 1
            hotelCarouselArrowLeft.isVisible = images.size > 1
            hotelImmersiveContent.isVisible = false
            // Reset to the first image, matching the start position chosen below.
            hotelCarouselCounter.text = formatCounterIndicator(0, images.size)
            if (images.isNotEmpty()) {
                // Start near the middle of the virtual page range, aligned to the first image
                val remainder = 1073741823 % images.size
                // Subtracting the remainder makes position % size == 0, so the pager opens on the
                // first image. With 5 images the remainder is 3 and the position is 1073741820.
                val position = if (startAtZero) 0 else 1073741823 - remainder
                // A single image cannot be swiped, and its arrows are hidden too.
                hotelCarouselPager.isUserInputEnabled = images.size > 1
                hotelCarouselPager.offscreenPageLimit = 2
                // The adapter is created once and reused by later setup calls. setImages replaces
                // its content.
                if (carouselAdapter == null) {
                    carouselAdapter = CarouselAdapter()
                    hotelCarouselPager.adapter = carouselAdapter
                }
                carouselAdapter?.images = images
                carouselAdapter?.onClickListener = { openFullScreenGallery() }
                // Called after setImages so the target page exists. Passing false jumps straight
                // there instead of scrolling through the pages in between.
                hotelCarouselPager.setCurrentItem(position, false)
                // The category gallery is preferred. The full gallery opens only when no category
                // callback is given, since invoke returns a non-null Unit.
                hotelCarouselCounter.setOnClickListener { openCategoryGallery?.invoke() ?: openFullScreenGallery() }
                if (images.size > 1) {
                    hotelCarouselArrowLeft.setOnClickListener {
                        // Each arrow moves one virtual page. The modulo in the counter keeps the
                        // index wrapping.
                        hotelCarouselPager.setCurrentItem(hotelCarouselPager.currentItem - 1)
                    }
                    hotelCarouselArrowRight.setOnClickListener {
                        hotelCarouselPager.setCurrentItem(hotelCarouselPager.currentItem + 1)
                    }
                }
                if (showVirtualTour) {
                    // Only the first IMMERSIVE item becomes the virtual tour target.
                    val virtualTourImage = images.firstOrNull { it.galleryMediaType == GalleryMediaType.IMMERSIVE }
                    virtualTourImage?.let { image ->
                        hotelImmersiveContent.isVisible = true
                        hotelImmersiveContent.setOnClickListener {
                            openVirtualTour?.invoke(image)
                        }
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.hotelCarouselPager.registerOnPageChangeCallback(onPageSelected)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.hotelCarouselPager.unregisterOnPageChangeCallback(onPageSelected)
    }

    /**
     * Registered only while the view is attached, so it stops updating the counter after the view
     * is detached.
     */
    private val onPageSelected = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Same mapping as currentItem. With 5 images, position 1073741821 shows as index 1.
            binding.hotelCarouselCounter.text = formatCounterIndicator(position % totalImages, totalImages)
        }
    }
}
