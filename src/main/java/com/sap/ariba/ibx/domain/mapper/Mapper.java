package com.sap.ariba.ibx.domain.mapper;

/**
 * Converts one T to one R, with null inputs left to the implementer.
 */
public interface Mapper<T, R> {

    R map(T t);

}
