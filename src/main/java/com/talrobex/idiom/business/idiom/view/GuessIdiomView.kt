/*
 * Draws an idiom puzzle board on a grid eight cells wide and lets the user pick blank cells and
 * fill them with answers. The adapter supplies the idioms and is told about each fill, clear and
 * reset. prepareNewData posts layoutCells, which sizes every cell and collects the blanks into
 * cells, in board order. onDraw, fillBlank and onTouchEvent then work on that list. The
 * highlighted blank pulses through scaleSelectBlock, which a repeating animator drives. The
 * bitmaps in resources are recycled on detach, and resources is rebuilt on the next attach.
 */
package com.talrobex.idiom.business.idiom.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import anim.AnimatorUtils
import ui.RectUtils
import com.idiom.qmxcy32bf01s.R
import com.talrobex.idiom.business.idiom.bean.FillResult
import idiom.board.BoardTheme
import idiom.board.IdiomBoard
import logging.Logger

class GuessIdiomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private lateinit var backGroundRectF: RectF
    private var cellSize: Float = 0f
    private var detached: Boolean = false
    private var showBackground: Boolean = true

    var prepareNewDataDone: Boolean = false

    /**
     * Setting a non-null board calls bindView, which links the board to this view.
     */
    var adapter: IdiomBoard? = null
        set(value) {
            field = value
            value?.bindView(this)

        }

    private var pressedCell: IdiomBoard.Cell? = null

    /**
     * If this returns true on ACTION_DOWN, the touch is consumed and no cell is picked.
     */
    var onClick: (() -> Boolean)? = null

    var scaleAnimation: Animator? = null

    private var resources = BoardTheme()
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = resources.fillColor
    }
    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 6f
        style = Paint.Style.STROKE
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 2f
        textSize = resources.textSize
    }

    // Cell states: 0 given letter, 1 correct answer, 2 blank to fill, 3 wrong answer
    private val cells = mutableListOf<IdiomBoard.Cell>()

    /**
     * Each drawRect is its grid square inset by lineWidth on every side. With cellSize 100 and
     * lineWidth 2, the cell at x=1, y=0 gets (102, 2, 198, 98). worldPoint is the text origin that
     * centres the letter horizontally and puts its baseline at the vertical centre. Only state-2
     * cells enter cells, and the first of them starts highlighted.
     */
    private fun layoutCells() {
        cells.clear()
        val letters = adapter?.getIdioms()?.flatMap { node -> node.cells } ?: return
        val fontMetrics = textPaint.fontMetrics
        for (cell in letters) {
            cell.isHighlighted = false
            if (cell.state == 2) cells.add(cell)
            cell.drawRect = RectF(
                    cell.x * cellSize + resources.lineWidth,
                    cell.y * cellSize + resources.lineWidth,
                    (cell.x + 1) * cellSize - resources.lineWidth,
                    (cell.y + 1) * cellSize - resources.lineWidth
            )
            val measureText = textPaint.measureText(cell.letter)
            cell.worldPoint = PointF(cell.drawRect.centerX() - measureText / 2, cell.drawRect.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2)
            Logger.debug("Better", "${cell.letter}${",${cell.x},${cell.y},${cell.drawRect}"}")
        }
        cells.firstOrNull()?.isHighlighted = true
        prepareNewDataDone = true
        // Bitmaps are recycled on detach, so no drawing or animation is started until attached again.
        if (detached) return
        // Passes the width of the first cell's rect, or 0 if the board has no cells.
        adapter?.relayoutBlanks(letters.firstOrNull()?.drawRect?.width() ?: 0F)
        invalidate()
        startScaleAnimation()
    }

    /**
     * This is the current pulse factor of the highlighted cell. The animator moves it from 1 to
     * resources.scale and back to 1.
     */
    var scaleSelectBlock = 1f

    private fun drawCellBitmap(cell: IdiomBoard.Cell, canvas: Canvas) {
        val bitmap = when (cell.state) {
            2 -> resources.emptyBitmap
            0 -> resources.finishBitmap
            3 -> resources.errBitmap
            1 -> resources.normalBitmap
            else -> null
        } ?: return
        bitmapPaint.color = resources.textColor
        if (!cell.isHighlighted) canvas.drawBitmap(bitmap, null, cell.drawRect, bitmapPaint)
        else {
            val matrix = Matrix()
            // Centres the bitmap in the cell. The vertical offset also uses the width, so this
            // assumes square cells and bitmaps.
            matrix.preTranslate(cell.drawRect.left + (cell.drawRect.width() - bitmap.width) * 0.5f, cell.drawRect.top + (cell.drawRect.width() - bitmap.width) * 0.5f)
            val delta = cell.drawRect.width() / bitmap.width
            // Scales to the cell width, multiplied by the pulse, around the bitmap centre so the
            // pulse grows evenly outward.
            matrix.preScale(scaleSelectBlock * delta, delta * scaleSelectBlock, bitmap.width * 0.5f, bitmap.width * 0.5f)
            canvas.drawBitmap(bitmap, matrix, bitmapPaint)
            bitmapPaint.color = resources.errorColor
            canvas.drawRoundRect(RectUtils.scaleRect(cell.drawRect, scaleSelectBlock), resources.padding, resources.padding, bitmapPaint)
        }
    }

    /**
     * A wrong cell shows the answer of the blank placed in it instead of its own letter. State 2
     * draws no text.
     */
    private fun drawCellText(cell: IdiomBoard.Cell, canvas: Canvas) {
        val text = when (cell.state) {
            0 -> {
                textPaint.color = resources.textColor
                cell.letter
            }
            1 -> {
                textPaint.color = resources.normalColor
                cell.letter
            }
            3 -> {
                textPaint.color = resources.finishColor
                cell.world?.answer ?: ""
            }
            else -> null
        }
        text ?: return
        if (!cell.isHighlighted) {
            textPaint.textSize = resources.textSize
            canvas.drawText(text, cell.worldPoint.x, cell.worldPoint.y, textPaint)
        } else {
            // The text origin is computed again at the scaled size, because the stored worldPoint
            // only fits the normal size.
            textPaint.textSize = resources.textSize * scaleSelectBlock
            val fontMetrics = textPaint.fontMetrics
            canvas.drawText(
                text,
                cell.drawRect.centerX() - textPaint.measureText(text) / 2,
                cell.drawRect.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2,
                textPaint
            )
        }
    }

    fun answerSelected() {
        val cell = cells.firstOrNull { it.isHighlighted } ?: return
        adapter?.fillBlankByWord(cell.letter)
    }

    fun reloadData() {
        adapter?.fillFirstMatchingBlank()
    }

    /**
     * Returns Fail if no cell is highlighted or the highlighted cell is already correct. It also
     * returns Fail when state is true and the cell is wrong. Any blank already in the cell is
     * handed back through clearBlank before fill replaces it.
     */
    fun fillBlank(fill: IdiomBoard.Blank, state: Boolean = false): FillResult {
        val select = cells.firstOrNull { it.isHighlighted } ?: return FillResult.Fail
        if (select.state == 1) return FillResult.Fail
        if (state && select.state == 3) return FillResult.Fail
        select.world?.run {
            adapter?.clearBlank(this)
        }
        select.world = fill
        return if (fill.answer == select.letter) {
            fill.markFilled()
            select.state = 1
            // The next cell is looked up before this cell leaves the highlight. If none is left,
            // the pulse stops and the adapter is reset.
            val nextCell = findNextCell(select)
            adapter?.fillCell(select)
            select.isHighlighted = false
            if (nextCell == null) {
                cancelScaleAnimation()
                adapter?.onReset()
            } else nextCell.isHighlighted = true
            invalidate()
            FillResult.Right
        } else {
            select.state = 3
            adapter?.showErrorTip(select)
            invalidate()
            FillResult.Wrong
        }
    }

    /**
     * Returns null for a cell that is not in the list of blanks.
     */
    fun findNextCell(cell: IdiomBoard.Cell): IdiomBoard.Cell? {
        val index: Int = cells.indexOf(cell)
        if (index < 0) return null
        return findCellFrom(index, index + 1)
    }

    /**
     * Searches circularly from next, wrapping to 0, and stops on reaching index again. It returns
     * the first cell that is not correct. With four cells and index 2 it checks 3, 0 and 1, then
     * returns null.
     */
    private fun findCellFrom(index: Int, next: Int): IdiomBoard.Cell? {
        if (next == index) return null
        return if (next < cells.size) {
            val cell = cells[next]
            if (cell.state != 1) return cell
            findCellFrom(index, next + 1)
        } else findCellFrom(index, 0)
    }

    fun findSelectedCell() = cells.firstOrNull { it.isHighlighted }

    /**
     * Reverts the non-correct cell holding world to an empty blank and returns world to the
     * adapter.
     */
    fun assignWorld(world: IdiomBoard.Blank) {
        val matchCell = cells.firstOrNull { it.state != 1 && it.world == world } ?: return
        matchCell.world = null
        matchCell.state = 2
        adapter?.clearBlank(world)
    }

    /**
     * Cells are hidden from drawing until the posted layout runs.
     */
    fun prepareNewData() {
        prepareNewDataDone = false
        post { layoutCells() }
    }

    private fun startScaleAnimation() {
        cancelScaleAnimation()
        // One cycle goes from 1 up to scale and back to 1 in 800 ms, and repeats until cancelled.
        scaleAnimation = ValueAnimator.ofFloat(1f, resources.scale, 1f).apply {
            duration = 800
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                scaleSelectBlock = it.animatedValue as Float
                invalidate()
            }
        }
        scaleAnimation?.start()
    }

    private fun cancelScaleAnimation() {
        AnimatorUtils.cancel(scaleAnimation)
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.GuessIdiomView)
            showBackground = a.getBoolean(R.styleable.GuessIdiomView_showBackground, showBackground)
            a.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach: fresh bitmaps, and the highlighted cell pulses again.
        if (!detached) return
        detached = false
        resources = BoardTheme()
        findSelectedCell()?.let { startScaleAnimation() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        // The bitmaps are recycled here, so onDraw returns early while detached.
        arrayListOf(resources.errBitmap, resources.emptyBitmap, resources.normalBitmap, resources.finishBitmap).forEach { it.recycle() }
        AnimatorUtils.cancel(scaleAnimation)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (detached) return
        if (showBackground) {
            canvas.drawRoundRect(backGroundRectF, resources.borderWidth, resources.borderWidth, backgroundPaint)
        }
        if (!prepareNewDataDone) return
        val idioms = adapter?.getIdioms() ?: return
        // Cells are laid out from the gap inset. onTouchEvent subtracts the same gap before
        // hit-testing.
        canvas.translate(resources.gap, resources.gap)
        // Every cell of every idiom is drawn, not only the blanks.
        val cells = ArrayList<IdiomBoard.Cell>().apply { idioms.forEach { addAll(it.cells) } }
        cells.forEach {
            drawCellBitmap(it, canvas)
            drawCellText(it, canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The board is eight cells wide. With width 816 and gap 8, cellSize is 100.
        cellSize = (width.minus(resources.gap.times(2))) / 8
        backGroundRectF = RectF(0F, 0F, width.toFloat(), height.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (onClick?.invoke() == true) return true
                val point = PointF(event.x - resources.gap, event.y - resources.gap)
                // Only blanks that are not yet correct can be pressed. Returning false when
                // nothing is hit means this gesture delivers no later events here.
                pressedCell = cells.firstOrNull {
                    it.state != 1 && it.drawRect.contains(point.x, point.y)
                } ?: return false
            }
            MotionEvent.ACTION_UP -> {
                val point = PointF(event.x - resources.gap, event.y - resources.gap)
                // The cell is selected only if the finger lifts inside the same cell it pressed.
                // Selecting a wrong cell clears its placed blank and makes it empty again.
                if (pressedCell?.drawRect?.contains(point.x, point.y) == true) {
                    cells.forEach {
                        it.isHighlighted = it == pressedCell
                        if (it.isHighlighted && it.state == 3) {
                            val world = it.world ?: return@forEach
                            it.world = null
                            it.state = 2
                            adapter?.clearBlank(world)
                        }
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    companion object
}
