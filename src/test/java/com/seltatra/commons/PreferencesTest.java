package com.seltatra.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.seltatra.commons.lazy.LaunchCounter;
import com.seltatra.commons.lazy.ParamAccessor;
import com.seltatra.commons.lazy.PrefKey;
import com.seltatra.commons.lazy.PrefValues;
import com.seltatra.commons.pref.PrefItem;

import java.util.HashSet;
import java.util.Set;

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
    public void itemsAnswerTheirDefaultUntilSetAndKeepAChangedSet() {
        PrefKey file = new PrefKey("preferences_test");
        PrefItem<Boolean> fingerprint = new PrefItem<>(file, "ITEM_USE_FINGERPRINT", true, Boolean.class);
        assertTrue(fingerprint.get(context));
        fingerprint.set(context, false);
        assertFalse(fingerprint.get(context));

        // RecordStore's way: read the set, add to it, write it back
        ParamAccessor<Set, Context> records = PrefValues.create(file, "KEY_RECORD_SET", new HashSet<String>(), Set.class);
        for (String pkg : new String[]{"a.b", "c.d"}) {
            Set<String> set = records.read(context);
            set.add(pkg);
            records.write(context, set);
        }
        assertEquals(2, context.getSharedPreferences("preferences_test", Context.MODE_PRIVATE)
                .getStringSet("KEY_RECORD_SET", null).size());
    }
}
