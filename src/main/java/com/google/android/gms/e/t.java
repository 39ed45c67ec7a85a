/*
 * Takes a GoogleApiClient and returns an h carrying a Status. Class u implements it.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public interface t {

    com.google.android.gms.common.api.h<Status> a(GoogleApiClient googleApiClient);

}
