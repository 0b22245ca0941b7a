package com.seltatra.gaia.helper.utils;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.seltatra.gaia.ClassTags;
import com.seltatra.gaia.KeyValueFormatter;

public class CursorUtils {
    private static final String TAG = ClassTags.tagOf(CursorUtils.class);

    public static Object getColumnValue(@NonNull Cursor cursor, int columnIndex) {
        Object value = null;
        switch (cursor.getType(columnIndex)) {
            case Cursor.FIELD_TYPE_NULL:
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                value = cursor.getInt(columnIndex);
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                value = cursor.getFloat(columnIndex);
                break;
            case Cursor.FIELD_TYPE_STRING:
                value = cursor.getString(columnIndex);
                break;
            case Cursor.FIELD_TYPE_BLOB:
                value = cursor.getBlob(columnIndex);
                break;
        }
        return value;
    }

    public static String cursorRowToString(@NonNull Cursor cursor) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String columnName = cursor.getColumnName(i);
            Object columnValue = getColumnValue(cursor, i);
            KeyValueFormatter.append(builder, columnName, columnValue);
        }
        KeyValueFormatter.finish(builder);
        builder.append(")");
        return builder.toString();
    }

    public static String[] cursorToStrings(@NonNull Cursor cursor) {
        if (cursor.getCount() <= 0) {
            return new String[0];
        }
        int currentPos = cursor.getPosition();
        String[] result = new String[cursor.getCount()];
        cursor.moveToFirst();
        int i = 0;
        while (true) {
            if (i >= cursor.getCount()) {
                Logger.error(TAG, "cursor real element count greater than cursor.getCount()");
                break;
            }
            result[i] = cursorRowToString(cursor);
            if (!cursor.moveToNext()) {
                break;
            }
            i++;
        }
        cursor.moveToPosition(currentPos);
        return result;
    }


}
