/*
 * Supplies the room display screen's view binding as a no-argument function that uses the
 * activity's layout inflater.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.fenleren.hotels.databinding.ActivityRoomDisplayBinding

internal class ActivityRoomDisplayBindingInitializer(
    private val activity: AppCompatActivity
) : () -> ViewBinding {

    /**
     * Each call inflates a new binding.
     */
    override fun invoke(): ViewBinding = ActivityRoomDisplayBinding.inflate(activity.layoutInflater)
}
