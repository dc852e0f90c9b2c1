package com.sap.ariba.ibx.ui.home.compose

import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage

/** A kit on the home screen is a predefined package (section.KitItems holds them). */
typealias Kit = PredefinedPackage
