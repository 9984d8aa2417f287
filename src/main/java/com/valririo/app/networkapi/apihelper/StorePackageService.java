/*
 * Declares two Retrofit GET endpoints, one that looks up a store package by package name and one
 * that lists app packages, both converted into Zinni.
 */
package com.valririo.app.networkapi.apihelper;

import com.valririo.app.networkapi.interfaces.ApiCall;
import com.valririo.app.networkapi.model.Zinni;

import retrofit2.http.*;

public interface StorePackageService {

    @GET("get-store-package.json?device_type=android")
    ApiCall<Zinni> getStorePackage(@Query("package_name") String package_name);

    @GET("app-packages.json?device_type=android")
    ApiCall<Zinni> getAppPackages();

}
