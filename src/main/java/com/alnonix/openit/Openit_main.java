/*
 * Loads the textures, builds the shared singletons and starts on the main menu. Each frame, render
 * runs animations, processor, paint, button_events and then the AI, or only the menu. garea is the
 * shared 8x8 board, indexed [row][column].
 */
package com.alnonix.openit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class Openit_main extends ApplicationAdapter {
	public static Texture drawn;
	public static Texture pl1_win;
	public static Texture pl2_win;
	public static Texture green_square;
	public static Texture red_square;
	public static Texture darkness;
	public static Texture cursor;
	public  static Repaint paint;
	public static Button_Events button_events;
	public static my_processor processor;
	public static my_animation animations;
	public static main_menu Mmenu;
	public static boolean show_main_menu;
	public static AI player_AI;
	public static AI two_players_AI;

	public static boolean single_player = false;
	public static boolean AI_players = false;
	public static boolean first_player = false;
	public static boolean second_player = false;

	public static int[][] garea = new int[8][8];

	@Override
	public void create () {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		green_square = new Texture("green_square.png");
		red_square = new Texture("red_square.png");
		darkness = new Texture("darkness.png");
		pl1_win = new Texture("pl1_win.png");
		pl2_win = new Texture("pl2_win.png");
		drawn = new Texture("drawn.png");
		cursor = new Texture("cursor.png");
		paint = new Repaint();
		paint.create();
		button_events = new Button_Events();
		processor = new my_processor();
		animations = new my_animation();
		Mmenu = new main_menu();
		player_AI = new AI();


		processor.create();
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(Mmenu);
		show_main_menu = true;
	}


	/**
	 * Only cells that are 0 are filled, so the board must be zeroed first for a fresh deal. In
	 * mode 0, Math.random()*22-11 lies in [-11, 11), and the int cast truncates toward zero,
	 * giving -10..10. The while loop redraws 0 until it gets a value that is not 0. Mode 1 sets
	 * every empty cell to 10.
	 */
	public static void set_garea(int debug_mode){



		for(int i = 0; i < 8; i++){
			for(int j = 0; j < 8; j++){
				while(garea[i][j]==0){
					if(debug_mode==0){garea[i][j] = (int)(Math.random()*22-11);}
					if(debug_mode==1){garea[i][j]= 10;}
				}
			}

		}
	}





	@Override
	public void render () {
		if(!show_main_menu){
			animations.execute();
			// The processor runs before paint so the frame shows the state it has just updated.
			// The AI runs last and sees the move input made this frame.
			processor.execute();
			paint.execute();
			button_events.execute();
			if(single_player){
				player_AI.execute();
			}
			if(AI_players){
				player_AI.execute_for_double_ai();
			}
		} else {Mmenu.paint();}

	}

	@Override
	public void dispose () {
		green_square.dispose();
		red_square.dispose();
		darkness.dispose();
		pl1_win.dispose();
		pl2_win.dispose();
		drawn.dispose();
		cursor.dispose();
		paint.batch.dispose();
		paint.font.dispose();
	}
	/**
	 * Board taps go to button_events from now on, and the processor state is reset for a new game.
	 */
	public static void startGame(){
		Gdx.input.setInputProcessor(button_events);
		processor.reset();
	}
}
