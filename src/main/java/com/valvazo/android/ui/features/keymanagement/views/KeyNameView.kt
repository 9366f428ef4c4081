/*
 * Shows a key ring's name beside a fixed key-ring icon. The constructor inflates the layout into
 * this view and keeps the name text view, and setKeyRing then only copies the ring's name into it.
 */
package com.valvazo.android.ui.features.keymanagement.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.KeyRing

public class KeyNameView
    @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs)
{
    val nameText: GenericTextView

    init
    {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children are added to this RelativeLayout
        // and the call returns this view itself, so the lookups below search this view.
        val rootView = inflater.inflate(R.layout.view_km_key_name, this, true)

        // The !! throws at construction if the layout lacks either id.
        val iconView = rootView.findViewById<GenericIconView>(R.id.km_key_icon)!!
        iconView.setIconName("key_ring")
        nameText = rootView.findViewById<GenericTextView>(R.id.km_key_name_text)!!
    }

    public fun setKeyRing(keyRing: KeyRing)
    {
        nameText.text = keyRing.name
    }
}
