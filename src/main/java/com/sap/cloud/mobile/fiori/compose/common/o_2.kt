package com.sap.cloud.mobile.fiori.compose.common

typealias o_2 = FioriImage
