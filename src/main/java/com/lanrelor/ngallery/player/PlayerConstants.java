/*
 * Holds two integer mode constants, with the values 1 and 2.
 */
package com.lanrelor.ngallery.player;

public class PlayerConstants {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
