package com.game.screens;

import com.albedor.engine.GameBase;

//base screen class
public abstract class GameScreen {
    GameBase host;

    public GameScreen(GameBase game) {
        host = game;
    }

    /**
     * Each subclass supplies show, update, pause, resume and dispose; update receives the frame
     * time dt.
     */
    public abstract void show();

    public abstract void update(float dt);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
