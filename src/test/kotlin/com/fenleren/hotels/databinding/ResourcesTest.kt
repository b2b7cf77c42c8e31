/*
 * Inflates real layouts through the generated view-binding classes, in a context themed with
 * AppTheme so the layouts' theme attributes resolve. It checks that bindings reach their own views
 * and those of an included toolbar layout, and that a list-item binding attaches to its parent. It
 * also checks that the ids in the view module's R class name resources of the same names and match
 * the app's R. @Config runs a plain Application in place of the app's own.
 */
package com.fenleren.hotels.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The layouts behind the binding classes, and the ids the committed view.R fixes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * Layouts are inflated under AppTheme, because the bare application context carries no theme
     * for their attributes to resolve against.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun `a binding finds its views, and those of an included layout`() {
        val binding = ActivityLanguageBinding.inflate(inflater)
        // The layout's root view has the id rootLayout, so the binding's field and its root are
        // the same object.
        assertSame(binding.root, binding.rootLayout)
        assertNotNull(binding.languageRecyclerView)
        assertNotNull(binding.toolbar.toolbarTitle)
        // The included toolbar gets its own nested binding, and that binding's root is the view
        // found under R.id.toolbar in the parent layout.
        assertSame(binding.toolbar.root, binding.root.findViewById(R.id.toolbar))
    }

    @Test
    fun `a list item binding attaches to its parent`() {
        val parent: ViewGroup = FrameLayout(context)
        // With attachToParent set to true, the inflated root is added to parent, which the next
        // line checks through the root's parent.
        val binding = ItemMoreMenuBinding.inflate(inflater, parent, true)
        assertSame(parent, binding.root.parent)
        assertNotNull(binding.nameTextView)
    }

    @Test
    fun `the committed view R ids name the resources of their names`() {
        val resources = context.resources
        assertEquals("amex", resources.getResourceEntryName(com.fenleren.hotels.view.R.drawable.amex))
        assertEquals("splash_background", resources.getResourceEntryName(com.fenleren.hotels.view.R.color.splash_background))
        // Both R classes must give the same number for the drawable, or code that mixes them would
        // load the wrong resource.
        assertEquals(R.drawable.amex, com.fenleren.hotels.view.R.drawable.amex)
    }
}
