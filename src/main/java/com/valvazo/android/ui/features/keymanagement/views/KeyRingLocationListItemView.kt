/*
 * Renders one key ring as a list row, with its depot name as primary text and its container name
 * as secondary text. Assigning keyRing, keyDepotName or keyContainerName re-runs refresh. refresh
 * does nothing until keyRing is non-null, so the names can be set before or after the ring. The
 * init block sets colours, builds the view and, outside the layout editor, assigns the icon logic
 * after requesting the generated component. The row consumes every touch event it receives.
 */
package com.valvazo.android.ui.features.keymanagement.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.ComponentBuilder
import dagger.hilt.internal.GeneratedComponentManager
import androidx.core.content.ContextCompat
import unnamed.FragmentComponentImpl
import unnamed.KeyRingSet

class KeyRingLocationListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : GenericSimpleListItemView(context, attrs, 0), GeneratedComponentManager<Any>
{
    /**
     * Created on the first generatedComponent call and reused afterwards.
     */
    private var componentManager: ComponentBuilder? = null
    lateinit var mKeyRingIconViewLogic: KeyRingSet
    private var injected = false

    /**
     * Setting null leaves the previous content on screen, because refresh returns early without a
     * ring.
     */
    var keyRing: KeyRing? = null
        set(value)
        {
            field = value
            refresh()
        }

    var keyDepotName: String = ""
        set(value)
        {
            field = value
            refresh()
        }


    var keyContainerName: String = ""
        set(value)
        {
            field = value
            refresh()
        }


    init
    {
        this.genericBackgroundColor = "transparent"
        this.pressedBackgroundColor = "mint_bg"
        this.primaryTextColor = "mint_fg"
        this.secondaryTextColor = "dark_grey"
        this.swapIconColorOnPress = true

        initView()

        // Skipped in the layout editor, so mKeyRingIconViewLogic stays uninitialized there.
        if (!isInEditMode && !injected)
        {
            injected = true
            generatedComponent() as FragmentComponentImpl
            mKeyRingIconViewLogic = KeyRingSet
        }

        this.setIconColor("white")
        this.setPressedBackgroundColor("light_grey")
    }

    private fun setIcon(keyRing: KeyRing)
    {
        // A "ProbOut" ring hides the icon holder and shows a white out label on a circle instead.
        // Any other status keeps the icon, and the icon logic picks the icon and a colour from the
        // status and the key user id.
        if (keyRing.status == "ProbOut")
        {
            primaryHolder.visibility = GONE
            secondaryHolder.visibility = VISIBLE
            secondaryHolderItem.text = resources.getString(R.string.km_out)
            secondaryHolderItem.setTextColor(ContextCompat.getColor(context, R.color.white))
            secondaryHolderItem.setBackgroundResource(R.drawable.km_prob_out_circle)
        }
        else
        {
            primaryHolder.visibility = VISIBLE
            secondaryHolder.visibility = GONE
            mKeyRingIconViewLogic.applyStatusIcon(keyRing.status, this, resources)
            this.setIconBackgroundColor(mKeyRingIconViewLogic.statusColor(keyRing.status, keyRing.keyUserId))
        }
    }

    override fun generatedComponent(): Any
    {
        if (componentManager == null)
        {
            componentManager = ComponentBuilder(this)
        }
        return componentManager!!.generatedComponent()
    }

    public fun refresh()
    {
        val keyRing = this.keyRing ?: return

        setIcon(keyRing)
        setPrimaryText(keyDepotName)
        setSecondaryText(keyContainerName)
    }

    /**
     * Returns true without calling super, so every touch is consumed here and the superclass's
     * onTouchEvent never runs for this row.
     */
    override fun onTouchEvent(event: MotionEvent?) = true
}
