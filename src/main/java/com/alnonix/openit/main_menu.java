/*
 * Runs the start screen, which leads the player through a short chain of choices before handing
 * control to Openit_main. The constructor stacks eight image buttons down the middle of the
 * screen, and reset_menu leaves only the first three showing. touchUp hit-tests the visible
 * buttons and then either reveals the next group through show_buttons or sets mode flags on
 * Openit_main and calls startGame. paint draws the title and the visible buttons each frame, and
 * the back key quits the app.
 */
package com.alnonix.openit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class main_menu implements InputProcessor {

	int sy=100;

	/**
	 * Textures are created while the object is built, so main_menu can only be constructed once
	 * libGDX has a graphics context.
	 */
	Texture title=new Texture("title.png");
	Texture button_1pl=new Texture("button_1pl.png");
	Texture button_2pl=new Texture("button_2pl.png");
	Texture button_aipl=new Texture("button_aipl.png");
	Texture button_first=new Texture("button_first_player.png");
	Texture button_second=new Texture("button_second_player.png");
	Texture button_easy=new Texture("button_easy.png");
	Texture button_normal=new Texture("button_normal.png");
	Texture button_hard=new Texture("button_hard.png");

	SpriteBatch batch=new SpriteBatch();
	Repaint paint=Openit_main.paint;


	/**
	 * touchUp depends on these indices: 0-2 are the mode choices, 3-4 choose to play first or
	 * second, and 5-7 choose the AI difficulty.
	 */
	my_button[] buttons=new my_button[8];


	main_menu() {
		// Row k (1 to 8) sits at heg/2 - (h+10)*k + sy, where h is the first button's height. With
		// heg 800, h 100 and sy 100, button 0 is at y 390 and button 7 at y -380, below the
		// screen, so only small groups are ever shown.
		buttons[0]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*1+sy,button_1pl);
		buttons[1]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*2+sy,button_2pl);
		buttons[2]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*3+sy,button_aipl);
		buttons[3]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*4+sy,button_first);
		buttons[4]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*5+sy,button_second);
		buttons[5]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*6+sy,button_easy);
		buttons[6]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*7+sy,button_normal);
		buttons[7]=new my_button(Repaint.weg/2-button_1pl.getWidth()/2,Repaint.heg/2-(button_1pl.getHeight()+10)*8+sy,button_hard);

		reset_menu();
	}

	/**
	 * Every button starts visible from its constructor, so all eight are hidden first and then
	 * only the three mode choices are shown.
	 */
	public void reset_menu() {
		for(int i=0; i<8; i++) {
			buttons[i].visible=false;
		}
		for(int i=0; i<3; i++) {
			buttons[i].visible=true;
		}
	}

	public void paint() {

		Gdx.gl.glClearColor(0.3f, 1f, 0.3f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();

		batch.draw(title,Repaint.weg/2-title.getWidth()/2,Repaint.heg-title.getHeight()-10);

		for(int i=0; i<buttons.length; i++) {
			if(buttons[i].visible) buttons[i].draw(batch);
		}

		batch.end();
	}


	/**
	 * Вызывается при нажатии клавиш (в случае с Android - это возвратная кнока)
	 */
	@Override
	public boolean keyDown(int keycode) {
		
		if (keycode == Keys.BACK) {
			Gdx.app.exit();
		}

		return false;
	}

	@Override
	public boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public boolean keyTyped(char arg0) {
		return false;
	}

	/**
	 * Вызывается при нажатии экрана
	 */
	@Override
	public boolean touchDown(int x, int y, int arg2, int arg3) {
		
		return false;
	}

	/**
	 * Вызывается, когда палец убран с экрана
	 */
	@Override
	public boolean touchUp(int x, int y, int arg2, int arg3) {
		// Touch y counts from the top but buttons are placed from the bottom, hence heg - y.
		// Hidden buttons never match, so only the group on screen reacts. Buttons 1, 2 and 5-7
		// start a game, while 0, 3 and 4 only advance the menu.
		if(testButton(x, Repaint.heg-y, buttons[1])) {
			Openit_main.show_main_menu=false;
			Openit_main.startGame();
		} else if(testButton(x, Repaint.heg-y, buttons[2])) {
			Openit_main.show_main_menu=false;
			Openit_main.AI_players=true;
			Openit_main.startGame();
		} else if(testButton(x, Repaint.heg-y, buttons[5])) {
			// Difficulty buttons 5, 6 and 7 store 0, 1 and 2 in the AI player before a one-player
			// game starts.
			Openit_main.player_AI.difficulity=0;
			Openit_main.show_main_menu=false;
			Openit_main.single_player=true;
			Openit_main.startGame();
		} else if(testButton(x, Repaint.heg-y, buttons[6])) {
			Openit_main.player_AI.difficulity=1;
			Openit_main.show_main_menu=false;
			Openit_main.single_player=true;
			Openit_main.startGame();
		} else if(testButton(x, Repaint.heg-y, buttons[7])) {
			Openit_main.player_AI.difficulity=2;
			Openit_main.show_main_menu=false;
			Openit_main.single_player=true;
			Openit_main.startGame();
		} else if(testButton(x, Repaint.heg-y, buttons[0])) {
			show_buttons(3, 4);		
		} else if(testButton(x, Repaint.heg-y, buttons[3])) {
			show_buttons(5, 7);
			Openit_main.first_player=true;
		} else if(testButton(x, Repaint.heg-y, buttons[4])) {
			show_buttons(5, 7);
			Openit_main.second_player=true;
		}
		
		return false;
	}
	
	/**
	 * Shows buttons first through latest (inclusive) and hides the rest, restacking the shown ones
	 * downward from heg/2 + sy. With the sizes above, show_buttons(5, 7) puts button 5 at 500,
	 * button 6 at 390 and button 7 at 280.
	 */
	void show_buttons(int first, int latest) {
		int the_iterator_varible=0;
		for(int i=0; i<buttons.length; i++) {
			if(i>=first && i<=latest) {
				buttons[i].visible=true;
				buttons[i].y=Repaint.heg/2-(button_1pl.getHeight()+10)*the_iterator_varible+sy;
				the_iterator_varible++;
			} else {
				buttons[i].visible=false;
			}
		}
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * The comparisons are strict, so a touch exactly on an edge misses, and a hidden button never
	 * hits.
	 */
	boolean testButton(int x, int y, my_button but) {
		boolean ret;
		if(!but.visible) {
			ret=false;
		} else {
			if(!(y>but.y&&y<(but.y+but.height)&&x>but.x&&x<(but.x+but.width))) ret=false;
			else ret=true;
		}
		return ret;		
	}

	class my_button {
		Texture image;
		int x;
		int y;
		int width;
		int height;
		boolean visible;

		my_button(int _x, int _y, Texture _image) {
			image=_image;
			x=_x;
			y=_y;
			width=image.getWidth();
			height=image.getHeight();
			visible=true;
		}

		public void draw(SpriteBatch batch) {
			batch.draw(image,x,y);
		}
	}
}
