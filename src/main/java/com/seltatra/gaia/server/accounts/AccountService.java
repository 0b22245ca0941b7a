package com.seltatra.gaia.server.accounts;

import android.content.Context;
import android.os.Binder;

/**
 * "account": the guests' accounts. No client asks it anything yet: its binder answers only for its descriptor.
 */
public class AccountService extends Binder {

    private static final String DESCRIPTOR = "com.seltatra.gaia.server.accounts.IAccountService";
    private static AccountService instance;

    private AccountService() {
        attachInterface(null, DESCRIPTOR);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AccountService();
        }
    }

    public static AccountService getInstance() {
        return instance;
    }
}
