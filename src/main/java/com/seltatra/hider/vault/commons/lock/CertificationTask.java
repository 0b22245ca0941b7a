package com.seltatra.hider.vault.commons.lock;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

// 指纹认证: 成功后执行onCertified
public class CertificationTask {

    public interface OnCertifiedListener {
        void onCertified();
    }

    private final Runnable onCertified;
    private CancellationSignal cancellationSignal;

    public CertificationTask(Runnable onCertified) {
        this.onCertified = onCertified;
    }

    // Returns false when the device has no usable fingerprint
    public boolean start(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            return false;
        }
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                onCertified.run();
            }
        }, null);
        return true;
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
