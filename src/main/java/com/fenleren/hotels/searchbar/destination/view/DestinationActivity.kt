/*
 * Lets the user pick a hotel destination by typing, by speech or by current location, and passes
 * each choice to a presenter that drives the screen back through the DestinationView callbacks.
 * Every text change, including text set by code, is sent to the presenter, which answers with
 * showResults, showHistory, displayDestination or toggleRemoveTextButtonVisibility. The location
 * flow runs createLocationRequest, then a device settings check, then startLocationUpdates, which
 * asks for permission with code 1025 when neither location permission is held. The permission
 * result comes back through onRequestPermissionsResult, and a one-shot callback sends a single
 * latitude and longitude to the presenter. The fields fusedLocationClient, locationRequest and
 * locationCallback hold the state that these steps share.
 */
package com.fenleren.hotels.searchbar.destination.view

import android.annotation.SuppressLint
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.areGranted
import com.fenleren.hotels.common.domain.DestinationSearch
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setDivider
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showKeyboard
import com.fenleren.hotels.common.resultapi.contract.RecognizeSpeechContract
import com.fenleren.hotels.common.view.components.CustomRationaleDialogView
import com.fenleren.hotels.common.view.components.PermissionRationaleInfo
import com.fenleren.hotels.databinding.ActivityDestinationBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.searchbar.destination.presenter.DestinationPresenter
import com.fenleren.hotels.searchbar.destination.presenter.DestinationView
import com.fenleren.hotels.searchbar.destination.view.adapter.DestinationListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements DestinationView so the presenter can update the list and the text field, and
 * OnTouchListener so that touching the root layout hides the keyboard.
 */
class DestinationActivity : BaseActivity(), DestinationView, View.OnTouchListener {

    /**
     * Inflated on first access, which happens in onCreate through setContentView; NONE is used
     * because only the main thread reads it.
     */
    private val binding: ActivityDestinationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDestinationBinding.inflate(layoutInflater)
    }

    /**
     * Created in startLocationUpdates each time that method passes its permission check.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Built once in createLocationRequest and reused on later taps; startLocationUpdates registers
     * nothing while it is null.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Replaced on each startLocationUpdates call, so stopLocationUpdates removes only the latest
     * callback.
     */
    private var locationCallback: LocationCallback? = null

    @Suppress("DEPRECATION")
    val presenter: DestinationPresenter by viewModel {
        parametersOf(
            this,
            this,
            intent?.let {
                // API 33 and later use the type-checked overload; older versions fall back to the
                // deprecated call with a safe cast, which is why the deprecation warning is
                // suppressed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(
                        "extra_destination_preferences",
                        SearchPreferences::class.java,
                    )
                } else {
                    it.getSerializableExtra("extra_destination_preferences") as? SearchPreferences
                }
            },
            DestinationArgs(
                shouldGoToSearchBar = intent?.getBooleanExtra(
                    "extra_destination_should_go_to_search_bar",
                    false,
                ) ?: false,
                shouldGoBack = intent?.getBooleanExtra("extra_destination_should_go_back", false)
                    ?: false,
                shouldBackToHome = intent?.getBooleanExtra(
                    "extra_destination_should_back_to_home",
                    false,
                ) ?: false,
            ),
        )
    }

    /**
     * Starts empty; showResults and showHistory replace its items, and a tapped row goes to
     * presenter.onDestinationClicked.
     */
    val adapter by lazy { DestinationListAdapter(emptyList(), presenter::onDestinationClicked) }

    /**
     * Registered as a property initializer, so it is registered before the activity starts, as the
     * Activity Result API requires. A null result leaves the field unchanged; otherwise setText
     * fires the TextWatcher, so spoken text reaches the presenter the same way as typed text.
     */
    private val recognizeSpeechLauncher = registerForActivityResult(
        RecognizeSpeechContract(),
    ) { result ->
        result?.let { binding.destinationEditText.setText(it) }
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        setupRecyclerView()
        bindWithPresenter(presenter)
        // Replaces the default finish on back, so the presenter decides what happens on back.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onButtonBackClicked()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // 1025 is the request code that startLocationUpdates uses; on a grant it runs
            // startLocationUpdates again and now passes the permission check, and on a denial the
            // explanation bar is shown.
            1025 -> {
                if (grantResults.areGranted()) {
                    startLocationUpdates()
                } else {
                    showSnackBar()
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun showSnackBar() {
        binding.snackbarView.root.visibility = View.VISIBLE
    }

    private fun hideSnackBar() {
        binding.snackbarView.root.visibility = View.GONE
    }

    private fun initViews() {
        initToolbar(labelManager.getLabel(R.string.appSrSelectDestination))
        binding.destinationRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any scroll state change, including the start of a drag, hides the keyboard.
                    binding.destinationRecyclerView.hideKeyboard()
                }
            },
        )
        binding.destinationInputLayout.hint = labelManager.getLabel(R.string.sbDestination)
        binding.destinationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's whole text rather than s; it also fires when
                // displayDestination or the speech result sets the text.
                presenter.onTextTyped(binding.destinationEditText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // no-op
            }
        })

        binding.destinationEditText.showKeyboard()

        binding.clearButtonImageView.setOnClickListenerCustom {
            // Clearing also fires the watcher, so the presenter receives an empty string.
            binding.destinationEditText.text?.clear()
        }

        binding.speechImageView.setOnClickListenerCustom {
            recognizeSpeechLauncher.launch(Unit)
        }

        binding.rootDestination.setOnTouchListener(this)

        binding.locationLinearLayout.setOnClickListenerCustom {
            createLocationRequest()
        }

        // The bar shown after a refused permission says why location is wanted.
        binding.snackbarView.snackTitleTextView.text = labelManager.getLabel(R.string.appGeneralLocationTitle)
        binding.snackbarView.snackBodyTextView.text = labelManager.getLabel(R.string.appGeneralLocationSubtitle)
        // Retrying runs the whole settings and permission flow again and hides the bar.
        binding.snackbarView.snackButton.setOnClickListenerCustom {
            createLocationRequest()
            hideSnackBar()
        }
        setMyFavoriteHotel()
    }

    /**
     * Shows the favourite-hotel Compose content in place of the recent-searches icon, and zeroes
     * the history container's bottom padding.
     */
    private fun setMyFavoriteHotel() {
        binding.myFavoriteHotel.setContent {
            DestinationFavoriteHotelComponent(
                viewModel = presenter,
            )
        }
        binding.ivRecentSearches.isVisible = false
        binding.searchHistoryContainer.setPadding(
            binding.searchHistoryContainer.paddingLeft,
            binding.searchHistoryContainer.paddingTop,
            binding.searchHistoryContainer.paddingRight,
            0,
        )
        binding.myFavoriteHotel.isVisible = true
    }

    /**
     * Search results hide the history header; an empty list shows the no-match text and the
     * magnifying glass.
     */
    override fun showResults(destinations: List<DestinationSearch>) {
        adapter.items = destinations

        binding.searchHistoryContainer.isVisible = false
        binding.noMatchesFoundTextView.isVisible = destinations.isEmpty()
        binding.magnifyingGlassImageView.isVisible = destinations.isEmpty()
    }

    /**
     * The history header appears only when there is history to show, and the no-match views are
     * always hidden here.
     */
    override fun showHistory(destinations: List<DestinationSearch>) {
        adapter.items = destinations
        binding.searchHistoryContainer.isVisible = destinations.isNotEmpty()
        binding.noMatchesFoundTextView.isVisible = false
        binding.magnifyingGlassImageView.isVisible = false
    }

    private fun setupRecyclerView() {
        binding.destinationRecyclerView.setDivider(R.drawable.divider_recyclerview)
        binding.destinationRecyclerView.adapter = adapter
    }

    override fun toggleRemoveTextButtonVisibility(isVisible: Boolean) {
        binding.clearButtonImageView.isVisible = isVisible
    }

    /**
     * setText fires the watcher, so the presenter receives this text again; the caret then moves
     * to the end, so "Paris" puts the selection at 5.
     */
    override fun displayDestination(text: String) {
        binding.destinationEditText.setText(text)
        binding.destinationEditText.text?.let {
            binding.destinationEditText.setSelection(it.length)
        }
    }

    /**
     * Returns false so the touch is not consumed and still reaches the views beneath.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        hideKeyboard(view)
        return false
    }

    private fun createLocationRequest() {
        // Low-power priority with an interval of 10 * 120 = 1200 ms.
        if (locationRequest == null) {
            locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_LOW_POWER,
                10 * 120L,
            ).build()
        }

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest!!)

        val client: SettingsClient = LocationServices.getSettingsClient(this)
        // On success the flow continues to startLocationUpdates. A resolvable failure goes to the
        // presenter with code 1024, and any other failure, or a SendIntentException, is reported
        // as a permission denial.
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(this) {
            startLocationUpdates()
        }

        task.addOnFailureListener(this) { exception ->
            if (exception is ResolvableApiException) {
                try {
                    presenter.onLocationSettingsFail(exception, 1024)
                } catch (_: IntentSender.SendIntentException) {
                    presenter.onPermissionDenied()
                }
            } else {
                presenter.onPermissionDenied()
            }
        }
    }

    /**
     * Lint cannot see the permission check below, which returns before requestLocationUpdates
     * unless at least one location permission is held.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Permission is requested only when both fine and coarse location are missing. With the
        // feature flag on, the request is handed to a rationale dialog as a callback instead of
        // being made directly; in both cases the method returns and waits for
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            if (FeatureFlags.ENABLE_CHINA_DEVELOPMENTS) {
                CustomRationaleDialogView(this, PermissionRationaleInfo.LocationPermissionRationale, {
                    requestPermissions(
                        permissions,
                        1025,
                    )
                }, false).show()
            } else {
                requestPermissions(permissions, 1025)
            }
            return
        }
        // One-shot: the first result hides the loading dialog, forwards the last location if there
        // is one, and then unregisters this callback.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(location: LocationResult) {
                hideLoadingDialog()
                location.lastLocation?.let {
                    presenter.onLocationUpdated(it.latitude, it.longitude)
                }
                stopLocationUpdates()
            }
        }

        locationRequest?.let { request ->
            locationCallback?.let { callback ->
                fusedLocationClient?.requestLocationUpdates(request, callback, null)
            }
        }
        // Shown after the request is registered and hidden only by the callback above.
        showLoadingDialog()
    }

    /**
     * Does nothing when no callback has been created or no client exists.
     */
    private fun stopLocationUpdates() {
        locationCallback?.let { callback ->
            fusedLocationClient?.removeLocationUpdates(callback)
        }
    }

    override fun onDestroy() {
        // Removes the callback before destruction, so location results do not arrive for a
        // destroyed activity.
        stopLocationUpdates()
        super.onDestroy()
    }
}
