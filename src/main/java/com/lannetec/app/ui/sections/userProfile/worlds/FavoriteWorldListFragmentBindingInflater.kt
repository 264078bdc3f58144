/*
 * Turns the reflected static inflate method into the binding inflater function that
 * FavoriteWorldListFragment returns from bindingInflater, so its layout is inflated through
 * Method.invoke.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentFavoriteWorldListBinding
import java.lang.reflect.Method

class FavoriteWorldListFragmentBindingInflater(val method: Method) : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteWorldListBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoriteWorldListBinding {
        // A null receiver means the method must be static, and the three arguments are passed in
        // order.
        val returnValue = method.invoke(null, *arrayOf(inflater, parent, attachToParent))
        // A null result throws NullPointerException instead of being returned.
        if (returnValue != null) {
            return returnValue as FragmentFavoriteWorldListBinding
        } else {
            throw NullPointerException("null cannot be cast to non-null type com.lannetec.app.databinding.FragmentFavoriteWorldListBinding")
        }
    }
}
