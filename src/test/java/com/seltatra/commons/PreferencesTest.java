package com.seltatra.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seltatra.commons.lazy.LaunchCounter;
import com.seltatra.hider.launcher2.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchCountIsStoredInItsPreferenceFile() {
        LaunchCounter.increment(context);
        LaunchCounter.increment(context);
        assertEquals(2, context.getSharedPreferences("PREFERENCE_NAME_COMMON", Context.MODE_PRIVATE)
                .getInt("PREFERENCE_KEY_LAUNCH_COUNT", 0));
    }

    @Test
    public void hiddenAppRecordsAreKeptInTheirPreferenceFile() {
        RecordStore.getInstance().addRecord(context, "a.b");
        RecordStore.getInstance().addRecord(context, "c.d");
        assertTrue(RecordStore.getInstance().hasRecord(context, "a.b"));
        assertFalse(RecordStore.getInstance().hasRecord(context, "e.f"));
        assertEquals(2, context.getSharedPreferences("pref_imported_record", Context.MODE_PRIVATE)
                .getStringSet("KEY_RECORD_SET", null).size());
    }
}
