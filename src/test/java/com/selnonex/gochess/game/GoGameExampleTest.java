/*
 * Plays real games through GameController against an engine started by KataGoBridge.startEngine
 * with "--level 1". The controller reports through its GameListener. Stone lists, status and the
 * thinking state land in volatile fields that the test thread polls, and every board update is
 * also pushed to the GoBoardView. settle waits for the thinking flag to drop before each check.
 * tearDown shuts the controller down.
 */
package com.selnonex.gochess.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.selnonex.gochess.utils.katagoUtil.KataGoBridge;
import com.selnonex.gochess.view.GoBoardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The README's example: a game against the GTP engine (katago_jni, here gnugo) through
 * GameController, shown on a GoBoardView.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoGameExampleTest {

    private final GoBoardView view = new GoBoardView(RuntimeEnvironment.getApplication());
    private volatile List<GtpUtil.Point> black, white;
    private volatile String status, result;
    /**
     * Starts as true, so settle waits even before the first onThinkingStateChanged call.
     */
    private volatile boolean thinking = true;
    /**
     * One-shot hook. onBoardUpdate clears it before running it, so a move the hook makes cannot
     * fire it again on the next update.
     */
    private volatile Runnable onNextBoard;

    private final GameController game = new GameController(new GameController.GameListener() {
        @Override
        public void onBoardUpdate(List<GtpUtil.Point> b, List<GtpUtil.Point> w, GtpUtil.Point lastMove) {
            black = b;
            white = w;
            view.updateBoard(b, w, lastMove);
            Runnable next = onNextBoard;
            onNextBoard = null;
            if (next != null) {
                next.run();
            }
        }

        @Override
        public void onStatusUpdate(String s) {
            status = s;
        }

        @Override
        public void onGameOver(String winner) {
            result = winner;
        }

        @Override
        public void onThinkingStateChanged(boolean isThinking) {
            thinking = isThinking;
        }
    });

    private void settle() throws InterruptedException {
        // Polls up to 600 times at 50 ms, about 30 s, then fails if the engine is still thinking.
        for (int i = 0; i < 600 && thinking; i++) {
            Thread.sleep(50);
        }
        assertTrue("engine answered", !thinking);
    }

    @After
    public void tearDown() {
        game.shutdown();
    }

    @Test
    public void playsUndoesRestoresAndPassesAgainstTheEngine() throws Exception {
        assertTrue(KataGoBridge.startEngine("", "", "--level 1"));
        game.startNewGame();
        settle();

        game.handlePlayerMove(3, 15); // D4
        settle();
        // The player's D4 plus the engine's reply, one stone each.
        assertEquals(2, game.getMoveHistory().size());
        assertEquals("D4", game.getMoveHistory().get(0));
        assertEquals(1, black.size());
        assertEquals(1, white.size());

        // a stone on an occupied point is refused by the engine and changes nothing
        GtpUtil.Point taken = white.get(0);
        // White's only stone, so this point is surely occupied.
        game.handlePlayerMove(taken.x, taken.y);
        settle();
        assertTrue(status.startsWith("无效的行动"));
        assertEquals(2, game.getMoveHistory().size());

        // One undo takes back both the reply and D4 here, leaving an empty history and board.
        game.handleUndo();
        settle();
        assertEquals(0, game.getMoveHistory().size());
        assertEquals(0, black.size() + white.size());

        // Black D4 and Q4 and white Q16, so white is the side to move.
        game.restoreGameFromHistory(Arrays.asList("D4", "Q16", "Q4"));
        settle();
        assertEquals(2, black.size());
        assertEquals(1, white.size());
        assertEquals("白棋 行棋", status);

        // the view draws what it was given: a white stone at Q16
        view.measure(570, 570);
        view.layout(0, 0, 570, 570);
        Bitmap bitmap = Bitmap.createBitmap(570, 570, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int spacing = 570 / 19;
        assertEquals(Color.WHITE, bitmap.getPixel(spacing / 2 + 15 * spacing + 5, spacing / 2 + 3 * spacing + 5));

        game.handlePass();
        settle();
        assertEquals("pass", game.getMoveHistory().get(3));
        // The pass sits at index 3, after the three restored moves, and the engine's reply makes
        // five moves.
        assertEquals(5, game.getMoveHistory().size());
        System.out.println("moves: " + game.getMoveHistory());
        System.out.println(KataGoBridge.sendCommand("showboard"));
    }

    @Test
    public void aTapWhileTheEngineThinksIsPlayedByTheSideToMove() throws Exception {
        assertTrue(KataGoBridge.startEngine("", "", "--level 1"));
        game.startNewGame();
        settle();
        // the second tap comes once the first stone is down, before the engine has answered
        onNextBoard = () -> game.handlePlayerMove(0, 0);
        game.handlePlayerMove(3, 15);
        // Waits on the stone count, for up to 30 s, before settle confirms the engine is idle.
        for (int i = 0; i < 600 && black.size() + white.size() < 4; i++) {
            Thread.sleep(50);
        }
        settle();
        assertEquals(4, game.getMoveHistory().size());
        assertEquals(2, black.size());
        assertEquals(2, white.size());
    }
}
