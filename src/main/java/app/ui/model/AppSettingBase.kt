package app.ui.model

/** One row of the requester settings list (the theme picker, the screenshot switch, the app version...). */
abstract class AppSettingBase
