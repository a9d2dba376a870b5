package com.nornera.android.core.util;

import java.text.Normalizer;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * This class hold all utility functions that are intended to be used in the project internally.
 */
public final class Utils
{

    /**
     * Diacritics pattern to strip accents from a given string
     */
    private static final Pattern diacriticsPattern;

    static
    {
        // Compiled once per class load and reused. It matches runs of characters from the Unicode
        // Combining Diacritical Marks block.
        diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    /**
     * Private constructor to prevent the instantiation of this class.
     */
    private Utils()
    {
    }

    /**
     * Verify whether a given bit mask shares at least one bit with the provided flags.
     *
     * @param bitMask bit mask to be checked.
     * @param flags   flags to be compared against the bit mask.
     *
     * @return true in case of the bit mask contains the flags.
     */
    public static boolean bitMaskContainsFlag(int bitMask, int flags)
    {
        // This is true when any single bit overlaps, not when all flags are set. A mask of 0b0110
        // with flags 0b0011 gives true. A flags value of 0 always gives false.
        return (bitMask & flags) != 0;
    }

    /**
     * Helper method to safely compare two objects by their equals method.
     *
     * @param object1 Object to be compared.
     * @param object2 Object to be compared.
     *
     * @return true in case the objects are equal.
     */
    public static boolean equals(Object object1, Object object2)
    {
        // Two nulls count as equal. A null and a non-null object never do.
        return object1 == null ? object2 == null : object1.equals(object2);
    }

    /**
     * This method strips accents from a string
     *
     * @param string string to remove accents from
     *
     * @return string stripped from accents
     */

    public static String stripAccents(String string)
    {
        // Null input passes through as null instead of throwing.
        if (string == null) return null;
        // NFD splits a precomposed letter into its base letter plus combining marks. For example,
        // "é" becomes "e" followed by U+0301, and the pattern then removes the mark. Letters with
        // no decomposition, such as "ø", are kept unchanged.
        String normalized = Normalizer.normalize(string, Normalizer.Form.NFD);
        return diacriticsPattern.matcher(normalized).replaceAll("");
    }

    /**
     * Generate a random UUID identifier
     *
     * @return the generated identifier string
     */
    public static String generateIdentifier()
    {
        // A random (version 4) UUID in its 36-character hyphenated form; every call gives a new
        // value.
        return UUID.randomUUID().toString();
    }

}
