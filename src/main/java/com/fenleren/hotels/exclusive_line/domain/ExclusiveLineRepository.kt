/*
 * Declares how an exclusive line is loaded for a program type, as an error or a nullable line, and
 * how it is removed.
 */
package com.fenleren.hotels.exclusive_line.domain

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface ExclusiveLineRepository {

    suspend fun getExclusiveLine(type: ProgramType): Either<DomainException, ExclusiveLine?>

    fun removeExclusiveLine()

}
