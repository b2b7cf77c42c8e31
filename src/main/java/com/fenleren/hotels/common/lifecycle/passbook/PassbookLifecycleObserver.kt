/*
 * Declares a lifecycle-aware observer that saves a passbook to a file and passes the resulting Uri
 * to a callback.
 */
package com.fenleren.hotels.common.lifecycle.passbook

import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver

import com.fenleren.hotels.common.domain.Passbook

interface PassbookLifecycleObserver : DefaultLifecycleObserver {
    suspend fun savePassbook(passbook: Passbook, onSuccess: (Uri?) -> Unit)
}
