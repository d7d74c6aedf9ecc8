/*
 * Loads an exit banner, shows it on the main thread, then preloads the next exit ad of the
 * matching kind.
 */
package app.ads

import android.app.Activity
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAndShowBannerJob(private val exitAds: ExitAds, private val activity: Activity) {

  suspend fun run() {
    // Returns without showing or preloading when there is no result or the result has no view.
    val adResult = exitAds.loadBanner(activity)?.takeIf { it.view != null } ?: return

    withContext(Dispatchers.Main) {
      BannerShowJob(exitAds, activity, adResult).run()
    }

    // A native result preloads a NATIVE ad; any other result preloads a medium-rectangle banner.
    val adSize = if (adResult.isNative) AdManager.AdType.NATIVE else AdManager.AdType.BANNER_MEDIUM_RECT
    AppConfig.getInstance().adManager.preloadAd(adSize, "exit_ad")
  }

  class BannerShowJob(
    private val exitAds: ExitAds,
    private val activity: Activity,
    private val adResult: ExitAds.AdResult,
  ) {

    fun run() {
      exitAds.showBanner(activity, adResult)
    }
  }
}
