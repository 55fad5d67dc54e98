/*
 * Wraps a view's click listener so each tap plays a 300 ms animation and then runs the caller's
 * action. The action runs at once and does not wait for the animation to finish.
 */
package com.syneno.library.core.clickitem

import android.view.View
import com.syneno.library.core.viewanimator.ViewAnimator

class ClickAnim {
    companion object {
        @JvmStatic
        fun setClickScale(
            view: View,
            onClick: () -> Unit,
        ) {
            // This replaces any click listener already set on the view, because a view holds only
            // one.
            view.setOnClickListener {
                ViewAnimator.animate(view).scale(1F, 0.85F, 1f).duration(300).start()
                onClick()
            }
        }

        @JvmName("setClickScaleOnView") fun View.setClickScale(onClick: () -> Unit) = setClickScale(this, onClick)

        @JvmStatic
        fun setClickAlpha(
            view: View,
            onClick: () -> Unit,
        ) {
            view.setOnClickListener {
                ViewAnimator.animate(view).alpha(1F, 0f, 1f).duration(300).start()
                onClick()
            }
        }
    }
}
