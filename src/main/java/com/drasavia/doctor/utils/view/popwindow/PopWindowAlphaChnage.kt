package com.drasavia.doctor.utils.view.popwindow

import android.animation.ValueAnimator
import android.view.Window
import android.view.WindowManager

/**
 * 弹窗内容区背景透明度变化
 */
class PopWindowAlphaChnage private constructor(){

    companion object {

        @Volatile
        private var instance: PopWindowAlphaChnage? = null

        /**
         * One animator serves every call, so a new alpha change replaces whatever transition is
         * still running.
         */
        private val mAnimator: ValueAnimator = ValueAnimator.ofFloat()

        fun getInstance():PopWindowAlphaChnage{
            return instance ?: synchronized(this){
                instance = PopWindowAlphaChnage()
                PopWindowAlphaChnage()
            }
        }

    }

    fun animaChange(values:FloatArray,window:Window){
        //设置周期，单位毫秒
        mAnimator.duration = 400
        // Drop the previous listener so only the latest window and target get updates.
        mAnimator.removeAllUpdateListeners()
        mAnimator.addUpdateListener { animator ->
            //mAnimator 即自定义ValueAnimator对象
            if (animator == null) {
                changeBgAlpha(values.last(),window)
                return@addUpdateListener
            }
            val value = animator.animatedValue as Float
            changeBgAlpha(value,window)
        }

        // Start and end alpha, e.g. 1f to 0.6f fades over 400 ms.
        mAnimator.setFloatValues(*values)//赋值
        mAnimator.start()

    }

    private fun changeBgAlpha(bgAlpha:Float,window: Window){
        val params = window.attributes
        params.alpha = bgAlpha
        window.attributes = params
    }

}
