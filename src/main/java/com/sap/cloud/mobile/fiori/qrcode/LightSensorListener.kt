/*
 * Turns light sensor readings into torch hints for a callback, taking the first value of each
 * event as lux.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class LightSensorListener(context: Context, val callback: (Boolean) -> Unit) : SensorEventListener {

    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val lightSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    override fun onSensorChanged(event: SensorEvent?) {
        val lux = event?.values?.let { event.values[0] }
        if (lux != null) {
            when {
                // Two thresholds give hysteresis: 45 lux or less reports true, 100 or more reports
                // false, and a reading in between, such as 70, reports nothing.
                lux <= 45f -> callback.invoke(true)
                lux >= 100f -> callback.invoke(false)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // do nothing
    }
}
