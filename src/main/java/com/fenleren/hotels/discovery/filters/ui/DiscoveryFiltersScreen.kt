/*
 * Renders the discovery filter form: a toolbar, three read-only fields for destination, dates and
 * occupancy, a search footer, and an error dialog whenever the state carries an error. The
 * stateful entry point gets its view model from Koin, collects the view state and hands it, with
 * the model's onAction handler, to the stateless overload. That overload never changes state
 * itself; it only turns taps into DiscoveryFiltersAction values, so any editing of destination,
 * dates or occupancy happens outside this screen.
 */
package com.fenleren.hotels.discovery.filters.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.InputOutlineTextColors
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import org.koin.androidx.compose.koinViewModel

@Composable
fun DiscoveryFiltersScreen(model: DiscoveryFiltersViewModel = koinViewModel()) {
  // collectAsState subscribes this composition to the view state, so every new emission recomposes
  // the screen with the latest value.
  val viewState = model.viewState.collectAsState().value
  DiscoveryFiltersScreen(viewState, model::onAction)
}

@Composable
fun DiscoveryFiltersScreen(
    viewState: DiscoveryFiltersViewState,
    onAction: (DiscoveryFiltersAction) -> Unit
) {
  // The content column adds the scaffold's measured top and bottom padding to its own 20dp, so the
  // fields stay clear of both the toolbar and the footer.
  Scaffold(topBar = {
    RadissonToolbar(
        label = R.string.appPromoSearchTitle,
        onBackPressed = { onAction.invoke(DiscoveryFiltersAction.OnBackClicked) },
    )
  }, bottomBar = {
    DiscoveryFiltersFooter(onSearchClicked = { onAction.invoke(DiscoveryFiltersAction.OnSearchClicked) })
  }) { contentPadding ->
    Column(
        modifier = Modifier.fillMaxSize().padding(
            start = 20.dp,
            top = contentPadding.calculateTopPadding() + 20.dp,
            end = 20.dp,
            bottom = contentPadding.calculateBottomPadding() + 20.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      DiscoveryFilterField(
          value = viewState.destination,
          label = R.string.promoDestination,
          onClick = { onAction.invoke(DiscoveryFiltersAction.OnDestinationClicked) })
      // padding(12.dp) applies on every side of an empty spacer, so the gap between fields is 12 +
      // 12 = 24dp.
      Spacer(modifier = Modifier.padding(12.dp))
      DiscoveryFilterField(
          value = viewState.dates,
          label = R.string.promoCheckInCheckOut,
          onClick = { onAction.invoke(DiscoveryFiltersAction.OnDatesClicked) })
      Spacer(modifier = Modifier.padding(12.dp))
      // Unlike the other two fields, the occupancy text is built from the state at composition
      // time through the label manager rather than read as a stored string.
      DiscoveryFilterField(
          value = viewState.occupancyText(composeLabelManager()),
          label = R.string.appPromoSearchGuestRoom,
          onClick = { onAction.invoke(DiscoveryFiltersAction.OnOccupancyClicked) })
    }

    // The dialog shows only while error is non-null; dismissing it only sends an action, so the
    // dialog disappears only once a new state arrives without the error.
    viewState.error?.let { error ->
      ErrorDialog(error, { onAction.invoke(DiscoveryFiltersAction.OnDismissErrorClicked) })
    }
  }
}

@Composable
fun DiscoveryFilterField(
    value: String,
    @StringRes label: Int,
    onClick: () -> Unit
) {
  val textStyle = RadissonHotelTheme.typography.body1.bold
  val colors = InputOutlineTextColors()
  // Being disabled and read-only, with an empty onValueChange, the field can't take typed input
  // and its value only follows the state; the clickable modifier picks up taps and forwards them
  // to onClick.
  OutlinedTextField(
      value = value,
      onValueChange = {},
      modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() },
      enabled = false,
      readOnly = true,
      textStyle = textStyle,
      label = { Label(label) },
      singleLine = true,
      colors = colors
  )
}

@Composable
private fun DiscoveryFiltersFooter(onSearchClicked: () -> Unit) {
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // A 50dp strip fading from transparent to 5% black shades the edge where the scrolling content
    // meets the button.
    Spacer(modifier = Modifier.fillMaxWidth().height(50.dp).background(Brush.verticalGradient(listOf(
        Color.Transparent,
        Color.Black.copy(alpha = 0.05f)
    ))))

    RoundedActionButton(
        text = label(R.string.appPromoSearchCTA),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 12.dp),
        textStyle = RadissonHotelTheme.typography.body1.bold.white,
    ) { onSearchClicked.invoke() }
  }
}

@Preview
@Composable
fun DiscoveryFiltersComponentPreview() {
  val context = LocalContext.current
  // Loads the ThreeTen backport's time-zone data, so date-time code reached while rendering has
  // zone rules inside the preview.
  AndroidThreeTen.init(context)
  // An empty state and a no-op handler make the preview static; taps do nothing.
  DiscoveryFiltersScreen(DiscoveryFiltersViewState.EMPTY, {})
}
