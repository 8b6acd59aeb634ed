/*
 * Builds the main menu as a scene2d stage: a title and four text buttons, laid out from the screen
 * size that SquareGame sets in create before it builds this screen. The constructor does all
 * layout and wiring once, and show hands input to the stage so that the click listeners fire. Each
 * click switches screens or calls into the controller through SquareGame, then plays the same
 * sound.
 */
package com.briderix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.TextureRegionMap;
import com.briderix.game.group.TextGroup;

/**
 * класс главного меню
 */
public class MenuScreen implements Screen {
	/**
	 * Holds every actor on the menu; it is drawn with the batch that SquareGame shares among its
	 * screens.
	 */
	private Stage stage;
	
	/** конструктор главного меню**/
	public MenuScreen(SpriteBatch batch) {
		// Stage size equals the screen size, so actor coordinates are in screen pixels.
		stage = new Stage(SquareGame.getScreenWidth(),SquareGame.getScreenHeight(), false,batch);
		
		TextGroup textSquare = new TextGroup(0, 0, SquareGame.getScreenWidth()*0.9f,"square",TextureRegionMap.characterBig);
    	// Centres the title horizontally using its scaled width.
    	textSquare.setX((SquareGame.getScreenWidth() - textSquare.getWidth() * textSquare.getScaleX()) / 2);
    	// Puts the title's top edge 10% of the screen height below the top of the screen.
    	textSquare.setY(SquareGame.getScreenHeight() - textSquare.getHeight() * textSquare.getScaleY() - SquareGame.getScreenHeight()*0.1f);
    	stage.addActor(textSquare);
    	
    	TextGroup textPlay = new TextGroup(0, 0, SquareGame.getScreenWidth()*0.9f,"play",TextureRegionMap.characterBig);
    	TextGroup textRecords  = new TextGroup(0, 0, SquareGame.getScreenWidth()*0.9f,"records",TextureRegionMap.characterBig);
    	// This group gets a smaller width limit (0.8 of the screen, where the others get 0.9).
    	TextGroup textHowToPlay = new TextGroup(0, 0, SquareGame.getScreenWidth()*0.8f,"how_to__play",TextureRegionMap.characterBig);
    	TextGroup textExit = new TextGroup(0, 0, SquareGame.getScreenWidth()*0.9f,"exit",TextureRegionMap.characterBig);
    	
    	// The scale read from the how-to-play group is applied to all four items, so their letters
    	// come out the same size.
    	float textScale = textHowToPlay.getScaleX();
    	
    	textRecords.setScale(textScale,textScale);
    	textRecords.setX((SquareGame.getScreenWidth() - textRecords.getWidth() * textScale) / 2);
    	// Records is the anchor row: vertically centred, then moved down by one scaled row height.
    	// The other rows are spaced from it in steps of two row heights. For a scaled row height
    	// of 50 and records at y=400, play sits at 500, how-to-play at 300 and exit at 200.
    	textRecords.setY((SquareGame.getScreenHeight() - textRecords.getHeight() * textScale)/2 - textRecords.getHeight() * textScale);
    	stage.addActor(textRecords);
    	
    	textPlay.setScale(textScale, textScale);
    	textPlay.setX((SquareGame.getScreenWidth() - textPlay.getWidth() * textScale) / 2);
		textPlay.setY(textRecords.getY() + textRecords.getHeight() * textScale*2);
		stage.addActor(textPlay);
		
		textHowToPlay.setScale(textScale,textScale);
    	textHowToPlay.setX((SquareGame.getScreenWidth() - textHowToPlay.getWidth() * textScale) / 2);
		textHowToPlay.setY(textRecords.getY() - textRecords.getHeight() * textScale*2);
		stage.addActor(textHowToPlay);
		
		textExit.setScale(textScale,textScale);
		textExit.setX((SquareGame.getScreenWidth() - textExit.getWidth() * textScale) / 2);
		textExit.setY(textRecords.getY() - textRecords.getHeight() * textScale*4);
		stage.addActor(textExit);
		
		textHowToPlay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Switches the screen first, then plays the click sound.
				SquareGame.getInstance().showInstruction();
				AudioMap.play("super");
			}	
		});
		
		textPlay.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SquareGame.getInstance().showGame();
				AudioMap.play("super");
			}	
		});
		
		textRecords.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SquareGame.showRecord();
				AudioMap.play("super");
			}	
		});
		
		
		textExit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SquareGame.showExitDialog();
				AudioMap.play("super");
			}	
		});
		
	
	}
	
	/** отрисовка главного меню **/
	@Override
	public void render(float delta) {
		// Clears only the colour buffer before the stage acts and draws.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// The stage must become the input processor each time this screen is shown, or the
		// listeners receive no clicks.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

}
