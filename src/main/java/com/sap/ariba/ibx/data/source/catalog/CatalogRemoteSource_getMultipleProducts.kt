package com.sap.ariba.ibx.data.source.catalog
