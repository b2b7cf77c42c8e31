@file:JvmName("AboutSectionKt")

package com.fenleren.hotels.more.aboutmenu.domain

import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewModel
import org.funktionale.collections.prependTo

// Flattens sections into a header row for each section followed by its menu options.
fun List<AboutSection>.toViewModel(): List<AboutMenuViewModel> = flatMap { section ->
    AboutMenuViewModel(section.title).prependTo(section.menuOptions.map(::AboutMenuViewModel))
}
