package com.seltatra.gaia.naked.compat.libcore.io;

import com.seltatra.gaia.naked.entity.NakedInt;
import com.seltatra.gaia.naked.metadata.android.system.StructStatCAG;

/**
 * Helpers over the results of libcore.io.Os calls: the owner of a StructStat ({@link StructStatCAG}).
 */
public final class OsCompat2 {

    public static final class Util {

        public static int getUidOfStructStat(Object stat) {
            Integer uid = NakedInt.getSafe(stat, StructStatCAG.G.st_uid());
            return uid == null ? -1 : uid;
        }

        public static void setUidOfStructStat(Object stat, int uid) {
            NakedInt.setSafe(stat, StructStatCAG.G.st_uid(), uid);
        }
    }
}
