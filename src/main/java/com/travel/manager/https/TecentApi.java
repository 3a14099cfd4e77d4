/*
 * Declares one GET endpoint with query parameters. Network builds it against its own fixed host
 * instead of the app base URL.
 */
package com.travel.manager.https;

import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalfenceBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TecentApi {


    @GET("sns/oauth2/access_token")
    Observable<ResultBean<ShterminalfenceBean>> getShterminalfenceList(@QueryMap Map<String, Object> map);

}
