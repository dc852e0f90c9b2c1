package com.sap.ariba.ibx.databinding

/** The requisition details screen's view binding (res/layout/fragment_requisition_details.xml), under this package. */
typealias FragmentRequisitionDetailsBinding = databinding.FragmentRequisitionDetailsBinding
