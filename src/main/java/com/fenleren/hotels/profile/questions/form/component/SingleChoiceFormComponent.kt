/*
 * Renders a list of choices where at most one is selected, keeps the chosen id in remembered state
 * and reports each change through onItemChanged. Each row is a SelectableField followed by a 12dp
 * spacer.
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

import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.components.SelectableField
import com.fenleren.hotels.compose.components.SelectableFieldData
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.getBlack

@Composable
fun SingleChoiceFormComponent(
    item: CatalogProfileItem?,
    items: List<CatalogProfileItem>,
    iconColor: Color,
    onItemChanged: (CatalogProfileItem?) -> Unit,
) {
    // Seeded from item?.id only on first composition, because remember has no keys, so a different
    // item passed later does not reset it; it holds an id, not a position.
    var selectedIndex by remember { mutableStateOf(item?.id) }
    items.forEach {
        // Selection comes from comparing ids: with ids 1, 2, 3 and selectedIndex 2, only the
        // second row gets selected = true, and a null selectedIndex marks none.
        val characteristicData = SelectableFieldData(
            text = it.text,
            16.dp,
            iconColor = iconColor,
            selected = selectedIndex == it.id,
            titleStyle = RadissonHotelTheme.typography.subtitle1.getBlack()
        )
        // Writing selectedIndex recomposes every row, so picking row 3 after row 2 turns row 2's
        // flag false; a callback reporting an unselected state clears the choice and emits null.
        SelectableField(data = characteristicData, onDataChange = { data ->
            if (data.selected) {
                selectedIndex = it.id
                onItemChanged(it)
            } else {
                selectedIndex = null
                onItemChanged(null)
            }
        })
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Preview(showSystemUi = true)
@Composable
private fun SingleChoiceFormComponentPreview() {
    SingleChoiceFormComponent(item = null, items = listOf(CatalogProfileItem(id = "1", text = "Text1", position = null), CatalogProfileItem(id = "2", text = "Text2", position = null), CatalogProfileItem(id = "3", text = "Text3", position = null)), iconColor = Color.Black) {

    }
}
