/*
 * Read-only door data with nullable status, title and zuid, returned by key scans and listed on
 * keys.
 */
package com.dortanex.zdk

import com.dortanex.sdk.domain.DoorStatus

interface Door {
    val status: DoorStatus?

    val title: String?

    val zuid: String?
}
