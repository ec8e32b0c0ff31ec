/*
 * Declares the Retrofit GET endpoints for update checks, news and activation codes. Each call
 * fills the braced path segments from its arguments and returns a Call that runs only when
 * executed or enqueued.
 */
package ir.pelrezo.f9.services.webapi;

import ir.pelrezo.f9.ui.newsList.NewsModel;
import ir.pelrezo.f9.utility.UpdateModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RestApi {

    @GET("webService/update/{currentVersion}/{currentVersionCode}/{operationSystem}/{uniqueId}/{deviceType}")
    Call<UpdateModel> getCheckUpdate(
            @Path("currentVersion") String currentVersion ,
            @Path("currentVersionCode") String currentVersionCode ,
            @Path("operationSystem") String operationSystem ,
            @Path("uniqueId") String uniqueId ,
            @Path("deviceType") String deviceType);
    /**
     * The int is written into the path as a decimal segment.
     */
    @GET("webService/news/clean/{count}/f9")
    Call<List<NewsModel>> getNews(@Path("count") int count );

    /**
     * The JSON text travels as one path segment, which Retrofit URL-encodes by default.
     */
    @GET("webService/getActivationCode/{json}")
    Call<String> getActiveCode(
            @Path("json") String json);
}
