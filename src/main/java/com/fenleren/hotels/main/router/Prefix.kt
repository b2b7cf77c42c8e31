/*
 * Five constants whose names match the router's five root-or-last tab destinations.
 */
package com.fenleren.hotels.main.router

enum class Prefix {
    HOME, OFFERS, BOOKINGS, PROFILE, MORE
}
