/*
 * Makes sure an ad-close overlay sits on top of the activity's content and loads an exit ad view
 * into its container. run() first checks whether the overlay exists and already holds an ad: it
 * returns if the overlay holds one, and inflates and adds the background and close view if the
 * overlay is missing. The loaded result is stored in exitAds.currentResult and centred. The ad's
 * height is then copied into the container's minimum height, either at once or after the ad's
 * first layout.
 */
package app.ads

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R
import insets.CloseViewInsetsListener

class LoadExitAdJob(
    private val exitAds: ExitAds,
    private val activity: Activity,
    private val forceShow: Boolean
) {

    /**
     * Ad view has not loaded,
     * check container ID if close container exist
     *
     * เช็ค  - ก่อนว่ามี container view สำหรับ ad view  ถ้าไม่มีให้สร้างขึ้นมา
     * ถ้ามี เช็ค  - $ViewContainer ที่สร้างขึ้นมาต้องไม่มี child
     * */
    suspend fun run() {
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

        // null: close view not created yet
        val exist =
            rootView.findViewById<View>(R.id.ph_ad_close_view)
                ?.let {
                    val container = rootView.findViewById<ViewGroup>(R.id.ph_ad_close_container)
                    // An empty container means the overlay was built earlier but holds no ad, so
                    // loading continues without inflating it again.
                    if (container.childCount == 0) {
                        return@let false // View not have load ads
                    } else {
                        return@let true // View already loaded
                    }
                }

        if (exist == null) {
            val containerView = LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_view, rootView, false)

            // Add over content
            val containerBackgroundView = LayoutInflater.from(activity).inflate(R.layout.ph_ad_close_background, rootView, false)
            // The background is added before the close view, so the close view is drawn above it.
            rootView.addView(containerBackgroundView)
            rootView.addView(containerView)

            ViewCompat.setOnApplyWindowInsetsListener(containerView, CloseViewInsetsListener(containerView))
        } else if (exist) {
            return
        }

        val containerView = activity.findViewById<ViewGroup>(R.id.ph_ad_close_container)

        // Only a result with a non-null view is kept; otherwise currentResult becomes null and
        // every step below does nothing.
        exitAds.currentResult =
            exitAds.loadExitAdView(activity, containerView, forceShow).takeIf { it?.view != null }

        val adContainer: ViewGroup? = activity.findViewById(R.id.ph_ad_close_container)

        // Ads view show it center
        val layoutParams =
            exitAds.currentResult?.view?.layoutParams as FrameLayout.LayoutParams?
        layoutParams?.gravity = Gravity.CENTER

        exitAds.currentResult?.view?.let {
            // A view that is already laid out with no pending layout has a valid height now;
            // otherwise the height is read after its next layout.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                adContainer?.minimumHeight = it.height
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first, so the minimum height is set only once,
                        // on the first layout pass.
                        v.removeOnLayoutChangeListener(this)

                        adContainer?.minimumHeight = v.height
                    }
                })
            }
        }
    }
}
