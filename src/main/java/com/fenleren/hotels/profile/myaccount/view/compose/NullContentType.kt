/*
 * Returns null as the content type for any item, null included.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

private object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
