/*
 * Empty AppGlideModule carrying @GlideModule, which Glide needs before the GlideApp API used by
 * MyGlideEngine exists.
 */
package com.zenlenix.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {
}
