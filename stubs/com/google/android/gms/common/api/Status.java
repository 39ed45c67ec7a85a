// Stand-in for Google Play services' Status (com.google.android.gms.common.api.Status).
package com.google.android.gms.common.api;

public final class Status implements l {
    private final int a;

    public Status(int statusCode) {
        this.a = statusCode;
    }
}
