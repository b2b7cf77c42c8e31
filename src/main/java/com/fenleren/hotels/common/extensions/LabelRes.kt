package com.fenleren.hotels.common.extensions

/**
 * Marks an Int that is a label (string resource) id.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class LabelRes
