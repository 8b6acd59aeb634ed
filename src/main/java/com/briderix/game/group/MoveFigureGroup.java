/*
 * A draggable 2x2 piece that the player drops onto an 8x8 grid held by GameFieldGroup. The
 * constructor builds the four cell actors and a DragListener: dragging snaps the group to grid
 * cells inside the bounds given by setGameFieldSize and tints it by checkState, and a valid drop
 * writes the piece's nonzero cells to the field and calls nextFigureType. Pieces queue through
 * prev1 and prev2 into setFigureType, which resizes and recentres the group, then uses
 * checkValidPosition to end the game when no spot fits. All state besides the queue is static, so
 * the constructor and setGameFieldSize must run before setFigureType.
 */
package com.briderix.game.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.briderix.game.GameScreen;
import com.briderix.game.SquareGame;
import com.briderix.game.actor.FigureActor;
import com.briderix.game.actor.LightFigureActor;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.LightLine;
import com.briderix.game.extra.PreviousStroke;

import java.util.Random;

public class MoveFigureGroup extends Group {
	
	/**
	 * Latest constructed instance; the static setFigureType moves and resizes it.
	 */
	private static MoveFigureGroup figureGroup;
	
	private static float groupSize;
	private static float groupX;
	private static float groupY;
	private static float startX;
	private static float startY;
	
	/**
	 * Indexed [x offset][y offset]; setFigureType fills it so FIGURETYPE index 0 maps to [0][0], 1
	 * to [1][0], 2 to [0][1] and 3 to [1][1].
	 */
	private static FigureActor[][] figure = new FigureActor[2][2];
	/**
	 * Shifts the dragged piece two grid steps above the touch point.
	 */
	private static float delY = SquareGame.getStep() * 2;
	
	private static int type = 0;
	
	private static final Random RND = new Random();	
	
	/**
	 * Each row gives one piece's cells in the order anchor, one line right, one column up,
	 * diagonal; 0 is an empty cell and compareFigure decides where 1 to 5 may go. nextFigureType
	 * draws only from the first 8, 24, 46 or 71 rows, or all of them, as the square count grows.
	 */
	public static final int[][] FIGURETYPE = {{1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0},
			   {4,1,0,0},{3,2,0,0},{3,0,4,0},{2,0,1,0},
			   {1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0},
			   {4,1,0,0},{3,2,0,0},{3,0,4,0},{2,0,1,0},
			   {4,5,0,0},{3,5,0,0},{5,1,0,0},{5,2,0,0},{3,0,5,0},{2,0,5,0},{5,0,1,0},{5,0,4,0},
			   {1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0},
			   {4,1,0,0},{3,2,0,0},{3,0,4,0},{2,0,1,0},
			   {4,5,0,0},{3,5,0,0},{5,1,0,0},{5,2,0,0},{3,0,5,0},{2,0,5,0},{5,0,1,0},{5,0,4,0},
			   {4,2,0,0},{3,1,0,0},{2,0,4,0},{3,0,1,0},
			   {1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0},
			   {4,1,0,0},{3,2,0,0},{3,0,4,0},{2,0,1,0},
			   {4,5,0,0},{3,5,0,0},{5,1,0,0},{5,2,0,0},{3,0,5,0},{2,0,5,0},{5,0,1,0},{5,0,4,0},
			   {4,2,0,0},{3,1,0,0},{2,0,4,0},{3,0,1,0},{4,2,0,4},{0,3,3,1},{2,0,4,2},{3,1,1,0},
			   {1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0},
			   {4,1,0,0},{3,2,0,0},{3,0,4,0},{2,0,1,0},
			   {4,5,0,0},{3,5,0,0},{5,1,0,0},{5,2,0,0},{3,0,5,0},{2,0,5,0},{5,0,1,0},{5,0,4,0},
			   {4,2,0,0},{3,1,0,0},{2,0,4,0},{3,0,1,0},{4,2,0,4},{0,3,3,1},{2,0,4,2},{3,1,1,0},{0,2,4,1},{0,3,4,1},{2,0,4,1},{3,0,4,1},{3,1,4,0},{3,0,4,2},{3,2,0,1},{4,2,0,1},{0,2,3,1},{3,2,4,0},{3,2,1,0},{3,2,0,4},
			   {1,0,0,0},{2,0,0,0},{3,0,0,0},{4,0,0,0},{5,0,0,0}};
	
	private PrevFigureGroup prev1;
	private PrevFigureGroup prev2;
	
	
	public MoveFigureGroup(float x, float y, PrevFigureGroup prevFigure1, PrevFigureGroup prevFigure2) {
		figureGroup = this;

		startX = x;
		startY = y;
		
		prev1 = prevFigure1;
		prev2 = prevFigure2;
		
		for (int i = 0; i < 2; i++) {
			for (int k = 0; k < 2; k++) {
				figure[i][k] = new FigureActor(i, k);
				figure[i][k].setVisible(false);
				
				addActor(figure[i][k]);
			}
		}
		
		DragListener listener = new DragListener () {	
			
			float newXPos;
			float newYPos;
			
			// Grid cell under the piece's anchor, or -1 while it is off the field.
			int line = -1;
			int column = -1;
			
			public void touchDragged(InputEvent  event, float x, float y, int pointer) {
				LightFigureActor.hideLight();
				
				newXPos = getX() + x;
				newYPos = getY() + y + delY;
				
				// The upper limits let the anchor reach the last cell only if the piece is one
				// step wide. For example, with step 10, field 80 and width 20, newXPos must stay
				// below groupX + 70, so the anchor's line is at most 6 and the right cell lands on
				// 7.
				if (newXPos > groupX && newXPos < groupX + groupSize - getWidth() + SquareGame.getStep() && newYPos > groupY && newYPos < groupY + groupSize - getHeight() + SquareGame.getStep()) {
					
					// Rounds down to the grid: with step 10, an x of groupX + 37 leaves remainder
					// 7 and snaps to groupX + 30.
					setPosition(newXPos - (newXPos - groupX) % SquareGame.getStep(), newYPos - (newYPos - groupY) % SquareGame.getStep());
					
					// Highlighting and fit checks are redone only when the snapped cell changes.
					// Math.round below removes float error left by the modulo.
					if (line != (newXPos - (newXPos - groupX) % SquareGame.getStep() - groupX) / SquareGame.getStep() || column != (newYPos - (newYPos - groupY) % SquareGame.getStep() - groupY) / SquareGame.getStep()) {
						
						line = Math.round((newXPos - (newXPos - groupX) % SquareGame.getStep() - groupX) / SquareGame.getStep());
						column = Math.round((newYPos - (newYPos - groupY) % SquareGame.getStep() - groupY) / SquareGame.getStep());
						
						LightLine.showLine(line, column, getWidth(), getHeight());
						// Green when the piece fits at this cell, blue when it doesn't.
						if(checkState(line, column)) {
							setColor(event, 0f, 1f, 0f, 0.8f);
						} else {
							setColor(event, 0f, 0f, 0.7f, 0.8f);
						}
					}
				} else {
					line = -1;
					column = -1;
					
					LightLine.hideLines();
					setColor(event, 1f, 1f, 1f, 0.8f);
					
					// Off the field, the piece is centred on the shifted touch point.
					setPosition(newXPos - getWidth() / 2.0f, newYPos - getHeight() / 2.0f);
				}
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				newXPos = getX() + x;
				newYPos = getY() + y + delY;
				
				if (newXPos > groupX && newXPos < groupX + groupSize - getWidth() + SquareGame.getStep() && newYPos > groupY && newYPos < groupY + groupSize - getHeight() + SquareGame.getStep()) {
					
					// A drop counts only if the last drag event found a grid cell.
					if(line != -1 && column != -1) {
						if(checkState(line, column)) {
							// The stroke is saved before the field changes, and progress is saved
							// after checkSquare has handled any completed squares.
							PreviousStroke.saveStroke(type);
							
							if (FIGURETYPE[type][0] != 0) GameFieldGroup.addFigure(line, column, FIGURETYPE[type][0]);
							if (FIGURETYPE[type][1] != 0) GameFieldGroup.addFigure(line + 1, column, FIGURETYPE[type][1]);
							if (FIGURETYPE[type][2] != 0) GameFieldGroup.addFigure(line, column + 1, FIGURETYPE[type][2]);
							if (FIGURETYPE[type][3] != 0) GameFieldGroup.addFigure(line + 1, column + 1, FIGURETYPE[type][3]);
							
							AudioMap.play("add_figure");
							
							GameFieldGroup.checkSquare();
							
							PreviousStroke.saveGameProgress();
							
							// nextFigureType recentres the group at its start slot through
							// setFigureType, so no reset is needed here.
							nextFigureType();
							
							LightLine.hideLines();
							setColor(event, 1f, 1f, 1f, 1f);
						}
					}					
				} else {
					// A drop off the field returns the piece centred on the point (startX + step,
					// startY + step).
					setPosition(startX + SquareGame.getStep() - getWidth() / 2.0f, startY + SquareGame.getStep() - getHeight() / 2.0f);
					
					setColor(event, 1f, 1f, 1f, 1f);
					LightFigureActor.showLight();
					
					LightLine.hideLines();
				}
				line = column = -1;
			}
		}; addListener(listener);
	}
	
	public static int getMoveFigureType() {
		return type;
	}
	
	/**
	 * Returns false at the first nonzero cell that doesn't match the field. The drag bounds keep
	 * line + 1 and column + 1 inside the grid for cells the piece occupies.
	 */
	private boolean checkState(int line, int column) {
		boolean temp = true;
		
		if (FIGURETYPE[type][0] != 0 && temp) temp = compareFigure(FIGURETYPE[type][0], GameFieldGroup.getGameFieldState()[line][column]);
		if (FIGURETYPE[type][1] != 0 && temp) temp = compareFigure(FIGURETYPE[type][1], GameFieldGroup.getGameFieldState()[line + 1][column]);
		if (FIGURETYPE[type][2] != 0 && temp) temp = compareFigure(FIGURETYPE[type][2], GameFieldGroup.getGameFieldState()[line][column + 1]);
		if (FIGURETYPE[type][3] != 0 && temp) temp = compareFigure(FIGURETYPE[type][3], GameFieldGroup.getGameFieldState()[line + 1][column + 1]);
		
		return temp;
	}
	
	/**
	 * Tints every child of the actor that owns the listener, which is this group.
	 */
	public static void setColor(InputEvent event, float r, float g, float b, float a) {
		SnapshotArray<Actor> actorsArray = ((Group)event.getListenerActor()).getChildren();
		
		for (Actor actor: actorsArray) {
			actor.setColor(r,g,b,a);
		}
	}
	
	/**
	 * Width becomes two steps when either right-hand cell reports visible, and height when either
	 * upper cell does. The group is then centred on (startX + step, startY + step).
	 */
	public static void setFigureType(int newType) {
		type = newType;
		int index = 0;
		
		for(int i = 0; i < 2; i++) {
			for (int k = 0; k < 2; k++) {
				figure[k][i].setFigureType(FIGURETYPE[type][index]); index++;
			}
		}
		
		float newWidth = SquareGame.getStep();
		float newHeight = SquareGame.getStep();
		
		if(figure[1][0].isVisible() || figure[1][1].isVisible()) {
			newWidth = SquareGame.getStep() * 2;
		}
		
		if(figure[0][1].isVisible() || figure[1][1].isVisible()) {
			newHeight = SquareGame.getStep() * 2;
		}
		
		figureGroup.setPosition(startX + SquareGame.getStep() - newWidth / 2f, startY + SquareGame.getStep() - newHeight / 2f);
		figureGroup.setSize(newWidth, newHeight);
		
		LightFigureActor.showLight();
		
		// If no cell of the current field can take the new piece, a sound plays and the new game
		// dialog opens.
		if (!checkValidPosition()) {
			AudioMap.play("ha");
			SquareGame.showNewGameDialog();
		}
	}
	
	/**
	 * first is a piece cell and second is a field cell. Piece 0 fits anywhere; 1 and 3 each fit on
	 * an empty cell or on the other, and so do 2 and 4; 5 needs an empty cell; other values never
	 * fit. So compareFigure(2, 4) is true and compareFigure(2, 1) is false.
	 */
	private static boolean compareFigure(int first, int second) {
		boolean matches = true;
		
		switch (first){
			case 0:
				break;
			case 1:
				if (second != 3 && second != 0) matches = false;
				break;
			case 2:
				if (second != 4 && second != 0) matches = false;
				break;
			case 3:
				if (second != 1 && second != 0) matches = false;
				break;
			case 4:
				if (second != 2 && second != 0) matches = false;
				break;
			case 5:
				if (second != 0) matches = false;
				break;
			default:
				matches = false;
		}
		
		return matches;
	}
	
	private static boolean checkValidPosition(){
		int x, y;
		
		boolean[] havePosition = new boolean[4];
		
		// toX and toY drop to 7 when the piece reaches right or up, so every tested anchor keeps
		// its filled cells on the 8x8 grid. For {3,2,0,0}, anchors cover x 0 to 6 and y 0 to 7.
		int toX = 8;
		int toY = 8;
		
		if(FIGURETYPE[type][1] != 0) toX = 7;
		if(FIGURETYPE[type][2] != 0) toY = 7;
		
		if(FIGURETYPE[type][3] != 0) {
			toX = 7;
			toY = 7;
		}
		
		for(x = 0; x < toX; x++) {
			for(y = 0; y < toY; y++){
				havePosition[0] = false;
				havePosition[1] = false;
				havePosition[2] = false;
				havePosition[3] = false;
					
				havePosition[0] = compareFigure(FIGURETYPE[type][0], GameFieldGroup.getGameFieldState()[x][y]);
				
				if(x + 1 < 8) {
					havePosition[1] = compareFigure(FIGURETYPE[type][1], GameFieldGroup.getGameFieldState()[x + 1][y]);
				} else {
					havePosition[1] = true;
				}
				
				if(y + 1 < 8) {
					havePosition[2] = compareFigure(FIGURETYPE[type][2], GameFieldGroup.getGameFieldState()[x][y + 1]);
				} else {
					havePosition[2] = true;
				}
				
				if(y + 1 < 8 && x + 1 < 8) {
					havePosition[3] = compareFigure(FIGURETYPE[type][3], GameFieldGroup.getGameFieldState()[x + 1][y + 1]);
				} else {
					havePosition[3] = true;
				}		
				
				if (havePosition[0] && havePosition[1] && havePosition[2] && havePosition[3]) {
					return true;
				}
			}
		}
		
		return false;
	}	
	
	/**
	 * Moves the queue forward: prev1 becomes the current piece and prev2 moves into prev1. The new
	 * prev2 comes from PreviousStroke.getNext, which returns -1 when it has no stored piece.
	 */
	private void nextFigureType() {
		setFigureType(prev1.getType());
		prev1.setFigureType(prev2.getType());
		
		int temp = PreviousStroke.getNext(); 
		
		if(temp == -1) {
			// The draw range grows with the square count; for example, a count of 50 gives range
			// 46, so rows 0 to 45 can be drawn.
			int range = 8;
			
			if(GameScreen.getSquareCount() > 10) range = 24;
			if(GameScreen.getSquareCount() > 40) range = 46;
			if(GameScreen.getSquareCount() > 80) range = 71;
			if(GameScreen.getSquareCount() > 130) range = FIGURETYPE.length;

			int tempType = RND.nextInt(range);
			
			// If the draw equals the current type, it is redrawn once, and the second draw may
			// still match.
			if(tempType != type) {
				prev2.setFigureType(tempType);
			} else {
				prev2.setFigureType(RND.nextInt(range));
			}
		} else {
			prev2.setFigureType(temp);
		}
	}
	
	/**
	 * Field origin and size in parent coordinates, used by the drag bounds and snapping.
	 */
	public static void setGameFieldSize(float x, float y, float fieldSize) {
		groupX = x;
		groupY = y;
		groupSize = fieldSize;
	}
}
