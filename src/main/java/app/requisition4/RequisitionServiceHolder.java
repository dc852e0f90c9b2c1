/*
 * Builds the RequisitionUIService model once, when the class is first initialised, from
 * RequisitionServiceMetadata.source with validation switched off, and shares it through a static
 * field.
 */
package app.requisition4;

import odata.model.ServiceModel;
import odata.model.ServiceModelBuilder;

public abstract class RequisitionServiceHolder {
   public static final ServiceModel service;

   static {
      ServiceModelBuilder builder = new ServiceModelBuilder();
      builder.validating = false;
      builder.options = 143673;
      ServiceModel model = builder.build(RequisitionServiceMetadata.source, "RequisitionUIService");
      model.metadataVersion = "24.11.3";
      service = model;
   }
}
