/*
 * Plots each warning's afRisk as a dot, joined by a red polyline in list order, with risk 0 at the
 * bottom of the content area and 1 at the top. setRiskData() replaces the list and redraws;
 * onDraw() rebuilds one reused Path on each draw.
 */
package com.drasavia.doctor.utils.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.drasavia.doctor.bean.AiAfWarnBean
import com.drasavia.doctor.bean.WarnVo

/**
 * 房颤预警趋势：每次预警的房颤概率（afRisk，0~1）按时间先后连成折线，纵轴 0~100%。
 */
class RiskTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#F24C45")
        strokeWidth = 4f
    }
    private val mDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F24C45") }
    private val mPath = Path()
    private var mWarnList: List<WarnVo> = emptyList()

    fun setRiskData(data: AiAfWarnBean) {
        // A null list is stored as empty, which draws nothing.
        mWarnList = data.warnVoList ?: emptyList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (mWarnList.isEmpty() || w <= 0 || h <= 0) return
        // One point per warning, spread evenly; a single warning sits in the middle.
        val step = if (mWarnList.size > 1) w / (mWarnList.size - 1f) else 0f
        mPath.reset()
        mWarnList.forEachIndexed { i, warn ->
            val x = paddingLeft + if (mWarnList.size > 1) i * step else w / 2f
            // Risk is clamped to 0..1; with h = 200, an afRisk of 0.25 gives y = paddingTop + 150.
            val y = paddingTop + h * (1 - warn.afRisk.toFloat().coerceIn(0f, 1f))
            if (i == 0) mPath.moveTo(x, y) else mPath.lineTo(x, y)
            canvas.drawCircle(x, y, 6f, mDotPaint)
        }
        canvas.drawPath(mPath, mLinePaint)
    }
}
