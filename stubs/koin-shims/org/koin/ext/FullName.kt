// Shim for the property org.koin.ext.fullName this app reads; Koin 4.0.4 has it only as the
// function KClass<*>.getFullName(), to which it hands on.
package org.koin.ext

import kotlin.reflect.KClass

val KClass<*>.fullName: String
    get() = getFullName()
