/*
 * Keeps a 19-by-19 grid of ints indexed as [x][y] and removes captured stones after each
 * placement. placeStone writes the stone, then sweeps the whole grid for groups of the opposite
 * colour. hasLiberty flood-fills each unvisited group, collecting its points and reporting whether
 * any neighbouring point is empty; groups with no empty neighbour are erased. getBoardAsString
 * renders the same grid as text.
 */
package com.selnonex.gochess.game;

import java.util.ArrayList;
import java.util.List;

/**
 * 棋盘类，负责管理和更新棋盘状态
 */
public class Board {
    // 棋子类型常量
    public static final int EMPTY = 0;
    public static final int BLACK = 1;
    public static final int WHITE = 2;
    
    // 棋盘大小
    public static final int BOARD_SIZE = 19;
    
    // 棋盘状态
    private int[][] boardState;

    /**
     * 构造函数，初始化空棋盘
     */
    public Board() {
        boardState = new int[BOARD_SIZE][BOARD_SIZE];
    }

    /**
     * 获取棋盘状态
     * @return 棋盘状态二维数组
     */
    public int[][] getBoardState() {
        return boardState;
    }

    /**
     * 放置棋子并更新棋盘状态
     * @param x 横坐标 (0-18)
     * @param y 纵坐标 (0-18)
     * @param player 玩家类型 (BLACK 或 WHITE)
     */
    public void placeStone(int x, int y, int player) {
        if (x >= 0 && x < BOARD_SIZE && y >= 0 && y < BOARD_SIZE) {
            // The value is written whether or not the point is occupied, and only the other colour
            // is then checked for capture, so the mover's own stones are never removed here;
            // coordinates outside 0..18 leave the board unchanged.
            boardState[x][y] = player;
            // 检查并移除被包围的对方棋子
            removeCapturedStones(player == BLACK ? WHITE : BLACK);
        }
    }

    /**
     * 清空棋盘
     */
    public void clear() {
        boardState = new int[BOARD_SIZE][BOARD_SIZE];
    }

    /**
     * 移除被包围（提子）的棋子
     * @param player 被包围的玩家类型
     */
    private void removeCapturedStones(int player) {
        // One visited array is shared across the whole sweep, so each stone is flood-filled once,
        // as part of exactly one group.
        boolean[][] visited = new boolean[BOARD_SIZE][BOARD_SIZE];
        
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                if (boardState[x][y] == player && !visited[x][y]) {
                    List<GtpUtil.Point> group = new ArrayList<>();
                    if (!hasLiberty(x, y, player, visited, group)) {
                        // 没有气，移除整个棋子组
                        for (GtpUtil.Point p : group) {
                            boardState[p.x][p.y] = EMPTY;
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查棋子组是否有气
     * @param x 横坐标
     * @param y 纵坐标
     * @param player 玩家类型
     * @param visited 已访问过的点
     * @param group 棋子组
     * @return 是否有气
     */
    private boolean hasLiberty(int x, int y, int player, boolean[][] visited, List<GtpUtil.Point> group) {
        // Visited points return false so the recursion cannot loop; empty points are never marked
        // visited, so one liberty can be reached from several stones.
        if (x < 0 || x >= BOARD_SIZE || y < 0 || y >= BOARD_SIZE || visited[x][y]) {
            return false;
        }
        
        int currentStone = boardState[x][y];
        if (currentStone == EMPTY) {
            return true; // 找到气
        }
        if (currentStone != player) {
            return false; // 遇到对方棋子
        }
        
        visited[x][y] = true;
        // The point joins the group before its neighbours are searched; the | below, unlike ||,
        // evaluates all four calls even after a liberty turns up, so the group gathers every
        // connected stone and not just those reached first.
        group.add(new GtpUtil.Point(x, y));
        
        // 检查四个方向，遍历整个棋子组
        return (hasLiberty(x + 1, y, player, visited, group) |
                hasLiberty(x - 1, y, player, visited, group) |
                hasLiberty(x, y + 1, player, visited, group) |
                hasLiberty(x, y - 1, player, visited, group));
    }

    /**
     * 获取棋盘的字符串表示
     * @return 棋盘字符串
     */
    public String getBoardAsString() {
        StringBuilder sb = new StringBuilder();
        sb.append("   ");
        // The column letters skip I, giving 19 labels for the 19 columns.
        for (char c : "ABCDEFGHJKLMNOPQRST".toCharArray()) {
            sb.append(c).append(" ");
        }
        sb.append("\n");

        for (int y = 0; y < BOARD_SIZE; y++) {
            // Rows are labelled from the top down: y = 0 prints 19 and y = 18 prints 1.
            sb.append(String.format("%2d ", BOARD_SIZE - y));
            for (int x = 0; x < BOARD_SIZE; x++) {
                switch (boardState[x][y]) {
                    case BLACK:
                        sb.append("X ");
                        break;
                    case WHITE:
                        sb.append("O ");
                        break;
                    default:
                        sb.append(". ");
                        break;
                }
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
