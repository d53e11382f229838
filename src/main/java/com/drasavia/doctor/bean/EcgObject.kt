/*
 * Holds an optional list of EcgDiagram entries under its records field.
 */
package com.drasavia.doctor.bean

class EcgObject {
    val records: List<EcgDiagram>? = null
}
