/*
 * Names this file's JVM class and keeps a private `AssaApi` name tag.
 */
@file:JvmName("AssaApiKt")

package com.dortanex.sdk.keystore.assa

private val className: String = AssaApi::class.java.canonicalName
