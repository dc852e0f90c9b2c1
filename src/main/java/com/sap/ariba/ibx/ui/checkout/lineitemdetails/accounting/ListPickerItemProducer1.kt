package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting
