/*
 * Works like the plain single-choice list but wraps the chosen entry in CatalogProfileOtherItem
 * and, while one specific option is selected, shows a free-text input under it. Row callbacks
 * update the remembered id and emit a new wrapper or null, while typing in the input emits a
 * wrapper with the same entry plus the text and leaves the selection unchanged.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.CatalogProfileOtherItem
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.SelectableField
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBlack

@Composable
fun SingleChoiceOtherFormComponent(
    item: CatalogProfileOtherItem?,
    items: List<CatalogProfileItem>,
    iconColor: Color,
    onItemChanged: (CatalogProfileOtherItem?) -> Unit,
    otherLabel: Int = R.string.ppOtherRole
) {
    // Read once from the wrapped catalogProfile id; later changes to item do not reset it.
    var selectedIndex by remember { mutableStateOf(item?.catalogProfile?.id) }
    items.forEach {
        val characteristicData = SelectableFieldData(
            text = it.text,
            16.dp,
            iconColor = iconColor,
            selected = selectedIndex == it.id,
            titleStyle = RadissonHotelTheme.typography.subtitle1.getBlack()
        )
        SelectableField(data = characteristicData, onDataChange = { data ->
            if (data.selected) {
                selectedIndex = it.id
                // Built from the entry alone, without any typed text.
                onItemChanged(CatalogProfileOtherItem(it))
            } else {
                selectedIndex = null
                onItemChanged(null)
            }
        })
        // The free-text field is shown only for the selected "other" option
        if (it.id == "MT_02_4_4" && it.id == selectedIndex) {
            Spacer(modifier = Modifier.height(12.dp))
            // The field shows the item's stored text, not local state, so typed text appears only
            // if the caller passes the emitted wrapper back in as item; null shows as an empty
            // string.
            val otherText = item?.other ?: ""
            // otherLabel serves as both placeholder and leading icon.
            OutlineInputField(
                value = otherText,
                onValueChange = { text ->
                    onItemChanged(
                        CatalogProfileOtherItem(
                            it,
                            other = text
                        )
                    )
                },
                placeholder = otherLabel,
                leadingIcon = otherLabel
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Preview(showSystemUi = true)
@Composable
private fun SingleChoiceOtherFormComponentPreview() {
    SingleChoiceOtherFormComponent(item = null, items = listOf(CatalogProfileItem(id = "1", text = "Text1", position = null), CatalogProfileItem(id = "2", text = "Text2", position = null), CatalogProfileItem(id = "3", text = "Text3", position = null)), iconColor = Color.Black, onItemChanged = {
        //not implemented
    })
}
