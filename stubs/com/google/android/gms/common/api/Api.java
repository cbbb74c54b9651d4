// Stand-in for Google Play services' Api (com.google.android.gms.common.api): names an API a
// GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
}
