/*
 * Retrofit calls returning station lists; both take the whole URL from the caller, so one response
 * type serves both lookups and searches.
 */
package com.calvimex.arabic.api;

import com.calvimex.arabic.dto.RadioStationMainDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IRadioStationApi {
    @GET
    Call<RadioStationMainDto> getStationInfo(@Url String endUrl);
    @GET
    Call<RadioStationMainDto> getSearchedStations(@Url String endUrl);
}
