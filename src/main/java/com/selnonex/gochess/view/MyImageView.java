/*
 * An ImageView that paints a blurred green copy of its image's shape, offset by 20px, underneath
 * the image. It works only for images set through setImageResource, because it decodes that
 * resource id again on every draw. The shadow and a raw copy of the bitmap are drawn unscaled at
 * the view's origin. super.onDraw then paints the normal drawable, with the view's scale type, on
 * top.
 */
package com.selnonex.gochess.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 为图片添加模糊阴影
 */
public class MyImageView extends ImageView {
    /**
     * Remains 0 until setImageResource is called. setImageBitmap and setImageDrawable do not
     * change it, so the previous id stays in place.
     */
    private int resource;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shadow is drawn before super.onDraw, so the regular image covers it.
        drawShadow4Image(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setImageResource(int resId) {
        this.resource = resId;
        super.setImageResource(resId);
    }

    private void drawShadow4Image(Canvas canvas) {
        final TextPaint paint = new TextPaint();
        //获取原图片
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.resource);
        //未通过setImageResource设置图片时无法解码
        if (bitmap == null) {
            return;
        }
        //生成了被处理后的图片
        final Bitmap alphaBitmap = bitmap.extractAlpha();
        //设置画笔颜色
        paint.setColor(Color.GREEN);
        //设置阴影效果，大小和颜色
        paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        //绘制一个轮廓
        canvas.drawBitmap(alphaBitmap, 20, 20, paint);
        //去掉模糊效果，用同一支画笔绘制原图
        paint.setMaskFilter(null);
        //原图覆盖上面
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }


}
