/*
 * Draws the game board and its overlays each frame with one SpriteBatch. Cells are sized from the
 * shorter screen side, and their fill color comes from the sign of the value, with the absolute
 * value written on top. It shades everything outside the active row or column and draws the
 * rotating cursor, the final result banner, both scores and the AI's current targets. Board row i
 * counts down from the top, so y is flipped into libGDX's y-up space as heg minus the row offset.
 */
package com.alnonix.openit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Repaint {

    public static int weg;
    public static int heg;

    Texture whiteness;
    Texture bluewness;
    Texture yellowness;
    Texture pinkness;


    Repaint(){};
    public void create(){
         weg = Gdx.graphics.getWidth();
         heg = Gdx.graphics.getHeight();

        // On an 800x480 screen, heg is the smaller side, so cell_size = 480/8-3 = 57. That gives
        // cur_size = 57*88/64 = 78 with integer division, font_scale 1.425 and field_x = 400-228 =
        // 172, which centers the board horizontally.
        if(heg < weg){
            cell_size = heg/8-3;
        } else{
            cell_size = weg/8-3;
        }
        cur_size = cell_size*88/64;
        font = new BitmapFont();
        font_scale = (float)cell_size/40;
        font.getData().setScale(font_scale);

        field_y = 0;
        field_x = weg/2-(cell_size*8)/2;
        cursor = new TextureRegion(Openit_main.cursor);
        whiteness = new Texture("whiteness.png");
        bluewness = new Texture("bluewness.png");
        yellowness = new Texture("yellowness.png");
        pinkness = new Texture("pinkness.png");


    }
    SpriteBatch batch = new SpriteBatch();
    int cur_size;
    BitmapFont font;
    float font_scale;
    float field_y;
    float field_x;
    int cell_size;
    TextureRegion cursor;

    boolean ai_debug = true;


    public void execute(){
        Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        //заполнение цветом
        for(int i = 0; i < 8; i++){//y
            for(int j = 0; j < 8; j++){//x
                if(Openit_main.garea[i][j] > 0){
                    // Each square is drawn 3 pixels smaller than its cell, so a gap separates the
                    // cells.
                    batch.draw(Openit_main.green_square,cell_size * j + field_x, heg - (cell_size * i) - cell_size, cell_size-3, cell_size-3);
                }else if(Openit_main.garea[i][j] < 0){
                    batch.draw(Openit_main.red_square,cell_size * j + field_x, heg - (cell_size * i) - cell_size, cell_size-3, cell_size-3);
                }
            }
        }
        for(int i = 0; i < 8; i++){//y
            for(int j = 0; j < 8; j++) {//x
                if(Openit_main.garea[i][j] != 0) { font.draw(this.batch, "" + Math.abs(Openit_main.garea[i][j]), cell_size * j + 10 + field_x, heg - cell_size * i - 10); }
            }
        }

        //отрисовка затемнёных полей
        if(Openit_main.processor.state == my_processor.waiting_turn || Openit_main.processor.next_state == my_processor.waitint_turn_on_the_column) {
            // Shades rows above the active row (height row*cell_size from the top) and rows below
            // it ((7-row) cells up from the board bottom). With row 2 and cell 57, the two
            // rectangles cover rows 0-1 and 3-7, so only row 2 stays lit. next_state is checked so
            // the upcoming line is shaded during the player_move transition.
            batch.draw(Openit_main.darkness, field_x, heg - (Openit_main.processor.row * cell_size), cell_size * 8, Openit_main.processor.row * cell_size);
            batch.draw(Openit_main.darkness, field_x, heg -(cell_size*8), cell_size * 8,(7-Openit_main.processor.row) * cell_size);
        }
        if(Openit_main.processor.state == my_processor.waitint_turn_on_the_column || Openit_main.processor.next_state == my_processor.waiting_turn) {
            // Same idea for columns: one rectangle spans the columns left of col, and one spans
            // those right of col+1.
            batch.draw(Openit_main.darkness, field_x, heg - field_y - (cell_size* 8),Openit_main.processor.col *  cell_size, cell_size *8);
            batch.draw(Openit_main.darkness, field_x + ((Openit_main.processor.col+1) *cell_size), heg - field_y - (cell_size* 8), ((7-Openit_main.processor.col)*cell_size), cell_size *8);
        }

        // The cursor is drawn at cur_x and cur_y, in board pixels from the top-left, and rotated
        // about its own center by the animation angle.
        batch.draw(cursor,(Openit_main.processor.cur_x + field_x) , heg -(Openit_main.processor.cur_y + field_y) - cur_size,cur_size/2,cur_size/2, cur_size,cur_size,1,1, Openit_main.animations.getCurAngle());


        // waiting_touch marks a finished game. The banner is picked by comparing scores, with
        // equal scores shown as a draw, and centered on the board.
        if(Openit_main.processor.state == my_processor.waiting_touch){
            if(Openit_main.processor.score_p1 > Openit_main.processor.score_p2){
               batch.draw(Openit_main.pl1_win,field_x + (cell_size*8)/2 - Openit_main.pl1_win.getWidth() / 2,heg - (field_y + (cell_size*8)/2 + Openit_main.pl1_win.getHeight() / 2));
            } else if (Openit_main.processor.score_p1 < Openit_main.processor.score_p2){
               batch.draw(Openit_main.pl2_win,field_x + (cell_size*8)/2 - Openit_main.pl2_win.getWidth() / 2,heg - (field_y + (cell_size*8)/2 + Openit_main.pl2_win.getHeight() / 2));
            } else {
               batch.draw(Openit_main.drawn,field_x + (cell_size*8)/2 - Openit_main.drawn.getWidth() / 2,heg - (field_y + (cell_size*8)/2 + Openit_main.drawn.getHeight() / 2));
            }
        }

        font.draw(this.batch, "player 1: " + Openit_main.processor.score_p1, 10, heg-10);
        font.draw(this.batch, "player 2: " + Openit_main.processor.score_p2, 10, heg-30);


        if(ai_debug){

            // Pink cells mark player_AI's highest-valued targets from its last strategist() pass.
            // They are drawn after the cells so they overlay them.
            for(int k = 0; k < Openit_main.player_AI.main_targets_count;k++){
                batch.draw(pinkness,field_x + Openit_main.player_AI.main_targets_x[k] * cell_size, heg - (field_y + Openit_main.player_AI.main_targets_y[k] * cell_size) - cell_size,cell_size,cell_size);
            }

            font.draw(this.batch, "main_cell_val = "+ Openit_main.player_AI.main_target_value, 10, heg-60);
        }

        batch.end();

    }

}
