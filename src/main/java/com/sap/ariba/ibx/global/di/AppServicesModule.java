/*
 * Static providers for the shared use-case dispatchers and the app's JSON serializer; each takes a
 * ConfigModule that it only null-checks.
 */
package com.sap.ariba.ibx.global.di;

import app.player.base.UseCaseDependencies;

import configmodule.ConfigModule;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class AppServicesModule {

    /**
     * Returns a new UseCaseDependencies on every call, with the Default dispatcher first and the
     * IO dispatcher second.
     */
    public static UseCaseDependencies provideCoroutineScope(ConfigModule module) {
        Objects.requireNonNull(module);
        return new UseCaseDependencies(Dispatchers.getDefault(), Dispatchers.getIO());
    }

    /**
     * Starts from Json.Default and applies SerializerJsonOptions on top.
     */
    public static Json provideSerializer(ConfigModule module) {
        Objects.requireNonNull(module);
        return JsonKt.Json(Json.Default, SerializerJsonOptions.INSTANCE);
    }

}
