package app.base

import android.app.Application

/** The app's data store Koin shares (ImageRepository takes it); it holds the application. */
class AppDataStore(val application: Application)
