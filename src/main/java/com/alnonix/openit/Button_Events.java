/*
 * Turns libGDX touch and back-key events into board moves for the game processor. touchDown
 * records the screen point and raises touched; click(), run once per frame through execute(), maps
 * that point to a cell and sends it to processor.input at most once per press. It waits for
 * touchUp's released flag before it accepts the next tap. The back key returns to the main menu
 * and clears every game-mode flag.
 */
package com.alnonix.openit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class Button_Events  implements InputProcessor{

    public static float tx;
    public static float ty;
    public static boolean touched = false;
    public static boolean released = false;
    boolean for_is_touched = false;
    boolean was_touched = false;
    int rx;
    int ry;

    void click(){
        if(touched && !was_touched){
            was_touched = true;
            touched = false;
            // Screen pixels become a cell index by offsetting by the board's left edge and
            // dividing by cell size. For example, with field_x 172, cell_size 57 and tx 300, rx is
            // (300-172)/57 = 2.
            rx = (int) ((tx - Openit_main.paint.field_x)/ Openit_main.paint.cell_size);
            ry = (int) ((ty - Openit_main.paint.field_y)/ Openit_main.paint.cell_size);
            // Taps outside the 8x8 board are dropped, but was_touched is still set, so a release
            // is needed before the next tap.
            if(ry >= 0 && ry < 8 && rx >= 0 && rx < 8){
                if(!Openit_main.single_player){
                    Openit_main.processor.input(rx,ry);
                } else {
                    if(Openit_main.processor.current_player != 1){
                        Openit_main.processor.input(rx,ry);
                    } else {
                        if(Openit_main.processor.current_player == 1) Openit_main.processor.input(rx,ry);
                    }
                }
            }

        }
        // Clearing both flags here re-arms click() only after a press has been handled and then
        // released.
        if(was_touched && released){
            released = false;
            was_touched = false;
        }

    }

    public void execute(){
        click();
    }



    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {//если нажата кнопка BACK
            Openit_main.show_main_menu = true;
            Gdx.input.setInputProcessor(Openit_main.Mmenu);
            Openit_main.Mmenu.reset_menu();
            Openit_main.single_player = false;
            Openit_main.AI_players = false;
            Openit_main.first_player = false;
            Openit_main.second_player = false;
        }
        // Returns false so the event is not reported as consumed.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        tx = screenX;
        ty = screenY;
        touched = true;
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        released =true;
        for_is_touched = true;
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * One-shot check: each touchUp makes it true for exactly one call.
     */
    boolean is_touched(){
        boolean result = false;
        if(for_is_touched){
            for_is_touched = false;
            result = true;
        }
        return result;
    }
}
