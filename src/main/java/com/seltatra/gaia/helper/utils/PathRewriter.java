package com.seltatra.gaia.helper.utils;

/**
 * Moves paths from one root dir to another (an app moved between the local dir and the mirror).
 */
public class PathRewriter {

    public static String replacePrefix(String path, String oldPrefix, String newPrefix) {
        if (path != null && path.startsWith(oldPrefix)) {
            return newPrefix + path.substring(oldPrefix.length());
        }
        return path;
    }

    /** Rewrites the paths of the array in place. */
    public static void replacePrefix(String[] paths, String oldPrefix, String newPrefix) {
        if (paths == null) {
            return;
        }
        for (int i = 0; i < paths.length; i++) {
            paths[i] = replacePrefix(paths[i], oldPrefix, newPrefix);
        }
    }
}
