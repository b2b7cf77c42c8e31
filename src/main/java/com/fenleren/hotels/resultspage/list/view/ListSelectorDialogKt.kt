/*
 * Bundle keys that newInstance writes and onCreate reads for the list selector dialog.
 */
@file:JvmName("ListSelectorDialogKt")

package com.fenleren.hotels.resultspage.list.view

const val KEY_DATA = "key_options"
const val KEY_TYPE = "key_type"
