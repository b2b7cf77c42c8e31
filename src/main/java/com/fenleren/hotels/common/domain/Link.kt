/*
 * Holds a link's url, text and icon, each of which may be null.
 */
package com.fenleren.hotels.common.domain

data class Link(val url: String?, val text: String?, val icon: String?)
