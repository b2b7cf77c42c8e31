/*
 * Supplies about-menu sections from the content API and caches each successful fetch in the local
 * database. The cache can be read back as LiveData or through a suspending call. getFromService
 * maps the response into domain sections and saves them before returning, so the cache changes
 * only after both the fetch and the mapping succeed. getFeedBackEmail tries the service first and
 * falls back to the cache to find the feedback option's email. clearAbout empties the menu and
 * section tables and turns any exception into a domain error.
 */
package com.fenleren.hotels.more.aboutmenu.data

import androidx.lifecycle.LiveData
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.AboutSectionDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType
import com.fenleren.hotels.more.aboutmenu.domain.AboutSection
import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import org.funktionale.either.Either

class AboutSectionRepositoryImpl(
    private val contentApi: ContentApi,
    private val aboutSectionDao: AboutSectionDao
) : AboutSectionRepository {

    override suspend fun getFromService() : Either<DomainException, List<AboutSection>> {
        return contentApi.getAboutMenu()
            .inlineFlatMap { response ->
                // Mapping failures are reported as a domain error instead of being thrown
                runCatching {
                    Either.right<DomainException, List<AboutSection>>(response.sections.map { it.toDomain() })
                }.getOrElse { e ->
                    Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
                }
            }
            .inlineFlatMap { aboutMenuList->
                saveAboutSection(aboutMenuList)
                Either.Right<DomainException, List<AboutSection>>(aboutMenuList)
            }

    }

    override fun getFromBD(): LiveData<List<AboutSection>> {
        return aboutSectionDao.getAllAboutSections()
    }

    override suspend fun getFromBDSuspending(): List<AboutSection>? {
        return aboutSectionDao.getAllAboutSectionsSuspending()
    }

    override suspend fun getFeedBackEmail(): String? {
        // component2 is the Right value, or null when the service call failed, so any failure
        // falls back to the cached sections.
        val allSections = getFromService().component2()
                ?: getFromBDSuspending()
        return allSections?.flatMap { it.menuOptions }?.find { it.type == AboutMenuType.FEEDBACK }?.email
    }

    private suspend fun saveAboutSection(menu: List<AboutSection>) {

        aboutSectionDao.saveAboutSectionList(menu)
    }

    override suspend fun clearAbout() : Either<DomainException, Unit> = runCatching {
        aboutSectionDao.clearAboutMenu()
        // Menu options are cleared before sections; the first exception stops the remaining steps
        // and is reported as UNKNOWN_ERROR.
        aboutSectionDao.clearSection()
        Either.right<DomainException, Unit>(Unit)
    }.getOrElse { e ->
        Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
    }
}
