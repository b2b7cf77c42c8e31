package com.fenleren.hotels.profile.myvouchers.view

// Maps every item to no value.
internal fun NoVoucherKey() = { item: Any? ->
    null
}
