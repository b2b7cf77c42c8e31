/*
 * Supplies the club and premium sample states, in that order, to Compose previews, so each preview
 * renders once per state.
 */
package com.fenleren.hotels.profile.myaccount.view.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState

class MyAccountViewStateProvider : PreviewParameterProvider<MyAccountViewState> {
    override val values: Sequence<MyAccountViewState>
        get() = sequenceOf(
            club, premium
        )
}
