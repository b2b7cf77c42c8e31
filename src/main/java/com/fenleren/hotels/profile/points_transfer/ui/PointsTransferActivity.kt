/*
 * Activity hosting the points-transfer flow, which sets themed Compose content with
 * PointsTransferNavigationComponent once super.onCreate has run.
 */
package com.fenleren.hotels.profile.points_transfer.ui

import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent

class PointsTransferActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            PointsTransferNavigationComponent()
        }
    }
}
