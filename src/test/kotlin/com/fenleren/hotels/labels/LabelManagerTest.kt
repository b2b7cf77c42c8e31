/*
 * Checks LabelManager's lookup over a real LabelsCacheDataSource under Robolectric, with null
 * passed as the third constructor argument.
 */
package com.fenleren.hotels.labels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.data.LabelsCacheDataSource
import com.fenleren.hotels.labels.domain.Labels
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Label lookup: the back end's labels first, then the bundled strings, arguments filled in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelManagerTest {

    private val cache = LabelsCacheDataSource()
    /**
     * Built over the same cache the test fills, so an insert there changes what getLabel returns.
     */
    private val labels = LabelManager(ApplicationProvider.getApplicationContext(), cache, null)

    @Test
    fun `a label falls back from the loaded labels to the bundled string, then to empty`() {
        // Wrapped in runBlocking because insert is a suspend call; the placeholders {0} and {1}
        // take the arguments in order.
        runBlocking { cache.insert(Labels("appSrFindPerfectStay", "Find {0} in {1}")) }
        assertEquals("Find a room in Rome", labels.getLabel(R.string.appSrFindPerfectStay, "a room", "Rome"))
        // A key with the @string/ prefix resolves to the bundled resource when the cache has no
        // entry for it.
        assertEquals("Type your promotional code", labels.getLabel("@string/appBpTypeYourPromotionalCode"))
        // An unknown key gives an empty string, not null or an exception.
        assertEquals("", labels.getLabel("noSuchLabel"))
    }
}
