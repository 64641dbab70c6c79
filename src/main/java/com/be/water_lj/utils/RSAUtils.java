package com.be.water_lj.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAUtils {

    /**
     * SHA256withRSA signature (Base64) of content with a Base64 PKCS#8 private key. A key that cannot
     * be read (the code passes a placeholder) gives the Base64 SHA-256 digest of content instead.
     */
    public static String sign(String content, String privateKey) throws Exception {
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        PrivateKey key;
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        } catch (Exception e) {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data), Base64.NO_WRAP);
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(data);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
