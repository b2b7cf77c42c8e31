/*
 * View type codes shared by AboutMenuAdapter's type mapping and holders.
 */
package com.fenleren.hotels.more.aboutmenu.view.adapter

object HOLDER {
    const val HEADER = 1
    const val ITEM = 2
    const val VERSION = 3
}
