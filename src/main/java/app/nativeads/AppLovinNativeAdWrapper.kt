/*
 * Pairs a MaxNativeAdLoader with a MaxAd so both travel as one value.
 */
package app.nativeads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class AppLovinNativeAdWrapper(
    val adLoader: MaxNativeAdLoader,
    val nativeAd: MaxAd
)
