/*
 * Sends Airship custom events named after the implementing class, attaching every property that
 * class declares, and lets each event type be switched off through a channel tag. track builds the
 * event name from the class's simple name in snake case, reads property values by reflection,
 * drops protected keys unless the feature flag allows them, then tracks the event. isEnabled and
 * enable read and write the same tag: the snake-case class name plus optOutSuffix.
 */
package com.fenleren.hotels.airship

import com.fenleren.hotels.common.extensions.addAnyProperty
import com.fenleren.hotels.common.extensions.toSnakeCase
import com.fenleren.hotels.featureflags.FeatureFlags
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredMemberProperties

const val optOutSuffix = "_opt_out"

interface AirshipEvent {

    fun track() {
        val eventBuilder = CustomEvent.newBuilder(getEventName())
        // Protected keys are only sent when the feature flag allows it
        val properties = getPropertiesMap()
            .filterNot { !FeatureFlags.SEND_AIRSHIP_PROTECTED_DATA && it.key in protectedDataKeys }

        for ((key, value) in properties) {
            eventBuilder.addAnyProperty(key, value)
        }
        eventBuilder.build().track()
    }

    private fun getEventName(): String {
        // Anonymous objects have no simple name, so the name falls back through orEmpty().
        val eventName = this::class.simpleName?.toSnakeCase()
        return eventName.orEmpty()
    }

    private fun getPropertiesMap(): Map<String, Any?> = buildMap {
        // Only properties declared on the concrete class are read, so plain constructor parameters
        // such as searchPreferences are never sent. Property names become keys exactly as written.
        for (property in this@AirshipEvent::class.declaredMemberProperties) {
            val value = property.call(this@AirshipEvent)
            put(property.name, value)
        }
    }
}

// An event is disabled while the channel carries its opt-out tag
val <T : AirshipEvent> KClass<T>.isEnabled: Boolean get() {
    // A class without a simple name has no tag to check, so it counts as enabled.
    return this.simpleName?.let {
        val tag = it.toSnakeCase() + optOutSuffix
        // Tags are read fresh on every call, so a change made by enable is seen on the next check.
        val currentTags = UAirship.shared().channel.tags
        !currentTags.contains(tag)
    } ?: true
}

inline fun <reified T : AirshipEvent> isEnabled(): Boolean = T::class.isEnabled

fun <T : AirshipEvent> KClass<T>.enable(value: Boolean) {
    // A class without a simple name is left unchanged. The edit takes effect only when apply()
    // runs.
    this.simpleName?.let {
        val tag = it.toSnakeCase() + optOutSuffix
        val tagEditor = UAirship.shared().channel.editTags()
        if (value) {
            tagEditor.removeTag(tag)
        } else {
            tagEditor.addTag(tag)
        }
        tagEditor.apply()
    }
}

/**
 * Matched case-sensitively against property names.
 */
private val protectedDataKeys = listOf("points", "firstName")
