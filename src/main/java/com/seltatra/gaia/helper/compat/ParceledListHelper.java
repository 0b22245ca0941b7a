/*
 * Detects framework methods that return ParceledListSlice and builds one from a plain list, using
 * the list constructor when it resolves and otherwise appending each item and then marking the
 * slice as last.
 */
package com.seltatra.gaia.helper.compat;

import com.seltatra.gaia.naked.metadata.android.content.pm.ParceledListSliceCAG;

import java.lang.reflect.Method;
import java.util.List;

public class ParceledListHelper {

    public static boolean returnsParceledListSlice(Method method) {
        // Exact class match: a subclass return type gives false, and so does an unresolved slice
        // class, because getReturnType never returns null.
        return method != null && method.getReturnType() == ParceledListSliceCAG.C.ORG_CLASS();
    }

    public static Object createParceledListSlice(List<?> list) {
        if (ParceledListSliceCAG.CJ18.ctor() != null) {
            return ParceledListSliceCAG.CJ18.ctor().newInstance(list);
        } else {
            Object slice = ParceledListSliceCAG.C.ctor().newInstance();
            for (Object e : list) {
                ParceledListSliceCAG.C.append().call(slice, e);
            }
            ParceledListSliceCAG.C.setLastSlice().call(slice, true);
            return slice;
        }
    }
}
