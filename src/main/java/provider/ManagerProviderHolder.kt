package provider

import app.requisition3.RequisitionDataManagerFactory

/** Hands the requisition service of the second shopping experience the manager that holds its data service. */
class ManagerProviderHolder(val manager: RequisitionDataManagerFactory)
