/*
 * Looks up named data methods in the shared service model once, when the class is first
 * initialized, and keeps eight of them in public static fields for callers to read. Five more
 * names (AddLineItem, CreateRequisition, DeleteAttachment, DeleteRequisition, SubmitRequisition)
 * are looked up but their results are not stored. Every lookup goes through
 * EdmSchemaHolder.schema, so that holder must be filled before any field here is first read.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import app.metadata.factory.EdmSchemaHolder;
import odata.model.ServiceModel;
import odata.query.DataMethod;

public abstract class ActionImports {
   public static volatile DataMethod cleanRequisition;
   public static volatile DataMethod deleteLineItem;
   public static volatile DataMethod updateQuantityInLineItem;
   public static volatile DataMethod withdrawRequisition;
   // The actions RemoteServiceImpl calls (each reads or returns one requisition or line item).
   public static volatile DataMethod requisitionState;
   public static volatile DataMethod requisitionByVersion;
   public static volatile DataMethod lineItem;
   public static volatile DataMethod requisition;

   static {
      // If schema is still null here, the first lookup throws and class initialization fails.
      // Every later access to these fields then throws NoClassDefFoundError.
      ServiceModel _EDM_SCHEMA = EdmSchemaHolder.schema;
      _EDM_SCHEMA.getDataMethod("AddLineItem");
      cleanRequisition = _EDM_SCHEMA.getDataMethod("CleanRequisition");
      _EDM_SCHEMA.getDataMethod("CreateRequisition");
      _EDM_SCHEMA.getDataMethod("DeleteAttachment");
      deleteLineItem = _EDM_SCHEMA.getDataMethod("DeleteLineItem");
      _EDM_SCHEMA.getDataMethod("DeleteRequisition");
      _EDM_SCHEMA.getDataMethod("SubmitRequisition");
      updateQuantityInLineItem = _EDM_SCHEMA.getDataMethod("UpdateQuantityInLineItem");
      withdrawRequisition = _EDM_SCHEMA.getDataMethod("WithdrawRequisition");
      requisitionState = _EDM_SCHEMA.getDataMethod("RequisitionState");
      requisitionByVersion = _EDM_SCHEMA.getDataMethod("RequisitionByVersion");
      lineItem = _EDM_SCHEMA.getDataMethod("LineItem");
      requisition = _EDM_SCHEMA.getDataMethod("Requisition");
   }
}
