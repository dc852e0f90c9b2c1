package com.sap.ariba.ibx.domain.mapper;

/**
 * Final and memberless, so it offers nothing beyond Object's methods.
 */
public final class MapperHelper {
}
