/*
 * Plays a frame animation once on an ImageView inside a Robolectric activity and counts the
 * listener's loop and stop callbacks. With looping turned off, the whole frame array is expected
 * to play within two seconds of fake time. So onLoop never fires and onStop fires exactly once.
 */
package com.ralbetec.jalnoren.eshop.utils.frameanimation

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrameAnimatorTest {

    @Test
    fun animationWithoutLoopingPlaysOnceAndReportsItsStop() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = ImageView(activity)
        activity.setContentView(image)
        var loops = 0
        var stops = 0
        // The loading overlay plays each character's frames once, at 8 frames a second.
        val animator = FrameAnimation.create(image, R.array.qiqi_frame_array, 8)
        animator.setAnimationListener(object : FrameAnimation.FrameListener {
            override fun onFrame(resId: Int, bitmap: Bitmap?) {}
            override fun onLoop() { loops++ }
            override fun onStop() { stops++ }
        })
        animator.setLooping(false)
        animator.start()

        // Robolectric's paused main looper runs posted frame steps only when its clock is advanced
        // here; without this call no frame, loop or stop callback would run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(0, loops)
        assertEquals(1, stops)
    }
}
