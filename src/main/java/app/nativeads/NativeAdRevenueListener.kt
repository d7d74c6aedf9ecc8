/*
 * Reports native-ad revenue: each paid event records a paid impression built from p4_2.b(ad). When
 * trackRevenue is false, a plain NATIVE impression with null is logged first.
 */
package app.nativeads

import ads.AdManager
import ads.SongPreviewBinding
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.internal.ads.p4_2
import core.AppConfig

class NativeAdRevenueListener(
    private val trackRevenue: Boolean,
    private val listener: SongPreviewBinding
) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        if (!trackRevenue) {
            AppConfig.getInstance().analytics.trackImpression(
                AdManager.AdType.NATIVE,
                null
            )
        }
        AppConfig.getInstance().analytics.trackPaidImpression(
            p4_2.b(ad)
        )
    }
}
