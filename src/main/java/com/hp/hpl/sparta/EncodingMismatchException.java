package com.hp.hpl.sparta;

/**
 * The exception that is reported when a character encoding declaration is present and it does not match what is expected
 */
public class EncodingMismatchException extends ParseException {
    public String a;

    public EncodingMismatchException(String url, String encoding1, String encoding2) {
        // The last character of the declared encoding is passed as the offending character, so
        // encoding1 must be non-empty or charAt throws.
        super(url, 0, encoding1.charAt(encoding1.length() - 1), encoding1, "encoding '" + encoding1 + "' declared instead of of " + encoding2 + " as expected");
        // This keeps the encoding found in the declaration, not the expected one.
        this.a = encoding1;
    }
}
