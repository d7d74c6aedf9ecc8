/*
 * Hides the given container with GONE, so it takes no layout space, when the animation it listens
 * to ends.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class HideContainerAnimatorListener(
  private val container: ViewGroup
): AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    container.visibility = View.GONE
  }
}
