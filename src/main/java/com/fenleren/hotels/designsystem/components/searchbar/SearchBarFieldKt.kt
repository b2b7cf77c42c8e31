/*
 * Draws a rounded, slightly raised, tappable card that shows a title from a string resource above
 * a text value, plus a preview that stacks three such cards. The caller's modifier is applied
 * first, so any size or placement set from outside takes effect before the card's own clip,
 * shadow, background, click handling and padding. The composable keeps no state: the value and the
 * click callback both come from the caller.
 */
package com.fenleren.hotels.designsystem.components.searchbar

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.designsystem.components.small.VerticalPairText
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

@Composable
fun SearchBarField(
	@StringRes title: Int,
	value: String,
	modifier: Modifier = Modifier,
	onClick: () -> Unit
) {

	// Modifier order matters here: the background and click handler come before padding, so the
	// coloured, tappable area includes the 16dp by 8dp inner padding, not just the text.
	Box(
		modifier = modifier
			.clip(RoundedCornerShape(8.dp))
			.shadow(
				elevation = 1.dp,
				shape = RoundedCornerShape(8.dp)
			)
			.background(DesignSystemTheme.colors.background)
			.clickable { onClick() }
			.padding(horizontal = 16.dp, vertical = 8.dp),
		contentAlignment = Alignment.TopStart
	) {

		// The title resource id goes through label() before display, while the value string is
		// shown exactly as given.
		VerticalPairText(
			title = title.label(),
			value = value
		)
	}
}

@Composable
@Preview(showBackground = true)
fun SearchBarFieldPreview() {
	Column(
		verticalArrangement = Arrangement.spacedBy(8.dp),
		horizontalAlignment = Alignment.Start,
	) {

		SearchBarField(
			title = 0,
			value = "1 room, 1 adult, 2 children",
			onClick = {},
			modifier = Modifier.fillMaxWidth(),
		)

		SearchBarField(
			title = 0,
			value = "Lowest Available rate",
			onClick = {},
			modifier = Modifier.fillMaxWidth(),
		)

		SearchBarField(
			title = 0,
			value = "INR - Indian Rupees",
			onClick = {},
			modifier = Modifier.fillMaxWidth(),
		)
	}
}
