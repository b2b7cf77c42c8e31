/*
 * Tracked event with no properties, named after this class.
 */
package com.fenleren.hotels.airship

class RhgAppLogin : AirshipEvent
