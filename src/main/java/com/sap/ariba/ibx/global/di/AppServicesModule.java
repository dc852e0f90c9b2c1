package com.sap.ariba.ibx.global.di;

import app.player.base.UseCaseDependencies;

import configmodule.ConfigModule;

import dagger.internal.Provider;

import java.util.Objects;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.internal.m_2;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.f_2;

public abstract class AppServicesModule implements Provider<Object> {

    /**
     * The module argument is only null-checked. Each call returns a new UseCaseDependencies built
     * from the same two shared values.
     */
    public static UseCaseDependencies provideCoroutineScope(ConfigModule module) {
        Objects.requireNonNull(module);
        return new UseCaseDependencies(G_2.b, m_2.a);
    }

    public static Json provideSerializer(ConfigModule module) {
        // A null module throws NullPointerException before the serializer is built.
        Objects.requireNonNull(module);
        return f_2.a(GlobalModule$provideSerializer$1.INSTANCE);
    }

}
