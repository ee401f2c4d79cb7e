package tooltip

import com.blankj.utilcode.util.SizeUtils
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.skydoves.balloon.overlay.BalloonOverlayShape

/** The overlay cut-out of the app's tooltips: a rectangle with 8dp corners around the anchor. */
val TooltipDefaults: BalloonOverlayShape =
    BalloonOverlayRoundRect(SizeUtils.dp2px(8.0f).toFloat(), SizeUtils.dp2px(8.0f).toFloat())
