/*
 * Shows the occupancy selection screen, passing SearchPreferences from the launching intent into
 * the Koin-provided OccupancyViewModel. While started, it collects three view-model flows: the
 * preset list, the optional per-room list and the max-rooms alert trigger. A preset tap sends that
 * preset's counts, while MORE asks for the per-room list, which then lives in
 * OccupancyListMoreOptionsAdapter. Adding rooms, removing rooms and applying all act on that
 * adapter's list, and apply forwards it only when every child age is valid.
 */
package com.fenleren.hotels.occupancy.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.databinding.ActivityOccupancyBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.occupancy.presenter.OccupancyUiEvent
import com.fenleren.hotels.occupancy.presenter.OccupancyViewModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyRoomsModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyTypeModel
import com.fenleren.hotels.occupancy.view.adapter.OccupancyListAdapter
import com.fenleren.hotels.occupancy.view.adapter.OccupancyListMoreOptionsAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val EXTRA_OCCUPANCY_PREFERENCES = "extra_occupancy_preferences"

/**
 * Stores the preferences under EXTRA_OCCUPANCY_PREFERENCES, the key the viewModel delegate reads
 * back.
 */
fun startOccupancyActivity(navigator: Navigator<*>, searchPreferences: SearchPreferences) {
    navigator.activity(OccupancyActivity::class) {
        // SearchPreferences is Serializable, so this picks the Serializable putExtra overload.
        it.putExtra(EXTRA_OCCUPANCY_PREFERENCES, searchPreferences)
    }
}

class OccupancyActivity : BaseActivity() {

    /**
     * NONE means no synchronization, so the first access must come from a single thread; here that
     * is onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOccupancyBinding.inflate(layoutInflater)
    }

    /**
     * The view model receives this activity and the preferences. API 33+ uses the typed
     * getSerializable and older levels use the untyped one with a safe cast, so a missing or
     * mismatched extra yields null either way.
     */
    @Suppress("DEPRECATION")
    val viewModel by viewModel<OccupancyViewModel> {
        parametersOf(this, intent?.extras?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("extra_occupancy_preferences", SearchPreferences::class.java)
            }
            else {
                getSerializable("extra_occupancy_preferences") as? SearchPreferences
            }
        })
    }

    /**
     * This is null until displayMoreOptions installs the per-room adapter, so before then adapter
     * calls are skipped and room counts default to 1.
     */
    private val adapterMoreOptions
        get() = binding.occupancyMoreOptionsRecyclerView.adapter as? OccupancyListMoreOptionsAdapter

    override val toolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() = binding.run {
        initToolbar(labelManager.getLabel(R.string.appSrSelectOccupancy))

        removeRoomsButton.setOnClickListenerCustom {
            removeRoom()
        }
        addRoomsButton.setOnClickListenerCustom {
            // The view model gets the current room count, or 1 with no per-room list, and answers
            // through the callback; a room is added only on true.
            viewModel.onUiEvent(
                OccupancyUiEvent.OnAddRoomClicked(adapterMoreOptions?.getList()?.size ?: 1) { ok ->
                    if (ok) addRoom()
                }
            )
        }
        applyButton.setOnClickListenerCustom {
            // Apply needs the per-room list, so with only a preset chosen the button does nothing.
            val roomList = adapterMoreOptions?.getList() ?: return@setOnClickListenerCustom
            // The adapter is asked to validate before isValidChildrenAge reads the isValid flags.
            adapterMoreOptions?.validateChildrenAge()
            if (isValidChildrenAge(roomList)) {
                viewModel.onUiEvent(OccupancyUiEvent.OnApplyClicked(roomList))
            }
        }

        // repeatOnLifecycle cancels these collectors on stop and starts them again on every return
        // to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.occupancyViewState.collect { state ->
                        displayListOccupancy(state.occupancyTypes, state.occupancySelected)
                    }
                }
                launch {
                    // Collected while the activity is started, skipping null values
                    launch {
                        viewModel.occupancyMoreOptions.flowWithLifecycle(
                            lifecycle,
                            Lifecycle.State.STARTED
                        ).collect { occupancyRoomsModel ->
                            occupancyRoomsModel?.let { displayMoreOptions(it) }
                        }
                    }
                }
                launch {
                    viewModel.showMaxAlert.collect { isShowMaxAlert ->
                        if (isShowMaxAlert) {
                            // Each true emission opens a new dialog with 9 filled into its title,
                            // and false emissions are ignored.
                            showMaxRoomsAlert(9)
                        }
                    }
                }
            }
        }
    }

    /**
     * This flattens children across all rooms. It returns true for no rooms or no children,
     * because all on an empty list is true.
     */
    private fun isValidChildrenAge(occupancy: List<OccupancyRoomsModel>): Boolean =
        occupancy.flatMap { room ->
            room.children
        }.all { child ->
            child.isValid
        }

    fun displayListOccupancy(
        occupancyTypesViewModel: List<OccupancyTypeModel>,
        occupancyTypeSelected: OccupancyTypeModel?
    ) = binding.occupancyRecyclerView.run {
        // This runs on every state emission, so the guard keeps a single divider decoration.
        if (itemDecorationCount == 0) {
            addItemDecoration(DividerItemDecoration(this@OccupancyActivity, DividerItemDecoration.VERTICAL))
        }
        // A fresh adapter is built on each emission instead of updating the old one.
        adapter = OccupancyListAdapter(
            occupancyTypesViewModel,
            occupancyTypeSelected
        ) { occupancyTypeModel ->
            onOccupancyClicked(occupancyTypeModel)
        }
    }

    fun displayMoreOptions(occupancyRoomsModel: List<OccupancyRoomsModel>) {
        // Each emission replaces the adapter, and with it the list that room edits and apply act
        // on; refreshRooms then syncs the count display.
        binding.occupancyMoreOptionsRecyclerView.adapter = OccupancyListMoreOptionsAdapter(occupancyRoomsModel)
        binding.occupancyMoreOptionsWrapper.visibility = View.VISIBLE
        refreshRooms()
    }

    private fun onOccupancyClicked(occupancyTypeModel: OccupancyTypeModel) {
        occupancyTypeModel.occupancy?.let { occupancyInfoModel ->
            viewModel.onUiEvent(OccupancyUiEvent.OnOccupancyClicked(occupancyInfoModel))
        } ?: run {
            // MORE requests the per-room list only while no adapter exists, so later taps do
            // nothing.
            if (adapterMoreOptions == null) {
                viewModel.onUiEvent(OccupancyUiEvent.OnMoreOptionClicked)
            }
        }
    }

    private fun refreshRooms() {
        // With three rooms the label shows 3 and removal is enabled; with one room, or no adapter,
        // it shows 1 and removal is disabled.
        val roomNumber = adapterMoreOptions?.getList()?.size ?: 1
        binding.addRoomsTexView.text = roomNumber.toString()
        // The enabled state is applied 150 ms later using the count captured now, and each refresh
        // queues its own update.
        binding.occupancyRoomContainer.postDelayed(
            { binding.removeRoomsButton.isEnabled = roomNumber > 1 },
            150
        )
    }

    /**
     * This runs from the add-room callback once the view model answers true.
     */
    fun addRoom() {
        adapterMoreOptions?.addRoom()
        refreshRooms()
    }

    private fun removeRoom() {
        adapterMoreOptions?.removeRoom()
        refreshRooms()
    }

    /**
     * Accept and cancel are reported to the view model as events, and the dialog can also be
     * dismissed because it is cancelable.
     */
    fun showMaxRoomsAlert(maxNumberOfRooms: Int) = CustomDialogView(
        this,
        DialogBody(
            title = labelManager.getLabel(
                R.string.appBpMoreThanRooms,
                maxNumberOfRooms.toString()
            ),
            body = labelManager.getLabel(R.string.appBpBookMoreThan9Rooms),
            acceptButton = labelManager.getLabel(R.string.sbContactUs),
            cancelButton = labelManager.getLabel(R.string.sbClose),
            icon = R.drawable.headphones_red
        ),
        onAccept = { viewModel.onUiEvent(OccupancyUiEvent.OnContactUsClicked) },
        onCanceled = { viewModel.onUiEvent(OccupancyUiEvent.OnCancelAlertClicked) },
        isCancelable = true
    ).show()
}
