package com.seltatra.gaia.client.hook.telephony;

import com.seltatra.gaia.client.hook.NamedMethodHook;
import com.seltatra.gaia.client.hook.base.IdArgMethodHook;

/**
 * The hooks of the phone sub info service PhoneSubInfoHandler registers beside its own list: the device
 * ids, asked with the calling package (and a subscription id).
 */
public class PhoneSubInfoMethodProxy {

    static class GetDeviceId extends NamedMethodHook {
        GetDeviceId() {
            super("getDeviceId");
        }
    }

    static class GetDeviceIdForPhone extends IdArgMethodHook {
        GetDeviceIdForPhone() {
            super("getDeviceIdForPhone");
        }
    }

    static class GetIccSerialNumber extends NamedMethodHook {
        GetIccSerialNumber() {
            super("getIccSerialNumber");
        }
    }

    static class GetIccSerialNumberForSubscriber extends IdArgMethodHook {
        GetIccSerialNumberForSubscriber() {
            super("getIccSerialNumberForSubscriber");
        }
    }
}
