/*
 * Holds two image base address constants with identical values.
 */
package com.drasavia.doctor.utils

/**
 * 常量的补充存放地
 */

const val BASE_IMG_URL ="http://203.0.113.10:8888/health"
const val BASE_IMG_URL_DEV ="http://203.0.113.10:8888/health"
