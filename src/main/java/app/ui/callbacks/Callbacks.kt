package app.ui.callbacks

import android.view.MotionEvent
import android.view.View

// The functional interfaces that the *Wrapper classes beside this file adapt Kotlin lambdas to.
fun interface ViewClick { fun onClick(view: View) }
fun interface ViewLongClick { fun onLongClick(view: View) }
fun interface ViewTouch { fun onTouch(view: View, event: MotionEvent) }
fun interface VoidAction { fun run() }
fun interface VoidCallback { fun run() }
