/*
 * Singleton PushTag that passes the fixed value "anonymousUser" to its superclass.
 */
package com.fenleren.hotels.common.domain

data object AnonymousUser : PushTag("anonymousUser")
