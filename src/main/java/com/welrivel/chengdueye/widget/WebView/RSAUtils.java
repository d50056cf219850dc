package com.welrivel.chengdueye.widget.WebView;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the SHA1withRSA signature a web page sends when it registers for the gated JS bridge.
 */
public class RSAUtils {
    /**
     * The app's public key (Base64 X.509). It is not part of this source tree, so it stays unset
     * and every signature is refused.
     */
    private static final String PUBLIC_KEY = null;

    /**
     * True only when sign (Base64) is a valid signature of data under the app's public key.
     */
    public static boolean verify(String data, String sign) {
        if (PUBLIC_KEY == null || PUBLIC_KEY.isEmpty() || data == null || sign == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
