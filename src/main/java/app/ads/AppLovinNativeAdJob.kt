/*
 * Loads an AppLovin native ad for the exit screen and hands it, rendered into a freshly built
 * view, to a suspended caller through the continuation. run() asks the shared ad manager for the
 * ad, resumes with null on failure, builds the view on the main thread with NativeAdViewFactory,
 * renders the ad into it and resumes with that view.
 */
package app.ads

import android.content.Context
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppLovinNativeAdJob(
    private val exitAds: ExitAds,
    private val continuation: CancellableContinuation<View?>,
    private val context: Context,
) {

    suspend fun run() {
        val result = exitAds.adManager.loadAppLovinAd(true, null)
        // Any result other than Success resumes the caller with null; only an Error result has its
        // cause included in the log line.
        if (result !is AdLoadResult.Success) {
            exitAds.logger.error("AppLovin exit ad failed to load. Error: " + (result as? AdLoadResult.Error)?.error)
            if (continuation.isActive) continuation.resume(null)
            return
        }

        // The waiting caller may have been cancelled while the ad loaded, so the view is neither
        // built nor rendered in that case.
        if (!continuation.isActive) return

        // The view is constructed on the main dispatcher, since Android views are created on the
        // main thread.
        val adView = withContext(Dispatchers.Main) {
            NativeAdViewFactory(exitAds, context).create()
        }

        result.value.adLoader.render(adView, result.value.nativeAd)

        continuation.resume(adView)
    }

    class NativeAdViewFactory(
        private val exitAds: ExitAds,
        private val context: Context,
    ) {

        fun create(): MaxNativeAdView {
            val binder =
                MaxNativeAdViewBinder.Builder(R.layout.max_exit_ad_native_layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build()

            return MaxNativeAdView(binder, context)
        }
    }
}
