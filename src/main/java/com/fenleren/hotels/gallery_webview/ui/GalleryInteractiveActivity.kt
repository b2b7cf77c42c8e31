/*
 * Hosts a WebView that loads the URL passed in the launching intent, with JavaScript and DOM
 * storage turned on. It forwards page-finished and close-button events to the view model, which
 * Koin builds with this activity and that URL.
 */
package com.fenleren.hotels.gallery_webview.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.databinding.ActivityGalleryInteractiveBinding
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GalleryInteractiveActivity : AppCompatActivity() {

    /**
     * Unsynchronized lazy, so it must first be touched on the main thread, as onCreate does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGalleryInteractiveBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<GalleryInteractiveViewModel> {
        parametersOf(this@GalleryInteractiveActivity, url)
    }

    /**
     * Read again on each access; a missing intent or extra gives an empty string, which is then
     * both loaded and handed to the view model.
     */
    private val url: String
        get() = intent?.getStringExtra(EXTRA_URL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        with(binding) {
            webview.settings.javaScriptEnabled = true
            webview.settings.domStorageEnabled = true


            webview.onWebViewFinishedLoading = {
                viewModel.uiEvent(GalleryInteractiveUIEvent.FinishLoading)
            }
            webview.setCookiesAndLoadWeb(null, url)

            ivClose.setOnClickListener {
                viewModel.uiEvent(GalleryInteractiveUIEvent.Close)
            }
        }
    }

    companion object {
        const val EXTRA_URL = "extra:url"
    }
}
