/*
 * Builds one ServiceModel when the class is initialized and keeps it in the static schema field;
 * validation is off during the build, and the metadata version is stamped on the model afterwards.
 */
package app.metadata.factory;

import odata.model.ServiceModelBuilder;
import odata.model.ServiceModel;

public abstract class EdmSchemaHolder {
    public static final ServiceModel schema;

    static {
        ServiceModelBuilder accountingSectionState = new ServiceModelBuilder();
        accountingSectionState.validating = false;
        accountingSectionState.options = 143617;
        ServiceModel serviceModel = accountingSectionState.build(AccountingSectionKt.DEFAULT_SECTION, "com.sap.ibx.odata.edm");
        serviceModel.metadataVersion = "24.11.3";
        schema = serviceModel;
    }
}
