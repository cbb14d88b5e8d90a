/*
 * Retrofit endpoints that list types, fetch the ix list of one type, store a new ix and send
 * votes. Each method returns a Call that does nothing until it is executed or enqueued, as
 * RequestHandler does.
 */
package com.obreza.tester.network;

import com.obreza.tester.model.UpDownModel;
import com.obreza.tester.model.ix.Ix;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.SingleIxModel;
import com.obreza.tester.model.ix.TypeList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {


    @GET("api/type")
    Call<TypeList> gettypelist();


    /**
     * typeid fills the {id} path segment, so getix("3") requests api/ixallbd/3.
     */
    @GET("api/ixallbd/{id}")
    Call<Ix> getix(@Path("id") String typeid);

    @POST("api/ix/")
    Call<SingleIxModel> storeix(@Body SingleIx singleIx);

    @POST("api/voteix/{action}")
    Call<SingleIxModel> voteix(@Path("action") String action);

    @POST("api/voteix/all")
    Call<String> voteixlist(@Body ArrayList<UpDownModel> singleIx);

}
