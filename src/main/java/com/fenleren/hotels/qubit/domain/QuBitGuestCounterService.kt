/*
 * Raises a hotel's viewed and booked counters through the counter repository and reads back a
 * viewed count for display. A view is counted only when the tracking repository allows it, and a
 * saved increment is reported back there. The viewed count is returned only when the experience
 * has showAlert set and the booked count reaches its minimumCount, and only then is the experience
 * told it was shown. Repository failures end as false or null.
 */
package com.fenleren.hotels.qubit.domain

import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import org.funktionale.either.Either

private const val DEFAULT_QUBIT_TIME = 1440

class QuBitGuestCounterService(
    private val counterRepository: QuBitGuestCounterRepository,
    private val experienceRepository: QuBitExperienceRepository,
    private val countedHotelsRepository: QuBitGuestCounterTrackingRepository,
    private val eventRepository: QuBitEventRepository
) {

    suspend fun increaseHotelViewedCount(
        hotelCode: String,
        timeLimit: Int = DEFAULT_QUBIT_TIME
    ): Boolean {
        // Returns false without calling the counter repository when this hotel should not be
        // counted.
        if (!countedHotelsRepository.shouldIncreaseHotelViewedCounter(hotelCode)) {
            return false
        }

        // Success means the repository answered exactly "saved"; any other answer or a Left ends
        // as false.
        return counterRepository
            .increaseHotelViewedCount(hotelCode, timeLimit)
            .inlineFlatMap { Either.Right(it == "saved") }
            .inlineFlatMap {
                // Only a saved increment is reported to the tracking repository.
                if (it) {
                    countedHotelsRepository.hotelViewedCounterIncreased(hotelCode)
                }

                Either.Right(it)
            }
            .component2() ?: false
    }

    suspend fun increaseHotelBookedCount(
        hotelCode: String,
        timeLimit: Int = DEFAULT_QUBIT_TIME
    ): Boolean {
        return counterRepository
            .increaseHotelBookedCount(hotelCode, timeLimit)
            .inlineFlatMap { Either.Right(it == "saved") }
            .component2() ?: false
    }

    suspend fun getNumberOfGuestsCheckingHotel(hotelCode: String): Int? {
        // One Left value shared by both checks below, so a failed check ends the chain with null.
        val dummyException = InternalException(problem = InternalProblem.EITHER_FILTER)

        val experience = experienceRepository
            .getPropertyCheckedExperience()
            .inlineFlatMap {
                if (it.showAlert) {
                    Either.Right(it)
                } else {
                    Either.left(dummyException)
                }
            }
            .getOrNull()
            ?: return null

        return counterRepository
            .getHotelBookedCount(hotelCode)
            .inlineFlatMap {
                // With minimumCount 5, a booked count of "4" stops here with null, while "5"
                // passes on.
                if (it.toInt() >= experience.minimumCount) {
                    Either.Right(it)
                } else {
                    Either.left(dummyException)
                }
            }
            .inlineFlatMap {
                // The booked count is dropped and the viewed count becomes the result.
                counterRepository
                    .getHotelViewedCount(hotelCode)
            }
            .inlineFlatMap {
                // Reached only when both checks passed and the viewed count was read.
                experience.shown()
                Either.Right(it)
            }
            .getOrNull()
    }

    suspend fun trackBookingConfirmed(
        booking: Booking
    ) {
        eventRepository.trackBookingConfirmed(booking)
    }

}
