/*
 * A Toolbar with no added behaviour; @JvmOverloads supplies the constructors layout inflation
 * calls.
 */
package com.meldatro.apps.dailyplanner.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class CustomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs)
