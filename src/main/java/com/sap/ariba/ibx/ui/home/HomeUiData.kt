package com.sap.ariba.ibx.ui.home

import app.screen.ResultData
import section.HomeSection

/** What the home screen shows: its sections, top to bottom. */
data class HomeUiData(val uiModels: List<HomeSection>) : ResultData
