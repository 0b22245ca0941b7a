package com.seltatra.gaia.naked.compat.android.app.servertransaction;

import android.os.IBinder;

import com.seltatra.gaia.naked.entity.NakedObject;
import com.seltatra.gaia.naked.metadata.android.app.servertransaction.ClientTransactionCAG;

import java.util.List;

/**
 * Helpers over {@link ClientTransactionCAG} (API 28 and later): null when the member is absent.
 */
public final class ClientTransactionCompat2 {

    public static final class Util {

        public static List<Object> getActivityCallbacks(Object transaction) {
            return NakedObject.getSafe(transaction, ClientTransactionCAG.P28.mActivityCallbacks());
        }

        public static IBinder getActivityTokenP28(Object transaction) {
            return NakedObject.getSafe(transaction, ClientTransactionCAG.P28.mActivityToken());
        }
    }
}
