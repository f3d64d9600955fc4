package com.app.mgrjk22.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * The config's encoding between the app and its mirrors: Base64 of the text's bytes in the given
 * charset, each XOR-ed with the key's bytes in turn.
 */
public class Fvsmall {

    public static String decry(String text, String key, String charset) throws UnsupportedEncodingException {
        byte[] data;
        try {
            data = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new UnsupportedEncodingException("not Base64: " + e.getMessage());
        }
        byte[] k = key.getBytes(charset);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return new String(data, charset);
    }
}
