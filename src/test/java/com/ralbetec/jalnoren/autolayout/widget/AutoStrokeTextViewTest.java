/*
 * Draws a stroked text view once for real, with native graphics, and then reads its private
 * outline copy by reflection. This shows that the paint flag set on the view reaches the copy.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * The stroked text view draws its outline from a copy of itself; the copy follows the view's paint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoStrokeTextViewTest {

    @Test
    public void outlineOfFakeBoldTextIsDrawnBold() throws Exception {
        AutoStrokeTextView view = new AutoStrokeTextView(RuntimeEnvironment.getApplication());
        view.setStrokeText("Shop");
        // Fake bold is set after the stroke text, so the copy must take the flag from the paint
        // when it draws, not when the text is set.
        view.getPaint().setFakeBoldText(true);
        // Exact 200 by 60 specs and a matching layout give the view a real size. Without them draw
        // would have nothing to paint.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        view.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));

        // mBackGroundText is private, so it is read through reflection.
        Field copy = AutoStrokeTextView.class.getDeclaredField("mBackGroundText");
        copy.setAccessible(true);
        assertTrue(((TextView) copy.get(view)).getPaint().isFakeBoldText());
    }
}
