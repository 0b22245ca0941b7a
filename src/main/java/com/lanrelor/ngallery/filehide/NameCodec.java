/*
 * Produces successive candidate names from a NameParts: name plus suffix first, then name_1 plus
 * suffix, name_2 plus suffix and so on. Each call advances the counter.
 */
package com.lanrelor.ngallery.filehide;

public class NameCodec {
    private static final char SEPARATOR = '_';

    private NameParts source;
    private int counter = -1;

    public NameCodec(NameParts source) {
        this.source = source;

    }

    public String nextName() {
        counter++;
        if (counter == 0) {
            return source.getName() + source.getSuffix();
        } else {
            return source.getName() + SEPARATOR + counter + source.getSuffix();
        }
    }
}
