/*
 * Holds an observable profile progress value that is written by set, decrease and reset and
 * exposed read-only as a nullable StateFlow.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import kotlinx.coroutines.flow.StateFlow

interface ProfileProgressRepository {

    fun setInitialProfileProgress(progress: Int)

    fun getInitialProfileProgress(): StateFlow<Int?>

    fun decreaseInitialProgress(progress: Int)

    fun resetProfileProgress()
}
