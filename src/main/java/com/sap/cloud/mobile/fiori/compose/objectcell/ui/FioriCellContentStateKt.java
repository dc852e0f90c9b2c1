/*
 * Supplies one shared saver for FioriCellContentState and a composable function that yields a
 * state instance. rememberFioriCellContentState first builds a fresh default state. It then passes
 * an empty array, the saver and a lambda capturing that default to saveable.a_2.d, and returns
 * whatever instance that call gives back.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui;

import app.core.TaggedSaver;
import density.converter.FloatUtils;

import androidx.compose.runtime.O_2;

import java.util.ArrayList;

public abstract class FioriCellContentStateKt {
    public static final TaggedSaver cellContentStateSaver;

    static {
        FioriCellContentStateKt$FioriCellContentStateSaver$1 save = FioriCellContentStateKt$FioriCellContentStateSaver$1.INSTANCE;
        FioriCellContentStateKt$FioriCellContentStateSaver$2 restore = FioriCellContentStateKt$FioriCellContentStateSaver$2.INSTANCE;
        TaggedSaver autoSaver = androidx.compose.runtime.saveable.m_2.a;
        // Joins the save and restore singletons with tag 11 into the single saver object that
        // every call of rememberFioriCellContentState reuses.
        cellContentStateSaver = new TaggedSaver(11, save, restore);
    }

    public static final FioriCellContentState rememberFioriCellContentState(androidx.compose.runtime.i composer) {
        androidx.compose.runtime.m_2 composerImpl = (androidx.compose.runtime.m_2) composer;
        // The V call on entry and p(false) before return bracket the whole body; an early return
        // added between them would skip p.
        composerImpl.V(406625761);
        float f = 0.0f;
        // The default has two empty ArrayLists and five values passed through c_2.P with O_2.f:
        // FloatUtils(0) three times, Integer 0 and Float 0.0. It is built on every call, even when
        // a saved state is later returned instead.
        FioriCellContentState fioriCellContentState = new FioriCellContentState(androidx.compose.runtime.c_2.P(new FloatUtils(f), O_2.f), new ArrayList(), new ArrayList(), androidx.compose.runtime.c_2.P(Integer.valueOf(0), O_2.f), androidx.compose.runtime.c_2.P(new FloatUtils(f), O_2.f), androidx.compose.runtime.c_2.P(Float.valueOf(0.0f), O_2.f), androidx.compose.runtime.c_2.P(new FloatUtils(f), O_2.f));
        Object[] objArr = new Object[0];
        FioriCellContentStateKt$rememberFioriCellContentState$1 fioriCellContentStateKt$rememberFioriCellContentState$1 = new FioriCellContentStateKt$rememberFioriCellContentState$1(fioriCellContentState);
        // The cast assumes d returns a FioriCellContentState; any other type throws
        // ClassCastException here.
        FioriCellContentState fioriCellContentState2 = (FioriCellContentState) androidx.compose.runtime.saveable.a_2.d(objArr, cellContentStateSaver, fioriCellContentStateKt$rememberFioriCellContentState$1, composerImpl, 72, 4);
        composerImpl.p(false);
        return fioriCellContentState2;
    }
}
