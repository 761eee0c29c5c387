// Stand-in for Google Mobile Ads (AdMob) AdError; a()/b()/c() are the callers' names for code/domain/message.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain, message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int a() { return code; }

    public String b() { return domain; }

    public String c() { return message; }
}
