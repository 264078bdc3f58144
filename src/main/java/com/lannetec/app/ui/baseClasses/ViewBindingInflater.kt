package com.lannetec.app.ui.baseClasses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * The inflater of a binding class: its static inflate(LayoutInflater, ViewGroup, boolean),
 * looked up once by reflection, as the screens pass it to their base class.
 */
inline fun <reified VB : ViewBinding> viewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB {
    val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    return { inflater, parent, attach -> method.invoke(null, inflater, parent, attach) as VB }
}
