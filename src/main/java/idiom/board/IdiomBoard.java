/*
 * Keeps the state of an idiom crossword on an 8×8 grid and turns player actions into state
 * changes, while subclasses do drawing and layout through the abstract hooks. loadGate wraps
 * buildBoard, which places each idiom's letters as Cells and makes crossing idioms share one Cell.
 * buildBoard also fills idioms, the candidate Blanks in idiomFillWorld and the answers in
 * rightAnswerStr. The fill and clear methods then change Cell or Blank states and call redrawBoard
 * or updateProgress. bindView must come before any method that calls getView, but buildBoard works
 * without a view.
 */
package idiom.board;

import android.graphics.PointF;
import android.graphics.RectF;

import com.talrobex.idiom.business.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.business.idiom.bean.IdiomGateBean;
import com.talrobex.idiom.business.idiom.bean.Point;
import com.talrobex.idiom.business.idiom.view.GuessIdiomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import logging.Logger;
import prefs.SharedPrefsUtils;

/**
 * 棋盘逻辑
 */
public abstract class IdiomBoard {

  public static final Companion Companion = new Companion();

  public abstract void onReset();

  /**
   * 按相对位置显示错误提示
   */
  public abstract void moveErrorTip(float x, float y);

  /**
   * 重绘
   */
  public abstract void redrawBoard();

  /**
   * 填充空空
   */
  public abstract void layoutBlanks(float width, List<Blank> blanks);

  /**
   * 更新进度
   */
  public abstract void updateProgress();
 /*-------------------公共方法----------------------*/

  /**
   * 绑定view
   */
  public final void bindView(GuessIdiomView guessIdiomView) {
    setView(guessIdiomView);
  }

  /**
   * 重新修改空空布局
   */
  public final void relayoutBlanks(float viewWidth) {
    layoutBlanks(viewWidth, idiomFillWorld);
  }

  /**
   * 当前数据
   */
  public List<WordChain> idioms;

  public GuessIdiomView view;

  public final List<WordChain> getIdioms() {
    return idioms;
  }

  public final GuessIdiomView getView() {
    return view;
  }

  /**
   * 第一次使用错误提示
   */
  public final void showErrorTip(Cell selectWorld) {
    //只显示一次
    if (SharedPrefsUtils.getBoolean("sp_local_has_show_err_tip", false)) {
      return;
    }
    SharedPrefsUtils.putBoolean("sp_local_has_show_err_tip", true);


    // 选中块在前两行时提示框显示在其下方，否则显示在其上方
    float moveX = selectWorld.getDrawRect().left / getView().getWidth();
    float moveY;
    // The test uses the grid y, not pixels: with top 300, bottom 400 and view height 1000, rows
    // 0–1 give (400+50)/1000 = 0.45 and later rows give (300−100)/1000 = 0.2.
    if (selectWorld.getY() < 2) {
      moveY =
          (selectWorld.getDrawRect().bottom + selectWorld.getDrawRect().height() * 0.5f) / getView().getHeight();
    } else {
      moveY = (selectWorld.getDrawRect().top - selectWorld.getDrawRect().height()) / getView().getHeight();
    }
    moveErrorTip(moveX, moveY);
  }

  /**
   * 填充cell空格
   */
  public final void fillCell(Cell world) {
    // 更新包含该字的成语状态
    for (WordChain idiom : getIdioms()) {
      // Cell does not override equals, so matching is by identity; because buildBoard makes
      // crossing idioms share one Cell, filling a crossing letter re-checks both idioms.
      boolean isRight = false;
      // 找到该字所在的格子
      for (Cell cell : idiom.getCells()) {
        if (cell.equals(world)) {
          // 直接修改状态
          cell.setState(world.getState());
          Logger.debug("IdiomCenter", "fill "+world.getLetter() +" related: "+idiom.getCells().stream().map(it -> it.getLetter()).collect(Collectors.joining(", ")));
          isRight = true;
        }
      }
      // 判断整个成语状态是否正确
      if (isRight) {
        // 只有修改了状态的才需要检验整词是否正确
        if (idiom.getCells().stream().filter(cell -> (cell.getState() == 0 || cell.getState() == 1)).count() ==
                idiom.getCells().size()) {
          for (Cell cell : idiom.getCells()) {
            cell.setState(1);
          }
        }
      }
    }
    redrawBoard();
  }

  /**
   * 移除一个不属于答案的候选字
   */
  public final void fillFirstMatchingBlank() {
    // Candidates already marked wrong are skipped, and the rest are copied to a new list; at most
    // one candidate is handled per call, and nothing happens when every remaining answer is in
    // rightAnswerStr.
    for (Blank world : idiomFillWorld.stream().filter(e -> !e.isWrong()).collect(Collectors.toList())) {
      if (rightAnswerStr.stream().noneMatch(answer -> answer.equals(world.getAnswer()))) {
        getView().assignWorld(world);
        world.markWrong();
        updateProgress();
        getView().invalidate();
        break;
      }
    }
  }


  /**
   * 选中与该字相同的候选字
   */
  public final void fillBlankByWord(String world) {
    // Takes the first candidate in list order that is not wrong and has this answer; filled
    // candidates stay eligible, so for a repeated letter the earliest one is chosen on every call.
    Blank find = idiomFillWorld.stream()
        .filter(t -> !t.isWrong() && t.getAnswer().equals(world))
        .findFirst().orElse(null);
    if (find != null) {
      if (find.isFilled()) {
        getView().assignWorld(find);
      }
      find.markFilled();
      getView().fillBlank(find, false);
      updateProgress();
    }
  }

  public final void clearBlank(Blank world) {
    world.reset();
    updateProgress();
    redrawBoard();
  }

  public final void loadGate(List<GateIdiomBean> gate) {
    // On any failure all three lists become empty and a bound view is told, so callers never see
    // null or a half-built board; e.g. a coordinate outside 0–7 throws.
    try {
      buildBoard(gate);
    } catch (Exception e) {
      Logger.log("IdiomBoard", "loadGate failed: " + e);
      setIdioms(Collections.emptyList());
      idiomFillWorld = Collections.emptyList();
      rightAnswerStr = Collections.emptyList();
      if (view != null) {
        getView().prepareNewData();
      }
    }
  }

  public final void setIdioms(List<WordChain> list) { idioms=list;
  }

  /*-------------------实现部分----------------------*/
  /**
   * 当前可填空格
   */
  public List<Blank> idiomFillWorld;

  /**
   * 当前可填空格答案
   */
  public List<String> rightAnswerStr;


  /**
   * The build runs in three passes. The first places letters in cellMap and collects hide points
   * and replace_word candidates. The second marks hidden cells and rebuilds the chains. The third
   * scans the grid for hidden cells. A coordinate outside 0–7 throws
   * ArrayIndexOutOfBoundsException, which loadGate catches.
   */
  public final void buildBoard(List<GateIdiomBean> beanList) {
    // 获取当前新的数据

    List<WordChain> tmpIdioms = new ArrayList<>();
    List<Blank> tmpFillWorld = new ArrayList<>();
    List<String> tmpRightAnswerStr = new ArrayList<>();

        /* 先占位，方便后面填充*/
    List<Point> hidePointList = new ArrayList<>();
    // cellMap is indexed [x][y], and every slot starts as the one shared empty sentinel.
    Cell[][] cellMap = new Cell[8][8];

    int offsetX;
    int offsetY;
    for (int i = 0; i < 8; i++) {
      Cell[] row = new Cell[8];
      for (int j = 0; j < 8; j++) {
        row[j] = Cell.Companion.getEmpty();
      }
      cellMap[i] = row;
    }
    for (GateIdiomBean gateIdiomBean : beanList) {
      offsetX = 0;
      offsetY = 0;
      ArrayList<Cell> wordChain =
          new ArrayList<>(gateIdiomBean.getName()
                                  .toCharArray().length);
      for (char c : gateIdiomBean.getName()
          .toCharArray()) {
        // Orientation 0 advances x and 1 advances y, e.g. a four-letter idiom at x 2, y 5 with
        // orientation 0 fills (2,5) to (5,5); any other value stacks every letter on the start
        // cell.
        Cell word = new Cell(String.valueOf(c),
                             gateIdiomBean.getX() + (gateIdiomBean.getOrientation() == 0 ?
                                 offsetX :
                                 0),
                             gateIdiomBean.getY() + (gateIdiomBean.getOrientation() == 1 ?
                                 offsetY :
                                 0));
        // 需要隐藏的字
        if (gateIdiomBean.getHide().contains(String.valueOf(offsetX + 1))) {
          // The hide string is searched for the letter's 1-based position as text, so hide "13"
          // hides the first and third letters; offsetX serves both orientations because both
          // offsets advance together.
          hidePointList.add(new Point(word.getX(), word.getY()));
        }
        offsetX++;
        offsetY++;

        // A later idiom crossing an earlier one overwrites the slot, so the last idiom's Cell is
        // the one kept there.
        cellMap[word.getX()][word.getY()] = word;
        wordChain.add(word);

      }
      // 加入成语
      tmpIdioms.add(new WordChain(wordChain));

      // A non-empty replace_word with replace_pos between 1 and the idiom length adds an extra
      // candidate ahead of all hidden-letter candidates, and it is never put into rightAnswerStr.
      if (gateIdiomBean.getReplace_word() != null && gateIdiomBean.getReplace_word().length() != 0
          && gateIdiomBean.getReplace_pos() > 0 && wordChain.size() >=
          gateIdiomBean.getReplace_pos()) {
        wordChain.get(gateIdiomBean.getReplace_pos() - 1);
        tmpFillWorld.add(new Blank(gateIdiomBean.getReplace_word()));
      }
    }

    // Marking waits until every idiom is placed, so it reaches the Cell that survived at each
    // position. The chains are then rebuilt from cellMap, so crossing idioms share that Cell and
    // its hidden state.
    for (Point point : hidePointList) {
      cellMap[point.getX()][point.getY()].markCorrect();
    }
    // 隐藏的word需要重新绑定
    setIdioms(tmpIdioms.stream().map(e -> new WordChain(e.getCells().stream()
                                                                               .map(k -> cellMap[k.getX()][k.getY()]).collect(Collectors.toList()))).collect(Collectors.toList()));
        /* 处理最终需要隐藏的字 */
    for (int i = 0; i < 8; i++) {
      // Scanning x then y adds one candidate and one answer per hidden cell, so a letter hidden at
      // two positions appears twice in both lists.
      for (Cell cell : cellMap[i]) {
        if (!cell.equals(Cell.Companion.getEmpty()) && cell.isCorrect()) {
          tmpFillWorld.add(new Blank(cell.getLetter()));
          tmpRightAnswerStr.add(cell.getLetter());
        }
      }
    }
    idiomFillWorld = tmpFillWorld;
    rightAnswerStr = tmpRightAnswerStr;
    if (view != null) {
      getView().prepareNewData();
    }
  }

  public final void setView(GuessIdiomView guessIdiomView) {
    this.view = guessIdiomView;
  }

    public static final class Companion {
        public Companion() {
        }

        /**
         * 找到只隐藏一个字且没有干扰字的成语
         */
        public final GateIdiomBean pickSingleLetterGate(IdiomGateBean gate) {
            // Returns the first idiom, in gate order, whose hide string is one character long and
            // that has no replace_word candidate; returns null when no idiom qualifies.
            for (GateIdiomBean idiom : gate.getIdiom()) {
                if (idiom.getHide().length() == 1) {
                    if (idiom.getReplace_pos() == 0 || idiom.getReplace_word() == null ||
                            String.valueOf(idiom.getReplace_word())
                                    .length() == 0) {
                        return idiom;
                    }
                }
            }
            return null;
        }
    }

  /**
   * A grid letter whose state is 0 when created, 2 after markCorrect, and 1 once fillCell finds
   * its whole idiom in states 0 or 1; drawRect and worldPoint stay null until they are set.
   */
  public static final class Cell {
        public final String letter;
        public int x;
        public int y;
        public PointF worldPoint;
        public RectF drawRect;
        public Blank blank;

        public int cellState;
        public boolean isSelect;

        public static final Cell.Companion Companion = new Cell.Companion();
        /**
         * This one sentinel at (-1,-1) fills every unused grid slot, and its state is mutable, so
         * a change to it shows at all those slots.
         */
        public static final Cell emptyCell = new Cell("", -1, -1);

        public static final class Companion {
            public Companion() {}

            public final Cell getEmpty() {
                return Cell.emptyCell;
            }
        }
        public Cell(String name, int x, int y) {
            this.letter = name;
            this.x = x;
            this.y = y;
        }

        public final Blank getWorld() {
            return this.blank;
        }

        public final void setWorld(Blank blank) {
            this.blank = blank;
        }

        public final String getLetter() {
            return this.letter;
        }

        public final boolean isHighlighted() {
            return this.isSelect;
        }
        public final void setHighlighted(boolean select) {
            this.isSelect = select;
        }
        public final int getState() {
            return this.cellState;
        }
        public final void setState(int state) {
            this.cellState = state;
        }

        public final PointF getWorldPoint() {
            return this.worldPoint;
        }

        public final void setWorldPoint(PointF worldPoint) {
            this.worldPoint = worldPoint;
        }

        public final int getX() {
            return this.x;
        }

        public final int getY() {
            return this.y;
        }

        public final RectF getDrawRect() {
            return this.drawRect;
        }

        public final void setDrawRect(RectF drawRect) {
            this.drawRect = drawRect;
        }

        /**
         * 标记为需要填写的隐藏格
         */
        public final void markCorrect() {
            this.cellState = 2;
        }

        public final boolean isCorrect() {
            return this.cellState == 2;
        }
    }


  /**
   * A placeable candidate letter with state 0 for empty, 1 for wrong and 2 for filled; the
   * one-argument constructor starts it at 0.
   */
  public static final class Blank {
    public final String answer;
    public int blankState;

    public Blank(String world) {
      this(world, 0);
    }

    public final boolean isEmpty() {
      return this.blankState == 0;
    }

    public final String getAnswer() {
      return this.answer;
    }

    public Blank(String world, int state) {
      this.answer = world;
      this.blankState = state;
    }

    public final boolean isFilled() {
      return this.blankState == 2;
    }

    public final boolean isWrong() {
      return this.blankState == 1;
    }

    public final void markFilled() {
      this.blankState = 2;
    }

    public final void reset() {
      this.blankState = 0;
    }

    public final void markWrong() {
      this.blankState = 1;
    }
  }

    public static final class WordChain {
        public final List<Cell> words;

        public final List<Cell> getCells() {
            return this.words;
        }

        public WordChain(List<Cell> words) {
            this.words = words;
        }
    }
}
