package com.alnonix.openit;

public class my_animation {

	float cur_time=0.f;
	float angle;
	
	boolean cur_last_time_done=true;
	
	public void execute() 
	{
		
	}
	public float getCurAngle() {
		
		// Swing angle ranges between -14 and 14, driven by a phase advanced 0.1 per call.
		angle=(float) (Math.sin(cur_time)*14f);
		
		// The phase keeps advancing after the move state ends until the swing reaches a rest
		// point, so it is never cut off mid-swing.
		if(Openit_main.processor.state==my_processor.player_move||!cur_last_time_done) {
			cur_time+=0.1;
			cur_last_time_done=false;
		}
		
		// Once the processor has left the move state, stop the swing as soon as it passes a rest point
		if(cur_time%Math.PI<0.1&&!cur_last_time_done&&Openit_main.processor.state!=my_processor.player_move)  {
			cur_last_time_done=true;
			cur_time=0f;
		}
		
		// Keeps the phase within one period to limit float growth.
		if(cur_time>2*Math.PI) {
			cur_time=(float)(cur_time-(2.f*Math.PI));
		}
		
		return angle;
	}
}
