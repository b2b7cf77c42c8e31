/*
 * Declares an empty class with no members or behaviour.
 */
package com.fenleren.hotels.data.api

class ApiUtilsKt
