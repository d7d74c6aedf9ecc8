/*
 * Bridges AppLovin MAX native-ad callbacks to a suspended coroutine and a SongPreviewBinding. On
 * load it hands loader and ad to the owning LoadHandler through d, notifies the binding, then
 * resumes with Success. On failure it builds an AdLoadError for the binding and resumes with
 * Failure. Clicks go to the binding, and expiry is ignored.
 */
package app.nativeads

import ads.AdLoadError
import ads.AdManager
import ads.SongPreviewBinding
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlinx.coroutines.CancellableContinuation
import util.LoadResult
import kotlin.coroutines.resume

class NativeAdLoadListener(
    private val owner: AdManager.NativeAdRequest.LoadHandler,
    private val loader: MaxNativeAdLoader,
    private val callback: SongPreviewBinding,
    private val continuation: CancellableContinuation<LoadResult<Unit>>
): MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        owner.d(loader, ad)
        
        callback.onAdLoaded()

        // Skips resuming once the coroutine is cancelled or already resumed, since a second resume
        // would throw.
        if (continuation.isActive) {
            continuation.resume(LoadResult.Success(Unit))
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError?) {
        // A null error maps to code -1 and an empty message.
        val failure = AdLoadError(
            error?.code ?: -1,
            error?.message.orEmpty(),
            "",
            null
        )

        callback.onAdFailedToLoad(failure)

        if (continuation.isActive) {
            continuation.resume(LoadResult.Failure(IllegalStateException(error?.message)))
        }
    }

    override fun onNativeAdExpired(ad: MaxAd) {
        // Expiry needs no handling here.
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        callback.onAdClicked()
    }
}
