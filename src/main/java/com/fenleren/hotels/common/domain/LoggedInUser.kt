/*
 * A single PushTag instance, built with the "logged-user" string.
 */
package com.fenleren.hotels.common.domain

data object LoggedInUser : PushTag("logged-user")
