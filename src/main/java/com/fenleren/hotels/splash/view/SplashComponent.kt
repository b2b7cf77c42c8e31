/*
 * Shows a full-screen upgrade prompt over a cropped background image, or nothing at all when the
 * state is not visible. SplashComponent reads state.display twice, once to choose the background
 * drawable and once to choose the pop-up, so both `when` blocks must cover the same cases. The
 * recommend pop-up offers close and upgrade actions. The force pop-up offers an update button and
 * an underlined link whose click hands a full web address to the caller. Every callback is passed
 * straight through, and no state is kept here.
 */
package com.fenleren.hotels.splash.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.white
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.getAnnotatedStringClickable
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.splash.view.SplashState.Display

@Composable
fun SplashComponent(
    state: SplashState,
    onRecommendUpgradeClicked: () -> Unit,
    onRecommendCloseClicked: () -> Unit,
    onForceUpdateClicked: () -> Unit,
    onForceContinueClicked: (url: String) -> Unit,
) {
    // When visible is false nothing is emitted, so neither the background nor a pop-up appears and
    // none of the callbacks can fire.
    if (state.visible) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // This `when` is used as an expression with no else branch, so it compiles only while
            // it covers every Display value. A new value needs a branch here and in the `when`
            // below.
            val background = when (state.display) {
                Display.RECOMMEND_UPGRADE -> R.drawable.background_recommend_version
                Display.FORCE_UPGRADE -> R.drawable.background_force_upgrade
            }
            // Box draws its children in order, so this image sits beneath the pop-up. Crop keeps
            // the aspect ratio and fills the whole box, cutting off whatever overflows.
            Image(
                painter = painterResource(id = background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The centered content alignment of the Box places the chosen pop-up in the middle of
            // the background.
            when (state.display) {
                Display.RECOMMEND_UPGRADE -> RecommendUpgradePopUp(
                    onRecommendUpgradeClicked,
                    onRecommendCloseClicked
                )
                Display.FORCE_UPGRADE -> ForceUpgradePopUp(
                    onForceUpdateClicked,
                    onForceContinueClicked
                )
            }
        }
    }
}

//region Recommend upgrade

@Composable
private fun RecommendUpgradePopUp(
    onUpgradeClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Modifier order matters here. The 20dp padding comes before the background, so it acts as an
    // outer margin around the white card. The 8dp padding after the background is spacing inside
    // the card.
    Column(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Aligning to End moves only the close button to the far edge, while the column's other
        // children follow the Start alignment.
        IconButton(
            onClick = onCloseClicked,
            modifier = Modifier.align(Alignment.End),
            content = {
                Icon(painter = painterResource(id = R.drawable.ic_close_x), contentDescription = null, tint = Color.Black)
            }
        )
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_download_old),
                contentDescription = null,
                tint = Color.Black
            )
            Spacer(24.dp)
            // The title and body here set black explicitly, whereas the force pop-up's labels use
            // the theme style's own color.
            Label(
                R.string.appHomeCtrlVerTimeForAnUpgrade,
                style = RadissonHotelTheme.typography.h6.bold.black
            )
            Spacer(12.dp)
            Label(
                R.string.appHomeCtrlVerGetTheLatest,
                textAlign = TextAlign.Center,
                style = RadissonHotelTheme.typography.body1.black
            )
            Spacer(24.dp)
            RoundedActionButton(
                label(R.string.appHomeCtrlVerUpgrade),
                modifier = Modifier.fillMaxWidth(),
                textStyle = RadissonHotelTheme.typography.subtitle1.bold.white,
                onClick = onUpgradeClicked,
            )
        }
    }
}

//endregion

//region Force upgrade

@Composable
private fun ForceUpgradePopUp(
    onUpdateClicked: () -> Unit,
    onContinueClick: (url: String) -> Unit,
) {
    // This pop-up has no close button, so the only actions it offers are the update button and the
    // link below.
    Column(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_download_old),
            contentDescription = null,
            tint = Color.Black
        )
        Spacer(24.dp)
        Label(
            R.string.appHomeCtrlVerUpdateRequired,
            style = RadissonHotelTheme.typography.h6.bold
        )
        Spacer(12.dp)
        Label(
            R.string.appHomeCtrlVerContinueCreating,
            textAlign = TextAlign.Center,
            style = RadissonHotelTheme.typography.body1
        )
        Spacer(24.dp)
        RoundedActionButton(
            onClick = onUpdateClicked,
            textStyle = RadissonHotelTheme.typography.subtitle1.bold.white,
            modifier = Modifier.fillMaxWidth(),
            text = label(R.string.appHomeCtrlVerUpdate),
        )
        Spacer(16.dp)
        // The link text is the web site's domain; clicking it opens that site.
        val continueText = label(R.string.appHomeCtrlVerOrContinueLink)
        // The helper receives the whole sentence, the link text and an underline style, and its
        // result is the annotated text shown below.
        val continueLabel = getAnnotatedStringClickable(
            label(R.string.appHomeCtrlVerOrContinue),
            continueText,
            SpanStyle(textDecoration = TextDecoration.Underline)
        )
        ClickableText(text = continueLabel,
            style = RadissonHotelTheme.typography.body4,
            onClick = { onContinueClick(HTTPS_HEADER + continueText) })
    }
}

//endregion

private const val HTTPS_HEADER = "https://www."
