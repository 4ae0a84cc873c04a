package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.InitStartEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import reactive.ReactiveStream;
import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeService {

    @GET("home/start-ad")
    ReactiveStream<BaseEntity<List<ModuleItemEntity>>> getStartAd();

    @GET("home/init-start")
    ReactiveStream<BaseEntity<InitStartEntity>> getInitStart();

    @GET("home/share-words")
    Call<BaseEntity<List<String>>> getShareWords();
}
