/*
 * Renders the occupancy picker. A stateless screen draws a toolbar, a footer and a lazy list from
 * a SearchOccupancyState, and sends toolbar and dialog actions to one callback as
 * SearchOccupancyUIEvent values. The view-model overload collects the view model's state and
 * forwards events to its onUIEvent, so what is drawn changes only when a new state snapshot
 * arrives. Each room is a block with adult and child counters and, once it has children, one age
 * picker per child. Counters report the new count, and age pickers report a child index with a
 * nullable age. A dialog is layered over the scaffold whenever the state flags the room limit.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.DSDialog
import com.fenleren.hotels.designsystem.components.DSPicker
import com.fenleren.hotels.designsystem.components.DSQuantitySelector
import com.fenleren.hotels.designsystem.components.DSToolbar
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

/**
 * collectAsState subscribes to the view model's state, and reading .value makes this composable
 * recompose on each emission. Each new snapshot is then handed to the stateless overload below.
 */
@Composable
fun SearchOccupancyScreen(viewModel: SearchOccupancyViewModel) {
    val state = viewModel.state.collectAsState().value
    SearchOccupancyScreen(
        state = state,
        onUiEvent = viewModel::onUIEvent
    )
}

/**
 * This overload holds no state of its own and draws everything from state, so previews and tests
 * can drive it directly with a fixed state and a recording callback.
 */
@Composable
fun SearchOccupancyScreen(
    state: SearchOccupancyState, onUiEvent: (SearchOccupancyUIEvent) -> Unit
) {
    val background = DesignSystemTheme.colors.background
    Scaffold(
        topBar = {
            DSToolbar(
                labelId = R.string.appSrSelectOccupancy,
                onBackPressed = { onUiEvent(SearchOccupancyUIEvent.OnBackClicked) }
            )
        },
        bottomBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = DesignSystemTheme.colors.background,
                contentColor = DesignSystemTheme.colors.onPrimary,
                shadowElevation = 24.dp
            ) {
                SearchOccupancyFooter(state, onUiEvent)
            }
        },
        containerColor = background,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.padding(paddingValues)
        ) {
            // SearchOccupancyLazyListContent(state, onUiEvent) returns a function that is invoked
            // here with the LazyColumn's scope as this, so its items are added to this list.
            SearchOccupancyLazyListContent(state, onUiEvent)(this)
        }
    }

    // The dialog is composed after the Scaffold, so it is drawn over it. It leaves composition
    // only when a state arrives with the flag false. The close button and a dismiss both send
    // OnCloseDialogClicked.
    if (state.isMaxRoomsReached) {
        MaxRoomsReachedComponent(
            onPrimaryButtonClicked = { onUiEvent(SearchOccupancyUIEvent.OnContactUsClicked) },
            onSecondaryButtonClicked = { onUiEvent(SearchOccupancyUIEvent.OnCloseDialogClicked) },
            onDismissRequested = { onUiEvent(SearchOccupancyUIEvent.OnCloseDialogClicked) }
        )
    }
}

@Composable
private fun MaxRoomsReachedComponent(
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    onDismissRequested: () -> Unit
) {
    // The title resource is filled with MAX_ROOMS as text, so the limit of 9 appears as "9". The
    // description and both button labels are fixed resources.
    DSDialog(
        title = label(R.string.appBpMoreThanRooms, MAX_ROOMS.toString()),
        description = label(R.string.appBpBookMoreThan9Rooms),
        icon = R.drawable.headphones_red,
        primaryButtonText = label(R.string.sbContactUs),
        onPrimaryButtonClicked = onPrimaryButtonClicked,
        secondaryButtonText = label(R.string.sbClose),
        onSecondaryButtonClicked = onSecondaryButtonClicked,
        onDismissRequested = onDismissRequested
    )
}

/**
 * This public variant splits the selector's new count into two argument-free callbacks. The
 * comparison uses the counter passed in on this composition, so the caller must feed the updated
 * count back in for the next change to compare correctly.
 */
@Composable
fun CounterComponent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    counter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onQuantityIncremented: () -> Unit,
    onQuantityDecremented: () -> Unit
) {
    CounterLayout(modifier, title, subtitle) {
        DSQuantitySelector(
            initialCounter = counter,
            counterMaxLimit = counterMaxLimit,
            counterMinLimit = counterMinLimit,
            // The selector reports the new count; a higher one is an increment, a lower one a decrement.
            onCounterChanged = { if (it > counter) onQuantityIncremented() else onQuantityDecremented() }
        )
    }
}

/**
 * This private variant passes the selector's new count straight through. For example, raising 2
 * adults reports 3, which lets room callbacks receive absolute numbers.
 */
@Composable
private fun CounterComponent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    initialCounter: Int,
    counterMaxLimit: Int = Int.MAX_VALUE,
    counterMinLimit: Int = 0,
    onCounterChanged: (Int) -> Unit,
) {
    CounterLayout(modifier, title, subtitle) {
        DSQuantitySelector(
            initialCounter = initialCounter,
            counterMaxLimit = counterMaxLimit,
            counterMinLimit = counterMinLimit,
            onCounterChanged = onCounterChanged
        )
    }
}

/**
 * The title column sits at the start and the control at the end. SpaceBetween separates them when
 * the modifier fills the width, and the 16dp spacer keeps a gap even when the title is long.
 */
@Composable
private fun CounterLayout(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TitleWithSubtitle(title, subtitle)
        Spacer(modifier = Modifier.width(16.dp))
        content()
    }
}

@Composable
private fun TitleWithSubtitle(title: String, subtitle: String?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = DesignSystemTheme.typography.subtitle2
        )
        // The subtitle is optional and is limited to one ellipsized line, so a long hint adds at
        // most one line under the title.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = DesignSystemTheme.colors.lightText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystemTheme.typography.caption
            )
        }
    }
}

/**
 * roomIndex is zero-based. It is used as-is in the test tag and plus one in the label, so index 0
 * is tagged OccupancyRoom-0 and shown as room 1. Adult and child changes go out as absolute counts
 * through onAdultsUpdate and onChildrenUpdate.
 */
@Composable
fun RoomOccupancyComponent(
    roomIndex: Int, room: SearchOccupancyRoom,
    onAdultsUpdate: (Int) -> Unit, onChildrenUpdate: (Int) -> Unit,
    onAgeUpdate: (Int, Int?) -> Unit
) {
    Column(modifier = Modifier.testId("OccupancyRoom-$roomIndex")) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(DesignSystemTheme.colors.backgroundLightBlue),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = label(R.string.appBpRoomDinamyc, (roomIndex + 1).toString()),
                color = DesignSystemTheme.colors.lightText,
                style = DesignSystemTheme.typography.body,
            )
        }
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The selector receives MIN_ADULTS (1) as its lower limit and the room's own
            // maxAdultsLimit as its upper limit.
            CounterComponent(
                Modifier.fillMaxWidth(),
                label(R.string.appSbAdults),
                initialCounter = room.adults,
                counterMaxLimit = room.maxAdultsLimit,
                counterMinLimit = MIN_ADULTS,
                onCounterChanged = onAdultsUpdate)
            Spacer(modifier = Modifier.height(20.dp))
            // The children count is the size of room.children, so a change reports the wanted list
            // length, for example 2 becoming 3. The lower limit falls back to the default 0.
            CounterComponent(
                Modifier.fillMaxWidth(),
                label(R.string.appSbChildren),
                subtitle = label(R.string.appSrAgeChildrenCheckout),
                initialCounter = room.children.size,
                counterMaxLimit = room.maxChildLimit,
                onCounterChanged = onChildrenUpdate
            )
            // With zero children, the age hint and the pickers are not composed at all.
            if (room.children.isNotEmpty()) {
                ChildrenAgeComponent(room, onAgeUpdate)
            }
        }
    }
}

/**
 * This composable has no container of its own, so its spacer, hint and column are emitted directly
 * into the caller's Column in that order.
 */
@Composable
private fun ChildrenAgeComponent(
    room: SearchOccupancyRoom, onUpdate: (Int, Int?) -> Unit
) {
    Spacer(modifier = Modifier.size(20.dp))
    // The hint switches to the primary color while room.isValid is false.
    Text(
        text = label(R.string.appSrAddAgeToBestRates),
        color = if (room.isValid) DesignSystemTheme.colors.lightText else DesignSystemTheme.colors.primary,
        style = DesignSystemTheme.typography.caption
    )
    Column(
        modifier = Modifier.padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // One row is drawn per child, in list order. The position in room.children is the index
        // that onUpdate later receives.
        room.children.forEachIndexed { index, age ->
            OccupancyChildrenComponent(index, age, onUpdate)
        }
    }
}

/**
 * index is zero-based. The test tag uses it as-is and the label adds one, so the first child is
 * tagged OccupancyRoomChildrenAge-0 and shown as child 1.
 */
@Composable
private fun OccupancyChildrenComponent(
    index: Int, age: SearchOccupancyChildAge, onUpdate: (Int, Int?) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testId("OccupancyRoomChildrenAge-$index"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label(R.string.appSrChild, index + 1),
            style = DesignSystemTheme.typography.body.bold
        )
        // weight(1f) makes the spacer take the spare width between the label and the 160dp picker,
        // which keeps the picker at the end of the row.
        Spacer(modifier = Modifier
            .size(16.dp)
            .weight(1f))
        // A child with no age shows the placeholder text as the picker value, the same string that
        // is the first option.
        val selectedAge = age.age?.toString() ?: label(R.string.appSrSelectAge)
        val placeholder = label(R.string.appSrSelectAge)
        // The first option is the placeholder label, followed by ages 0 through 11 inclusive,
        // giving 13 entries in all. Picking the label clears the age (see onItemChanged below).
        val options = buildList {
            // This placeholder entry comes first so that index 0 of the list is the "no age"
            // choice.
            add(label(R.string.appSrSelectAge))
            (MIN_CHILDREN_AGE..MAX_CHILDREN_AGE).forEach { add(it.toString()) }
        }

        // onItemChanged passes the chosen string through toIntOrNull(), so the placeholder entry, or a
        // null selection, reports a null age for this child index, while "7" reports 7.
        DSPicker(
            value = selectedAge,
            modifier = Modifier.width(160.dp),
            iconId = R.drawable.ic_sort_by,
            placeHolderText = placeholder,
            itemsList = options,
            isError = !age.isValid,
            enabled = true,
            convertToText = { it },
            onItemChanged = { onUpdate(index, it?.toIntOrNull()) })
    }
}

/**
 * This preview passes no limits, so the counter uses the defaults 0 and Int.MAX_VALUE with a
 * starting count of 3.
 */
@Composable
@Preview
private fun RoomsCounterPreview() {
    CounterComponent(
        Modifier.padding(16.dp),
        "Adults",
        "12 years old at checkout date",
        3,
        onCounterChanged = {},
    )
}

@Composable
@Preview
private fun RoomCounterComponentPreview() {
    // This preview uses roomIndex 1, so the header reads room 2 and the tag is OccupancyRoom-1.
    // The room has three children, so three age rows appear.
    RoomOccupancyComponent(
        1,
        SearchOccupancyRoom(2, List(3) { SearchOccupancyChildAge(null, true) }),
        onAdultsUpdate = {},
        onChildrenUpdate = {},
        onAgeUpdate = { _, _ -> })
}

/**
 * In this file, MAX_ROOMS is used only to fill the limit dialog's title.
 */
private const val MAX_ROOMS = 9
private const val MIN_ROOMS = 1
private const val MIN_ADULTS = 1
/**
 * The age bounds are inclusive, so 0..11 yields 12 age options after the placeholder.
 */
private const val MAX_CHILDREN_AGE = 11
private const val MIN_CHILDREN_AGE = 0
