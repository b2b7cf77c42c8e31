/*
 * Writes a passbook into a file obtained through a file-creation launcher. onCreate registers the
 * launcher with the activity. savePassbook then launches it with the passbook's specs and saves
 * through the content resolver. Calling savePassbook before onCreate fails, because the lateinit
 * launcher is not yet set.
 */
package com.fenleren.hotels.common.lifecycle.passbook

import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.extensions.getSpecs
import com.fenleren.hotels.common.extensions.registerForActivityResult
import com.fenleren.hotels.common.extensions.saveTo
import com.fenleren.hotels.filemanager.CreateFileContract
import com.fenleren.hotels.filemanager.FileSpecs

import java.util.concurrent.atomic.AtomicInteger

class PassbookLifecycleObserverImpl(private val activity: FragmentActivity) : PassbookLifecycleObserver {

    private lateinit var requestMultiplePermissions: suspend (FileSpecs) -> Uri?

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Keys use a counter shared by all instances, so repeated registrations stay distinct.
        requestMultiplePermissions =
            activity.registerForActivityResult(
                PASSBOOK_RQ + requestCode.andIncrement,
                owner,
                CreateFileContract()
            )
    }

    override suspend fun savePassbook(passbook: Passbook, onSuccess: (Uri?) -> Unit) {
        val specs = passbook.getSpecs()
        // If the launcher returns a null Uri, saving is skipped and onSuccess is never called.
        requestMultiplePermissions(specs)?.let { uri ->
            passbook.saveTo(activity.contentResolver, uri) {
                onSuccess(uri)
            }
        }
    }

    companion object {
        private const val PASSBOOK_RQ = "passbook_rq#"
        private val requestCode: AtomicInteger = AtomicInteger()
    }
}
