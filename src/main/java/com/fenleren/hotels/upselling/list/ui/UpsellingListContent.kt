package com.fenleren.hotels.upselling.list.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Implements the function type so an instance can be passed wherever a LazyList content lambda is
 * expected, holding the state and action callback it renders from.
 */
private class UpsellingListContent(
    private val state: UpsellingScreenState,
    private val onAction: (UpsellingAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            if (state.showSkeleton) {
                // While loading, six placeholder rows stand in for the items. Their three bars end
                // at 64, 120 and 48 dp from the right, so the lines differ in length.
                items(count = 6) {
                    Column(modifier = Modifier.padding(vertical = 8.dp)) {
                        shimmer(
                            height = 16.dp,
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = 16.dp, end = 64.dp),
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        shimmer(
                            height = 16.dp,
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = 16.dp, end = 120.dp),
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        shimmer(
                            height = 16.dp,
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = 16.dp, end = 48.dp),
                        )
                    }
                }
            } else {
                // One row per selected-room item. The tap result depends on the item's current
                // selected flag.
                items(state.selectedRoomUpsellingItems) { upsellingDetails ->
                    Column {
                        DefaultUpsellingListItem(
                            details = upsellingDetails,
                            selected = upsellingDetails.selected,
                            availabilityAtSelectedHotel = upsellingDetails.availabilityAtSelectedHotel,
                            itemCode = upsellingDetails.itemCode,
                            onClick = {
                                onAction(
                                    if (upsellingDetails.selected) {
                                        UpsellingAction.ShowRemoveDialog
                                    } else {
                                        UpsellingAction.OnItemClick(upsellingDetails)
                                    },
                                )
                            },
                        )
                    }
                }
            }
            // Added after both branches, so the list always ends with 80 dp of empty space, even
            // while the skeleton shows.
            item {
                Spacer(modifier = Modifier.size(80.dp))
            }
        }
    }
}
