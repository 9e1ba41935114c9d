/*
 * Tracks a Go game's move record as GTP strings, whose turn it is, the last move, and the current
 * run of consecutive passes. addMove and undo each flip the side to move once and keep lastMoveGtp
 * and the pass counter in step with the move list. undo rebuilds the counter by scanning back from
 * the end of the list, and isGameOver reads it, so two passes in a row end the game. clear puts
 * all four fields back to the opening state.
 */
package com.selnonex.gochess.game;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理游戏的状态，主要是棋局信息和对弈规则
 */
public class GameState {

    /**
     * Holds only non-null, non-empty strings, since addMove filters the rest; getMoves hands out a
     * copy of this list.
     */
    private final List<String> moves; // 存储 GTP 落子记录字符串
    /**
     * Only ever 1 or 2, because the constructor, clear and switchPlayer are the only writers.
     */
    private int currentPlayer;       // 当前走子方: 黑(1) 或 白(2)
    private String lastMoveGtp;      // 上一步落子的 GTP 坐标
    /**
     * Length of the trailing run of "pass" entries; for example, the moves D4, pass, pass give 2.
     */
    private int consecutivePasses;   // 连续停手次数

    public GameState() {
        this.moves = new ArrayList<>();
        this.currentPlayer = 1; // 黑方先行
        this.lastMoveGtp = null;
        this.consecutivePasses = 0;
    }

    /**
     * 添加一步新的落子记录。空坐标不记录，但仍切换走子方。
     * @param gtpCoordinate GTP 格式的落子坐标 (例如 "D4", "pass")。
     */
    public void addMove(String gtpCoordinate) {
        // Null or empty input records nothing and leaves the pass counter alone, but still falls
        // through to switchPlayer below.
        if (gtpCoordinate != null && !gtpCoordinate.isEmpty()) {
            moves.add(gtpCoordinate);
            lastMoveGtp = gtpCoordinate; // 更新上一步

            // 更新连续停手次数
            if ("pass".equalsIgnoreCase(gtpCoordinate.trim())) {
                consecutivePasses++;
            } else {
                consecutivePasses = 0; // 非停手则重置计数器
            }
        }
        switchPlayer(); // 切换当前走子方
    }

    /**
     * 撤销上一步落子。
     */
    public void undo() {
        if (!moves.isEmpty()) {
            moves.remove(moves.size() - 1);
            // One removal and one flip mirror a single addMove call.
            switchPlayer(); // 撤销后切换回上一个走子方

            // 按剩余的落子记录重新计算连续停手次数
            recalculateConsecutivePassesAfterUndo();

            // 更新 lastMoveGtp (需要重新获取最后一步)
            if (moves.isEmpty()) {
                lastMoveGtp = null;
            } else {
                lastMoveGtp = moves.get(moves.size() - 1);
            }
        }
    }

    // 从最后一步往前统计连续的 pass 次数
    private void recalculateConsecutivePassesAfterUndo() {
        consecutivePasses = 0;
        // Example: [D4, pass, pass] gives 2, and [pass, D4] gives 0 because the scan stops at once
        // on D4.
        for (int i = moves.size() - 1; i >= 0; i--) {
            if ("pass".equalsIgnoreCase(moves.get(i).trim())) {
                consecutivePasses++;
            } else {
                break; // 遇到非 pass 停止计数
            }
        }
    }

    /**
     * 获取当前应该走子的玩家颜色。
     * @return "black" 或 "white"。
     */
    public String getCurrentPlayerColor() {
        // Any value other than 1 reads as white.
        return (currentPlayer == 1) ? "black" : "white";
    }

    /**
     * 获取上一个走子方的颜色（用于 Undo 等场景）。
     * @return "black" 或 "white"。
     */
    public String getPreviousPlayerColor() {
        // Always the opposite of getCurrentPlayerColor.
        return (currentPlayer == 1) ? "white" : "black"; // 反转当前玩家
    }

    /**
     * 获取上一步的 GTP 坐标。
     * @return 上一步的 GTP 字符串，如果棋局开始则为 null。
     */
    public String getLastMoveGtp() {
        return lastMoveGtp;
    }

    /**
     * 获取所有的落子记录。
     * @return 包含所有 GTP 坐标字符串的列表的副本。
     */
    public List<String> getMoves() {
        return new ArrayList<>(moves); // 返回副本以保护内部状态
    }

    /**
     * 清空棋局状态。
     */
    public void clear() {
        moves.clear();
        currentPlayer = 1; // 黑方先行
        lastMoveGtp = null;
        consecutivePasses = 0;
    }

    private void switchPlayer() {
        currentPlayer = (currentPlayer == 1) ? 2 : 1; // 在 黑(1) 和 白(2) 之间切换
    }

     /**
      * 检查游戏是否结束（双方连续停手）。
      * @return 如果游戏规则判定结束则返回 true。
      */
     public boolean isGameOver() {
         // Uses >= rather than ==, because a third pass keeps raising the counter.
         return consecutivePasses >= 2;
     }
}
