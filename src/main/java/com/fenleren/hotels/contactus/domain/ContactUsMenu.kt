/*
 * One contact-us menu entry; pageURL and link are optional targets, used depending on type.
 */
package com.fenleren.hotels.contactus.domain

class ContactUsMenu (
    val title: String,
    val type: ContactUsMenuType,
    val pageURL: String? = null,
    val icon: String,
    val link: String?
)
