/*
 * Declares hooks an implementing platform class supplies for dialogs, a record view and ads.
 */
package com.briderix.game.extra;

public interface AndroidController {
    void showNewGameDialog(int bestCount);
    void showRecord();
    void showExitDialog();
    void showAD();
}
