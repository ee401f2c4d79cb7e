/*
 * Inflates a template layout into itself and keeps the native ad it is bound to. setNativeAd shows
 * the headline, hides the shimmer and shows the ad view. onDestroy drops the ad and hides that
 * view again.
 */
package alvirix.module.common.advertisements.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.talrinia.lockit.timer.applock.R

/**
 * A native ad drawn from a template layout (attribute templateLayout, one of the
 * lout_native_ad_* layouts): the ad's view (native_ad_view) with its headline
 * (native_ad_text_primary), and the shimmer stub shown while it loads (stubShimmerEffect).
 */
class NativeTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var nativeAd: NativeAd? = null
    private val adView: View
    private val headlineView: TextView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NativeTemplateView, 0, 0)
        // Falls back to lout_native_ad_lock_theme_list_screen when the attribute is missing. The
        // typed array is recycled as soon as this one id has been read.
        val templateLayout = typedArray.getResourceId(
            R.styleable.NativeTemplateView_templateLayout, R.layout.lout_native_ad_lock_theme_list_screen
        )
        typedArray.recycle()
        LayoutInflater.from(context).inflate(templateLayout, this, true)
        // Every template must contain both views, or the !! throws during construction. The
        // shimmer, by contrast, is looked up as optional in setNativeAd.
        adView = findViewById<View>(R.id.native_ad_view)!!
        headlineView = findViewById<TextView>(R.id.native_ad_text_primary)!!
        // nativeAd is read when the tap happens, so a tap before setNativeAd or after onDestroy
        // does nothing.
        adView.setOnClickListener { nativeAd?.performClick() }
    }

    fun setStyles(styles: NativeTemplateStyle) {
        styles.backgroundColor?.let { background = it }
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        headlineView.text = nativeAd.headline
        findViewById<View>(R.id.nativeAdShimmerEffect)?.visibility = View.GONE
        adView.visibility = View.VISIBLE
    }

    fun onDestroy() {
        nativeAd = null
        headlineView.text = null
        adView.visibility = View.GONE
    }
}
