/*
 * Declares JPushReceiver as an empty class with no members or supertype.
 */
package com.drasavia.doctor.receiver

class JPushReceiver
