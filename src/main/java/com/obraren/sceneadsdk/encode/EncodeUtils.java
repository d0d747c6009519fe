package com.obraren.sceneadsdk.encode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs what the SDK sends to its server: a SHA-256 digest in hex.
 */
public class EncodeUtils {

    public static String generateSignature(JSONObject header) {
        return sha256(header.toString());
    }

    /** The body with its timestamp and signature, as the server takes it. */
    public static String signRequestBody(String body) {
        long timestamp = System.currentTimeMillis();
        JSONObject signed = new JSONObject();
        try {
            signed.put("data", body).put("timestamp", timestamp).put("signature", sha256(body + timestamp));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signed.toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
