/*
 * Turns activity-result contracts into suspend functions, renders a view into a one-page PDF, and
 * writes PDFs or passbook content to a chosen URI. A typical path: waitForCreateFile gets a target
 * URI from FileSpecs, then asPdf feeds convertToBitmap and createPdf, and saveTo writes the
 * document. Each launcher has its own channel, so a result only reaches the function built with
 * it.
 */
package com.fenleren.hotels.common.extensions

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.filemanager.CreateFileContract
import com.fenleren.hotels.filemanager.FileSpecs
import kotlinx.coroutines.channels.Channel

fun ActivityResultCaller.waitForCreateFile(): suspend (FileSpecs) -> Uri? =
    waitForActivityResult(CreateFileContract())

fun <I, O> ActivityResultCaller.waitForActivityResult(contract: ActivityResultContract<I, O>): suspend (I) -> O? {
    // Rendezvous channel with no buffer: trySend in the callback delivers the result only while a
    // caller is suspended in receive below.
    val activityResultChannel = Channel<O?>()

    // AndroidX requires this registration to happen before the caller reaches STARTED, even though
    // the returned function can be invoked later.
    val launcher = registerForActivityResult(contract) {
        activityResultChannel.trySend(it)
    }

    return { input ->
        launcher.launch(input)
        activityResultChannel.receive()
    }
}

/**
 * Works like waitForActivityResult but uses the activity's registry with an explicit key, and the
 * result type is non-null; the registry unregisters the launcher when owner is destroyed.
 */
fun <I, O> FragmentActivity.registerForActivityResult(
    key: String,
    owner: LifecycleOwner,
    contract: ActivityResultContract<I, O>
): suspend (I) -> O {

    val activityResultChannel = Channel<O>()

    val launcher = activityResultRegistry.register(key, owner, contract) {
        activityResultChannel.trySend(it)
    }

    return { input ->
        launcher.launch(input)
        activityResultChannel.receive()
    }
}

fun View.asPdf(): PdfDocument? {

    // Requires a FrameLayout with at least one child, otherwise the cast or the child access
    // throws.
    val frameLayout = this as FrameLayout

    // use the exact height and width of the layout's first child
    val totalHeight = frameLayout.getChildAt(0).height
    val totalWidth = frameLayout.getChildAt(0).width

    // creates bitmap with the first child's dimensions
    val bmp = this.convertToBitmap(totalHeight, totalWidth)

    // For example, a 1080x4000 child gives a 1080x4000 bitmap and a PDF page of the same size.
    return bmp.createPdf()
}

fun View.convertToBitmap(totalHeight: Int, totalWidth: Int): Bitmap {
    // createBitmap takes width first, so the height-first parameters are swapped back here.
    val b: Bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)

    // Fill with the background, or white if there is none, before drawing the view over it.
    this.background?.also {
        it.draw(c)
    } ?: c.drawColor(Color.WHITE)

    this.draw(c)
    return b
}

fun Bitmap.createPdf(): PdfDocument {
    val bmpHeight = this.height
    val bmpWidth = this.width
    val document = PdfDocument()
    val pageInfo = PdfDocument.PageInfo.Builder(bmpWidth, bmpHeight, 1).create()
    val page = document.startPage(pageInfo)
    val canvas = page.canvas
    val paint = Paint()

    canvas.drawPaint(paint)

    // Scaling to its own dimensions keeps the size, and drawing at the origin covers the whole
    // page.
    val bitmap = Bitmap.createScaledBitmap(this, bmpWidth, bmpHeight, true)
    canvas.drawBitmap(bitmap, 0F, 0F, null)
    document.finishPage(page)

    // The caller owns the open document and must close it, which saveTo does.
    return document
}

fun PdfDocument.saveTo(contentResolver: ContentResolver?, pdfUri: Uri, onSaveSuccess: () -> Unit) {
    // Exceptions from opening or writing are swallowed, so onSaveSuccess is the only success
    // signal.
    runCatching {
        val written = try {
            contentResolver?.openOutputStream(pdfUri)?.use { stream ->
                writeTo(stream)
                true
            } ?: false
        } finally {
            close()
        }
        // A null resolver or stream counts as not written, so the callback is skipped.
        if (written) onSaveSuccess()
    }
}

fun Passbook.saveTo(
    contentResolver: ContentResolver?,
    passbookUri: Uri,
    onSaveSuccess: () -> Unit
) {
    runCatching {
        contentResolver?.openOutputStream(passbookUri)?.use {
            content.use { source -> source.copyTo(it) }
        }
        // Runs whenever nothing threw, even if no stream was opened.
        onSaveSuccess()
    }
}

val Passbook.specs: FileSpecs get() = FileSpecs(name, "application/vnd.apple.pkpass")

/**
 * A JVM name is needed because the specs property getter also compiles to getSpecs.
 */
@JvmName("specsOf")
fun Passbook.getSpecs(): FileSpecs = specs
