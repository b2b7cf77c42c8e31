/*
 * Holds one policy's code, title and description, all non-null strings.
 */
package com.fenleren.hotels.common.domain

data class Policy(val code: String, val title: String, val richDescription: String)
