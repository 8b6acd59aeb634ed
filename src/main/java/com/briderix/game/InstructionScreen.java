/*
 * Shows a how-to-play page: a centred title, a 4x4 grid under it, eight lines of small text under
 * the grid and a menu button at the bottom. Inside the grid, a looping animation reveals sixteen
 * figures two at a time, then hides every even-indexed figure and shows a bang at the grid centre.
 * The figures and the animation clock are static and advanced only in render(), so the loop's
 * state is shared by every instance.
 */
package com.briderix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.briderix.game.actor.BangFigureActor;
import com.briderix.game.actor.FigureActor;
import com.briderix.game.actor.GameButtonActor;
import com.briderix.game.actor.GameFieldActor;
import com.briderix.game.extra.AudioMap;
import com.briderix.game.extra.TextureRegionMap;
import com.briderix.game.group.TextGroup;

public class InstructionScreen implements Screen {
	
	private Stage stage;
	
	/**
	 * Sixteen figures shown in pairs; indices 2k and 2k+1 appear together.
	 */
	private static FigureActor[] figure = new FigureActor [16];
	/**
	 * Animation clock advanced by twice the frame time, so each whole unit lasts half a second.
	 */
	private static float time = 0;

	private static TextGroup[] instructionText = new TextGroup [8];
	private static float gameFieldX;
	private static float gameFieldY;
 	
	public InstructionScreen(SpriteBatch batch) {
			stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, batch);
			
			//How to play 

				TextGroup textHowToPlay = new TextGroup(0f, 0f,SquareGame.getScreenWidth() * .8f, "how_to_play", TextureRegionMap.characterBig);
	
				//instructions
				instructionText[0] = new TextGroup(0f, 0f, 0,"G_o_a_l___o_f___t_h_e___g_a_m_e___t_o___s_c_o_r_e", TextureRegionMap.characterSmall );
				instructionText[1] = new TextGroup(0f, 0f, 0,"m_a_x_i_m_u_m___p_o_i_n_t_s", TextureRegionMap.characterSmall );
				instructionText[2] = new TextGroup(0f, 0f, 0,"P_o_i_n_t_s___a_r_e___a_w_a_r_d_e_d___f_o_r___t_h_e", TextureRegionMap.characterSmall );
				instructionText[3] = new TextGroup(0f, 0f, 0,"c_o_n_s_t_r_u_c_t_i_o_n___s_q_u_a_r_e_s", TextureRegionMap.characterSmall );
				instructionText[4] = new TextGroup(0f, 0f, 0,"f_r_o_m___d_i_f_f_e_r_e_n_t___s_h_a_p_e_s", TextureRegionMap.characterSmall );
				instructionText[5] = new TextGroup(0f, 0f, SquareGame.getScreenWidth() * .9f, "T_h_e___l_a_r_g_e_r___s_i_z_e___o_f___t_h_e___s_q_u_a_r_e", TextureRegionMap.characterSmall );
				instructionText[6] = new TextGroup(0f, 0f, 0, "t_h_e___m_o_r_e___p_o_i_n_t_s___g_i_v_e_n", TextureRegionMap.characterSmall );
				instructionText[7] = new TextGroup(0f, 0f, 0, "E_n_j_o_y___t_h_e___g_a_m_e", TextureRegionMap.characterSmall );
				
				float textScale = instructionText[5].getScaleX();
				// Line pitch: the scaled line height plus a gap of 20% of the unscaled height.
				float textHeight = instructionText[5].getHeight() * textScale + instructionText[5].getHeight() * .2f ;
			// constants for positioning the interface
			final float localPadding = SquareGame.getStep() / 2;

			//position of the game field
			float gameFieldInfH = localPadding * 3 + textHowToPlay.getHeight() + SquareGame.getStep() * 5 + textHeight * instructionText.length;



			// Centres the title horizontally using its scaled width.
			float titleX = (SquareGame.getScreenWidth() - textHowToPlay.getWidth() * textHowToPlay.getScaleX()) / 2;
			// Places the top of the content block so the block is vertically centred, then drops
			// the title's height below that top.
			float titleY = SquareGame.getScreenHeight() - (SquareGame.getScreenHeight() - gameFieldInfH) / 2 - textHowToPlay.getHeight();
			textHowToPlay.setPosition(titleX, titleY);
			stage.addActor(textHowToPlay);

			//constants for size and position of the game field
			gameFieldX = (SquareGame.getScreenWidth() - SquareGame.getStep() * 4) / 2;
			 // The grid is four steps tall and ends half a step under the title; gameFieldY is its
			 // bottom edge.
			 gameFieldY = titleY - SquareGame.getStep() * 4 - localPadding;

		    //information on the game
			
			for (int i = 0; i < instructionText.length; i++){
				instructionText[i].setScale(textScale);
				instructionText[i].setPosition((SquareGame.getScreenWidth() - instructionText[i].getWidth() * textScale) / 2, gameFieldY - instructionText[i].getHeight() * textScale * i - localPadding * 2 - instructionText[i].getHeight() * textScale * .2f * i);
				stage.addActor(instructionText[i]);
			}

			//the game field
			stage.addActor(new GameFieldActor(TextureRegionMap.getGameFieldTexture(), gameFieldX, gameFieldY, SquareGame.getStep() * 4, SquareGame.getStep() * 4, 4, 4));
			
			// The figures are positioned relative to this group, whose origin is the grid's
			// bottom-left corner.
			Group instruction = new Group();
			instruction.setPosition(gameFieldX, gameFieldY);

			
			figure[0] = new FigureActor(2f, 2f);
			figure[0].setFigureType(4);
			figure[1] = new FigureActor(3f, 2f);
			figure[1].setFigureType(2);

			figure[2] = new FigureActor(2f, 1f);
			figure[2].setFigureType(3);
			figure[3] = new FigureActor(3f, 1f);
			figure[3].setFigureType(1);
			figure[4] = new FigureActor(2f, 1f);
			figure[4].setFigureType(1);
			figure[5] = new FigureActor(2f, 0f);
			figure[5].setFigureType(3);

			figure[6] = new FigureActor(1f, 1f);
			figure[6].setFigureType(4);
			figure[7] = new FigureActor(1f, 0f);
			figure[7].setFigureType(2);
			figure[8] = new FigureActor(1f, 1f);
			figure[8].setFigureType(2);
			figure[9] = new FigureActor(0f, 1f);
			figure[9].setFigureType(4);

			figure[10] = new FigureActor(1f, 2f);
			figure[10].setFigureType(1);
			figure[11] = new FigureActor(0f, 2f);
			figure[11].setFigureType(3);
			figure[12] = new FigureActor(1f, 2f);
			figure[12].setFigureType(3);
			figure[13] = new FigureActor(1f, 3f);
			figure[13].setFigureType(1);

			figure[14] = new FigureActor(2f, 2f);
			figure[14].setFigureType(2);
			figure[15] = new FigureActor(2f, 3f);
			figure[15].setFigureType(4);
			
			// Every figure starts hidden; render() decides visibility from the clock.
			for (int i = 0; i < figure.length; i++){
				instruction.addActor(figure[i]);
				figure[i].setVisible(false);
			}
			stage.addActor(instruction);
			
			//menu button
			GameButtonActor btnMenu = new GameButtonActor(TextureRegionMap.getButtonMenu(), SquareGame.getScreenWidth() / 2 - SquareGame.getStep(), instructionText[7].getY() - localPadding - SquareGame.getStep(), SquareGame.getStep() * 2, SquareGame.getStep());
			// The button is two steps wide, centred, and placed one padding plus one step under
			// the last text line.
			btnMenu.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SquareGame.getInstance().showMenu();
					AudioMap.play("super");
				}
			});
			stage.addActor(btnMenu);
			
			
		}
		
	
		@Override
        public void render(float delta) {
			time += delta * 2;
			int temp = (int) time;
			// Covers the half-second after the clock restarts at 0; with the reset to -1 below,
			// the figures left from the previous cycle stay visible for half a second and are then
			// cleared.
			if (time >= 0 && time <= 1){
			for (int i = 0; i < figure.length; i++){
				figure[i].setVisible(false);
			}
			}
			// For temp 1 to 8 the first 2*temp figures are shown, so at temp 8 all sixteen are
			// visible. A negative fractional time casts to 0, making this loop empty.
			if (temp < 9){
				for (int i = 0; i < temp * 2; i ++){
					figure[i].setVisible(true); 
				}
			}
			// Hides indices 0, 2, ..., 14 and leaves the odd ones standing.
			if (temp == 9){
				for (int i = 0; i < figure.length; i += 2){
					figure[i].setVisible(false); 
				}
				// Centres the bang on the 4-step grid: two steps in from its corner, minus half a
				// step.
				BangFigureActor.showBang(gameFieldX + SquareGame.getStep() * 2 - SquareGame.getStep() / 2, gameFieldY + SquareGame.getStep() * 2 - SquareGame.getStep() / 2, 2);
				// Restarting at -1 adds a half-second pause before the clear at 0.
				time = -1;
			}
			// Visibility is settled before the clear and draw, so changes show in this same frame.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			stage.act(delta);
			stage.draw();
      }

        @Override
        public void resize(int width, int height) {
        }

        @Override
        public void show() {
            Gdx.input.setInputProcessor(stage);
            // Moves the shared bang actor onto this stage, since showBang above draws through it.
            stage.addActor(BangFigureActor.getInstance());
            BangFigureActor.restore();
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
        }

}
