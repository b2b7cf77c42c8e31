/*
 * Separates the first-name field from the last-name field.
 */
package com.fenleren.hotels.checkout.my_details.presentation

enum class TransliterationField {
    Name, LastName
}
