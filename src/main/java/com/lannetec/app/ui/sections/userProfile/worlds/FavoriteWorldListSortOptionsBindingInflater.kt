/*
 * Turns the reflected static inflate method of FragmentWorldListSortOptionsBinding into the
 * inflater function that FavoriteWorldListSortOptions returns as bindingInflater.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentWorldListSortOptionsBinding
import java.lang.reflect.Method

class FavoriteWorldListSortOptionsBindingInflater(val method: Method) : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorldListSortOptionsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorldListSortOptionsBinding {
        // A null receiver means the method must be static, and the inflater, parent and attach
        // flag are forwarded in order.
        val returnValue = method.invoke(null, *arrayOf(inflater, parent, attachToParent))
        // A null result throws NullPointerException instead of being returned.
        if (returnValue != null) {
            return returnValue as FragmentWorldListSortOptionsBinding
        } else {
            throw NullPointerException("null cannot be cast to non-null type com.lannetec.app.databinding.FragmentWorldListSortOptionsBinding")
        }
    }
}
