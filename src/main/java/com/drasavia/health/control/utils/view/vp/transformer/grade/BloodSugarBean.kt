/*
 * Holds one blood sugar reading, with its value, unit and target as strings.
 */
package com.drasavia.health.control.utils.view.vp.transformer.grade

data class BloodSugarBean(var id: Long, var time: String, var title: String, var value: String,
                          var unit: String, var target: String)
