/*
 * Initializes the utility library and the LitePal database once, when the application process
 * starts, before any screen reads or writes a row.
 */
package com.jallato.resume.make;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.litepal.LitePal;

public class ResumeApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LitePal.initialize(this);
    }
}
