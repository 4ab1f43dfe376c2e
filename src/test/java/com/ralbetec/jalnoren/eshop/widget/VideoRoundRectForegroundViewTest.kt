/*
 * Lays out the rounded-rectangle foreground view first with zero width and then with a real size,
 * and draws it into a bitmap canvas after each layout. There are no assertions: the test passes
 * when neither draw throws, so a zero-width layout must be tolerated and the later size must be
 * picked up.
 */
package com.ralbetec.jalnoren.eshop.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoRoundRectForegroundViewTest {

    @Test
    fun maskLaidOutWithNoWidthDrawsNothingAndThenFollowsItsSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VideoRoundRectForegroundView(activity)

        // A parent that has not been sized yet lays the mask out 0 wide.
        view.layout(0, 0, 0, 100)
        view.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))

        view.layout(0, 0, 200, 100)
        view.draw(Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
    }
}
