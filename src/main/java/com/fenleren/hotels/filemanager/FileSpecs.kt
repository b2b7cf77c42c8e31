/*
 * MIME type constants, and a file name paired with a MIME type that defaults to any type.
 */
package com.fenleren.hotels.filemanager

const val PDF_MIME = "application/pdf"
const val PASSBOOK_MIME = "application/vnd.apple.pkpass"

data class FileSpecs(val fileName: String, val mimeType: String = "*/*")
