/*
 * Extension shortcuts that wrap a binder and a parent into a ViewBinding or a ViewBinding2.
 */
@file:JvmName("ViewBindingKt")

package nz.qualario.view

import android.view.ViewGroup

fun <T> ViewBinder<T>.toBinding(parent: ViewGroup) = ViewBinding(this, parent)

fun <TModel, TBinding: androidx.viewbinding.ViewBinding> ViewBinder2<TModel, TBinding>.toBinding(parent: ViewGroup) = ViewBinding2(this, parent)
