/*
 * Fills the given matrix so the banner drawable fits the parent's width, then applies it to the
 * view on the main thread through applyMatrixToView.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.graphics.Matrix
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.subscribe.helper.DefaultResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 计算 banner 适配矩阵，计算完成后切到主线程应用。 */
internal class FitBannerMatrixJob(
    private val activity: SubscribeActivity,
    private val matrix: Matrix,
    private val view: ImageView,
) {
    suspend fun run() {
        val binding = SubscribeActivity.getBinding(activity)
        val bannerWidth = binding.ivParent.width
        val drawable =
            ContextCompat.getDrawable(
                AppContext.getApp().applicationContext,
                DefaultResources.getBannerDrawableRes(),
            )
        // Falls back to 1.0 when the drawable cannot be loaded, so the width math below still has
        // a value.
        val scale = drawable?.intrinsicWidth?.times(1.0f) ?: 1.0f

        // A wider parent scales both axes by the same factor, e.g. 1080 over 720 gives 1.5;
        // otherwise the image is shifted left by half the overflow, e.g. 600 against 720 gives
        // -60. setScale and setTranslate each reset the matrix first.
        if (bannerWidth.toFloat() > scale) {
            matrix.apply {
                val widthScale = bannerWidth / scale
                setScale(widthScale, widthScale)
            }
        } else {
            matrix.apply { setTranslate(-((scale - bannerWidth) / 2.0f), 0.0f) }
        }

        withContext(Dispatchers.Main) { applyMatrixToView(view, matrix, activity, drawable) }
    }
}
