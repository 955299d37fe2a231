/*
 * Runs the turns of a two-player grid game as a state machine over the shared board
 * Openit_main.garea, where the players claim cell values. input takes tapped cell coordinates, and
 * picking a non-empty cell along the current row or column starts a cursor slide. execute advances
 * that slide each frame until the state becomes player_move, and tapping that cell again banks its
 * value and hands the turn over. create must run after Openit_main.paint exists and before execute
 * or input, because both use the geometry it copies.
 */
package com.alnonix.openit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class my_processor {

	int cur_size;
	int cur_sd;
	int cur_start_x;
	int cur_start_y;
	int cur_target_x;
	int cur_target_y;
	float cur_x;
	float cur_y;
	float cur_leng;
	float cur_speed;
	float cur_max_speed;
	float cur_time;
	/**
	 * One percent of a cell. It is added to the start distance so the first step is never sin(0) =
	 * 0, and twice this value is the arrival tolerance.
	 */
	float cur_1pr;

	
	int row; //coord of current piece
	int col;

	int score_p1;
	int score_p2;

	byte 
		current_player;

	Repaint paint;
	
	Sound dropSound;
	
	Music rainMusic;


		public void loadSounds(){
		    dropSound=Gdx.audio.newSound(Gdx.files.internal("drop.wav"));
		}
		     public void loadMusic(){
		    	 rainMusic=Gdx.audio.newMusic(Gdx.files.internal("mus.wav"));
		    }
		 
		public void runMusic(){
		   loadMusic();
		   rainMusic.setLooping(true);
		   rainMusic.play();
		}
		     public void firstRunSound(){
		    	 loadSounds();
		    }
		 
		    /**
		     * dropSound is only assigned in loadSounds, so this relies on create having called
		     * firstRunSound.
		     */
		    public void runSound(){
		    	dropSound.play();	 
		    }
		
		
	// state machine
	int state;
	static final int waiting_turn=0; // 0-1 states are for handlers
	static final int waitint_turn_on_the_column=1;
	static final int waiting_touch=2;
	static final int input_animation=3;
	static final int player_move=4;


	int next_state; // used from animation state. Executed after animation. Possible values 0-1 (waiting the turn on the row or on the column), -1 for none
	
	
	void input (int player_x, int player_y) {
		switch(state) {
		case waitint_turn_on_the_column:
			// Only a tap in the cursor's column on a non-empty cell is accepted, and any other tap
			// leaves the state unchanged.
			if(player_x==col&&Openit_main.garea[player_y][player_x]!=0) {
				row=player_y;
				state=input_animation;
				cur_target_x=col*paint.cell_size-cur_sd;
				cur_target_y=row*paint.cell_size-cur_sd;
				cur_leng=Math.abs(cur_target_y-cur_y);
				cur_start_x=(int)cur_x;
				cur_start_y=(int)cur_y;
				next_state=waiting_turn;
				runSound();
							
			}
			break;
		case waiting_turn:
			if(player_y==row&&Openit_main.garea[player_y][player_x]!=0) {
				col=player_x;
				state=input_animation;
				cur_target_x=col*paint.cell_size-cur_sd;
				cur_target_y=row*paint.cell_size-cur_sd;
				cur_leng=Math.abs(cur_target_x-cur_x);
				cur_start_x=(int)cur_x;
				cur_start_y=(int)cur_y;
				next_state=waitint_turn_on_the_column;
				runSound();
				
			}
			break;
		case waiting_touch:
			// with this tap the game restarts
			reset();
			break;
		case player_move:
			if(col==player_x&&row==player_y) {
				runSound();
				// next_state shows which way the last slide ran. A row slide scores for the first
				// player and a column slide for the second. The first branch sets next_state to
				// -1, so the second test then fails and each tap banks at most one score.
				if(next_state==waitint_turn_on_the_column)
				{
					state=next_state;
					next_state=-1;
					score_p1+=Openit_main.garea[player_y][player_x];
					Openit_main.garea[player_y][player_x]=0;
					current_player=1;
					
					boolean isnt=false;
					
					// the game ends when the column has no cells left
					for(int i=0; i<8; i++)
						if(Openit_main.garea[i][player_x]!=0) {
							isnt=true;
							break;
						}
				
					if(!isnt) {
						state=waiting_touch;
						next_state=-1;
					}
				}
				if(next_state==waiting_turn)
				{
					state=next_state;
					next_state=-1;
					score_p2+=Openit_main.garea[player_y][player_x];
					Openit_main.garea[player_y][player_x]=0;
					current_player=0;
					
					boolean isnt=false;
					
					// the game ends when the row has no cells left
					for(int i=0; i<8; i++)
						if(Openit_main.garea[player_y][i]!=0) {
							isnt=true;
							break;
						}
				
					if(!isnt) {
						state=waiting_touch;
						next_state=-1;
					}
				}
				
			} else {
				// Tapping any other cell drops the pending claim and returns to choosing along the
				// same line. input is then re-run with this tap, so a valid cell there starts a
				// new slide at once.
				if(next_state==waiting_turn)
				{
					state=waitint_turn_on_the_column;
					next_state=-1;
					input(player_x, player_y);
				}
				if(next_state==waitint_turn_on_the_column)
				{
					state=waiting_turn;
					next_state=-1;
					input(player_x, player_y);
				}
			}
		}
	}
	
	/**
	 * Restarts a finished game: the board is refilled, the scores are cleared, and the cursor
	 * returns to row 4, column 0 with the row chooser to move.
	 */
	public void reset() {
		Openit_main.set_garea(0);
    	state=waiting_turn;
		row=4;
		col=0;
		score_p1=0;
		score_p2=0;
		cur_x=col*paint.cell_size-cur_sd; 
		cur_y=row*paint.cell_size-cur_sd;
		current_player=0;
	}
	
	
	public void create() {

		
		paint=Openit_main.paint;
		
		state=waiting_turn;
		next_state=-1;
		row=4;
		col=0;

		// With cur_size 120 and cell_size 100, cur_sd is 10, so the cursor for row 4, column 0
		// starts at x -10, y 390.
		cur_sd=(paint.cur_size-paint.cell_size)/2;
		cur_x=col*paint.cell_size-cur_sd; 
		cur_y=row*paint.cell_size-cur_sd;
		cur_max_speed=paint.cell_size/6;
		cur_1pr=(float)paint.cell_size/100;
		
		cur_size=paint.cur_size;
		
		current_player=0;
		
		runMusic();
		firstRunSound();
	}

	public void execute() {
		switch(state) {
		case waiting_turn: break;
		case waitint_turn_on_the_column: break;
		case waiting_touch: break;
		case input_animation: 
			
			// Eases the slide. Within one cursor size of the start, the sine angle grows from near
			// 0 toward pi/2, and within one cursor size of the target it shrinks back. In between,
			// cur_speed keeps its last value. With cell_size 100 and cur_size 120, the first step
			// is about 0.2 px, and 60 px from the target the angle is pi/4.
			if(cur_x>cur_target_x) {
				
				
				/// the closer is the speed to 0 - the slower we are going to approach out destination
				
				if(Math.abs(cur_x-cur_start_x)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_x-cur_start_x)+cur_1pr)/(cur_size)) ;
				
					
				if(Math.abs(cur_x-cur_target_x)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_x-cur_target_x))/(cur_size));
				
					
				
				cur_x-=Math.sin(cur_speed)*cur_max_speed;
			}
			if(cur_x<cur_target_x) {
				
				
				if(Math.abs(cur_x-cur_start_x)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_x-cur_start_x)+cur_1pr)/(cur_size));
				
				if(Math.abs(cur_x-cur_target_x)<cur_size) cur_speed=(float) ((Math.PI/(2))*(Math.abs(cur_x-cur_target_x))/(cur_size));
					
				
				cur_x+=Math.sin(cur_speed)*cur_max_speed;
			}
			if(cur_y>cur_target_y) {
				
				
				if(Math.abs(cur_y-cur_start_y)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_y-cur_start_y)+cur_1pr)/(cur_size));
				
				if(Math.abs(cur_y-cur_target_y)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_y-cur_target_y))/(cur_size));
					
				
				cur_y-=Math.sin(cur_speed)*cur_max_speed;
			}
			if(cur_y<cur_target_y) {
				
				
				if(Math.abs(cur_y-cur_start_y)<cur_size)  cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_y-cur_start_y)+cur_1pr)/(cur_size));
				
				if(Math.abs(cur_y-cur_target_y)<cur_size) cur_speed=(float) ((Math.PI/2)*(Math.abs(cur_y-cur_target_y))/(cur_size));
					
				
				cur_y+=Math.sin(cur_speed)*cur_max_speed;
			}
			
			
			// Near the target the step shrinks toward zero, so the cursor would only creep closer.
			// Once it is within two percent of a cell on both axes, it is snapped onto the target.
			if(Math.abs(cur_x-cur_target_x)<cur_1pr+cur_1pr&&Math.abs(cur_y-cur_target_y)<cur_1pr+cur_1pr) {
				state=player_move;
				cur_x=cur_target_x;
				cur_y=cur_target_y;
			}
			
			break;
		case player_move: break;
		}
	}

}
