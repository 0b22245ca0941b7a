package com.seltatra.hider.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GzipUtilsTest {

    @Test
    public void stringIsZippedIntoOneBase64LineAndBack() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            text.append("hidden app ").append(i).append('\n');
        }
        String zipped = GzipUtils.gzipString(text.toString());
        assertFalse(zipped.contains("\n"));
        assertEquals(text.toString(), GzipUtils.gunzipString(zipped));
    }
}
