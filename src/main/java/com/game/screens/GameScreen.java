package com.game.screens;

import com.albedor.engine.GameBase;

//base screen class
public abstract class GameScreen {
    GameBase host;

    public GameScreen(GameBase game) {
        host = game;
    }

    /**
     * Each subclass supplies render, update, backPressed, touchUp and touchDown; update receives
     * the frame time dt.
     */
    public abstract void render();

    public abstract void update(float dt);

    public abstract void backPressed();

    public abstract void touchUp();

    public abstract void touchDown();
}
