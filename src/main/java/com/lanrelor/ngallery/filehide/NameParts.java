/*
 * A base name and suffix pair from which NameCodec builds candidate names.
 */
package com.lanrelor.ngallery.filehide;

public interface NameParts {

    String getName();

    String getSuffix();
}
