/*
 * Wraps a libGDX Preferences file so that each integer or boolean is stored as its text, a colon,
 * and the hex SHA-256 digest of "key=value". Reading recomputes that digest. When the entry is
 * missing, has no colon, or has a digest that does not match, the caller's default is returned
 * instead. As with any libGDX Preferences, writes reach storage only after flush.
 */
package com.meltevel.ad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Preferences whose values are each kept with a digest; a value whose digest fails reads as the default. */
public final class AdSecurePreferences {
    private final Preferences preferences;

    public AdSecurePreferences(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    public int getInteger(String key, int defaultValue) {
        String value = get(key);
        // An entry whose digest matches but whose text is not an integer, such as one written by
        // putBoolean under the same key, makes parseInt throw NumberFormatException.
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    public void putInteger(String key, int value) {
        put(key, Integer.toString(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = get(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        put(key, Boolean.toString(value));
    }

    public void flush() {
        preferences.flush();
    }

    private void put(String key, String value) {
        preferences.putString(key, value + ":" + digest(key, value));
    }

    /** Returns the stored value, or null when it is missing or its digest fails. */
    private String get(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) return null;
        // The last colon is used because the hex digest never contains one, so the split stays
        // correct even if the value itself contains a colon.
        int split = stored.lastIndexOf(':');
        if (split < 0) return null;
        String value = stored.substring(0, split);
        // For key "score" and value "12", the stored text is "12:" followed by the digest of
        // "score=12". The same text copied under another key fails this check, because the key is
        // part of the digest.
        return stored.substring(split + 1).equals(digest(key, value)) ? value : null;
    }

    private static String digest(String key, String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((key + "=" + value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException error) {
            // The Java platform requires every runtime to provide SHA-256, so this is reached only
            // on a runtime that does not conform.
            throw new IllegalStateException(error);
        }
    }
}
