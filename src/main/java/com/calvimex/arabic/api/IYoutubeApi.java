/*
 * Retrofit call fetching a YoutubeMainDto from a caller-supplied URL, which may be absolute or
 * relative to the base URL.
 */
package com.calvimex.arabic.api;

import com.calvimex.arabic.dto.youtubedto.YoutubeMainDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IYoutubeApi {
    @GET
    Call<YoutubeMainDto> getStationInfo(@Url String endUrl);
}
