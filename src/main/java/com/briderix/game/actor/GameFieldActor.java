package com.briderix.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.briderix.game.SquareGame;

/**
 * Класс линий игровой матрицы
 */
public class GameFieldActor extends Actor {

    private TextureRegion region;
    private float width;
    private float height;
    private float realSize;
    private int toX;
    private int toY;

    /**
     * Конструктор данного Actor'a
     * @param region сам объект линии
     * @param x координата x на экране
     * @param y координата y на экране
     * @param width ширина
     * @param height высота
     * @param toX размер матрицы по высоте, число строк (нужно что бы вывести нужное кол-во линий)
     * @param toY размер матрицы по ширине, число столбцов
     */
    public GameFieldActor(TextureRegion region, float x, float y, float width, float height, int toX, int toY){
        this.region = region;
        setPosition(x, y);
        this.width = width;
        this.height = height;
        // Grid lines are always 2 units thick.
        realSize = 2;
        this.toX = toX;
        this.toY = toY;
    }

    /**
     * Отрисовка
     * @param parentAlpha прозрчность
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Lines are drawn at 60% opacity.
        batch.setColor(1,1,1,0.6f);
        // N cells need N + 1 lines; subtracting half the thickness centres each line on the cell
        // border, and the extra length closes the corners.
        for (int x = 0; x < toX + 1; x++) {
            batch.draw(region, getX() - realSize / 2, getY() + SquareGame.getStep() * x - realSize / 2, width + realSize, realSize);
        }
        for (int y = 0; y < toY + 1; y++) {
            batch.draw(region, getX() + SquareGame.getStep() * y - realSize / 2, getY(), realSize, height);
        }
        batch.setColor(1,1,1,1);
    }
}
