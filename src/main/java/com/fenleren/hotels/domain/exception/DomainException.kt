/*
 * Base sealed error pairing UI label keys with a Problem, whose name becomes the exception
 * message.
 */
package com.fenleren.hotels.domain.exception

sealed class DomainException(
    val titleLabel: String? = null,
    val messageLabel: String = "errBmGenericError",
    val acceptButtonLabel: String? = null,
    val problem: Problem = InternalProblem.UNKNOWN_ERROR
) : Exception(problem.name) {
    override fun getStackTrace(): Array<StackTraceElement> {
        val initStackTraceElement = StackTraceElement(
            "DomainException", "init",
            problem.name, 3
        )
        // Each call builds a new array with a synthetic frame, file name set to the problem name,
        // ahead of the real frames.
        return (listOf(initStackTraceElement) + super.getStackTrace()).toTypedArray()
    }
}
