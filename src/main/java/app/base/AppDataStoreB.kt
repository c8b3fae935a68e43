package app.base

import android.app.Application

/** A second data store Koin shares; it holds the application. */
class AppDataStoreB(val application: Application)
