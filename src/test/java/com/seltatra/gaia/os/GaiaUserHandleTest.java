package com.seltatra.gaia.os;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GaiaUserHandleTest {

    @Test
    public void virtualUidSplitsIntoUserAndAppId() {
        int vuid = GaiaUserHandle.getVuid(2, 10057);
        assertEquals(210057, vuid);
        assertEquals(2, GaiaUserHandle.getVuserId(vuid));
        assertEquals(10057, GaiaUserHandle.getVappId(vuid));
        // an app id given with a user keeps only its app part
        assertEquals(10057, GaiaUserHandle.getVuid(0, vuid));
    }
}
