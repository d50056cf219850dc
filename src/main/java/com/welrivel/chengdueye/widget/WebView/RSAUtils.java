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
     * The app's public key (Base64 X.509). Its private half stays with the server, which signs the
     * URL prefix of the pages it serves.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2XMQXukvkpx+1D4wFabK/QXdUEFuXEkQf6DE009RZvLfGi/hoaTvC91xl45Rw3svCunaglUBA8quwaL0ZCf9mB0P7bhQmW71l66vs+KxsuFCqeWHjILp33EHCJ6XDMqt3K6gYhKRnVdUQZdfM6CBamcC2jYKM/8niqRwp714/gxnxPVPPm0p5X63FrI+j/AF4+T2bHlgWn1SjYVVkCutpqy03JUjQ1tqk/Gk6RWg1nVf6DKZo6CbdhkmscAzMR6nKosT1DYRUO9r3HHcMXehZIz/WGhcQIBFWRFL3yWcGousBe/q/spjyPQviwsyANc51RaAkCvpmLWgmt1ui6ZBwwIDAQAB";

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
