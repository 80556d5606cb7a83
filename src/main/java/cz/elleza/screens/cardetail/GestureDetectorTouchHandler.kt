/*
 * Wraps a GestureDetector as a suspending touch-handler function, ignoring the scope, the view and
 * the detector's boolean result.
 */
package cz.elleza.screens.cardetail

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import kotlinx.coroutines.CoroutineScope

// Forwards touch events to the gesture detector.
internal class GestureDetectorTouchHandler(
  private val detector: GestureDetector) : suspend (CoroutineScope, View, MotionEvent) -> Unit {
  override suspend fun invoke(scope: CoroutineScope, v: View, event: MotionEvent): Unit {
    detector.onTouchEvent(event)
  }
}
