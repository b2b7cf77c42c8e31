/*
 * Renders the detail screen for one upselling item in Compose. It collects the view model's state
 * flow and hands it, together with the view model's event handler, to a stateless component tree.
 * The scaffold stacks a toolbar, a column with a 16:9 image, the title, day and description block
 * and expandable terms, and a bottom bar. The bottom bar shows a plain price-and-button layout
 * when the state has no stock and a counter layout when it does. User actions are sent upward as
 * UpsellingDetailUIEvent values instead of changing local state, so the terms toggle only changes
 * after the view model emits a new state. The loading indicator and the error dialog are drawn
 * from the same state.
 */
package com.fenleren.hotels.upselling.detail.ui

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.StayOptionDataType
import com.fenleren.hotels.common.domain.StayOptionTargetType
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.upselling.list.ui.UpsellingPriceCard
import com.fenleren.hotels.upselling.ui.UpsellStock
import com.fenleren.hotels.upselling.ui.UpsellingCounterComponent
import com.fenleren.hotels.upselling.ui.UpsellingItemPriceLabel
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

@Composable
fun UpsellingDetailScreen(model: UpsellingDetailViewModel = koinViewModel()) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes the tree,
    // and .value reads the current snapshot.
    val state = model.state.collectAsState().value
    // One bound handler serves every event, which keeps UpsellingDetailComponent free of the view
    // model so the preview can call it with a no-op lambda.
    UpsellingDetailComponent(state, model::onUIEvent)
}

@Composable
private fun UpsellingDetailComponent(
    state: UpsellingDetailState,
    onUIEvent: (UpsellingDetailUIEvent) -> Unit
) {
    // contentPadding from the Scaffold reserves the space taken by the toolbar and bottom bar, so
    // the column is not drawn underneath them.
    Scaffold(
        topBar = {
            RadissonToolbar(
                label = R.string.upsellDetailSelectExtrasPerRoom,

                onBackPressed = { onUIEvent(UpsellingDetailUIEvent.OnBackPressed) }
            )
        },
        bottomBar = {
            BottomBar(
                ctaText = state.ctaResId.label(),
                stock = state.stock,
                priceLabel = state.priceLabel,
                onCounterChanged = { onUIEvent(UpsellingDetailUIEvent.OnCounterChanged(it)) },
                onCTAClicked = { onUIEvent(UpsellingDetailUIEvent.OnCTAClicked) }
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // When imageUrl is null, the error drawable's resource id is passed as the data,
                // so Coil shows that local image instead of making a network request.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(state.imageUrl ?: R.drawable.place_holder_error)
                    .crossfade(true)
                    .build()
                val placeholder = painterResource(id = R.drawable.ic_place_holder)
                // The height is derived from the screen width in dp with integer math, giving a
                // 16:9 box. For example, 360 * 9 / 16 = 202 dp, because 202.5 is truncated. Crop
                // scales the image to fill that box.
                AsyncImage(
                    model = imageRequest,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height((LocalConfiguration.current.screenWidthDp * 9 / 16).dp),
                    placeholder = placeholder,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                TitleDescription(
                    title = state.title,
                    description = state.description,
                    type = state.type,
                    onModifyClicked = { onUIEvent(UpsellingDetailUIEvent.OnModifyClicked) }
                )

                // The terms section is composed only when the state carries terms text. Whether it
                // is expanded comes from state.showTermsConditions, not from local state.
                state.termsAndConditions?.let {
                    TermsConditions(
                        it,
                        state.showTermsConditions,
                        onClick = { onUIEvent(UpsellingDetailUIEvent.OnTermsConditionsClicked) }
                    )
                }
            }
            if (state.isLoading) {
                // Loading is emitted after the column in the same content slot, so it is laid over
                // the already composed content rather than replacing it.
                Loading()
            }
            state.error?.let { error ->
                ErrorDialog(
                    error = error,
                    onDismissRequested = { onUIEvent(UpsellingDetailUIEvent.OnDismissError) }
                )
            }
        }
    )
}

/**
 * Chooses the day row by the detail type. Day shows its dayText if present. Days shows a
 * count-based string for multi-day items and otherwise its dayText. Default shows no day row. The
 * description is shown below only when it is non-null.
 */
@Composable
private fun TitleDescription(
    title: String,
    description: String?,
    type: UpsellingDetailType,
    modifier: Modifier = Modifier,
    onModifyClicked: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = title, style = RadissonHotelTheme.typography.body1.bold)
        when (type) {
            is UpsellingDetailType.Day -> {
                type.dayText?.let {
                    DayModify(
                        it,
                        type.isSingleDayOption,
                        onModifyClicked
                    )
                }
            }

            is UpsellingDetailType.Days -> {
                val dayString =
                    if (type.isMultiDay)
                        // The number of days is passed as the quantity argument. If days is null,
                        // the quantity passed is null as well.
                        R.string.upsellNumDays1.label(quantity = type.days?.size)
                    else type.dayText
                // A null result, for example a single-day Days with no dayText, leaves out the day
                // row entirely.
                dayString?.let { DayModify(it, type.isSingleDayOption, onModifyClicked) }
            }

            is UpsellingDetailType.Default -> {
                // Do nothing
            }
        }
        description?.let {
            Text(
                text = it,
                style = RadissonHotelTheme.typography.body2
            )
        }
    }
}

/**
 * The whole header row is clickable and only reports the click. The icon switches between ic_less
 * and ic_plus, and the body text appears only while showTermsConditions is true. Dividers frame
 * the section in both states.
 */
@Composable
private fun TermsConditions(
    termsAndConditions: String,
    showTermsConditions: Boolean,
    onClick: () -> Unit
) {
    Column(
        Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Divider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),

            verticalAlignment = Alignment.CenterVertically
        ) {
            Label(
                R.string.appOfTermsAndConditions,
                modifier = Modifier.weight(1f),
                style = RadissonHotelTheme.typography.body1.bold
            )
            Icon(
                painter = painterResource(id = if (showTermsConditions) R.drawable.ic_less else R.drawable.ic_plus),
                contentDescription = null
            )
        }
        if (showTermsConditions) {
            Text(
                text = termsAndConditions,
                style = RadissonHotelTheme.typography.body2
            )
        }
        Divider()
    }
}

/**
 * Chooses the bottom bar layout by whether stock is present. The modifier parameter is forwarded
 * only to the single-row layout, so it has no effect when stock is non-null.
 */
@Composable
private fun BottomBar(
    ctaText: String,
    stock: UpsellingDetailStock?,
    priceLabel: UpsellingItemPriceLabel,
    @SuppressLint("ComposeModifierMissing") modifier: Modifier = Modifier,
    onCounterChanged: (Int) -> Unit,
    onCTAClicked: () -> Unit
) {
    Surface(
        color = DesignSystemTheme.colors.background,
        elevation = 8.dp
    ) {
        // A null stock means there is no quantity to pick, so only the price and the CTA are
        // shown.
        if (stock == null)
            UpsellingBottomBarComponent(
                modifier = modifier,
                price = priceLabel.price,
                priceTextResId = priceLabel.priceTextResId,
                ctaText = ctaText,
                onCTAClicked = onCTAClicked
            )
        else
            UpsellingMultiBottomBarComponent(
                stock = stock, label = priceLabel,
                ctaText = ctaText, onCTAClicked = onCTAClicked,
                onCounterChanged = onCounterChanged
            )
    }
}

@Composable
private fun UpsellingBottomBarComponent(
    modifier: Modifier,
    price: Price?,
    priceTextResId: Int,
    ctaText: String,
    onCTAClicked: () -> Unit
) {
    // Bottom alignment lines up the button with the last line of the price card.
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // weight(1f) gives the price card all width left over after the button takes its natural
        // size.
        UpsellingPriceCard(price, priceTextResId, modifier = Modifier.weight(1f))
        RoundedActionButton(text = ctaText, onClick = onCTAClicked)
    }
}

/**
 * Places the price and a quantity counter on one row, with a full-width CTA below them. The
 * counter starts at stock.quantity and is bounded by stock.minLimit and stock.stockAvailable. Each
 * change is forwarded as an Int through onCounterChanged.
 */
@Composable
private fun UpsellingMultiBottomBarComponent(
    modifier: Modifier = Modifier,
    stock: UpsellingDetailStock,
    label: UpsellingItemPriceLabel,
    ctaText: String,
    onCTAClicked: () -> Unit,
    onCounterChanged: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 12.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            UpsellingPriceCard(label.price, label.priceTextResId)
            UpsellingCounterComponent(
                initialCounter = stock.quantity,
                counterMaxLimit = stock.stockAvailable,
                counterMinLimit = stock.minLimit,
                onCounterChanged = onCounterChanged
            )
        }
        12.dp.Spacer()

        // The CTA is disabled unless the quantity in state is positive. For example, a quantity of
        // 0 disables it and a quantity of 2 enables it. The flag follows the state, so it changes
        // only after the view model emits the new quantity.
        val enabled = stock.quantity > 0
        RoundedActionButton(
            text = ctaText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onCTAClicked,
            enabled = enabled
        )
    }
}

@Composable
private fun DayModify(dayText: String, isSingleDayOption: Boolean, onModifyClicked: () -> Unit) {
    // The text's weight(1f) takes the free width, which pushes the modify link to the end of the
    // row.
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = dayText, modifier = Modifier.weight(1f),
            style = RadissonHotelTheme.typography.body2.bold
        )
        // Single-day options have nothing to choose, so the modify link is left out for them.
        if (!isSingleDayOption) {
            TextArrow(R.string.upsellDetailModify, onClick = onModifyClicked)
        }
    }
}

/**
 * A clickable label with a trailing arrow. The color parameter tints both the text and the icon,
 * so the two always match.
 */
@Composable
private fun TextArrow(
    @StringRes labelRes: Int, modifier: Modifier = Modifier,
    color: Color = RadissonHotelTheme.colors.upsellingActiveCategory,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Locale.ROOT makes the uppercasing independent of the device locale's casing rules, such
        // as the Turkish dotted i.
        Text(
            text = labelRes.label().uppercase(Locale.ROOT), color = color,
            style = RadissonHotelTheme.typography.body2.bold
        )

        8.dp.Spacer()
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_24),
            contentDescription = null,
            tint = color
        )
    }
}

/**
 * The preview sets isLoading to true, so the loading indicator is drawn over the content. Because
 * stock is non-null, the preview shows the counter bottom bar with a quantity of 2 out of 5
 * available.
 */
@Preview(showBackground = true)
@Composable
private fun UpsellingDetailComponentPreview() {
    UpsellingDetailComponent(
        UpsellingDetailState(
            title = "Laundry & Ironing Service",
            description =
            "This breakfast includes sausages, toast/fried bread, tomatoes, mushroom, beans, bacon, eggs (fried or scrambled), black pudding, " +
                "and tea/coffee/fresh juice. All components are freshly made usually to order" +
                " and are all hot foods",
            type = UpsellingDetailType.Default,
            actionType = UpsellingDetailActionType.ADD,
            isLoading = true,
            stock = UpsellingDetailStock(
                UpsellStock(
                    quantity = 2,
                    stockAvailable = 5,
                    targetType = StayOptionTargetType.PERSON,
                    dataType = StayOptionDataType.NUMBER,
                    multiple = true
                ),
                contracted = true
            ),
            priceLabel = UpsellingItemPriceLabel(
                price = Price(250.24f, "EUR"),
                priceTextResId = R.string.upsellNight
            )
        ),
        onUIEvent = {}
    )
}
