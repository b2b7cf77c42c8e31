/*
 * Shows a web page in a screen whose toolbar title comes from the intent, but loads it only after
 * the presenter delivers a user token. onCreate builds the layout and toolbar, binds the presenter
 * and asks for the token. onUserTokenReceived then sets up the web view, sends phone, deep-link
 * and download events to the presenter, and loads the URL with cookies. A progress dialog stays up
 * from the token callback until the web view reports that loading has finished.
 */
package com.fenleren.hotels.webview.view

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.databinding.ActivityWebviewBinding
import com.fenleren.hotels.webview.presenter.WebViewPresenter
import com.fenleren.hotels.webview.presenter.WebViewView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WebViewActivity : AppCompatActivity(), WebViewView {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWebviewBinding.inflate(layoutInflater) }
    internal val presenter: WebViewPresenter by viewModel { parametersOf(this, this) }
    private val progressBar: TransparentDialogProgressBar by lazy { TransparentDialogProgressBar(this) }

    /**
     * If the intent has no extras, the title and the URL below both fall back to an empty string.
     */
    val webTitle: String by lazy {
        intent?.extras?.getString(EXTRA_WEB_TITLE) ?: ""
    }

    val url: String by lazy {
        intent?.extras?.getString(EXTRA_WEB_URL) ?: ""
    }

    /**
     * Defaults to false when no extras are present.
     */
    val captureCallback: Boolean by lazy {
        val extras = intent?.extras
        extras?.getBoolean(EXTRA_WEB_CAPTURE_URL) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
        presenter.getUserToken()

        // Back first steps through the web history, and closes the screen only when no earlier
        // page remains.
        onBackPressedDispatcher.addCallback(this, onBackPressed = {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                finish()
            }
        })
    }

    private fun initViews() {
        initToolbar()
    }

    fun initToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.toolbarTitle.text = webTitle
    }

    /**
     * The token may be null and is passed through unchanged for the cookies.
     */
    override fun onUserTokenReceived(token: String?) {
        showLoadingDialog()
        with(binding) {
            webview.settings.javaScriptEnabled = true
            webview.onPhoneClickListener = { presenter.onPhoneNumberClicked(it) }
            webview.onDeepLinkClickListener = { presenter.deepLinkClicked(it) }
            webview.captureCallback = captureCallback
            webview.onWebViewFinishedLoading = {
                hideLoadingDialog()
            }
            // Downloads are handed to the presenter and the screen is closed
            webview.setDownloadListener { action, _, _, _, _ ->
                presenter.onDownloadStart(action!!)
                finish()
            }
            webview.setCookiesAndLoadWeb(token, url)
        }
    }

    /**
     * The dialog is cancelable by default. Showing is skipped while finishing or if the dialog is
     * already up, so repeated calls never stack dialogs.
     */
    private fun showLoadingDialog(isCancelable: Boolean = true) {
        progressBar.setCanceledOnTouchOutside(isCancelable)
        progressBar.setCancelable(isCancelable)

        if (!isFinishing && !progressBar.isShowing) {
            progressBar.show()
        }
    }

    private fun hideLoadingDialog() {
        progressBar.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through the dispatcher so that it follows the same web-history
                // rule as back.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
