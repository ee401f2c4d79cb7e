/*
 * Bundles where and how a Balloon popup is shown: an anchor view, optional sub-anchors, alignment,
 * offsets, placement type and size; everything except anchor has a default.
 */
@file:OptIn(InternalBalloonApi::class)

package app.ui.callbacks

import android.view.View
import com.skydoves.balloon.BalloonAlign
import com.skydoves.balloon.PlacementType
import com.skydoves.balloon.annotations.InternalBalloonApi

data class BalloonPlacement(
	val anchor: View,
	val subAnchors: List<View> = emptyList(),
	val align: BalloonAlign = BalloonAlign.TOP,
	val xOff: Int = 0,
	val yOff: Int = 0,
	val type: PlacementType = PlacementType.ALIGNMENT,
	val width: Int = 0,
	val height: Int = 0,
)
