package com.sap.ariba.ibx.domain.mapper;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface MapperMarker {

}
