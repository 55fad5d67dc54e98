/*
 * A fluent builder: animate wraps a view, and each property call adds one or more ObjectAnimators
 * for it. Duration, repeat count and the start and stop callbacks are stored until start. start
 * copies the repeat count into every animator, puts them all in one AnimatorSet that uses the
 * shared duration, attaches the callbacks and starts it. The set is returned, so the caller can
 * cancel it.
 */
package com.syneno.library.core.viewanimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builder over property animators; every added property runs together when start is called.
 */
class ViewAnimator private constructor(private val view: View) {
    private val mListAnimator = ArrayList<ObjectAnimator>()
    /**
     * Milliseconds; it is applied through the set, so it overrides each animator's own duration.
     */
    private var mDuration = 300L
    private var mRepeatCount = 0
    private var mOnStart: (() -> Unit)? = null
    private var mOnStop: (() -> Unit)? = null

    fun alpha(vararg values: Float) = apply {
        mListAnimator.add(ObjectAnimator.ofFloat(view, View.ALPHA, *values))
    }

    /**
     * Adds two animators with the same values, so X and Y scale in step.
     */
    fun scale(vararg values: Float) = apply {
        mListAnimator.add(ObjectAnimator.ofFloat(view, View.SCALE_X, *values))
        mListAnimator.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, *values))
    }

    fun duration(duration: Long) = apply { mDuration = duration }

    fun repeatCount(repeatCount: Int) = apply { mRepeatCount = repeatCount }

    fun onStart(onStart: () -> Unit) = apply { mOnStart = onStart }

    fun onStop(onStop: () -> Unit) = apply { mOnStop = onStop }

    fun start(): AnimatorSet {
        // The count is set on each child animator, since that is where repetition happens inside
        // the set.
        mListAnimator.forEach { it.repeatCount = mRepeatCount }
        return AnimatorSet().apply {
            playTogether(mListAnimator.toList<Animator>())
            duration = mDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mOnStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    mOnStop?.invoke()
                }
            })
            // Inside apply this calls AnimatorSet.start, not ViewAnimator.start.
            start()
        }
    }

    companion object {
        @JvmStatic
        fun animate(view: View): ViewAnimator = ViewAnimator(view)
    }
}
