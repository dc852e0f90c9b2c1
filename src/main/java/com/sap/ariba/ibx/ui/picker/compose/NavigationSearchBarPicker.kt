package com.sap.ariba.ibx.ui.picker.compose
