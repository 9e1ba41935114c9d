/*
 * Runs a game between a player and the KataGo engine through GTP text commands, keeping three
 * records in step: the engine's position, a GameState move list and a local Board used for
 * drawing. Every engine exchange and state change runs as a task on one single-thread executor, so
 * tasks run one at a time and commands reach the engine in the order they were queued. Each change
 * ends with the board scanned into black and white point lists for the GameListener. When
 * GameState reports the game over, the engine scores it.
 */
package com.selnonex.gochess.game;

import android.util.Log;

import com.selnonex.gochess.utils.katagoUtil.KataGoBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameController {

    private static final String TAG = "GameController";

    /**
     * Callbacks come first from the thread that called the controller and later from the executor
     * thread, so implementations cannot assume a single thread.
     */
    public interface GameListener {
        void onBoardUpdate(List<GtpUtil.Point> blackStones, List<GtpUtil.Point> whiteStones, GtpUtil.Point lastMove);
        void onStatusUpdate(String status);
        void onGameOver(String winner);
        void onThinkingStateChanged(boolean isThinking);
    }

    private final GameListener listener;
    private final ExecutorService engineExecutor = Executors.newSingleThreadExecutor();

    // 核心对象
    private final GameState gameState = new GameState();
    private final Board board = new Board();

    public GameController(GameListener listener) {
        this.listener = listener;
    }

    public void startNewGame() {
        notifyThinking(true);
        listener.onStatusUpdate("开始新的游戏...");
        engineExecutor.execute(() -> {
            KataGoBridge.sendCommand("clear_board");
            gameState.clear();
            board.clear(); // 清空本地棋盘
            refreshBoardFromLocalState(); // 从本地状态刷新UI
            notifyThinking(false);
            listener.onStatusUpdate(("black".equals(gameState.getCurrentPlayerColor()) ?"黑棋":"白棋" ) +" 行棋");
        });
    }

    public void handlePlayerMove(int x, int y) {
        notifyThinking(true);
        listener.onStatusUpdate("AI大模型正在思考...");
        String gtpCoords = GtpUtil.coordsToGtp(x, y);

        engineExecutor.execute(() -> {
            // The colour is read when the task runs, after every earlier queued move and AI reply,
            // so the command uses the side that is to move then.
            String playerColor = gameState.getCurrentPlayerColor();
            String command = "play " + playerColor + " " + gtpCoords;
            int playerColorId = playerColor.equals("black") ? Board.BLACK : Board.WHITE;
            String playResponse = KataGoBridge.sendCommand(command);
            Log.d(TAG, "handlePlayerMove: playResponse == " + playResponse);

            // GTP success replies begin with "="; only then is the move recorded and the stone
            // placed, so a rejected move changes neither gameState nor board.
            if (playResponse != null && playResponse.startsWith("=")) {
                gameState.addMove(gtpCoords);
                board.placeStone(x, y, playerColorId); // 更新本地棋盘，会自动处理提子逻辑
                refreshBoardFromLocalState(); // 从本地状态刷新UI

                // The AI's reply is requested within the same task, so no other queued command can
                // reach the engine between the two moves.
                requestAiMove();

            } else {
                notifyThinking(false);
                listener.onStatusUpdate("无效的行动! " + ("black".equals(gameState.getCurrentPlayerColor()) ? "黑棋" : "白棋") + " 行棋");
                Log.e(TAG, "Invalid move response: " + playResponse);
            }
        });
    }

    public void handleUndo() {
        // The last two moves are taken back together, so with fewer than two recorded nothing is
        // undone and no task is queued.
        if (gameState.getMoves().size() < 2) {
            listener.onStatusUpdate("没有可以撤销的");
            return;
        }
        notifyThinking(true);
        listener.onStatusUpdate("悔棋中...");

        engineExecutor.execute(() -> {
            // 撤销最近的两手
            KataGoBridge.sendCommand("undo");
            KataGoBridge.sendCommand("undo");

            // 更新本地状态机 GameState
            gameState.undo();
            gameState.undo();

            // 重新构建本地棋盘
            board.clear();
            List<String> remainingMoves = gameState.getMoves();
            int currentPlayer = Board.BLACK;
            for (String move : remainingMoves) {
                GtpUtil.Point coords = GtpUtil.gtpToCoords(move);
                if (coords != null) {
                    board.placeStone(coords.x, coords.y, currentPlayer);
                }
                // The colour alternates even when coords is null; with three moves whose second
                // gives null, the first and third are both placed as black.
                currentPlayer = (currentPlayer == Board.BLACK) ? Board.WHITE : Board.BLACK;
            }
            
            refreshBoardFromLocalState(); // 从本地状态刷新UI
            notifyThinking(false);
            listener.onStatusUpdate(("black".equals(gameState.getCurrentPlayerColor()) ?"黑棋":"白棋" )+" 行棋");
        });
    }

    public void shutdown() {
        engineExecutor.shutdown();
        // ExecutorService.shutdown lets tasks already queued finish; the engine is stopped on its
        // own thread, so this method returns without waiting for it.
        new Thread(KataGoBridge::stopEngine).start(); // Stop engine in a separate thread
    }

    private void requestAiMove() {
        // Called from executor tasks after the opponent's move has been recorded, so the side to
        // move read here is the one the engine is asked to play.
        String aiPlayerColor = gameState.getCurrentPlayerColor();
        String aiResponse = KataGoBridge.sendCommand("genmove " + aiPlayerColor);

        if (aiResponse != null && aiResponse.startsWith("=")) {
            // A reply such as "= D4" becomes "D4": the "=" and the space are dropped, then the
            // rest is trimmed.
            String aiMove = aiResponse.substring(2).trim();
            gameState.addMove(aiMove);

            // The game-over check comes before the stone is placed; determineWinner clears the
            // thinking flag itself, so returning early skips the refresh below.
            if (gameState.isGameOver()) {
                determineWinner();
                return;
            }
            
            // 更新本地棋盘
            GtpUtil.Point aiCoords = GtpUtil.gtpToCoords(aiMove);
            int aiPlayerColorId = aiPlayerColor.equals("black") ? Board.BLACK : Board.WHITE;
            if (aiCoords != null) {
                board.placeStone(aiCoords.x, aiCoords.y, aiPlayerColorId);
            }

        } else {
            // Any reply that does not start with "=", including null, is recorded in gameState as
            // "PASS" in place of a move.
            gameState.addMove("PASS");
            if (gameState.isGameOver()) {
                determineWinner();
                return;
            }
        }

        refreshBoardFromLocalState(); // AI行动后也从本地状态刷新UI
        notifyThinking(false);
        listener.onStatusUpdate(("black".equals(gameState.getCurrentPlayerColor()) ?"黑棋":"白棋" )+" 行棋");
    }
    
    /**
     * 从本地维护的Board对象和GameState生成UI数据并更新
     */
    private void refreshBoardFromLocalState() {
        List<GtpUtil.Point> blackStones = new ArrayList<>();
        List<GtpUtil.Point> whiteStones = new ArrayList<>();

        int[][] boardState = board.getBoardState();
        for (int x = 0; x < Board.BOARD_SIZE; x++) {
            for (int y = 0; y < Board.BOARD_SIZE; y++) {
                if (boardState[x][y] == Board.BLACK) {
                    blackStones.add(new GtpUtil.Point(x, y));
                } else if (boardState[x][y] == Board.WHITE) {
                    whiteStones.add(new GtpUtil.Point(x, y));
                }
            }
        }

        // The last move comes from gameState rather than the board and passes through gtpToCoords,
        // so whatever that returns, null included, goes to the listener.
        GtpUtil.Point lastMove = GtpUtil.gtpToCoords(gameState.getLastMoveGtp());

        if (listener != null) {
            listener.onBoardUpdate(blackStones, whiteStones, lastMove);
        }

        // 调试信息
        Log.d(TAG, "Refreshing board from local state:\n" + board.getBoardAsString());
    }

    private void notifyThinking(boolean isThinking) {
        if (listener != null) {
            listener.onThinkingStateChanged(isThinking);
        }
    }

    public void restoreGameFromHistory(List<String> moves) {
        // 如果移动列表为空或null，则开始一个新游戏
        if (moves == null || moves.isEmpty()) {
            startNewGame();
            return;
        }
        
        notifyThinking(true);
        listener.onStatusUpdate("正在恢复棋局...");

        engineExecutor.execute(() -> {
            // 1. 清空引擎和状态机的旧数据
            KataGoBridge.sendCommand("clear_board");
            gameState.clear();
            board.clear(); // 同步清空本地棋盘
            
            // 2. 定义轮流下棋的顺序
            String[] colors = {"black", "white"};
            int[] playerIds = {Board.BLACK, Board.WHITE};
            
            // 3. 循环重放所有历史移动
            for (int i = 0; i < moves.size(); i++) {
                // Even indices are black and odd ones white, so the history must start with black;
                // for example, i = 3 gives index 1, which is white.
                String move = moves.get(i);
                // 使用取模运算决定当前是黑棋还是白棋
                int index = i % 2;
                String playerColor = colors[index];
                int playerId = playerIds[index];

                // 3.1 将移动记录到内部状态机
                gameState.addMove(move);
                
                // 3.2 在本地棋盘上落子
                GtpUtil.Point coords = GtpUtil.gtpToCoords(move);
                if (coords != null) {
                    board.placeStone(coords.x, coords.y, playerId);
                }
                
                // 3.3 将移动发送给 KataGoBridge
                String command = "play " + playerColor + " " + move;
                // Engine replies are not read during replay, so every history entry stays in
                // gameState and on the local board whatever the engine answers.
                KataGoBridge.sendCommand(command);
            }
            
            // 4. 从同步后的本地棋盘刷新UI
            refreshBoardFromLocalState();
            
            // 5. 结束状态处理
            notifyThinking(false);
            listener.onStatusUpdate(("black".equals(gameState.getCurrentPlayerColor()) ?"黑棋":"白棋" )+" 行棋");
            Log.d(TAG, "从 " + moves.size() + " 手历史中恢复棋局成功。");
        });
    }

    public List<String> getMoveHistory() {
        return gameState.getMoves();
    }

    /**
     * 处理玩家“虚着”的逻辑
     */
    public void handlePass() {
        notifyThinking(true);
        listener.onStatusUpdate("玩家选择虚着，AI思考中...");

        // The engine's reply to the pass is not read; gameState records "pass" regardless, and its
        // game-over check then decides between scoring and an AI reply.
        engineExecutor.execute(() -> {
            String playerColor = gameState.getCurrentPlayerColor();
            String passCommand = "play " + playerColor + " pass";

            // 1. 告诉 KataGo 引擎发生了一个虚着
            KataGoBridge.sendCommand(passCommand);
            
            // 2. 更新本地状态机
            gameState.addMove("pass");

            // 3. 检查游戏是否结束
            if (gameState.isGameOver()) {
                determineWinner();
            } else {
                // 4. 如果游戏未结束，正常请求AI走棋
                requestAiMove();
            }
        });
    }

    /**
     * 游戏结束时，确定胜者
     */
    private void determineWinner() {
        // Runs on the executor thread inside the task that ended the game, so no other command can
        // reach the engine before final_score.
        listener.onStatusUpdate("双方连续虚着，游戏结束，正在计分...");
        
        // 使用 KataGo 的 final_score 命令获取计分结果
        String scoreResponse = KataGoBridge.sendCommand("final_score");
        Log.d(TAG, "计分结果响应: " + scoreResponse);

        String winnerMessage;
        if (scoreResponse != null && scoreResponse.startsWith("=")) {
            // 解析结果, 例如: "= W+127.5"
            String resultPart = scoreResponse.substring(1).trim();
            // For "= W+127.5", substring(1).trim() gives "W+127.5" and substring(2) drops "W+",
            // leaving 127.5 for the message; a result that starts with neither letter, such as 0,
            // is shown whole.
            if (resultPart.toUpperCase().startsWith("W")) {
                winnerMessage = "白棋胜 " + resultPart.substring(2) + " 目";
            } else if (resultPart.toUpperCase().startsWith("B")) {
                winnerMessage = "黑棋胜 " + resultPart.substring(2) + " 目";
            } else {
                winnerMessage = "对局结果: " + resultPart;
            }
        } else {
            winnerMessage = "计分失败或对局无效。";
        }

        if (listener != null) {
            listener.onGameOver(winnerMessage);
        }
        notifyThinking(false); // 确保通知UI，AI不再思考
    }
}
