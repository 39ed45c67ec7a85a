package com.google.android.gms.e;

public class r extends x.a {
    // The base callbacks ignore the status; subclasses that wait for it override this.
    @Override
    public void a(int statusCode) {
    }
}
