/*
 * Provides a base activity that screens extend for a shared toolbar, a loading dialog, back
 * handling and offline and online banners. onCreate registers the connectivity and Bluetooth
 * receivers and a back callback, and onDestroy removes all three. onResume points the receiver's
 * shared network-change callback at this instance and pushes the current online state to the
 * presenter. Each later change runs through onNetworkConnectionChanged into the presenter, the
 * snackbars and the optional onConnectionListener. The toolbar helpers do nothing unless a
 * subclass overrides toolbarBinding.
 */
package com.fenleren.hotels.common

import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.fenleren.hotels.R
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.presenter.BasePresenter
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.domain.exception.DomainException

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The Koin viewModel delegate keeps the presenter in this activity's ViewModel store, so it
     * survives configuration changes.
     */
    private val basePresenter by viewModel<BasePresenter>()
    private val connectivityReceiver = ConnectivityReceiver()
    /**
     * parametersOf(this) hands this activity to the receiver's Koin definition.
     */
    private val bluetoothReceiver: BluetoothReceiver by inject { parametersOf(this) }
    /**
     * Kept so a later reconnection can dismiss it, and so onNetworkConnectionChanged can check
     * whether it is still on screen.
     */
    private var offlineSnackBar: Snackbar? = null
    private var onlineSnackBar: Snackbar? = null
    private var lastConnectivityState: Boolean = false
    var onConnectionListener: ((Boolean) -> Unit)? = null
    /**
     * Null by default, which makes initToolbar, enableModalNavigation and setToolbarTitle do
     * nothing until a subclass overrides it.
     */
    open val toolbarBinding: ToolbarBinding? = null
    val tagManager: TagManager by inject()
    private val progressBar: TransparentDialogProgressBar by lazy {
        TransparentDialogProgressBar(this)
    }

    /**
     * Enabled from the start, so the system back action hides the keyboard and then finishes this
     * activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lastConnectivityState = connectivityReceiver.isConnectedOrConnecting(this)

        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        bluetoothReceiver.getInitialBluetoothState()
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each registration made in onCreate is undone here; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        onBackPressedCallback.remove()
        unregisterReceiver(connectivityReceiver)
        unregisterReceiver(bluetoothReceiver)
    }

    /**
     * With the default empty or null button, the filter button stays in its layout visibility.
     */
    fun initToolbar(title: String = "", button: String? = "") {
        toolbarBinding?.let { initToolbar(it, title, button) }
    }

    private fun initToolbar(toolbar: ToolbarBinding, title: String, button: String?) {
        // The built-in title and up arrow are turned off because the binding's own arrow and title
        // view take their place.
        setSupportActionBar(toolbar.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        toolbar.arrowBackImageView.visibility = View.VISIBLE
        toolbar.arrowBackImageView.setOnClickListenerCustom {
            // Going through the dispatcher makes the arrow run the same back callback as the
            // system back action.
            onBackPressedDispatcher.onBackPressed()
        }
        setToolbarTitle(toolbar, title)
        // Only shows the button; no branch here hides it again.
        if (!button.isNullOrEmpty()) {
            toolbar.filterButton.text = button
            toolbar.filterButton.visibility = View.VISIBLE
        }
    }

    fun enableModalNavigation(block: () -> Unit) {
        toolbarBinding?.let { enableModalNavigation(it, block) }
    }

    private fun enableModalNavigation(toolbar: ToolbarBinding, block: () -> Unit) {
        // The close icon replaces the back arrow, and block decides what closing does; the system
        // back action still finishes.
        toolbar.closeImageView.visibility = View.VISIBLE
        toolbar.arrowBackImageView.visibility = View.GONE
        toolbar.closeImageView.setOnClickListenerCustom {
            block()
        }
    }

    fun setToolbarTitle(title: String) {
        toolbarBinding?.let { setToolbarTitle(it, title) }
    }

    private fun setToolbarTitle(toolbar: ToolbarBinding, title: String) {
        toolbar.toolbarTitle.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    fun showLoadingDialog(cancelable: Boolean = false) {
        // The cancelable flag is applied even when the dialog is already showing.
        progressBar.setCancelable(cancelable)
        // Skipping while finishing or destroyed avoids showing a dialog on a window that is going
        // away.
        if (!isFinishing && !isDestroyed && !progressBar.isShowing) {
            progressBar.show()
        }
    }

    fun hideLoadingDialog() {
        if (!isDestroyed && !isFinishing) {
            progressBar.dismiss()
        }
    }

    fun showServiceAlertError(error: DomainException) {
        // Passes an empty callback, so nothing runs after the alert.
        this.showServiceAlertError(error) {}
    }

    /**
     * A new indefinite offline bar is made on each offline call. The green back-online bar appears
     * only when an offline bar exists.
     */
    private fun showMessage(isConnected: Boolean) {
        if (!isConnected) {
            offlineSnackBar =
                makeSnackBarOnTop(
                    findViewById<ViewGroup>(R.id.rootLayout),
                    getLabelManager().getLabel(R.string.appNoConnection),
                    Snackbar.LENGTH_INDEFINITE
                )
            offlineSnackBar?.show()
        } else {
            offlineSnackBar?.let {
                it.dismiss()
                onlineSnackBar =
                    makeSnackBarOnTop(
                        coordinatorLayout = findViewById<ViewGroup>(R.id.rootLayout),
                        messageToUser = getLabelManager().getLabel(R.string.appBackOnline),
                        duration = Snackbar.LENGTH_LONG,
                        color = ContextCompat.getColor(this, R.color.green_snack_bar)
                    )
                onlineSnackBar?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is a single shared slot, so each resume overwrites it and only the most recently
        // resumed activity gets network changes.
        ConnectivityReceiver.onNetworkConnectionChanged = ::onNetworkConnectionChanged
        val isOnline = isConnectedOrConnecting()
        basePresenter.setIsAppOnline(isOnline)
        basePresenter.initAnalytics(resources.getBoolean(R.bool.isTablet))
        // On resume only the offline state is announced; being online shows nothing.
        if (!isOnline) showMessage(false)
    }

    private fun onNetworkConnectionChanged(isConnected: Boolean) {
        // A reconnection is only reported while the offline snackbar is visible
        if (isConnected && this.offlineSnackBar?.isShown != true) {
            return
        }
        lastConnectivityState = isConnected
        basePresenter.setIsAppOnline(isConnected)
        showMessage(isConnected)
        onConnectionListener?.invoke(isConnected)
    }

    /**
     * Asks the receiver on each call.
     */
    fun isConnectedOrConnecting(): Boolean {
        return connectivityReceiver.isConnectedOrConnecting(this)

    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the activity leaves the foreground.
        hideKeyboard()
    }

    private fun makeSnackBarOnTop(
        coordinatorLayout: ViewGroup?,
        messageToUser: String,
        duration: Int,
        color: Int? = null
    ): Snackbar? {
        // With no rootLayout view, callers get null and their safe calls show nothing.
        if (coordinatorLayout == null) return null
        // The LENGTH_LONG given here is replaced a few lines below, for example by
        // LENGTH_INDEFINITE for the offline bar.
        val snackbar = Snackbar.make(coordinatorLayout, messageToUser, Snackbar.LENGTH_LONG)
        val customView = View.inflate(coordinatorLayout.context, R.layout.item_snackbar_offline, null)
        val textView: TextView = customView.findViewById(R.id.snackBarTextView)
        val container: LinearLayout = customView.findViewById(R.id.snackBarContainer)
        textView.text = messageToUser
        snackbar.duration = duration
        // Above the main screen's tab bar, where there is one, instead of under it.
        snackbar.anchorView = coordinatorLayout.findViewById(R.id.bottomNavigationView)
        // Only the back-online bar passes a color; otherwise the container keeps its layout
        // background.
        color?.let { container.setBackgroundColor(it) }
        val layoutParams = snackbar.view.layoutParams
        // Fixed height from the dimension resource and full width, so the custom view sets the
        // bar's size.
        layoutParams.height = coordinatorLayout.context.resources.getDimension(R.dimen.snack_bar_height).toInt()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Replace the default snackbar content with the custom layout
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customView)
        return snackbar
    }
}
