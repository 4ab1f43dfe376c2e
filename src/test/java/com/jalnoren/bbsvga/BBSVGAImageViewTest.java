/*
 * Checks that setSteps on a BBSVGAImageView with a loaded file makes the first step current.
 */
package com.jalnoren.bbsvga;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SVGA view plays a list of steps over the file it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSVGAImageViewTest {

    @Test
    public void stepsSetAfterTheFileStartWithTheFirstStep() throws Exception {
        BBSVGAImageView view = new BBSVGAImageView(RuntimeEnvironment.getApplication());
        // The file is set before the steps.
        view.playResource("svga/guide.svga");
        PlayItem intro = new PlayItem("intro", 0, 10, 1);
        // A mutable list is needed: setSteps takes the current step out of it, leaving one of the
        // two steps behind.
        List<PlayItem> steps = new ArrayList<>(Arrays.asList(intro, new PlayItem("loop", 10, 20, BBSVGAImageView.INFINITE)));
        view.setSteps(steps);
        assertEquals(intro, view.currentItem);
        assertEquals(1, steps.size());
    }
}
