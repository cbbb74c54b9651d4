/*
 * Retrofit call for sync status at a caller-supplied URL, which may be absolute or relative to the
 * base URL.
 */
package com.calvimex.arabic.api;

import com.calvimex.arabic.dto.LastSyncedDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ILastSynedApi {
    @GET
    Call<LastSyncedDto> getLastSyned(@Url String endUrl);
}
