/*
 * Supplies the two pages of the results pager, with position 0 as the list fragment and position 1
 * as the map fragment. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach
 * RESUMED, while the other page stays capped at STARTED.
 */
package com.fenleren.hotels.resultspage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenleren.hotels.resultspage.list.view.ResultsPageListFragment
import com.fenleren.hotels.resultspage.map.presentation.ResultsPageMapFragment

private const val NUM_ITEMS = 2

class SearchResultsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = NUM_ITEMS

    /**
     * A count of 2 keeps positions at 0 or 1; any other position would yield an empty Fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        LIST_SCREEN -> ResultsPageListFragment.newInstance()
        MAP_SCREEN -> ResultsPageMapFragment.newInstance()
        else -> Fragment()
    }

    companion object {
        const val LIST_SCREEN = 0
        const val MAP_SCREEN = 1
    }
}
