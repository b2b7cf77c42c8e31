/*
 * Base for event factories. The subclass builds the concrete Tealium event, and create feeds it
 * the data-source callbacks.
 */
package com.fenleren.hotels.common.analytics

abstract class EventCreator<T : TealiumCustomEvent> {

    fun create(
        readFromDataSource: (String) -> String,
        updateDataSource: (String, String) -> String
    ): T =
        getInstance {
            // The update runs first and the read comes last, and the read's result becomes the
            // lambda's returned map.
            this.updateDataSource(updateDataSource)
            this.readDataSource(readFromDataSource)
        }

    protected abstract fun getInstance(initializeData: TealiumCustomEvent.() -> Map<String, String>): T
}
