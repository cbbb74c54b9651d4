/*
 * Retrofit call for the category list; its fixed relative path and query resolve against the
 * client's base URL.
 */
package com.calvimex.arabic.api;

import com.calvimex.arabic.dto.CategoriesDto;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ICategoriesApi {
    @GET("Taxonomy/get_taxonomy_index/?taxonomy=track_genre")
    Call<CategoriesDto> getAllCategories();
}
