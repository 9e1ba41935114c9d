package com.selnonex.gochess.game;

/**
 * GTP (Go Text Protocol) 坐标转换工具类。
 * 处理 GTP 坐标字符串和棋盘数组坐标 (x, y) 之间的转换。
 */
public class GtpUtil {

    private static final String TAG = "GtpUtil";
    public static final int BOARD_SIZE = 19; // 标准 19x19 棋盘

    /**
     * 表示棋盘坐标点的简单类 (0-18)。
     */
    public static class Point {
        public final int x; // 列 (0-18)
        public final int y; // 行 (0-18)

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 将棋盘坐标 (x, y) 转换为 GTP 字符串。
     * @param x 列坐标 (0-18)
     * @param y 行坐标 (0-18)
     * @return GTP 坐标字符串 (例如 "D4", "Q16", "pass")。
     */
    public static String coordsToGtp(int x, int y) {
        // Example: (3, 15) gives column 'A'+3 = 'D' and row 19-15 = 4, so "D4".
        if (x < 0 || y < 0 || x >= BOARD_SIZE || y >= BOARD_SIZE) {
            return "pass"; // 无效坐标视为停手
        }

        // GTP 列字母：跳过 "I"
        char colChar = (char) ('A' + x);
        // Indices from 8 upward shift one letter, so x=8 gives 'J' and x=18 gives 'T'.
        if (colChar >= 'I') {
            colChar++;
        }

        // GTP 行号：从底部开始计数，第一行是 1
        int rowNumber = BOARD_SIZE - y;

        return "" + colChar + rowNumber;
    }

    /**
     * 将 GTP 字符串转换为棋盘坐标。
     * @param gtpCoord GTP 坐标字符串 (例如 "D4", "Q16")。
     * @return Point 对象，如果转换失败或为 "pass" 则返回 null。
     */
    public static Point gtpToCoords(String gtpCoord) {
        if (gtpCoord == null || gtpCoord.length() < 2 ||
            gtpCoord.equalsIgnoreCase("PASS") || gtpCoord.equalsIgnoreCase("RESIGN")) { // 处理特殊命令
            return null; // pass 或 resign 不是有效的落子点
        }

        // Upper-casing lets "d4" parse the same as "D4".
        String upperGtp = gtpCoord.toUpperCase();
        char colChar = upperGtp.charAt(0);
        int x = colChar - 'A';
        // 跳过 "I"
        if (colChar > 'I') {
            x--;
        }

        int rowNumber;
        try {
            // Everything after the first character must be an integer; "D4x" throws and yields
            // null.
            rowNumber = Integer.parseInt(upperGtp.substring(1));
        } catch (NumberFormatException e) {
            return null; // 无效的数字部分
        }
        int y = BOARD_SIZE - rowNumber;

        // 验证转换后的坐标是否在棋盘范围内
        if (x < 0 || x >= BOARD_SIZE || y < 0 || y >= BOARD_SIZE) {
            return null;
        }

        return new Point(x, y);
    }
}
