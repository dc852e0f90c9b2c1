package com.sap.ariba.ibx.domain.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over {@link Mapper}.
 */
public final class MapperHelper {

    /** Maps each element of the list with the mapper, in order. */
    public static <T, R> List<R> a(Mapper<T, R> mapper, List<? extends T> list) {
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(mapper.map(item));
        }
        return result;
    }
}
