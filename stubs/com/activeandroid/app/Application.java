package com.activeandroid.app;

/**
 * Stand-in for the ORM's Application base. It opens no database: the app's own Application
 * calls ActiveAndroid.initialize.
 */
public class Application extends android.app.Application {
}
