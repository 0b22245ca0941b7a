/*
 * Hooks for low-level OS calls, each matched by the name from getMethodName. Some act before the
 * call: open and stat/lstat rewrite the path in the first argument. Others act after it: stat,
 * getpwnam, getuid and getsockoptUcred rewrite uid values in the result, stat drops results for
 * other processes' /proc entries, and getifaddrs records every returned entry. Hooks that invoke
 * the method themselves rethrow failures through sneakyThrow. The rest defer to the base
 * MethodHook.
 */
package com.seltatra.gaia.client.nativehook;

import android.text.TextUtils;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.client.hook.MethodHook;
import com.seltatra.gaia.client.natives.NativeMirror;
import com.seltatra.gaia.client.manager.ResourceRecorder;
import com.seltatra.gaia.client.core.ClientCore;
import com.seltatra.gaia.os.GaiaEnvironment;
import com.seltatra.gaia.helper.utils.FieldAccessor;
import com.seltatra.gaia.helper.utils.Logger;
import com.seltatra.gaia.naked.compat.libcore.io.OsCompat2;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NativeHooks {

    // Rethrows any throwable from a reflective call without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type is RuntimeException so callers can write "throw sneakyThrow(e)", which
        // ends the branch for the compiler. Because the cast to T is erased, whatever
        // method.invoke threw propagates unchanged, including its InvocationTargetException
        // wrapper.
        throw (T) thrown;
    }

    static class OpenHook extends MethodHook {
        private static final String TAG = ClassTags.tagOf(OpenHook.class);

        @Override
        public Object call(Object who, Method method, Object... args) {
            try {
                if (args[0] instanceof String) {
                    // Only a String first argument is redirected, and it is replaced in the same
                    // args array passed to invoke.
                    args[0] = NativeMirror.tempRedirectPath((String) args[0]);
                }
                return method.invoke(who, args);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String getMethodName() {
            return "open";
        }
    }

    static class StatVfsHook extends MethodHook {
        private static final String TAG = ClassTags.tagOf(StatVfsHook.class);
        @Override
        public Object call(Object who, Method method, Object... args) {
            try {
                // The cast to Object makes the whole args array one log argument instead of
                // spreading it into the varargs.
                Logger.logCall(TAG, "statvfs", (Object) args);
                return method.invoke(who, args);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String getMethodName() {
            return "statvfs";
        }
    }

    static class AndroidGetAddrInfoHook extends MethodHook {
        private static final String TAG = ClassTags.tagOf(AndroidGetAddrInfoHook.class);

        @Override
        public Object call(Object who, Method method, Object... args) {
            try {
                // This is a plain pass-through, so the hooked call behaves as if unhooked.
                return method.invoke(who, args);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String getMethodName() {
            return "android_getaddrinfo";
        }
    }

    static class GetIfAddrsHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            try {
                Object res = method.invoke(who, args);

                if (res == null) {
                    return null;
                }

                // A non-array result is returned without recording anything. An empty array
                // records nothing.
                if (res.getClass().isArray()) {
                    int length = Array.getLength(res);
                    for (int i = 0; i < length; i++) {
                        Object item = Array.get(res, i);
                        ResourceRecorder.get().record(item);
                    }
                }

                return res;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String getMethodName() {
            return "getifaddrs";
        }
    }

    static class StatHook extends MethodHook {
        @Override
        public Object call(Object who, Method method, Object... args) {
            String path = null;
            try {
                // A missing or non-String first argument is swallowed here and leaves path null,
                // so no rewriting happens.
                path = (String) args[0];
            } catch (Exception e) {
            }
            // Paths under /data/data/<app package> are redirected to the app's own data directory.
            if (path != null && path.startsWith("/data/data/")) {
                // Dropping the 11 characters of "/data/data/" leaves "<package>/rest". For
                // "/data/data/p/files/a" with package p, index points at the slash before "files",
                // relativePath is "/files/a" and args[0] becomes the user's data dir for p plus
                // "/files/a". With no later slash, index is -1 and the path maps to the data dir
                // itself.
                String processAndPkgString = path.substring(11);
                // Paths under these two fixed package prefixes are left untouched.
                if (!processAndPkgString.startsWith("com.app.hider.master.vault.dialer") && !processAndPkgString.startsWith("com.app.hider.master.vault.dialer.helper32")) {
                    String pkg = ClientCore.get().getPackageName();
                    int index = path.indexOf('/', 11);

                    if (pkg != null && processAndPkgString.startsWith(pkg)) {

                        String relativePath = "";
                        if (index > 0) {
                            relativePath = path.substring(index);
                        }

                        String slotDir = GaiaEnvironment.getUserAppDataDir(ClientCore.get().getUserId(), pkg).getAbsolutePath();
                        args[0] = slotDir + relativePath;
                    }
                }
            }
            return super.call(who, method, args);
        }

        private String extractPid(String path) {
            // "/proc/123/status" and "/proc/123" both give "123". "/proc/self" gives "", since the
            // group requires digits followed by a slash or the end.
            Pattern pattern = Pattern.compile("^/proc/(\\d+)(?:/|$)");
            Matcher matcher = pattern.matcher(path);
            if (matcher.find()) {
                return matcher.group(1);
            } else {
                return "";
            }
        }

        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            if (result == null) {
                return null;
            }
            // The uid is read from the stat struct before any rewrite, so the debug line below
            // logs the original value.
            int uid = OsCompat2.Util.getUidOfStructStat(result);

            String path = null;
            try {
                path = (String) args[0];
            } catch (Exception e) {
            }

            // Only files owned by the real uid are made to appear owned by the base virtual uid,
            // and other owners pass through.
            if (uid == getRealUid()) {
                OsCompat2.Util.setUidOfStructStat(result, getBaseVirtualUid());
            }

            String pidInPath=extractPid(path);

            Logger.debug("--stat--","path="+path+";pidInPath="+pidInPath +";uid=" + uid + ";getRealUid=" + getRealUid()+"; GaiaContext.instance().getPid()="+ClientCore.get().getPid());

            // A /proc path naming another process id yields no result.
            if (path != null && path.startsWith("/proc")) {
                // With own pid 4321, "/proc/99/stat" returns null while "/proc/4321/stat" and
                // "/proc/self" keep the result.
                if(!TextUtils.isEmpty(pidInPath) && !pidInPath.equals(String.valueOf(ClientCore.get().getPid()))){
                    return null;
                }
            }

            return result;
        }

        @Override
        public String getMethodName() {
            return "stat";
        }
    }

    /**
     * This inherits StatHook's path redirection and result filtering unchanged, differing only in
     * the hooked method name.
     */
    static class LstatHook extends StatHook {
        @Override
        public String getMethodName() {
            return "lstat";
        }
    }

    static class GetPwNamHook extends MethodHook {
        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            if (result == null) {
                return result;
            }
            FieldAccessor accessor = FieldAccessor.on(result);

            // pw_uid is read reflectively and unboxed as an Integer. Only an entry for the host
            // uid is swapped to ClientCore's virtual uid.
            if (((Integer) accessor.get("pw_uid")).intValue() == ClientCore.get().getHostUid()) {
                accessor.set("pw_uid", Integer.valueOf(ClientCore.get().getVuid()));
            }

            return result;
        }

        @Override
        public String getMethodName() {
            return "getpwnam";
        }
    }

    static class GetUidHook extends MethodHook {
        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            int uid = (Integer) result;
            // The value the call produced is discarded, so every getuid reports ClientCore's base
            // virtual uid.
            uid = ClientCore.get().getBaseVirtualUid();
            return uid;
        }

        @Override
        public String getMethodName() {
            return "getuid";
        }
    }

    static class SetSockOptTimevalHook extends MethodHook {
        private static final String TAG = ClassTags.tagOf(SetSockOptTimevalHook.class);
        @Override
        public Object call(Object who, Method method, Object... args) {
            try {
                Logger.logCall(TAG, "setsockoptTimeval", (Object) args);
                return method.invoke(who, args);
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public String getMethodName() {
            return "setsockoptTimeval";
        }
    }

    static class GetSockOptUcredHook extends MethodHook {

        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object result) {
            if (result != null) {
                FieldAccessor accessor = FieldAccessor.on(result);
                // The peer credential's uid is replaced only when it equals the host uid, and it
                // uses this hook's getVirtualUid rather than ClientCore's.
                if (((Integer) accessor.get("uid")).intValue() == ClientCore.get().getHostUid()) {
                    accessor.set("uid", Integer.valueOf(getVirtualUid()));
                }
            }
            return result;
        }

        @Override
        public String getMethodName() {
            return "getsockoptUcred";
        }
    }
}
