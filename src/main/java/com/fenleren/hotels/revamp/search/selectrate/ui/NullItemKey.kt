package com.fenleren.hotels.revamp.search.selectrate.ui

/**
 * Key function that ignores its item and always returns null.
 */
object NullItemKey : (Any) -> Any? {

    override fun invoke(item: Any): Any? = null

}
