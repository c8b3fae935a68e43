package app.remote

import android.app.Application

/** The app-level repository Koin shares; it holds the application. */
class AppRepository(val application: Application)
