/*
 * Helpers for fragment shared-element transitions. One tells a fragment's SharedElementCallback
 * that the transition is starting or ending, one looks up a shared element's name by its value,
 * and one sets the visibility of a list of views. When the object is created, the init block tries
 * to build a TransitionHost by reflection. impl stays null if that fails, while stubImpl is always
 * present.
 */
package unnamed

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.Fragment

object SharedElementUtils {

    val impl: TransitionImpl?
    val stubImpl: NoOpTransitionImpl = NoOpTransitionImpl()

    fun dispatchSharedElementCallback(
        outFragment: Fragment, inFragment: Fragment,
        isPop: Boolean, sharedElements: ArrayMap<String, View?>, isStart: Boolean
    ) {
        // On pop the incoming fragment's callback is used, otherwise the outgoing fragment's.
        val callback: SharedElementCallback? = if (isPop) {
            inFragment.enterTransitionCallback
        } else {
            outFragment.enterTransitionCallback
        }
        if (callback != null) {
            // Both lists are filled in the same entry order, so index i in views and in names
            // refers to the same shared element.
            val views: MutableList<View?> = ArrayList(sharedElements.size)
            for (entry in sharedElements.entries) {
                views.add(entry.value)
            }
            val names: MutableList<String> = ArrayList(sharedElements.size)
            for (entry in sharedElements.entries) {
                names.add(entry.key)
            }
            if (isStart) {
                callback.onSharedElementStart(
                    names, views,
                    null
                )
            } else {
                callback.onSharedElementEnd(
                    names, views,
                    null
                )
            }
        }
    }

    fun findSharedElementName(
        sharedElements: ArrayMap<String, String>,
        value: String
    ): String? {
        // Collects every key mapped to value, and the result comes from extractFirst on that list.
        return sharedElements.filter { it.value == value }.map { it.key }.extractFirst()
    }

    fun setViewsVisibility(transitioningViews: ArrayList<View>, visible: Int) {
        for (view in transitioningViews) {
            view.setVisibility(visible)
        }
    }


    init {
        var transitionImpl: TransitionImpl?
        try {
            val impl = TransitionHost::class.java
            transitionImpl = impl.getDeclaredConstructor().newInstance() as TransitionImpl
        } catch (e: Exception) {
            transitionImpl = null
        }
        impl = transitionImpl
    }
}
