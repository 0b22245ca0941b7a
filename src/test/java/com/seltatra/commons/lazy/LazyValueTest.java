package com.seltatra.commons.lazy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LazyValueTest {

    @Test
    public void valueIsLoadedOnceAndWrittenThroughItsSaver() {
        int[] loads = {0};
        List<String> saved = new ArrayList<>();
        LazyValue<String, String> value = new LazyValue<>(p -> p + ++loads[0], (p, data) -> saved.add(p + "=" + data));
        assertEquals("a1", value.get("a"));
        assertEquals("a1", value.get("b"));

        value.put("k", "v");
        assertEquals("v", value.get("k"));
        assertEquals(Arrays.asList("k=v"), saved);
        assertEquals("c1", new CallbackFactory<String, String>(p -> p + 1).get("c"));
    }
}
