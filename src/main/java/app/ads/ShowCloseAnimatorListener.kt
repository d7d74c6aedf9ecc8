/*
 * When its animation ends, clears the exit-ad container, hides the given view, reserves a 250dp
 * placeholder height and shows the progress view. If the activity has a lifecycle, it also starts
 * LoadExitAdJob once the activity is resumed.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R

class ShowCloseAnimatorListener(
  private val activity: Activity,
  private val container: ViewGroup,
  private val exitAds: ExitAds,
  private val forceShow: Boolean
): AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    val containerViewAd = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)
    // Emptying the container makes LoadExitAdJob treat the overlay as existing but empty, so it
    // loads a new ad instead of returning early.
    containerViewAd.removeAllViews()
    container.visibility = View.GONE

    // Sceleton
    containerViewAd.minimumHeight = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      250f,
      activity.resources.displayMetrics
    ).toInt()

    // Activities without a lifecycle get the placeholder and progress view but no reload.
    if (activity is LifecycleOwner) {
      activity.lifecycleScope.launchWhenResumed {
        LoadExitAdJob(
          exitAds,
          activity,
          forceShow,
        ).run()
      }
    }

    activity.findViewById<View>(R.id.ph_ad_close_progress).visibility = View.VISIBLE
  }
}
