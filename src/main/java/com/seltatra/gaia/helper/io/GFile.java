package com.seltatra.gaia.helper.io;

import android.os.Environment;

import com.seltatra.gaia.ClassTags;

import java.io.File;

/**
 * A file of the virtual space. The same relative path exists twice: under the host app's data dir (local)
 * and under the helper app's data dir (mirror), where apps of the other ABI are installed.
 */
public class GFile extends File {

    private static final String LOCAL_ROOT =
            new File(Environment.getDataDirectory(), "data/com.app.hider.master.vault.dialer").getAbsolutePath();
    private static final String MIRROR_ROOT =
            new File(Environment.getDataDirectory(), "data/" + ClassTags.helperPackage).getAbsolutePath();

    public GFile(String path) {
        super(path);
    }

    public GFile(File parent, String child) {
        super(parent, child);
    }

    public GFile(String parent, String child) {
        super(parent, child);
    }

    public boolean isInMirror() {
        return isUnder(getAbsolutePath(), MIRROR_ROOT);
    }

    public boolean existsInMirror() {
        return getMirrorFile().exists();
    }

    /** The same file under the helper's data dir. */
    public GFile getMirrorFile() {
        return toMirror();
    }

    public GFile toMirror() {
        return isInMirror() ? this : rebase(LOCAL_ROOT, MIRROR_ROOT);
    }

    public GFile toLocal() {
        return isInMirror() ? rebase(MIRROR_ROOT, LOCAL_ROOT) : this;
    }

    /** The mirror file when inMirror, else the local one. */
    public GFile resolve(boolean inMirror) {
        return inMirror ? toMirror() : toLocal();
    }

    private GFile rebase(String from, String to) {
        String path = getAbsolutePath();
        if (!isUnder(path, from)) {
            return this;
        }
        return new GFile(to + path.substring(from.length()));
    }

    private static boolean isUnder(String path, String root) {
        return path.equals(root) || path.startsWith(root + File.separator);
    }
}
