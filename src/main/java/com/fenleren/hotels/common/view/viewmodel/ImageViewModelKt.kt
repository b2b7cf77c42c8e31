/*
 * Maps each view model back to a domain Image, preserving list order and ids. A null category
 * becomes an empty string.
 */
@file:JvmName("ImageViewModelKt")

package com.fenleren.hotels.common.view.viewmodel

import com.fenleren.hotels.common.domain.Image

fun List<ImageViewModel>.toImage(): List<Image> = this.map { Image(id = it.id, image = it.image, category = it.category ?: "", description = it.description) }
