/*
 * Checks Board, GtpUtil and GameState directly, without Robolectric or an engine.
 */
package com.selnonex.gochess.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the game rests on: captures, GTP coordinates, passes and undo. */
public class GoRulesTest {

    @Test
    public void surroundedGroupIsCapturedButAGroupWithALibertyStays() {
        Board board = new Board();
        // two white stones on the edge at (0,0) and (1,0)
        board.placeStone(0, 0, Board.WHITE);
        board.placeStone(1, 0, Board.WHITE);
        board.placeStone(0, 1, Board.BLACK);
        board.placeStone(1, 1, Board.BLACK);
        assertEquals(Board.WHITE, board.getBoardState()[1][0]);
        // (0,1) and (1,1) already cover the row below, so (2,0) fills the pair's last liberty and
        // both white stones go at once.
        board.placeStone(2, 0, Board.BLACK);
        assertEquals(Board.EMPTY, board.getBoardState()[0][0]);
        assertEquals(Board.EMPTY, board.getBoardState()[1][0]);
        assertEquals(Board.BLACK, board.getBoardState()[2][0]);
    }

    @Test
    public void gtpCoordinatesSkipTheLetterI() {
        // x is the column from A and y counts rows from the top, so (3, 15) is column D and row 19
        // - 15 = 4.
        assertEquals("D4", GtpUtil.coordsToGtp(3, 15));
        assertEquals("J19", GtpUtil.coordsToGtp(8, 0));
        assertEquals("pass", GtpUtil.coordsToGtp(19, 0));
        // Lower case is accepted: t1 is column 18 and row 19 - 1 = 18.
        GtpUtil.Point p = GtpUtil.gtpToCoords("t1");
        assertEquals(18, p.x);
        assertEquals(18, p.y);
        assertNull(GtpUtil.gtpToCoords("PASS"));
        assertNull(GtpUtil.gtpToCoords("Z5"));
        assertNull(GtpUtil.gtpToCoords("D4x"));
    }

    @Test
    public void twoPassesEndTheGameAndUndoReopensIt() {
        GameState state = new GameState();
        state.addMove("D4");
        state.addMove("pass");
        assertFalse(state.isGameOver());
        // Pass matches in any case, so the upper-case PASS still counts as the second pass.
        state.addMove("PASS");
        assertTrue(state.isGameOver());
        assertEquals("white", state.getCurrentPlayerColor());
        // Undo removes only the last pass, so one pass remains and black is to move again.
        state.undo();
        assertFalse(state.isGameOver());
        assertEquals("pass", state.getLastMoveGtp());
        assertEquals("black", state.getCurrentPlayerColor());
    }
}
