/*
 * A custom View that paints a 19x19 Go grid, star points, stones and a red cross on the last move,
 * and maps taps to the nearest intersection. onSizeChanged derives the spacing, margin and stone
 * radius from the width, and both drawing and touch mapping use the same index-to-pixel formula.
 * Stone positions arrive only through updateBoard; the view applies no game rules and reports taps
 * through the listener.
 */
package com.selnonex.gochess.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnonex.gochess.game.GtpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制和处理用户交互的自定义围棋棋盘 View。
 */
public class GoBoardView extends View {

    /**
     * Bounds both the grid drawing and the accepted tap indices.
     */
    public static final int BOARD_SIZE = 19;

    private Paint boardLinePaint;
    private Paint starPointPaint;
    private Paint blackStonePaint;
    private Paint whiteStonePaint;
    private Paint highlightPaint; // 用于标记最后一步

    private float boardWidth;      // View 的总宽度 (应该是正方形)
    private float lineSpacing;     // 相邻两条线之间的间距
    private float margin;          // 边界到第一条(或最后一条)线的距离
    private float stoneRadius;     // 棋子的半径

    /**
     * updateBoard stores the caller's lists by reference, not as copies.
     */
    private List<GtpUtil.Point> blackStones = new ArrayList<>();
    private List<GtpUtil.Point> whiteStones = new ArrayList<>();
    private GtpUtil.Point lastMove = null; // 上一步落子位置

    public interface OnBoardInteractionListener {
         /**
          * 当棋盘上的交叉点被点击时调用。
          * @param x 棋盘坐标 x (0-18)
          * @param y 棋盘坐标 y (0-18)
          */
         void onIntersectionClicked(int x, int y);
    }

    /**
     * May stay null; taps on the board are then consumed without a callback.
     */
    private OnBoardInteractionListener listener;

    public GoBoardView(Context context) {
        super(context);
        init();
    }

    public GoBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        boardLinePaint = new Paint();
        boardLinePaint.setColor(Color.BLACK);
        boardLinePaint.setStrokeWidth(2.5f);
        boardLinePaint.setAntiAlias(true); // 抗锯齿

        starPointPaint = new Paint();
        starPointPaint.setColor(Color.BLACK);
        starPointPaint.setStyle(Paint.Style.FILL);
        starPointPaint.setAntiAlias(true);

        blackStonePaint = new Paint();
        blackStonePaint.setColor(Color.BLACK);
        blackStonePaint.setStyle(Paint.Style.FILL);
        blackStonePaint.setAntiAlias(true);
        // 添加棋子阴影效果
        blackStonePaint.setShadowLayer(8f, 4f, 4f, Color.argb(128, 0, 0, 0));

        whiteStonePaint = new Paint();
        whiteStonePaint.setColor(Color.WHITE);
        whiteStonePaint.setStyle(Paint.Style.FILL);
        whiteStonePaint.setAntiAlias(true);
        // 添加棋子阴影效果
        whiteStonePaint.setShadowLayer(8f, 4f, 4f, Color.argb(128, 0, 0, 0));

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.RED); // 用红色标记最后一步
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(3f);
        highlightPaint.setAntiAlias(true);
    }

    public void setOnBoardInteractionListener(OnBoardInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 确保 View 是一个正方形
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boardWidth = w;
        // 计算间距和边界
        // 总宽度 = margin * 2 + lineSpacing * (BOARD_SIZE - 1)
        lineSpacing = boardWidth / BOARD_SIZE; // 简化计算，让线条填满宽度
        margin = lineSpacing / 2;
        // Leaves a small gap between neighbours: with spacing 50 the radius is 23.5, so adjacent
        // stones are 3 px apart.
        stoneRadius = lineSpacing * 0.47f; // 棋子半径约为间距的 47%
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: the base fills the whole canvas, so stones must come after it and the
        // highlight last, on top.
        drawBoardBase(canvas);
        drawStones(canvas);
        highlightLastMove(canvas); // 在最上层绘制高亮
    }

    private void drawBoardBase(Canvas canvas) {
        // 绘制棋盘背景
        canvas.drawColor(Color.parseColor("#DEB887")); // 浅木色

        // 绘制网格线
        for (int i = 0; i < BOARD_SIZE; ++i) {
            // The same position serves as horizontal line i and vertical line i.
            float pos = margin + i * lineSpacing;
            // 横线
            canvas.drawLine(margin, pos, boardWidth - margin, pos, boardLinePaint);
            // 竖线
            canvas.drawLine(pos, margin, pos, boardWidth - margin, boardLinePaint);
        }

        // 绘制星位点 (Hoshi) - 19x19 的九个星位，坐标索引取 3、9、15 的两两组合
        int[] starPoints = {3, 9, 15}; // 对应星位点的坐标索引
        // Scales with the stone size, so the dots shrink and grow with the view.
        float starPointRadius = stoneRadius * 0.15f; // 星位点半径

        for (int stx : starPoints) {
            for (int sty : starPoints) {
                float circleX = margin + stx * lineSpacing;
                float circleY = margin + sty * lineSpacing;
                canvas.drawCircle(circleX, circleY, starPointRadius, starPointPaint);
            }
        }
    }

    private void drawStones(Canvas canvas) {
        // 绘制黑棋
        for (GtpUtil.Point p : blackStones) {
            // Board index to pixel is margin + index * spacing, the same formula the grid uses.
            float cx = margin + p.x * lineSpacing;
            float cy = margin + p.y * lineSpacing;
            canvas.drawCircle(cx, cy, stoneRadius, blackStonePaint);
        }
        // 绘制白棋
        for (GtpUtil.Point p : whiteStones) {
            float cx = margin + p.x * lineSpacing;
            float cy = margin + p.y * lineSpacing;
            canvas.drawCircle(cx, cy, stoneRadius, whiteStonePaint);
        }
    }

    private void highlightLastMove(Canvas canvas) {
        if (lastMove != null) {
            float cx = margin + lastMove.x * lineSpacing;
            float cy = margin + lastMove.y * lineSpacing;
            float crossSize = stoneRadius * 0.5f; // 标记的大小

            // 绘制一个简单的十字标记
            highlightPaint.setStrokeWidth(4f); // 加粗高亮线
            canvas.drawLine(cx - crossSize, cy, cx + crossSize, cy, highlightPaint);
            canvas.drawLine(cx, cy - crossSize, cx, cy + crossSize, highlightPaint);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Subtracting the margin puts intersection 0 at 0 before rounding; with spacing 50 and
            // margin 25, a tap at x=90 gives 65/50 = 1.3, which rounds to column 1.
            float touchX = event.getX() - margin;
            float touchY = event.getY() - margin;

            // 计算最接近的交叉点索引
            // 使用 Math.round 来找到最近的整数索引
            int boardX = Math.round(touchX / lineSpacing);
            int boardY = Math.round(touchY / lineSpacing);

            // 检查点击是否在棋盘范围内
            if (boardX >= 0 && boardX < BOARD_SIZE && boardY >= 0 && boardY < BOARD_SIZE) {
                if (listener != null) {
                    listener.onIntersectionClicked(boardX, boardY);
                }
                return true; // 事件已消耗
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 从外部更新棋盘状态。
     * @param blackList 黑棋棋子位置列表。
     * @param whiteList 白棋棋子位置列表。
     * @param lastMovePoint 上一步棋子位置 (或 null)。
     */
    public void updateBoard(List<GtpUtil.Point> blackList, List<GtpUtil.Point> whiteList, GtpUtil.Point lastMovePoint) {
        // A null list becomes an empty one; invalidate then schedules onDraw with the new
        // positions.
        this.blackStones = (blackList != null) ? blackList : new ArrayList<>();
        this.whiteStones = (whiteList != null) ? whiteList : new ArrayList<>();
        this.lastMove = lastMovePoint;
        invalidate(); // 请求重绘 View
    }

}
