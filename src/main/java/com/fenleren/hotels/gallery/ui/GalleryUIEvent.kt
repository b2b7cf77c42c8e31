/*
 * Closed set of user actions a gallery screen can report, each carrying only the data its handler
 * needs.
 */
package com.fenleren.hotels.gallery.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.designsystem.components.medium.TabImageModel

sealed class GalleryUIEvent {

    data object Back : GalleryUIEvent()

    class Destroy(val screenPercent: Int) : GalleryUIEvent()

    /**
     * Carries the clicked image together with its measured size and on-screen offset.
     */
    class ImageClicked(val image: Image, val size: IntSize, val offset: Offset) : GalleryUIEvent()

    class ListScrolled(val index: Int, val offset: Int) : GalleryUIEvent()

    data object TabAfterSelected : GalleryUIEvent()

    class TabSelected(val tab: TabImageModel) : GalleryUIEvent()
}
