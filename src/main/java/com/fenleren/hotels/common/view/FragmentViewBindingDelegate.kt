/*
 * Extension functions that give Fragment, AppCompatActivity, Dialog and ViewGroup a viewBinding
 * delegate. The last three inflate lazily on first access with no synchronization, so they must be
 * read on a single thread.
 */
package com.fenleren.hotels.common.view

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T: ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T)
        = FragmentViewBindingDelegate(this, viewBindingFactory)

@Suppress("UNCHECKED_CAST")
fun <T: ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> T)
        = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}

@Suppress("UNCHECKED_CAST")
fun <T: ViewBinding> Dialog.viewBinding(bindingInflater: (LayoutInflater, ViewGroup?) -> T)
        = lazy(LazyThreadSafetyMode.NONE) {
    // With a null parent, the root's XML layout params are not applied.
    bindingInflater.invoke(LayoutInflater.from(context), null)
}

@Suppress("UNCHECKED_CAST")
fun <T: ViewBinding> ViewGroup.viewBinding(bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T)
        = lazy(LazyThreadSafetyMode.NONE) {
    // attachToRoot true adds the inflated layout as a child of this ViewGroup on first access.
    bindingInflater.invoke(LayoutInflater.from(context), this, true)
}
