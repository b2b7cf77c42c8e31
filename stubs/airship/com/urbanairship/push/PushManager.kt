// Stand-in for the Airship SDK's push manager (not served by any registry here): the user's push
// opt-in is kept in memory and nothing is registered anywhere.
package com.urbanairship.push

class PushManager internal constructor() {
    @Volatile
    var userNotificationsEnabled: Boolean = false
}
