/*
 * Draws a set of animated sine curves across the view, stacked on the vertical center and squeezed
 * to zero at both ends by a parabolic envelope. The first layer is drawn thick and opaque, and the
 * others are thin, smaller and increasingly transparent. Each draw advances the phase and calls
 * invalidate, so the wave keeps scrolling for as long as the view is drawn. The color comes from
 * the lib_ui_color attribute or a built-in default.
 */
package com.fz.lib.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.prilavex.peiyin.genius.R;

public class WaveformView extends View {

    // 画笔
    private Paint mainPaint, fadePaint;
    /**
     * One path is reset and refilled for every layer instead of being allocated during drawing.
     */
    private Path wavePath;

    // 主路径画笔宽
    private float mainStrokeWidth = 4f;
    // 其他路径画笔宽
    private float fadeStrokeWidth = 1.5f;

    // 振幅
    private float amplitude = 1.15f
            / 20;
    // x 方向的步长
    private int stepSize = 2;
    // 多根线
    private int layerCount = 5;

    // 正弦变换频率
    private float frequency = 0.75f / 4;
    // 前进速度
    private float phaseStep = -0.75f / 4;
    // 前进距离
    private float phase = -0.75f* 1 / 4;
    /**
     * Used when no attribute set is given or the attribute is absent.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#2bc329");

    // 颜色
    private int color;


    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.lib_ui_WaveformView);
            color = array.getColor(R.styleable.lib_ui_WaveformView_lib_ui_color, DEFAULT_COLOR);
            array.recycle();
        } else {
            color = DEFAULT_COLOR;
        }
        mainPaint = new Paint();
        mainPaint.setStrokeWidth(mainStrokeWidth);
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(color);

        // Shares the color with mainPaint, but onDraw lowers its alpha per layer, while mainPaint
        // stays fully opaque.
        fadePaint = new Paint();
        fadePaint.setStrokeWidth(fadeStrokeWidth);
        fadePaint.setAntiAlias(true);
        fadePaint.setStyle(Paint.Style.STROKE);
        fadePaint.setColor(color);

        wavePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        //画布中心在y轴上的位置
        float centerY = measuredHeight / 2f;
        // 画布中心x位置
        float centerX = measuredWidth / 2f;
        // 以画布中心作原点,画波路径的高度的最大绝对值
        float initYSize = centerY / 2 - 4;

        // With 5 layers, layer 1 has multiplier 0.8, scale 0.7 and alpha 221, and layer 4 has
        // multiplier 0.2, scale -0.2 and alpha 119. A negative scale flips that layer's wave
        // upside down.
        for (int i = 0; i < layerCount; i++) {
            float multiplier = 1f - 1f * i / layerCount;
            // scale 在1到-0.5之间
            float scale = multiplier * 1.5f - 0.5f;

            // The peak offset is small. At a height of 200, initYSize is 46, so the main layer
            // peaks about 46 * 0.0575 ≈ 2.6 px from the center.
            float progress = amplitude * scale;

            // 计算可见度, 取值范围是[1/3, 1]
            float alpha = (float) Math.min(1.0, multiplier / 3 * 2 + 1f / 3);

            if (i != 0) {
                fadePaint.setAlpha((int) (255 * alpha));
            }
            wavePath.reset();
            // The sine argument runs from 0 to 180 * 0.1875 / π ≈ 10.7 rad across the width, about
            // 1.7 cycles. The bound lets the last point reach or pass the right edge: at width 101
            // the last x is 102.
            for (int x = 0; x < measuredWidth + stepSize; x += stepSize) {
                // 抛物线包络：两端为0，中心为1
                float rate = 1f - (float) Math.pow(1f / centerX * (x - centerX), 2);

                // y = A·sin(ωx + φ) + centerY，A 由包络和振幅决定，φ 随动画累加
                float y = initYSize * rate * progress * (float) Math.sin(x * 180 * frequency / (measuredWidth * Math.PI) + phase) + centerY;

                // The first point starts the subpath so no line is joined from the origin.
                if (x == 0) {
                    wavePath.moveTo(x, y);
                } else {
                    wavePath.lineTo(x, y);
                }
            }
            if (i == 0) {
                canvas.drawPath(wavePath, mainPaint);
            } else {
                canvas.drawPath(wavePath, fadePaint);
            }
        }
        // The phase moves by -0.1875 rad per frame. Calling invalidate here schedules the next
        // draw, which gives the continuous scroll.
        phase += phaseStep;
        invalidate();
    }

}
