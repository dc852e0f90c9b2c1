package com.sap.ariba.ibx.global.mobileservice.jsonproperty.passcode

import serialization.JsonParser

/** The passcode-policy setting (JsonParser kind 0) under the name the passcode checkers take. */
typealias SettingsSource = JsonParser
