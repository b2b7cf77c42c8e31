/*
 * Holds a file-private copy of AssaKeyHandlerUtil's canonical class name.
 */
package com.dortanex.sdk.keystore.assa

private val className: String? = AssaKeyHandlerUtil::class.java.canonicalName
