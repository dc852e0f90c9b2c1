package model

import app.ui.model.AppSettingBase

/** The settings row that allows or blocks screenshots; [block] is whether screenshots are enabled. */
data class EnableScreenshots(val block: Boolean) : AppSettingBase()
