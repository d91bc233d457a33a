/*
 * Keeps the player's score and a ten-entry status array in the private SharedPreferences file
 * "doremon_score". Each public entry point first calls open, which fetches the preferences and a
 * new editor, and then reads or writes through the protected helpers. Those helpers use setup or
 * editor without checking them, so open must have run first. Saving writes the fields, or a
 * caller's array, to keys status0 to status9 and commits.
 */
package com.vn.brironor.treasureisland;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

public class Score {

    public long score;
    public long time;
    SharedPreferences.Editor editor;
    SharedPreferences setup;
    /**
     * Fixed at 10 entries. saveStage copies its status argument into it, so that array must have
     * at most 10 elements.
     */
    public int[] status = new int[10];

    public Score() {

        initValues();
    }

    private void initValues() {

        score = 0;

        // Starting values used by the constructor and by reset; reset writes them back to storage
        // straight away.
        status[0] = 1;
        status[1] = 3;
        status[2] = 6;
        status[3] = 0;
        status[4] = 1;
        status[5] = 15466;
        status[6] = 10;
        status[7] = 10;
        status[8] = 50;
        status[9] = 50;

    }

    void open() {
        try {
            // Any exception is swallowed, leaving setup and editor as they were before the call.
            setup = CanvasManager.mAct.getSharedPreferences("doremon_score", Activity.MODE_PRIVATE);
            editor = setup.edit();
        } catch (Exception e) {
        }

    }

    public void loadScores() {
        open();
        loadData();
    }

    public void reset()
    {
        open();
        initValues();
        updateData();

    }

    public void loadStage() {
        open();
        loadStageData();
    }

    public void saveStage(long score, int[] status) {
        open();
        this.score = score;
        // A shorter status array overwrites only the first entries and leaves the rest as they
        // were.
        System.arraycopy(status, 0, this.status, 0, status.length);
        saveStageData();
    }

    /* =========================================INTERNAL METHOD========================== */
    protected void loadData() {

        this.score = setup.getLong("score", 0);
        // The stored close time goes into the shared CanvasManager.time; when nothing is saved it
        // defaults to the current clock.
        CanvasManager.time = setup.getLong("timeClose", System.currentTimeMillis());
        this.status[0] = setup.getInt("status0", 0);
        // These fallback values differ from both initValues and loadStageData, so which load
        // method runs decides what a first launch sees.
        this.status[1] = setup.getInt("status1", 5);
        this.status[2] = setup.getInt("status2", 3);
        this.status[3] = setup.getInt("status3", 0);
        this.status[4] = setup.getInt("status4", 0);
        this.status[5] = setup.getInt("status5", 0);
        this.status[6] = setup.getInt("status6", 5);
        this.status[7] = setup.getInt("status7", 3);
        this.status[8] = setup.getInt("status8", 0);
        this.status[9] = setup.getInt("status9", 0);
        Log.e("status0",this.status[0]+"");
    }

    protected void updateData() {
        open();
        editor.putLong("score", this.score);
        editor.putLong("timeClose", CanvasManager.time);

        editor.putInt("status0", this.status[0]);
        editor.putInt("status1", this.status[1]);
        editor.putInt("status2", this.status[2]);
        editor.putInt("status3", this.status[3]);
        editor.putInt("status4", this.status[4]);
        editor.putInt("status5", this.status[5]);
        editor.putInt("status6", this.status[6]);
        editor.putInt("status7", this.status[7]);
        editor.putInt("status8", this.status[8]);
        editor.putInt("status9", this.status[9]);

        editor.commit();
    }
    /**
     * Writes the caller's array instead of this.status, leaves timeClose untouched and does not
     * change the in-memory fields; st needs at least ten entries.
     */
    protected void updateData(int[] st) {
        open();
        editor.putLong("score", this.score);

        editor.putInt("status0", st[0]);
        editor.putInt("status1", st[1]);
        editor.putInt("status2", st[2]);
        editor.putInt("status3", st[3]);
        editor.putInt("status4", st[4]);
        editor.putInt("status5", st[5]);
        editor.putInt("status6", st[6]);
        editor.putInt("status7", st[7]);
        editor.putInt("status8", st[8]);
        editor.putInt("status9", st[9]);

        editor.commit();
    }

    /**
     * Unlike updateData, it does not call open, so it relies on saveStage having done so.
     */
    protected void saveStageData() {
        editor.putLong("score", this.score);
        editor.putLong("timeClose", CanvasManager.time);

        editor.putInt("status0", this.status[0]);
        editor.putInt("status1", this.status[1]);
        editor.putInt("status2", this.status[2]);
        editor.putInt("status3", this.status[3]);
        editor.putInt("status4", this.status[4]);
        editor.putInt("status5", this.status[5]);
        editor.putInt("status6", this.status[6]);
        editor.putInt("status7", this.status[7]);
        editor.putInt("status8", this.status[8]);
        editor.putInt("status9", this.status[9]);

        editor.commit();
    }

    /**
     * Reads score and status only; CanvasManager.time is left as it is.
     */
    protected void loadStageData() {
        this.score = setup.getLong("score", 0);

        this.status[0] = setup.getInt("status0", 1);
        this.status[1] = setup.getInt("status1", 0);
        this.status[2] = setup.getInt("status2", 0);
        this.status[3] = setup.getInt("status3", 0);
        this.status[4] = setup.getInt("status4", 0);
        this.status[5] = setup.getInt("status5", 0);
        this.status[6] = setup.getInt("status6", 0);
        this.status[7] = setup.getInt("status7", 0);
        this.status[8] = setup.getInt("status8", 0);
        this.status[9] = setup.getInt("status9", 0);
    }
}
