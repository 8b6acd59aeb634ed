/*
 * Holds every game screen and switches between them. It also keeps static screen metrics that
 * other classes read. create loads the texture and audio maps, measures the screen, and shows a
 * loading screen. On the first render after that, loadResource fits the layout to the screen
 * height and builds the menu, game and instruction screens on one shared SpriteBatch. The static
 * show methods pass requests on to the platform controller that the constructor stores.
 */
package com.briderix.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.briderix.game.actor.BangFigureActor;
import com.briderix.game.extra.AndroidController;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.TextureRegionMap;

/**
 * класс основного приложения, включающий в себя все экраны
 */
public class SquareGame extends Game implements ApplicationListener {
	/**
	 * These are set in create and loadResource, and read through the static getters; they are zero
	 * until create runs.
	 */
	private static float screenWidth, screenHeight, step, scale;

	private static AndroidController controller;
	private MenuScreen menuScreen;
	private GameScreen gameScreen;
	private InstructionScreen instructionScreen;
	private SpriteBatch batch;
	private static SquareGame instance = null;

	public SquareGame(AndroidController _controller) {
		controller = _controller;
		// The most recently built object becomes the static instance that screens use.
		instance = this;
	}

	public static SquareGame getInstance() {
		// If no instance exists yet, this builds one with a null controller, which also replaces
		// the static controller.
		return (instance != null) ? instance : new SquareGame(null);
	}

	/** метод вызываемый при запуска приложения **/
	@Override
	public void create() {
		new TextureRegionMap();
		new AudioMap();

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// Cell step is 90% of one eighth of the width: width 800 gives 800/8*90/100 = 90.
		step = screenWidth / 8 * 90 / 100;
		// With step 90, scale is 294/90, about 3.27; loadResource does not recompute it later.
		scale = 294 / step;

		setScreen(new LoadingScreen(new SpriteBatch()));
	}

	@Override
	public void render() {
		super.render();
		// The loading screen has drawn its first frame: load the rest, and the menu replaces it.
		if (menuScreen == null) loadResource();
	}

	/** метод вызываемый при запуске приложения для загрузки ресурсов **/
	public void loadResource() {
		float localPadding = step / 2;
		// Five half-step paddings plus 12 steps make 14.5 steps in total; step 90 gives 1305.
		float layoutHeight = localPadding + localPadding + step * 8 + localPadding + step * 2 + localPadding + step
				+ localPadding + step + localPadding;
		float percent = 90;

		// The step shrinks one percent of an eighth of the width at a time until the layout fits.
		// For width 800 and height 1200, the first pass repeats 90%, and the loop stops at step
		// 82, which gives a height of 1189.
		while (layoutHeight > screenHeight) {
			step = screenWidth / 8 * percent / 100;
			localPadding = step / 2;

			layoutHeight = localPadding
					+ localPadding
					+ step
					* 8
					+ localPadding
					+ step
					* 2
					+ localPadding
					+ step
					+ localPadding
					+ step + localPadding;

			percent--;
		}

		new BangFigureActor();

		batch = new SpriteBatch();

		// All three screens share one batch, and menuScreen being non-null stops render from
		// loading again.
		menuScreen = new MenuScreen(batch);
		gameScreen = new GameScreen(batch);
		instructionScreen = new InstructionScreen(batch);

		setScreen(menuScreen);

	}

	public static float getScreenWidth() {
		return screenWidth;
	}

	public static float getScreenHeight() {
		return screenHeight;
	}

	public static float getStep() {
		return step;
	}

	public static float getScale() {
		return scale;
	}

	public void showMenu() {
		setScreen(menuScreen);
	}

	public void showGame() {
		setScreen(gameScreen);
	}

	public void showInstruction() {
		setScreen(instructionScreen);
	}

	public static void showAD() {
		controller.showAD();
	}

	public static void showRecord() {
		controller.showRecord();
	}

	public static void showExitDialog() {
		controller.showExitDialog();
	}
	
	public static void showNewGameDialog() {
		// Passes the current square count from GameScreen to the controller's new-game dialog.
		controller.showNewGameDialog(GameScreen.getSquareCount());
	}
}
