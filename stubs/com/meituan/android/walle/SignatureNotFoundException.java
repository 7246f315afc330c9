// Stand-in: a small replacement for the walle library's exception (that package is not served on
// Maven Central). Thrown when an APK holds no readable APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
