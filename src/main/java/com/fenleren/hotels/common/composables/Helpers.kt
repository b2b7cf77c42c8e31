/*
 * Loads an icon as a Painter by joining prefix, name and suffix into a resource name and resolving
 * its id through the current context.
 */
package com.fenleren.hotels.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.fenleren.hotels.common.extensions.findIconResourceId

// Returns null when no icon resource matches prefix + name + suffix.
@Composable
fun painterByName(name: String, prefix: String = "", suffix: String = ""): Painter? {
    val context = LocalContext.current
    val id = context.findIconResourceId(iconName = prefix + name + suffix)
    // An id of 0 counts as no match, so painterResource only gets nonzero ids; prefix "ic_" with
    // name "pool" looks up "ic_pool".
    return if (id == 0) null else painterResource(id = id)
}
