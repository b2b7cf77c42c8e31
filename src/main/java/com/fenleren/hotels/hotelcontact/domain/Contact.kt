/*
 * Value holder for one titled contact with phone, email and fax lists.
 */
package com.fenleren.hotels.hotelcontact.domain

data class Contact(
  val title: String,
  val phone: List<String>,
  val email: List<String>,
  val faxes: List<String>
)
