/*
 * Plays a looping loading animation on an 8x8-step area centred on screen. Sixteen actors draw
 * four flips of a single texture; render() advances a static clock four units per second and uses
 * it to show the actors two at a time, then hide them two at a time from the first. The texture is
 * loaded in the constructor and released in dispose() together with the stage.
 */
package com.briderix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class LoadingScreen implements Screen {
	
	private Stage stage;
	
	private static LoadingActor[] figure = new LoadingActor [16];
	/**
	 * Animation clock; each whole unit lasts a quarter of a second.
	 */
	private static float time = 0;

	/**
	 * Backs all four regions, so disposing it invalidates every region in textureReg.
	 */
	private static Texture texture;
	/**
	 * Slot 0 stays null, and slots 1-4 hold the four flips of one texture. LoadingActor's type
	 * argument indexes this array, so it must be 1 to 4.
	 */
	private static TextureRegion[] textureReg = new TextureRegion[5];
	private static float gameFieldX;
	private static float gameFieldY;
 	
	public LoadingScreen(SpriteBatch batch) {
			stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, batch);

			texture = new Texture("data/load_delta.png");
			textureReg[1] = new TextureRegion(texture);
			textureReg[2] = new TextureRegion(texture);
			textureReg[2].flip(false, true);
			textureReg[3] = new TextureRegion(texture);
			textureReg[3].flip(true, true);
			textureReg[4] = new TextureRegion(texture);
			textureReg[4].flip(true, false);
			
			//constants for size and position of the game field
			gameFieldX = (SquareGame.getScreenWidth() - SquareGame.getStep() * 8) / 2;
			gameFieldY = (SquareGame.getScreenHeight() - SquareGame.getStep() * 8) / 2;
			Group animation = new Group();
			animation.setPosition(gameFieldX, gameFieldY);


			//creation of the first screen image
			figure[0] = new LoadingActor(4 , 4 , 4);
			// x and y are in steps (LoadingActor multiplies them by getStep()), and the type picks
			// a flip from 1 to 4.
			figure[1] = new LoadingActor(6 , 4 , 2);

			figure[2] = new LoadingActor(4 , 2 , 3);
			figure[3] = new LoadingActor(6 , 2 , 1);
			figure[4] = new LoadingActor(4 , 2 , 1);
			figure[5] = new LoadingActor(4 , 0 , 3);

			figure[6] = new LoadingActor(2 , 2 , 4);
			figure[7] = new LoadingActor(2 , 0 , 2);
			figure[8] = new LoadingActor(2 , 2 , 2);
			figure[9] = new LoadingActor(0 , 2 , 4);

			figure[10] = new LoadingActor(2 , 4 , 1);
			figure[11] = new LoadingActor(0 , 4 , 3);
			figure[12] = new LoadingActor(2 , 4 , 3);
			figure[13] = new LoadingActor(2 , 6 , 1);

			figure[14] = new LoadingActor(4 , 4 , 2);
			figure[15] = new LoadingActor(4 , 6 , 4);

			for (int i = 0; i < figure.length; i++){
				animation.addActor(figure[i]);
				figure[i].setVisible(false);
			}
			figure[0].setVisible(true);
			figure[1].setVisible(true);
			stage.addActor(animation);
		}
		
	
		@Override
        public void render(float delta) {
			time += 4 * delta;
			int temp = (int) time;
			// Clears everything in the first quarter-second of each cycle.
			if (time >= 0 && time <= 1){
			for (int i = 0; i < figure.length; i++){
				figure[i].setVisible(false);
			}
			}
			// For temp 1 to 8 the first 2*temp actors are shown; temp 8 shows all sixteen.
			if (temp < 9){
				for (int i = 0; i < temp * 2; i ++){
					figure[i].setVisible(true); 
				}
			}
			// For temp 10 to 16 the first 2*(temp-9) actors are hidden, so temp 16 hides fourteen
			// and leaves the last pair.
			if (temp > 9 && temp < 17){
				for (int i = 0; i < (temp - 9) * 2; i ++){
					figure[i].setVisible(false); 
				}
			}
			if (temp == 9){
				// Skips over tick 9: a time of 9.05 becomes 10.05, and the next frame starts
				// hiding with actors 0 and 1.
				time += 1;
			}
			if (temp == 16){
				// Restarts the cycle; the last pair stays visible through -1 to 0 and is cleared
				// once time reaches 0.
				time = -1;
			}
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			stage.act(delta);
			stage.draw();		}

        @Override
        public void resize(int width, int height) {
        }

        @Override
        public void show() {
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
        	stage.dispose();
        	texture.dispose();
        }
        
	/**
	 * Draws one region of the shared texture, picked by type from the static textureReg.
	 */
	private class LoadingActor extends Actor {
		private TextureRegion texture;

		public LoadingActor (float x, float y, int type) {
			this.texture = textureReg[type];
			// Draw size is the region's pixel size divided by the scale and doubled.
			this.setSize(texture.getRegionWidth() / SquareGame.getScale() * 2, texture.getRegionHeight() / SquareGame.getScale() * 2);
			this.setPosition(SquareGame.getStep() * x, SquareGame.getStep() * y);
		}	
		@Override
	    public void draw (SpriteBatch batch, float parentAlpha) {
			// Shifted down-left by GameScreen's drag offset, which is 0 until a GameScreen has
			// been constructed.
			batch.draw(texture, getX() - GameScreen.getDeltaposition(), getY() - GameScreen.getDeltaposition(), getWidth(),	 getHeight());
	    }
	}
}
