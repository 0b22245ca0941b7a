package com.lanrelor.ngallery.sync.drive;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.lanrelor.ngallery.R;

/**
 * The gallery's sync entry: syncs with Google Drive as the signed-in account; with no account it says so and
 * does not start. The account is the one Google sign-in saved (what GoogleSignIn.getLastSignedInAccount reads;
 * GoogleSignIn itself needs androidx.fragment, which this build does not have).
 */
public class DriveSyncStarter {

    public static boolean start(Context context) {
        GoogleSignInAccount account = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        if (account == null) {
            Toast.makeText(context, R.string.sync_sign_in_first, Toast.LENGTH_LONG).show();
            return false;
        }
        DriveSyncer.getInstance().start(context, account);
        return true;
    }
}
