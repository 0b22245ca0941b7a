package com.seltatra.gaia.client.stub;

import android.app.Activity;
import android.os.Bundle;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.helper.utils.Logger;

/**
 * The host activity the supervisor starts for a guest activity, one per guest process slot
 * (ClassTags.STUB_PREFIX + "Guest" + vpid, in the slot's process). At launch the guest process swaps in
 * the guest activity (HandlerCallbackProxy); a stub that gets created itself had no guest to run.
 */
public class StubActivity extends Activity {

    private static final String TAG = ClassTags.tagOf(StubActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.warn(TAG, "stub activity %s started without a guest activity: %s", getClass().getName(), getIntent());
        finish();
    }

    public static class Guest0 extends StubActivity {
    }

    public static class Guest1 extends StubActivity {
    }

    public static class Guest2 extends StubActivity {
    }

    public static class Guest3 extends StubActivity {
    }

    public static class Guest4 extends StubActivity {
    }

    public static class Guest5 extends StubActivity {
    }

    public static class Guest6 extends StubActivity {
    }

    public static class Guest7 extends StubActivity {
    }

    public static class Guest8 extends StubActivity {
    }

    public static class Guest9 extends StubActivity {
    }

    public static class Guest10 extends StubActivity {
    }

    public static class Guest11 extends StubActivity {
    }

    public static class Guest12 extends StubActivity {
    }

    public static class Guest13 extends StubActivity {
    }

    public static class Guest14 extends StubActivity {
    }

    public static class Guest15 extends StubActivity {
    }

    public static class Guest16 extends StubActivity {
    }

    public static class Guest17 extends StubActivity {
    }

    public static class Guest18 extends StubActivity {
    }

    public static class Guest19 extends StubActivity {
    }

    public static class Guest20 extends StubActivity {
    }

    public static class Guest21 extends StubActivity {
    }

    public static class Guest22 extends StubActivity {
    }

    public static class Guest23 extends StubActivity {
    }

    public static class Guest24 extends StubActivity {
    }

    public static class Guest25 extends StubActivity {
    }

    public static class Guest26 extends StubActivity {
    }

    public static class Guest27 extends StubActivity {
    }

    public static class Guest28 extends StubActivity {
    }

    public static class Guest29 extends StubActivity {
    }

    public static class Guest30 extends StubActivity {
    }

    public static class Guest31 extends StubActivity {
    }

    public static class Guest32 extends StubActivity {
    }

    public static class Guest33 extends StubActivity {
    }

    public static class Guest34 extends StubActivity {
    }

    public static class Guest35 extends StubActivity {
    }

    public static class Guest36 extends StubActivity {
    }

    public static class Guest37 extends StubActivity {
    }

    public static class Guest38 extends StubActivity {
    }

    public static class Guest39 extends StubActivity {
    }

    public static class Guest40 extends StubActivity {
    }

    public static class Guest41 extends StubActivity {
    }

    public static class Guest42 extends StubActivity {
    }

    public static class Guest43 extends StubActivity {
    }

    public static class Guest44 extends StubActivity {
    }

    public static class Guest45 extends StubActivity {
    }

    public static class Guest46 extends StubActivity {
    }

    public static class Guest47 extends StubActivity {
    }

    public static class Guest48 extends StubActivity {
    }

    public static class Guest49 extends StubActivity {
    }

    public static class Guest50 extends StubActivity {
    }

    public static class Guest51 extends StubActivity {
    }

    public static class Guest52 extends StubActivity {
    }

    public static class Guest53 extends StubActivity {
    }

    public static class Guest54 extends StubActivity {
    }

    public static class Guest55 extends StubActivity {
    }

    public static class Guest56 extends StubActivity {
    }

    public static class Guest57 extends StubActivity {
    }

    public static class Guest58 extends StubActivity {
    }

    public static class Guest59 extends StubActivity {
    }

    public static class Guest60 extends StubActivity {
    }

    public static class Guest61 extends StubActivity {
    }

    public static class Guest62 extends StubActivity {
    }

    public static class Guest63 extends StubActivity {
    }

    public static class Guest200 extends StubActivity {
    }

    public static class Guest201 extends StubActivity {
    }

    public static class Guest202 extends StubActivity {
    }

    public static class Guest203 extends StubActivity {
    }

    public static class Guest204 extends StubActivity {
    }

    public static class Guest205 extends StubActivity {
    }

    public static class Guest206 extends StubActivity {
    }

    public static class Guest207 extends StubActivity {
    }

    public static class Guest208 extends StubActivity {
    }

    public static class Guest209 extends StubActivity {
    }

    public static class Guest210 extends StubActivity {
    }

    public static class Guest211 extends StubActivity {
    }

    public static class Guest212 extends StubActivity {
    }

    public static class Guest213 extends StubActivity {
    }

    public static class Guest214 extends StubActivity {
    }

    public static class Guest215 extends StubActivity {
    }

    public static class Guest216 extends StubActivity {
    }

    public static class Guest217 extends StubActivity {
    }

    public static class Guest218 extends StubActivity {
    }

    public static class Guest219 extends StubActivity {
    }

    public static class Guest220 extends StubActivity {
    }

    public static class Guest221 extends StubActivity {
    }

    public static class Guest222 extends StubActivity {
    }

    public static class Guest223 extends StubActivity {
    }

    public static class Guest224 extends StubActivity {
    }

    public static class Guest225 extends StubActivity {
    }

    public static class Guest226 extends StubActivity {
    }

    public static class Guest227 extends StubActivity {
    }

    public static class Guest228 extends StubActivity {
    }

    public static class Guest229 extends StubActivity {
    }

    public static class Guest230 extends StubActivity {
    }

    public static class Guest231 extends StubActivity {
    }

    public static class Guest232 extends StubActivity {
    }

    public static class Guest233 extends StubActivity {
    }

    public static class Guest234 extends StubActivity {
    }

    public static class Guest235 extends StubActivity {
    }

    public static class Guest236 extends StubActivity {
    }

    public static class Guest237 extends StubActivity {
    }

    public static class Guest238 extends StubActivity {
    }

    public static class Guest239 extends StubActivity {
    }

    public static class Guest240 extends StubActivity {
    }

    public static class Guest241 extends StubActivity {
    }

    public static class Guest242 extends StubActivity {
    }

    public static class Guest243 extends StubActivity {
    }

    public static class Guest244 extends StubActivity {
    }

    public static class Guest245 extends StubActivity {
    }

    public static class Guest246 extends StubActivity {
    }

    public static class Guest247 extends StubActivity {
    }

    public static class Guest248 extends StubActivity {
    }

    public static class Guest249 extends StubActivity {
    }

    public static class Guest250 extends StubActivity {
    }
}
