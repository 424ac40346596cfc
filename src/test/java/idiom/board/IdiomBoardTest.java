/*
 * Drives an IdiomBoard through a real GuessIdiomView in a Robolectric activity, checking how a
 * gate becomes cells and blanks, how taps and fills change cell states, and where error tips go.
 * Each test loads a gate and lets the main looper run, then taps cells by grid position or calls
 * the board and view directly. The states asserted are 0 for a shown character, 2 for an empty
 * blank, 1 for a correct fill and 3 for a wrong one.
 */
package idiom.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.talrobex.idiom.business.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.business.idiom.view.GuessIdiomView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomBoardTest {
  /** The caller's part: counts what the board asks of it. */
  static class TestBoard extends IdiomBoard {
    /**
     * Counts onReset calls; finishing the gate in playsAGateToTheEnd must bring it to exactly one.
     */
    int resets;
    final List<float[]> tips = new ArrayList<>();
    /**
     * The list last handed to layoutBlanks, kept so a test can check it is the same object as
     * idiomFillWorld.
     */
    List<Blank> laidOut;

    @Override public void onReset() { resets++; }
    @Override public void moveErrorTip(float x, float y) { tips.add(new float[] {x, y}); }
    @Override public void redrawBoard() {}
    @Override public void layoutBlanks(float width, List<Blank> blanks) { laidOut = blanks; }
    @Override public void updateProgress() {}
  }

  private TestBoard board;
  private GuessIdiomView view;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    view = new GuessIdiomView(activity);
    // Density 1: the gap is 4 px, so 808 px gives 100 px cells.
    activity.setContentView(view, new ViewGroup.LayoutParams(808, 808));
    board = new TestBoard();
    view.setAdapter(board);
  }

  private void load(GateIdiomBean... idioms) {
    board.loadGate(Arrays.asList(idioms));
    // Idling the main looper runs the work the load queued there, so cells and blanks exist before
    // any assertion.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void tap(int x, int y) {
    // Cell centre in view pixels is the 4 px gap plus 100 px per cell plus half a cell, so cell
    // (1, 2) is tapped at (154, 254).
    float px = 4 + x * 100 + 50, py = 4 + y * 100 + 50;
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px, py, 0));
  }

  private IdiomBoard.Cell cellAt(int x, int y) {
    // Crossing chains hold the same cell object, so the first match is the shared cell; null means
    // no chain covers that position.
    for (IdiomBoard.WordChain chain : board.getIdioms()) {
      for (IdiomBoard.Cell cell : chain.getCells()) {
        if (cell.getX() == x && cell.getY() == y) return cell;
      }
    }
    return null;
  }

  private static List<String> answers(List<IdiomBoard.Blank> blanks) {
    return blanks.stream().map(IdiomBoard.Blank::getAnswer).collect(Collectors.toList());
  }

  /** 一心一意 across row 0 with 心 hidden and 日 as distractor; 心想事成 down column 1 with 事 hidden. */
  private void loadCrossing() {
    load(new GateIdiomBean("一心一意", 0, 0, 0, "2", "日", 1),
        new GateIdiomBean("心想事成", 1, 0, 1, "3", null, 0));
  }

  @Test
  public void playsAGateToTheEnd() {
    loadCrossing();
    // The distractor comes first, then the hidden characters in idiom order; rightAnswerStr holds
    // only the hidden ones.
    assertEquals(Arrays.asList("日", "心", "事"), answers(board.idiomFillWorld));
    assertEquals(Arrays.asList("心", "事"), board.rightAnswerStr);
    assertSame(board.idiomFillWorld, board.laidOut);
    assertTrue(cellAt(1, 0).isHighlighted());

    tap(1, 2);
    assertTrue(cellAt(1, 2).isHighlighted());
    assertFalse(cellAt(1, 0).isHighlighted());

    // 心 in 事's cell is wrong; the tip goes above the cell, as fractions of the view.
    board.fillBlankByWord("心");
    assertEquals(3, cellAt(1, 2).getState());
    assertEquals(1, board.tips.size());
    // The tip sits 101 px across and 98 px above 201 px down, each divided by the 808 px side.
    assertEquals(101f / 808f, board.tips.get(0)[0], 1e-4);
    assertEquals((201f - 98f) / 808f, board.tips.get(0)[1], 1e-4);

    // Tapping the wrong cell empties it and gives 心 back.
    tap(1, 2);
    assertEquals(2, cellAt(1, 2).getState());
    assertNull(cellAt(1, 2).getWorld());
    assertTrue(board.idiomFillWorld.get(1).isEmpty());

    // answerSelected fills the highlighted blank with its right answer, so the cell turns correct
    // and the highlight returns to the remaining blank at (1, 0).
    view.answerSelected();
    assertEquals(1, cellAt(1, 2).getState());
    assertTrue(cellAt(1, 0).isHighlighted());

    // reloadData marks the distractor 日 as wrong.
    view.reloadData();
    assertTrue(board.idiomFillWorld.get(0).isWrong());

    // Filling the last blank finishes the gate: onReset runs once and every cell, shown or hidden,
    // ends in state 1.
    view.answerSelected();
    assertEquals(1, board.resets);
    for (IdiomBoard.WordChain chain : board.getIdioms()) {
      for (IdiomBoard.Cell cell : chain.getCells()) assertEquals(1, cell.getState());
    }
  }

  @Test
  public void crossingIdiomsShareOneCell() {
    loadCrossing();
    // Index 1 of 一心一意 and index 0 of 心想事成 both sit at (1, 0), and the board keeps one object
    // there.
    assertSame(board.getIdioms().get(0).getCells().get(1), board.getIdioms().get(1).getCells().get(0));
  }

  @Test
  public void hideHoldsSeveralPositions() {
    // hide lists one-based positions, so "24" hides 龙 and 睛; across from (0, 3) they land at (1,
    // 3) and (3, 3), while 点 at (2, 3) stays shown.
    load(new GateIdiomBean("画龙点睛", 0, 3, 0, "24", null, 0));
    assertEquals(Arrays.asList("龙", "睛"), board.rightAnswerStr);
    assertEquals(2, cellAt(1, 3).getState());
    assertEquals(0, cellAt(2, 3).getState());
  }

  @Test
  public void distractorIsRemovedOnceAndNeverTwice() {
    loadCrossing();
    view.reloadData();
    view.reloadData();
    assertEquals(1, board.idiomFillWorld.stream().filter(IdiomBoard.Blank::isWrong).count());
    assertTrue(board.idiomFillWorld.get(0).isWrong());
  }

  @Test
  public void errorTipShowsOnceEver() {
    loadCrossing();
    // 事 is wrong for the highlighted 心 blank, so a tip shows; tapping the cell clears it, and the
    // same mistake again adds no second tip.
    board.fillBlankByWord("事");
    tap(1, 0);
    board.fillBlankByWord("事");
    assertEquals(1, board.tips.size());
    // Row 0 puts the tip under the cell.
    assertEquals((99f + 49f) / 808f, board.tips.get(0)[1], 1e-4);
  }

  @Test
  public void gateOffTheGridGivesAnEmptyBoard() {
    // Starting at column 6, the four-character across idiom runs off the grid, so the whole gate
    // is dropped.
    load(new GateIdiomBean("一心一意", 6, 0, 0, "2", null, 0));
    assertTrue(board.getIdioms().isEmpty());
    assertTrue(board.idiomFillWorld.isEmpty());
    assertTrue(board.rightAnswerStr.isEmpty());
  }
}
