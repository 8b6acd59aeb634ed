/*
 * Builds the main play screen as a scene2d stage: an 8x8 field grid, a two-row figure tray under
 * it, a score label and counter, a row of four buttons, and the moving and preview figure groups.
 * Every size and position is derived from SquareGame.getStep(), so the layout scales with that one
 * unit. Score, drag offset and the figure groups sit in static fields so the static methods can
 * reach them without an instance, which means restart() only works after the constructor has run.
 * Progress is saved on pause and reloaded at the end of the constructor, once every group it
 * touches exists.
 */
package com.briderix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.briderix.game.actor.BangFigureActor;
import com.briderix.game.actor.GameButtonActor;
import com.briderix.game.actor.GameFieldActor;
import com.briderix.game.actor.LightFigureActor;
import com.briderix.game.actor.NumberActor;
import com.briderix.game.actor.SoundButtonActor;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.LightLine;
import com.briderix.game.extra.PreviousStroke;
import com.briderix.game.extra.TextureRegionMap;
import com.briderix.game.group.GameFieldGroup;
import com.briderix.game.group.MoveFigureGroup;
import com.briderix.game.group.PrevFigureGroup;
import com.briderix.game.group.TextGroup;

import java.util.Random;

public class GameScreen implements Screen {
	private Stage stage;
	/**
	 * Current score; both setters below also push the value to NumberActor so the shown number
	 * never lags behind this field.
	 */
	private static int squareCount = 0; 
	/**
	 * Frame width used to offset drawn figures from the touch point, 15 divided by the scale
	 * (scale 1.5 gives 10); it stays 0 until a GameScreen is constructed.
	 */
	private static float deltaPosition;
	private static final Random RND = new Random();
	private float gameFieldX; 
	private float figureFieldY; 
	/**
	 * Assigned only in the constructor; restart() dereferences these, so calling it before a
	 * GameScreen exists throws a NullPointerException.
	 */
	private static MoveFigureGroup groupFigure;
	private static GameFieldGroup groupGameField;
	private static PrevFigureGroup prevFigure1;
	private static PrevFigureGroup prevFigure2;
	
	
	public GameScreen(SpriteBatch batch) {
			stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, batch);

			//constants for positioning the interface
			final float localPadding = SquareGame.getStep() / 2;

			//constants for size and position of the game field
			float gameFieldSquare = localPadding * 3 + SquareGame.getStep() * 12;
			final float gameFieldWidth = SquareGame.getStep() * 8;
			gameFieldX = (SquareGame.getScreenWidth() - gameFieldWidth) / 2; 
			// Vertically centres a block gameFieldSquare tall and puts the field at its top. With
			// step 40 and height 800: block = 60 + 480 = 540, width 320, so gameFieldY = 800 - 320
			// - 130 = 350 and the field's top sits at 670.
			final float gameFieldY = SquareGame.getScreenHeight() - gameFieldWidth - (SquareGame.getScreenHeight() - gameFieldSquare) / 2;

			//constants for size and position of the figures group
			final float parentGroupFigureSize = SquareGame.getStep() * 2;
			// The tray is two steps tall and sits half a step below the field's bottom edge.
			figureFieldY = gameFieldY - parentGroupFigureSize - localPadding;

			//rule on the position of the figure field.
			MoveFigureGroup.setGameFieldSize(gameFieldX, gameFieldY, gameFieldWidth);

			//get the width of the frame to place the figure relative to the finger when moved
			deltaPosition = 15 / SquareGame.getScale();


			//staisfy the stage with actors
			stage.addActor(new LightFigureActor(gameFieldX, figureFieldY));
			stage.addActor(new GameFieldActor(TextureRegionMap.getGameFieldTexture(), gameFieldX, gameFieldY, gameFieldWidth, gameFieldWidth, 8, 8));
			// Same texture as the field but a quarter of its height, so the tray grid is two steps
			// tall.
			stage.addActor(new GameFieldActor(TextureRegionMap.getGameFieldTexture(), gameFieldX, figureFieldY, gameFieldWidth, gameFieldWidth / 4, 2, 8));

			//counter
			TextGroup textScore = new TextGroup(0f, 0f, 0f,"score", TextureRegionMap.characterBig);
			// Scales the label so its drawn height is exactly half a step.
			textScore.setScale(SquareGame.getStep() / textScore.getHeight() / 2);
			textScore.setPosition(gameFieldX, figureFieldY - localPadding - textScore.getHeight() * textScore.getScaleX());
			stage.addActor(textScore);
			final NumberActor number = new NumberActor(textScore.getScaleX());
			// The counter shares the label's scale and y, and is anchored at the field's right
			// edge.
			number.setPosition(gameFieldX + gameFieldWidth, figureFieldY - localPadding - textScore.getHeight() * textScore.getScaleX());
			stage.addActor(number);

			//sound On/Off buttons
			final SoundButtonActor btnSound = new SoundButtonActor(gameFieldX + SquareGame.getStep() * 4, figureFieldY - localPadding * 2 - textScore.getHeight() * textScore.getScaleX() - SquareGame.getStep(), SquareGame.getStep(), SquareGame.getStep());
			// All four buttons share one row: y is the tray bottom minus two paddings, the label
			// height and one step. Their x offsets are 0, 2, 4 and 6 steps (back, restart, sound,
			// menu).
			stage.addActor(btnSound);

			//restart button
			GameButtonActor btnRestart = new GameButtonActor(TextureRegionMap.getButtonRestart(), gameFieldX + SquareGame.getStep() * 2, figureFieldY - localPadding * 2 - textScore.getHeight() * textScore.getScaleX() - SquareGame.getStep(), SquareGame.getStep(), SquareGame.getStep());
			btnRestart.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SquareGame.showNewGameDialog();
					AudioMap.play("super");
				}
			});
			stage.addActor(btnRestart);
			
			//undo last stroke button
			final GameButtonActor btnBack = new GameButtonActor(TextureRegionMap.getButtonBack() , gameFieldX, figureFieldY - localPadding * 2 - textScore.getHeight() * textScore.getScaleX() - SquareGame.getStep(), SquareGame.getStep(), SquareGame.getStep());
			// Alpha doubles as the enabled flag: the listener below acts only when alpha differs
			// from exactly 0.5, so the button starts disabled.
			btnBack.setColor(1f, 1f, 1f, .5f);
			btnBack.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y){
					if (btnBack.getColor().a != .5f){
						PreviousStroke.previous();
						AudioMap.play("super");
					}
				}
			});
			stage.addActor(btnBack);
			
			//menu button
			GameButtonActor btnMenu = new GameButtonActor(TextureRegionMap.getButtonMenu(), gameFieldX + SquareGame.getStep() * 6, figureFieldY - localPadding * 2 - textScore.getHeight() * textScore.getScaleX() - SquareGame.getStep(), SquareGame.getStep() * 2, SquareGame.getStep());
			btnMenu.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SquareGame.getInstance().showMenu();
					AudioMap.play("super");
				}
			});
			stage.addActor(btnMenu);
			
			//the game field
			groupGameField = new GameFieldGroup();
			groupGameField.setSize(gameFieldWidth, gameFieldWidth);
			groupGameField.setPosition(gameFieldX, gameFieldY);
			// Sets the field position both on this instance and in GameFieldGroup's static state.
			GameFieldGroup.setPos(gameFieldX, gameFieldY);
			stage.addActor(groupGameField);
			
			//illumination when filling lines
			new LightLine(stage, gameFieldX, gameFieldY, gameFieldWidth);

			//the next figures to be displayed
			prevFigure1 = new PrevFigureGroup(.5f, gameFieldX + SquareGame.getStep() * 3, figureFieldY);
			prevFigure1.setSize(parentGroupFigureSize, parentGroupFigureSize);

			prevFigure2 = new PrevFigureGroup(.25f, gameFieldX + SquareGame.getStep() * 6, figureFieldY);
			prevFigure2.setSize(parentGroupFigureSize, parentGroupFigureSize);

			//moving figure
			groupFigure = new MoveFigureGroup(gameFieldX, figureFieldY, prevFigure1, prevFigure2);
			// The moving figure receives both preview groups so it can draw its next figures from
			// them.
			groupFigure.setSize(parentGroupFigureSize, parentGroupFigureSize);
			groupFigure.setPosition(gameFieldX, figureFieldY);
			
			
			// Actors added later draw on top and receive touches first, so the moving figure is
			// added after the previews.
			stage.addActor(prevFigure1);
			stage.addActor(prevFigure2);
			stage.addActor(groupFigure);
			// PreviousStroke gets the previews and the back button before loading, because
			// loadGameProgress needs them in place.
			new PreviousStroke(prevFigure1, prevFigure2, btnBack);
			PreviousStroke.loadGameProgress();
		}
		
		public static int getSquareCount() {
			return squareCount;
		}

		public static void setSquareCount(int squareCount) {
			GameScreen.squareCount = squareCount;
			NumberActor.setScore(squareCount);
		}
		
		public static void addSquareCount(int value){
			squareCount += value;
			NumberActor.setScore(squareCount);
		}
	 	
		public static float getDeltaposition() {
			return deltaPosition;
		}
	 	
	 	public static void  restart (){
			// An empty 8x8 state replaces the field contents; the score is reset on both the
			// display and the field.
			int [] [] newState = new int[8] [8];
			for (int i = 0; i < 8 ; i++ ){
				for (int j = 0; j < 8 ; j++ ){
					newState[i] [j] = 0;
				}
			}
			GameFieldGroup.setFieldState(newState);
			NumberActor.setScore(0);
			squareCount = 0;

			// nextInt(5) yields types 0 to 4, drawn independently, so repeats are possible.
			prevFigure2.setFigureType(RND.nextInt(5));
			prevFigure1.setFigureType(RND.nextInt(5));
			MoveFigureGroup.setFigureType(RND.nextInt(5));

			LightLine.hideLines();
			SquareGame.showAD();
	 	}
	 	
		@Override
        public void render(float delta) {
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			stage.getSpriteBatch().setColor(stage.getSpriteBatch().getColor().a);

			// Actions and animations advance before drawing, so each frame shows the updated
			// state.
			stage.act(delta);
			stage.draw();
        }

        @Override
        public void resize(int width, int height) {
        }

        @Override
        public void show() {
            Gdx.input.setInputProcessor(stage);
            // The bang actor is one shared instance; adding it here takes it off whichever stage
            // held it before.
            stage.addActor(BangFigureActor.getInstance());
            BangFigureActor.restore();
        }

        @Override
        public void hide() {
        }

        @Override
        public void pause() {
        	// Progress is written on pause, the callback that runs before the app is sent to the
        	// background.
        	PreviousStroke.saveGameProgress();
        }

        @Override
        public void resume() {
        }

        @Override
        public void dispose() {
        	stage.dispose();
        }

}
