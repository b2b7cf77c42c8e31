package com.fenleren.hotels.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenleren.hotels.common.view.components.PhoneNumberInputLayout
import com.fenleren.hotels.profile.myprofile.domain.Telephone

// Hosts a view-based PhoneNumberInputLayout inside Compose.
@Composable
fun PhoneInput(
    telephone: Telephone?,
    highlightChinaRegions: Boolean = true,
    onTelephoneChanged: (Telephone) -> Unit,
) {
    AndroidView(
        factory = { context ->
            PhoneNumberInputLayout(context).apply {
                showHint = false
                setNumberAutoFormattingEnabled(false)
                // Set only once in factory, so later changes to highlightChinaRegions do not reach
                // the view.
                selectHighlightedRegions(
                    if (highlightChinaRegions) PhoneNumberInputLayout.CHINA_REGIONS else emptyList(),
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.setOnTelephoneChangedListener {
                // The listener is replaced on every update, so it compares against the latest
                // telephone and reports only non-null values that differ from it.
                if (it != null && telephone != it) {
                    onTelephoneChanged(it)
                }
            }
            if (view.telephone != telephone) {
                view.telephone = telephone
            }
        }
    )
}
