/*
 * Converts a Retrofit response into a Passbook made of the file name from the Content-Disposition
 * header and the body stream, or into a PASSBOOK_ERROR left.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import okhttp3.ResponseBody
import org.funktionale.either.Either
import retrofit2.Response
import java.io.InputStream

private const val CONTENT_DISPOSITION = "Content-Disposition"

private const val ATTACHMENT_FILENAME = "attachment; filename="

private fun Response<ResponseBody>.getFileNameHeader(): String? {
    // For example, the header "attachment; filename=stay.pkpass" yields "stay.pkpass". A header
    // without that prefix is returned unchanged.
    return headers().get(CONTENT_DISPOSITION)?.replace(ATTACHMENT_FILENAME, "")
}

private fun ResponseBody.toStream(): InputStream? {
    // Any exception from opening the stream becomes null here.
    return runCatching {
        this.byteStream()
    }.getOrNull()
}


/**
 * A Passbook is built only when the status is successful, the header exists and a body stream
 * opens. Any missing piece gives the error.
 */
internal fun Response<ResponseBody>.toPassbook(): Either<InternalException, Passbook> =
    (if (isSuccessful) getFileNameHeader()?.let { fileName -> body()?.toStream()?.let { stream -> Passbook(fileName, stream) } } else null)
        ?.let { Either.right(it) }
        ?: Either.left(InternalException(problem = InternalProblem.PASSBOOK_ERROR))
