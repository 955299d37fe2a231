package com.alnonix.openit;

import com.badlogic.gdx.Gdx;

/**
 * Move picker for the 8x8 board in Openit_main.garea, where 0 marks an empty cell. It reads the
 * shared processor state and answers through processor.input.
 */
public class AI {

    int rx;
    int ry;
    /**
     * -1 means no move is pending. execute() sets it when it picks a move and resends it once when
     * the state is player_move.
     */
    int move = -1;
    int countdown = 0;
    int difficulity = 0;

    int[] main_targets_x = new int[64]; //Цель X
    int[] main_targets_y = new int[64]; //Цель Y
    int main_targets_count = 0; //количество целей
    /**
     * Reset to -999 at the start of every strategist call, so a value left from the last call is
     * never used.
     */
    int main_target_value = -999; //Наибольшая весомость цели

    /**
     * Per-line scores from the last strategist call, indexed by line number. Empty cells get 0.
     */
    int[] strategist_vesa = new int[8];
    int[] strategist_enemy = new int[8];
    private int state;
    private int next_state;


    //вспомогательные для аи
    int max_c2(int i, int cur_row){
        // max starts at -100, below any value set_garea writes (-11..10), so the first non-empty
        // cell always wins.
        int max = -100;
        int max_i = 0;
        // Scans column i across rows, skipping empty cells and cur_row. If nothing qualifies it
        // returns 0, which callers cannot tell apart from a real row 0.
        for(int j = 0; j < 8; j++){
            int tmp = Openit_main.garea[j][i];
            if(max < tmp && tmp != 0 && j != cur_row){
                max = tmp;
                max_i = j;
            }
        }
        return max_i;
    }

    int max_r2(int i,int cur_col){
        // Same as max_c2 but along row i. It skips cur_col, and an empty row also gives 0.
        int max = -100;
        int max_i = 0;

        for(int j = 0; j < 8; j++){
            int tmp = Openit_main.garea[i][j];
            if(max < tmp && tmp != 0 &&  j != cur_col){
                max = tmp;
                max_i = j ;
            }
        }
        return max_i;
    }

    //главный метод
    public void execute(){
        // With first_player the AI moves on the column turn and keeps processor.col. player_move
        // resends the pending move, and move is then cleared to -1 so it is sent only once.
        state = Openit_main.processor.state;
        if(Openit_main.first_player){
            if(state == my_processor.waitint_turn_on_the_column){
                switch(difficulity){
                    case 0:
                        move = get_dummy_enemy_ind(false,Openit_main.processor.row,Openit_main.processor.col);
                        break;
                    case 1:
                        move = mind_maker_col(Openit_main.processor.row,Openit_main.processor.col );
                        break;
                    case 2:
                        move = strategist(false);
                        break;
                }

                Gdx.app.debug("AI","row="+Openit_main.processor.row+"col="+move);
                // input takes (x, y), so the column stays fixed and the chosen row is the y.
                Openit_main.processor.input(Openit_main.processor.col,move);
            }
            if(state == my_processor.player_move){
                if(move != -1){
                    Openit_main.processor.input(Openit_main.processor.col,move);
                    move = -1;
                }
            }
        }

        if(Openit_main.second_player){
            if(state == my_processor.waiting_turn){
                switch(difficulity){
                    case 0:
                        move = get_dummy_enemy_ind(true,Openit_main.processor.row,Openit_main.processor.col);
                        break;
                    case 1:
                        move = mind_maker_row(Openit_main.processor.row,Openit_main.processor.col );
                        break;
                    case 2:
                        move = strategist(true);
                        break;
                }

                Gdx.app.debug("AI","row="+move+"col="+Openit_main.processor.col);
                // Second player keeps the row and picks the x; the argument order is the reverse
                // of the first-player call.
                Openit_main.processor.input(move,Openit_main.processor.row);
            }
            if(state == my_processor.player_move){
                if(move != -1){
                    Openit_main.processor.input(move,Openit_main.processor.row);
                    move = -1;
                }
            }
        }

    }

    /**
     * Both sides are AI. player_move resends the pending move only to the side that next_state
     * names, so one player_move frame does not fire both branches.
     */
    public void execute_for_double_ai(){
        state = Openit_main.processor.state;
        next_state = Openit_main.processor.next_state;
        if(state == my_processor.waiting_turn){
            move = strategist(true);
            Gdx.app.debug("AI","col="+move);
            Openit_main.processor.input(move,Openit_main.processor.row);
        }
        if(state == my_processor.player_move){
            if(move != -1 && next_state == my_processor.waitint_turn_on_the_column){
                Openit_main.processor.input(move,Openit_main.processor.row);
                move = -1;
            }
        }
        if(state == my_processor.waitint_turn_on_the_column){

                move = strategist(false);
                Gdx.app.debug("AI","row="+move);
                Openit_main.processor.input(Openit_main.processor.col,move);
        }
        if(state == my_processor.player_move){
            if(move != -1 && next_state == my_processor.waiting_turn){
                Openit_main.processor.input(Openit_main.processor.col,move);
                move = -1;
            }
        }
    }


    //классы-АИ
    //первый с самой примитивной логикой
    int mind_maker_col(int cur_r,int cur_c){
        int ind = 0;
        int col = cur_c;
        int[][] garea = Openit_main.garea;
        // same[0] holds tied row indices and same[1] their scores. The 8 slots fit every row
        // because each row is added at most once.
        int[][] same  = new int[2][8]; //[][0] - i; [][1] - разность
        int same_count = 0;
        int max_vesa = -99999;
        int tmp = 0;
        int vesa;
        for(int i = 0; i < 8; i++){
            if(garea[i][col] != 0){
                tmp = max_r2(i,col);
                // Score is this cell minus the best cell the opponent can take next in that row.
                // Example: taking 7 where the row's best other cell is 5 scores 2.
                vesa = garea[i][col] - garea[i][tmp];
                if(vesa > max_vesa){
                    max_vesa = vesa;
                    same_count = 0;
                    same[0][same_count] = i; //индекс вектора
                    same[1][same_count] = vesa;
                } else if(vesa == max_vesa){
                    same_count++;
                    same[0][same_count] = i; //индекс вектора
                    same[1][same_count] = vesa;
                }
            }
        }
        ind = same_count;
        if(same_count != 0)
            ind = (int)Math.floor(Math.random()*(same_count + 1));

        //выводим итог
        return same[0][ind];
    }

    int mind_maker_row(int cur_r,int cur_c){
        int ind = 0;
        int row = cur_r;
        int[][] garea = Openit_main.garea;
        int[][] same  = new int[2][8]; //[][0] - i; [][1] - разность
        int same_count = 0;
        int max_vesa = -99999;
        int tmp = 0;
        int vesa;
        for(int i = 0; i < 8; i++){
            if(garea[row][i] != 0){
                tmp = max_c2(i,row);
                vesa = garea[row][i] - garea[tmp][i];
                if(vesa > max_vesa){
                    max_vesa = vesa;
                    same_count = 0;
                    same[0][same_count] = i; //индекс вектора
                    same[1][same_count] = vesa;
                } else if(vesa == max_vesa) {
                    same_count++;
                    same[0][same_count] = i; //индекс вектора
                    same[1][same_count] = vesa;
                }
            }
        }
        ind = same_count;
        if(same_count != 0)
            ind = (int)Math.floor(Math.random()*(same_count + 1));

        //выводим итог
        return same[0][ind];
    }

    /**
     * player true looks along row cur_r, skipping cur_c. false looks along column cur_c, skipping
     * cur_r.
     */
    int get_dummy_enemy_ind(boolean player,int cur_r,int cur_c){
        int ind = 0;
        if(player){
            ind = max_r2(cur_r,cur_c);
        } else {
            ind = max_c2(cur_c,cur_r);
        }
        return ind;
    }



    //аи Стратег основное на получение цели, с возможностью получить от него ход
    int strategist(boolean player){
        int col = Openit_main.processor.col;
        int row = Openit_main.processor.row;
        int[][] garea = Openit_main.garea;
        int max_vesa = -99999;
        int ret = 0;
        // Stage 1 collects every cell holding the board's largest value. The 64 slots cover all
        // cells tied.
        main_target_value = -999;

        //этап 1, извлечение сведения о цели, её ах и ок
        for(int i = 0; i < 8; i++){//y
            for(int j = 0; j < 8; j++){//x
                if(garea[i][j] != 0){
                    if(garea[i][j] > main_target_value){
                        main_target_value = garea[i][j];
                        main_targets_count = 0;
                        main_targets_x[main_targets_count] = j;
                        main_targets_y[main_targets_count] = i;
                        main_targets_count++;
                    } else if(garea[i][j] == main_target_value){
                        main_targets_x[main_targets_count] = j;
                        main_targets_y[main_targets_count] = i;
                        main_targets_count++;
                    }
                }
            }
        }

        //этап 2, анализ ходов
        //ходы по строкам(для первого игрока) ключ ответа находится в вектор-столбце
        if(!player){
            //ищем цель
            for(int k = 0; k < main_targets_count; k++){
                // A top-value cell inside the current column is taken at once, and the first one
                // found in row order wins.
                if(main_targets_x[k] == col){
                    ret = main_targets_y[k];
                    return ret;
                }
            }
            //общий просчёт
            for(int i = 0; i < 8; i++){
                if(garea[i][col] != 0){
                    int max_col = get_dummy_enemy_ind(!player,i,col);
                    // Base score: cell value minus the opponent's best reply in row i.
                    int vesa = garea[i][col] - garea[i][max_col];

                    //если вектор-столбец на клетке с главной целью, то шанс захвата цели становится вычитанием
                    for(int k = 0; k < main_targets_count; k++){
                        if(i == main_targets_y[k]){
                            vesa += (main_target_value * -1) * get_chance(!player,i,col);
                        }
                    }
                    strategist_enemy[i] = max_col;
                    //анализ возможных перемещений цели игроком, есть строка на которую он может поставить и с некоторым шансом сохранит цель
                    //пока что вычисление шанса не продумано, есть идеи по его формированию
                    for(int k = 0; k < main_targets_count; k++){
                        if(max_col == main_targets_x[k]){
                            vesa += (main_target_value) * get_chance(!player,i,col);
                        }
                    }

                    //закрываем поля, куда даже на один ход нельзя поставить
                    int without_choise = without_choise_row(i,col);
                    if(without_choise != -1){
                        int vesa_1 = (garea[i][without_choise]* -1) + garea[get_dummy_enemy_ind(player,i,without_choise)][without_choise];
                        vesa += vesa_1;
                    }
                    boolean empty = test_empty_row(i,col);
                    // If this move gives the last remaining cell of the row and the score lead, it
                    // returns at once. If it leaves the row empty without the lead, the score
                    // drops to -999.
                    if((Openit_main.processor.score_p2 + garea[i][col]) > Openit_main.processor.score_p1){
                        if(empty){
                            ret = i;
                            return ret;
                        }
                    } else{
                        if(empty){
                            vesa = -999;
                        }
                    }
                    strategist_vesa[i] = vesa;
                    if(vesa > max_vesa){
                        max_vesa = vesa;
                        ret = i;
                    }
                } else {//если клетка пустая, то в аи она не будет иметь вес
                    strategist_vesa[i] = 0;
                }
            }
            // With every cell in the column empty, ret stays 0.
            return ret;
        }
        //ходы по столбцам(для второго игрока) ключ ответа находится в вектор-строке
        if(player){
            //ищем цель
            for(int k = 0; k < main_targets_count; k++){
                if(main_targets_y[k] == row){
                    ret = main_targets_x[k];
                    return ret;
                }
            }
            //общий просчёт
            for(int i = 0; i < 8; i++){
                if(garea[row][i] != 0){

                    int max_row = get_dummy_enemy_ind(!player,row,i);
                    int vesa = garea[row][i] - garea[max_row][i];

                    //это поле будет нулевым
                    for(int k = 0; k < main_targets_count; k++){
                        if(i == main_targets_x[k]){
                            vesa += main_target_value  * -1;
                        }
                    }
                    strategist_enemy[i] = max_row;
                    //для второго игрока более лёгкая прогностика, если вторая строка будет на целе(тоже самое и для первого, строк по дефолту 8)
                    for(int k = 0; k < main_targets_count; k++){
                        if(max_row == main_targets_y[k]){
                            vesa += (main_target_value) * get_chance(!player,row,i);
                        }
                    }

                    //закрываем поля, куда даже на один ход нельзя поставить
                    int without_choise = without_choise_col(row,i);
                    if(without_choise != -1){
                        int vesa_1 = (garea[without_choise][i] * -1) + garea[without_choise][get_dummy_enemy_ind(player,without_choise,i)];
                        vesa += vesa_1;
                    }

                    // The opponent's next line is column i without the current row.
                    boolean empty = test_empty_col(row,i);
                    if(( Openit_main.processor.score_p1 + garea[row][i]) > Openit_main.processor.score_p2){
                        if(empty){
                            ret = i;
                            return ret;
                        }
                    } else{
                        if(empty){
                            vesa = -999;
                        }
                    }
                    strategist_vesa[i] = vesa;
                    if(vesa > max_vesa){
                        max_vesa = vesa;
                        ret = i;
                    }
                } else {//если клетка пустая, то она не будет иметь вес. (на всякий случай и для дебага)
                    strategist_vesa[i] = 0;
                }

            }
        }
        // Reached only when player is true; otherwise the branch above has already returned.
        return ret;
    }
    //вспомогательная к стратегу
    boolean test_empty_row(int row,int col){
        int[][] garea = Openit_main.garea;
        boolean result = true;
        for(int i = 0; i < 8; i++){
            if(col!=i){
                if(garea[row][i] != 0){
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    boolean test_empty_col(int row,int col){
        int[][] garea = Openit_main.garea;
        boolean result = true;
        for(int i = 0; i < 8; i++){
            if(row != i){
                if(garea[i][col] != 0){
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Index of the only other non-empty cell in row, skipping col. Returns -1 when there are none
     * or several.
     */
    int without_choise_row(int row,int col){
        int[][] garea = Openit_main.garea;
        int count = 0;
        int result = -1;
        for(int i = 0; i < 8; i++){
            if(col != i){
                if(garea[row][i] != 0){
                    result = i;
                    count++;
                }
            }
        }
        if(count > 1){
            result = -1;
        }
        return result;
    }
    int without_choise_col(int row,int col){
        int[][] garea = Openit_main.garea;
        int count = 0;
        int result = -1;
        for(int i = 0; i < 8; i++){
            if(row != i){
                if(garea[i][col] != 0){
                    result = i;
                    count++;
                }
            }
        }
        if(count > 1){
            result = -1;
        }
        return result;
    }

    float get_chance(boolean player,int row,int col){
        // Starts at 9 and drops by one per non-empty cell. It ends above 8 only when the line is
        // empty, and is then set to 0.
        int count = 9;//чтобы избежать нуля
        int[][] garea = Openit_main.garea;
        if(player){
            for(int i = 0; i < 8; i++){
                if(garea[row][i] != 0){
                    count--;
                }
            }
        } else {
            for(int i = 0; i < 8; i++){
                if(garea[i][col] != 0){
                    count--;
                }
            }
        }
        if(count > 8) {
            count = 0;
        }
        return count / 8f;
    }


}
