/*
 * Renders a key ring as a list row: its name as primary text, an optional description as secondary
 * text, and a status icon and icon colour from the injected icon logic. Assigning keyRing or
 * description re-renders through refreshContent, which waits until a ring is set.
 * resetBackgroundColor is overridden to pick the background. With highlightKeyRing on, the
 * background follows the ring's status. With it off, the plain bordered background comes back.
 * After forceBackgroundRefresh, the base class's reset is used.
 */
package com.valvazo.android.ui.features.keymanagement.views.keyring

import android.content.Context
import android.util.AttributeSet
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.ComponentBuilder
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.FragmentComponentImpl
import unnamed.KeyRingSet

open class KeyRingListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : GenericSimpleListItemView(context, attrs), GeneratedComponentManager<Any>
{
    private var componentManager: ComponentBuilder? = null
    lateinit var keyRingIconViewLogic: KeyRingSet
    private var injected = false
    /**
     * Set only by forceBackgroundRefresh and never cleared after init. Once forced, every later
     * reset goes to the base class.
     */
    private var refreshForced = false
    var highlightKeyRing = false

    open var keyRing: KeyRing? = null
        set(value)
        {
            field = value
            refreshContent()
        }

    open var description: String? = null
        set(value)
        {
            field = value
            refreshContent()
        }

    init
    {
        if (!isInEditMode && !injected)
        {
            injected = true
            generatedComponent() as FragmentComponentImpl
            keyRingIconViewLogic = KeyRingSet
        }
        refreshForced = false

        highlightKeyRing = false

        setIconText(null)
        setIconName("key_ring")

        setIconColor("white")
        setIconBackgroundColor("blue_bg")
        setPressedBackgroundColor("light_grey")
        setBackgroundResource(R.drawable.km_border_background)
    }

    /**
     * Final, so subclasses share this single lazily built component manager.
     */
    final override fun generatedComponent(): Any
    {
        if (componentManager == null)
        {
            componentManager = ComponentBuilder(this)
        }
        return componentManager!!.generatedComponent()
    }

    final override fun resetBackgroundColor()
    {
        if (refreshForced)
        {
            super.resetBackgroundColor()
            return
        }

        // Requires keyRing to be set while highlighted, because of the !!. A highlighted ring
        // whose name equals the "no key ring" string keeps its current background.
        if (highlightKeyRing)
        {
            if (keyRing!!.name != context.getString(R.string.km_select_no_key_ring))
            {
                applyStatusBackground()
            }
        }
        else
        {
            setBackgroundResource(R.drawable.km_border_background)
        }
    }

    fun forceBackgroundRefresh()
    {
        refreshForced = true
        super.resetBackgroundColor()
    }

    private fun applyStatusBackground()
    {
        val keyRing = this.keyRing

        // Being checked out by you takes precedence, giving green even for a "Missing" ring.
        // "Missing" alone gives red. Any other status, or no ring, gives yellow.
        val background = if (keyRing != null)
        {
            if (keyRing.isCheckedOutByYouState)
            {
                R.drawable.km_green_background_with_border
            }
            else if (keyRing.status == "Missing")
            {
                R.drawable.km_red_background_with_border
            }
            else
            {
                R.drawable.km_yellow_background_with_border
            }
        }
        else
        {
            R.drawable.km_yellow_background_with_border
        }

        setBackgroundResource(background)
    }

    private fun refreshContent()
    {
        // A description assigned before any ring is shown only once a ring arrives.
        val keyRing = this.keyRing ?: return

        keyRingIconViewLogic.applyStatusIcon(keyRing.status, this, resources)
        this.setIconBackgroundColor(keyRingIconViewLogic.statusColor(keyRing.status, keyRing.keyUserId))

        setPrimaryText(keyRing.name)
        setSecondaryText(description)
    }
}
